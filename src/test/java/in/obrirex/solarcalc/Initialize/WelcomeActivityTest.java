/*
 * Tests the welcome slides. The first open clears firstRun in Welcome_Pref. Next moves one slide
 * at a time across four slides, and its label and the Skip button follow the current page. Start
 * on the last slide, Skip, or any later open start MainActivity and finish the welcome screen.
 */
package in.obrirex.solarcalc.Initialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Screens;

/** The welcome slides, shown once, end on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Class name of the last activity the welcome screen asked for; it throws NullPointerException
     * when none was started, which fails the test.
     */
    private static String startedScreen(WelcomeActivity welcome) {
        return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void nextWalksTheSlidesAndStartOpensTheMainScreen() {
        WelcomeActivity welcome = Screens.open(WelcomeActivity.class);
        // firstRun is already false after the first open, which is why the second test's later
        // open forwards at once.
        assertFalse(welcome.getSharedPreferences("Welcome_Pref", 0).getBoolean("firstRun", true));
        Button next = welcome.findViewById(R.id.btn_next);
        for (int slide = 1; slide < 4; slide++) {
            next.performClick();
            assertEquals(slide, welcome.viewPager.getCurrentItem());
        }
        assertEquals(welcome.getString(R.string.start), next.getText().toString());
        assertEquals(View.INVISIBLE, welcome.findViewById(R.id.btn_skip).getVisibility());
        // Moving back to slide 2 restores the Next label and Skip, so both follow the page shown
        // and not the number of clicks made.
        welcome.viewPager.setCurrentItem(2);
        assertEquals(welcome.getString(R.string.next), next.getText().toString());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.btn_skip).getVisibility());
        welcome.viewPager.setCurrentItem(3);

        next.performClick();
        assertEquals(MainActivity.class.getName(), startedScreen(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void skipAndEveryLaterRunGoStraightToTheMainScreen() {
        WelcomeActivity first = Screens.open(WelcomeActivity.class);
        first.findViewById(R.id.btn_skip).performClick();
        assertEquals(MainActivity.class.getName(), startedScreen(first));

        // The first open already cleared firstRun, so this open forwards to the main screen
        // without showing slides.
        WelcomeActivity later = Screens.open(WelcomeActivity.class);
        assertEquals(MainActivity.class.getName(), startedScreen(later));
        assertTrue(later.isFinishing());
    }
}
