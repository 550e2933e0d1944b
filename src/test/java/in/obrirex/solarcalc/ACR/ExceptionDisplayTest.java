/*
 * Robolectric tests that open ExceptionDisplay with a crash_report extra and work the dialog it
 * shows on start. The first test registers a fake chooser so the mail chooser resolves. It then
 * checks the long-press reveal, the extras of the wrapped mail intent and the restart once the
 * chooser result returns. The second test registers no chooser and checks the toast and the close
 * button. Each part opens a fresh screen so it starts from a newly shown dialog.
 */
package in.obrirex.solarcalc.ACR;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The crash report screen shows the report, mails it through a chooser, then starts the app again. */
@RunWith(RobolectricTestRunner.class)
public class ExceptionDisplayTest {

    /**
     * Checked both in the visible text view and as the mail body, so the report must pass through
     * unchanged.
     */
    private static final String REPORT = "New Trace Collected\njava.lang.IllegalStateException: boom";

    private static ExceptionDisplay open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExceptionDisplay.class).putExtra("crash_report", REPORT);
        // setup() takes the activity through create, start and resume, so the dialog is already
        // showing when the test looks for it.
        return Robolectric.buildActivity(ExceptionDisplay.class, intent).setup().get();
    }

    @Test
    public void reportIsShownOnLongPressAndMailed() {
        // Without a component that answers ACTION_CHOOSER, the screen takes the path with no mail
        // app, as the second test shows. Registering this filter makes the chooser intent resolve.
        ComponentName chooser = new ComponentName("android", "android.ChooserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chooser, filter);

        ExceptionDisplay screen = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A long press, not a tap, on the message reveals the report and closes the dialog.
        dialog.findViewById(R.id.crash_message).performLongClick();
        assertEquals(View.VISIBLE, screen.exceptionText.getVisibility());
        assertEquals(REPORT, screen.exceptionText.getText().toString());
        assertFalse(dialog.isShowing());

        screen = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.send_report).performClick();
        // getNextStartedActivity removes the recorded intent, so the later call sees only the
        // restart.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // The chooser carries the real mail intent in EXTRA_INTENT.
        Intent mail = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"reports@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("SolarCalc - ACR", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(REPORT, mail.getStringExtra(Intent.EXTRA_TEXT));

        // back from the mail app, the app starts again
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals("in.obrirex.solarcalc.Initialize.MainActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutMailAppSaysSoAndCloseReturnsToTheApp() {
        ExceptionDisplay screen = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.send_report).performClick();
        // Compared with the resource string, so the check holds in any locale.
        assertEquals(screen.getString(R.string.no_email_apps_found), ShadowToast.getTextOfLatestToast());

        screen = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.close_report).performClick();
        // Closing starts MainActivity, so the app returns instead of the screen only finishing.
        assertEquals("in.obrirex.solarcalc.Initialize.MainActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
