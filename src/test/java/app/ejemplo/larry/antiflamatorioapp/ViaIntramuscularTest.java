/*
 * Checks the intramuscular dose screen, opened with weight 70 and the ampoule option chosen.
 * Spinner rows picked through DoseScreen decide the kind, image and ampoule count shown in the
 * result dialog. The expected counts are traced beside each assertion.
 */
package app.ejemplo.larry.antiflamatorioapp;

import static app.ejemplo.larry.antiflamatorioapp.DoseScreen.calculate;
import static app.ejemplo.larry.antiflamatorioapp.DoseScreen.idle;
import static app.ejemplo.larry.antiflamatorioapp.DoseScreen.open;
import static app.ejemplo.larry.antiflamatorioapp.DoseScreen.select;
import static app.ejemplo.larry.antiflamatorioapp.DoseScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViaIntramuscularTest {
    private ViaIntramuscular screen;

    @Before
    public void openWithTheWeightTheMenuSendsAndPickAmpoules() {
        screen = open(ViaIntramuscular.class);
        // The ampoule option is clicked and idled before any test runs, so the spinners hold
        // ampoule rows before any select.
        screen.findViewById(R.id.rb_amp).performClick();
        idle();
    }

    private String amount() {
        return text(calculate(screen, R.id.btn2), R.id.pesosF);
    }

    @Test
    public void ampouleRowsShowTheirDoseInTheResultDialog() {
        select(screen, R.id.antib, 0);
        Dialog first = calculate(screen, R.id.btn2);
        assertEquals("AMPOLLA", text(first, R.id.tipo));
        ImageView image = first.findViewById(R.id.img);
        assertEquals(R.drawable.ampolla, shadowOf(image.getDrawable()).getCreatedFromResId());
        // 1000 mg, 10: 70 * 10 * 2 / 1000
        assertEquals("1.4 Amp", text(first, R.id.pesosF));
        // Closing the first dialog lets the next calculate on the same screen give a fresh result.
        first.findViewById(R.id.close).performClick();
        assertFalse(first.isShowing());

        // Reselecting on the same screen must give 2.8, showing the earlier 1.4 is not reused.
        select(screen, R.id.antib, 1);
        // 75 mg, 1: 70 * 1 * 3 / 75
        assertEquals("2.8 Amp", amount());
    }

    @Test
    public void thirdAmpouleRowPairsWithAmp8AndItsSecondStrength() {
        // The order is antib, then medi, then dos. Each select idles, so the next spinner is
        // refilled before it is picked from.
        select(screen, R.id.antib, 2);
        select(screen, R.id.medi, 1);
        select(screen, R.id.dos, 1);
        // 60 mg, 1.5 from Amp8: 70 * 1.5 * 2 / 60
        assertEquals("3.5 Amp", amount());
    }
}
