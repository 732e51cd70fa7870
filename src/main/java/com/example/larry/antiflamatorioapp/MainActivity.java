package com.example.larry.antiflamatorioapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {
    private ImageView cel;
    private TextView tx;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle("Antinflamatorio");
        cel=findViewById(R.id.img);
        tx=findViewById(R.id.tx);


      // Final so the anonymous thread below can use it.
      final  Intent i=new Intent(getApplicationContext(),Menu_Activity.class);

        Animation animation= AnimationUtils.loadAnimation(this,R.anim.transicion);

        cel.startAnimation(animation);
        tx.startAnimation(animation);

        // Splash: wait 4 seconds, then open the menu
        Thread hiloTiempo=new Thread(){
            @Override
            public void run() {
                try{
                sleep(4000);

                }catch (InterruptedException e){
                    e.printStackTrace();
                }finally {
                    // The finally block opens the menu even if the sleep is interrupted, unless Back
                    // or a rotation has closed this splash, and finish() drops the splash from the
                    // back stack so Back does not return to it.
                    if (!isFinishing() && !isChangingConfigurations()) {
                        startActivity(i);
                        finish();
                    }
                }
            }
        };
        hiloTiempo.start();
    }
}
