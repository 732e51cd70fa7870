/*
 * Checks that the splash screen shows the title "Antinflamatorio" and starts nothing at first.
 * After at least four seconds of real time it must finish itself and have asked to start
 * Menu_Activity.
 */
package app.ejemplo.larry.antiflamatorioapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void splashShowsTitleThenOpensMenuAfterFourSecondsAndFinishes() throws Exception {
        // The clock starts before the activity is built, so the elapsed time below includes setup.
        long start = System.currentTimeMillis();
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Antinflamatorio", splash.getTitle().toString());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Waits on wall-clock time in 50 ms steps without idling the looper. The 15000 ms cap ends
        // the wait, so a splash that never finishes fails at the next assertion instead of hanging
        // the run.
        while (!splash.isFinishing() && System.currentTimeMillis() - start < 15000) {
            Thread.sleep(50);
        }
        assertTrue(splash.isFinishing());
        // This is only a lower bound. It proves the splash did not finish before 4000 ms had
        // passed.
        assertTrue(System.currentTimeMillis() - start >= 4000);
        Intent menu = shadowOf(splash).getNextStartedActivity();
        assertEquals(Menu_Activity.class.getName(), menu.getComponent().getClassName());
    }
}
