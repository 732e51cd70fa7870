/*
 * Exercises Menu_Activity after a plain setup: weight checks on the route cards, the weight handed
 * to the two dose screens, the three reference-table dialogs, the expiry alert shown at start, and
 * the exit confirmation on back. Each test gets a fresh menu from the @Before method. Results are
 * read from Robolectric's record of the next started activity, the latest dialog and the latest
 * toast.
 */
package app.ejemplo.larry.antiflamatorioapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private Menu_Activity menu;

    @Before
    public void openMenuAsTheSplashDoes() {
        menu = Robolectric.buildActivity(Menu_Activity.class).setup().get();
    }

    /**
     * Fills the pes field, which the route cards read when clicked.
     */
    private void weight(String text) {
        ((EditText) menu.findViewById(R.id.pes)).setText(text);
    }

    @Test
    public void emptyWeightShowsErrorAndOpensNoRoute() {
        // Both route cards are clicked with the field left empty. Both must leave the same error,
        // and neither may start a screen.
        menu.findViewById(R.id.Voral).performClick();
        menu.findViewById(R.id.Vintramuscular).performClick();
        assertEquals("Campo vacío", ((EditText) menu.findViewById(R.id.pes)).getError().toString());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void weightThatIsNoNumberShowsErrorAndOpensNoRouteInBothMenus() {
        // Builds the second Menu_Activity, from the com.example package, so every check in the
        // loop runs against both menus.
        Activity other = Robolectric.buildActivity(
                com.example.larry.antiflamatorioapp.Menu_Activity.class).setup().get();
        for (Activity screen : new Activity[] {menu, other}) {
            for (int card : new int[] {R.id.Voral, R.id.Vintramuscular}) {
                EditText field = screen.findViewById(R.id.pes);
                // A lone dot is not empty, so it must get past the empty check and give "Peso no
                // válido" rather than "Campo vacío".
                field.setText(".");
                // The error is cleared before each click so the assertion sees what this click
                // set, not an error left from the previous pass.
                field.setError(null);
                screen.findViewById(card).performClick();
                assertEquals("Peso no válido", field.getError().toString());
                assertNull(shadowOf(screen).getNextStartedActivity());
            }
        }
    }

    @Test
    public void routeCardsOpenTheirScreenWithTheWeight() {
        weight("70");
        menu.findViewById(R.id.Voral).performClick();
        Intent oral = shadowOf(menu).getNextStartedActivity();
        assertEquals(ViaOral.class.getName(), oral.getComponent().getClassName());
        // The typed "70" leaves as "70.0", the same form DoseScreen.open sends, so the dose-screen
        // tests start from what the menu really passes on.
        assertEquals("70.0", oral.getStringExtra("peso"));
        ViaOral oralScreen = Robolectric.buildActivity(ViaOral.class, oral).setup().get();
        assertEquals("70.0", ((TextView) oralScreen.findViewById(R.id.Tpeso)).getText().toString());

        // A second weight on the same menu shows that a fraction such as 12.5 reaches the
        // intramuscular screen's Tpeso unchanged.
        weight("12.5");
        menu.findViewById(R.id.Vintramuscular).performClick();
        Intent im = shadowOf(menu).getNextStartedActivity();
        assertEquals(ViaIntramuscular.class.getName(), im.getComponent().getClassName());
        ViaIntramuscular imScreen = Robolectric.buildActivity(ViaIntramuscular.class, im).setup().get();
        assertEquals("12.5", ((TextView) imScreen.findViewById(R.id.Tpeso)).getText().toString());
    }

    @Test
    public void referenceCardsOpenTheirTableDialogWhichCloseDismisses() {
        // Each row pairs a card id with the drawable its dialog image must be loaded from. The
        // captions are indexed the same way.
        int[][] cards = {
                {R.id.aines, R.drawable.code},
                {R.id.Vintravenoso, R.drawable.embara},
                {R.id.closer, R.drawable.severidad}};
        String[] captions = {
                "Farmaco prescritos en caso a alergia de aines : ",
                "Farmacos Prescritos en el embarazo y lactancia: ",
                "Farmacos Prescritos de acuerdo a la severidad del dolor: "};
        for (int n = 0; n < cards.length; n++) {
            menu.findViewById(cards[n][0]).performClick();
            Dialog table = ShadowDialog.getLatestDialog();
            assertTrue(table.isShowing());
            assertEquals(captions[n], ((TextView) table.findViewById(R.id.dimelo)).getText().toString());
            ImageView photo = table.findViewById(R.id.photo_view);
            // getCreatedFromResId compares the resource the image was loaded from, not the pixels.
            assertEquals(cards[n][1], shadowOf(photo.getDrawable()).getCreatedFromResId());
            // The close button must dismiss the dialog. Each pass then reads the latest dialog
            // afresh for the next card.
            table.findViewById(R.id.close).performClick();
            assertFalse(table.isShowing());
        }
    }

    @Test
    public void pastTheFixedDateTheMenuShowsTheBlockingExpiryDialog() {
        // No click comes first: the alert was already shown during setup in the @Before method. It
        // must not be cancelable, and the static catalog_outdated must read 1.
        AlertDialog expiry = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(expiry.isShowing());
        assertEquals("Fecha Caducidad", shadowOf(expiry).getTitle().toString());
        assertFalse(shadowOf(expiry).isCancelable());
        assertEquals(1, Menu_Activity.catalog_outdated);
    }

    @Test
    public void backAsksBeforeLeavingAndNoCancels() {
        // Sends a full back press, key down then key up, as a device would.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertEquals("¿Realmente desea salir de la aplicación?", shadowOf(exit).getMessage().toString());
        assertFalse(shadowOf(exit).isCancelable());
        // After the negative button, idling the main looper runs any posted work so the toast and
        // the dismissal show before the assertions.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Cancelado", ShadowToast.getTextOfLatestToast());
        assertFalse(exit.isShowing());
        // The menu not finishing proves that "No" keeps the app open.
        assertFalse(menu.isFinishing());
    }
}
