package app.ejemplo.larry.antiflamatorioapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ViaIntramuscularTest {
    private ViaIntramuscular screen;

    @Before
    public void openWithTheWeightTheMenuSends() {
        Intent intent = new Intent().putExtra("peso", String.valueOf(70.0));
        screen = Robolectric.buildActivity(ViaIntramuscular.class, intent).setup().get();
        screen.findViewById(R.id.rb_amp).performClick();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void select(int spinner, int row) {
        ((Spinner) screen.findViewById(spinner)).setSelection(row);
        idle();
        idle();
    }

    private Dialog calculate() {
        View button = screen.findViewById(R.id.btn2);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String amount(Dialog result) {
        return ((TextView) result.findViewById(R.id.pesosF)).getText().toString();
    }

    @Test
    public void ampouleRowsShowTheirDoseInTheResultDialog() {
        select(R.id.antib, 0);
        Dialog first = calculate();
        assertEquals("AMPOLLA", ((TextView) first.findViewById(R.id.tipo)).getText().toString());
        ImageView image = first.findViewById(R.id.img);
        assertEquals(R.drawable.ampolla, shadowOf(image.getDrawable()).getCreatedFromResId());
        // 1000 mg, 10: 70 * 10 * 2 / 1000
        assertEquals("1.4 Amp", amount(first));
        first.findViewById(R.id.close).performClick();
        assertFalse(first.isShowing());

        select(R.id.antib, 1);
        // 75 mg, 1: 70 * 1 * 3 / 75
        assertEquals("2.8 Amp", amount(calculate()));
    }

    @Test
    public void thirdAmpouleRowPairsWithAmp8AndItsSecondStrength() {
        select(R.id.antib, 2);
        select(R.id.medi, 1);
        select(R.id.dos, 1);
        // 60 mg, 1.5 from Amp8: 70 * 1.5 * 2 / 60
        assertEquals("3.5 Amp", amount(calculate()));
    }
}
