#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes where javac and surefire
# see them, and runs Debian's aapt over the app's and the libraries' resources: R.java for every
# package, a resources apk and the test_config.properties that Robolectric reads.
# Usage: build/android.sh FRAMEWORK_RES_APK (run from the project's root by Maven).
set -euo pipefail
framework=$1
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res)
packages=com.example.larry.antiflamatorioapp
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  rm -rf "$dir" && unzip -oq "$aar" -d "$dir"
  case $name in androidx.test.*) dest=$t/test-classes ;; *) dest=$t/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -oq "$jar" -d "$dest"
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  case ":$packages:" in *":$package:"*) ;; *) packages=$packages:$package ;; esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
  --extra-packages "$packages" -J $t/generated-sources/r -F $t/resources.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.apk
android_custom_package=app.ejemplo.larry.antiflamatorioapp
CONFIG
