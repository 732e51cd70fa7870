package app.ejemplo.larry.antiflamatorioapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Drives a dose screen as a person would: a spinner row, the calculate button, the result. */
final class DoseScreen {
    private DoseScreen() {
    }

    /** Opens a dose screen with a weight of 70 sent as Menu_Activity sends it. */
    static <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent().putExtra("peso", String.valueOf(70.0));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void idle() {
        // A spinner reports a new adapter's first row once laid out; each cascade step needs one.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void select(Activity screen, int spinner, int row) {
        ((Spinner) screen.findViewById(spinner)).setSelection(row);
        idle();
    }

    static Dialog calculate(Activity screen, int button) {
        View calculate = screen.findViewById(button);
        assertEquals(View.VISIBLE, calculate.getVisibility());
        calculate.performClick();
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog result, int view) {
        return ((TextView) result.findViewById(view)).getText().toString();
    }
}
