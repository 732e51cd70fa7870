/*
 * Checks the oral dose screen opened with weight 70. A form radio (drops, suspension or tablets)
 * plus spinner rows decide the dose shown in the result dialog. pick clicks the radio, lets the
 * layout settle, then chooses the drug row, and amount runs calculate and reads the figure.
 */
package app.ejemplo.larry.antiflamatorioapp;

import static app.ejemplo.larry.antiflamatorioapp.DoseScreen.calculate;
import static app.ejemplo.larry.antiflamatorioapp.DoseScreen.idle;
import static app.ejemplo.larry.antiflamatorioapp.DoseScreen.open;
import static app.ejemplo.larry.antiflamatorioapp.DoseScreen.select;
import static app.ejemplo.larry.antiflamatorioapp.DoseScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViaOralTest {
    private ViaOral screen;

    @Before
    public void openWithTheWeightTheMenuSends() {
        screen = open(ViaOral.class);
    }

    /**
     * The radio goes first and is idled, so antib holds that form's rows before the family row is
     * selected.
     */
    private void pick(int radio, int family) {
        screen.findViewById(radio).performClick();
        idle();
        select(screen, R.id.antib, family);
    }

    private String amount() {
        return text(calculate(screen, R.id.btn1), R.id.pesosF);
    }

    @Test
    public void eachKindShowsItsDoseInTheResultDialog() {
        // Before any choice the calculate button is hidden. calculate asserts it is visible, so
        // each later call also proves that picking made it appear.
        assertEquals(View.GONE, screen.findViewById(R.id.btn1).getVisibility());

        pick(R.id.rb_got, 0);
        Dialog drops = calculate(screen, R.id.btn1);
        assertTrue(drops.isShowing());
        assertEquals("GOTAS", text(drops, R.id.tipo));
        ImageView image = drops.findViewById(R.id.img);
        assertEquals(R.drawable.gotas, shadowOf(image.getDrawable()).getCreatedFromResId());
        // 100 mg, 15: 70 * 15 / 100 * 20 drops
        assertEquals("210.0 gotas.", text(drops, R.id.pesosF));
        drops.findViewById(R.id.close).performClick();
        assertFalse(drops.isShowing());

        // The same screen is reused after the drops dialog closed, so switching forms must give a
        // fresh result.
        pick(R.id.rb_susp, 0);
        Dialog suspension = calculate(screen, R.id.btn1);
        // 120 mg, 10: 70 * 10 / 120 * 5 ml
        assertEquals("29.2 ml", text(suspension, R.id.pesosF));
        assertEquals("SUSPENSIÓN", text(suspension, R.id.tipo));
        // The list view in the dialog also dismisses it, as close does.
        suspension.findViewById(R.id.list).performClick();
        assertFalse(suspension.isShowing());

        pick(R.id.rb_table, 1);
        // 500 mg, 25: 70 * 25 / 500 tablets
        assertEquals("3.5 Tab", amount());
    }

    @Test
    public void fourthDropsFamilyUsesItsOwnFormula() {
        // Traced: 70 * 15 = 1050, / 3 = 350, / 15 ≈ 23.33, * 20 ≈ 466.7. The plain formula would
        // give 1400.0.
        pick(R.id.rb_got, 3);
        // 15 mg, 15: 70 * 15 / 3 / 15 * 20 drops, not 70 * 15 / 15 * 20
        assertEquals("466.7 gotas.", amount());
    }

    @Test
    public void tabletCountFollowsTheChosenStrengthAndDose() {
        pick(R.id.rb_table, 2);
        // The strength is chosen before the dose, each after the previous select has refilled its
        // spinner.
        select(screen, R.id.medi, 2);
        select(screen, R.id.dos, 1);
        // 800 mg, 5: 70 * 5 / 800 tablets
        assertEquals("0.4 Tab", amount());
    }
}
