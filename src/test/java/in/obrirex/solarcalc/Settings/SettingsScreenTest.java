/*
 * Tests the settings screen against where the app reads each setting. Rows are tapped through the
 * preference adapter, and the test then checks the stored values, the restart snackbar and its
 * restart intent. A screen opened afterwards honours keep-screen-on. A second test fills the
 * external cache, clears it through the confirmation and progress dialogs, and checks the toast
 * for a full and an empty cache.
 */
package in.obrirex.solarcalc.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Resources.IPRating;
import in.obrirex.solarcalc.Screens;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings take effect where the app reads them; the cache is measured, cleared and reported. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /** Clicks the row of the preference with this key, as a tap on the settings list does. */
    private static void click(SettingsPrefActivity settings, String key) {
        // The row is found by matching the adapter item to the exact Preference object, then
        // clicked with that position as id; the idle lets posted work such as dialogs or the
        // snackbar appear. An AssertionError names the key when no row matches.
        ListView list = settings.getListView();
        ListAdapter rows = settings.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == settings.findPreference(key)) {
                list.performItemClick(null, i, i);
                Screens.idle(100);
                return;
            }
        }
        throw new AssertionError(key);
    }

    @Test
    public void keepScreenOnAndAutoThemeApplyAfterRestart() {
        // Before the setting changes, an ordinary screen has no keep-screen-on flag.
        assertEquals(0, Screens.open(IPRating.class).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SettingsPrefActivity settings = Screens.open(SettingsPrefActivity.class);
        assertEquals("v3.6", settings.findPreference("version").getSummary().toString());

        // Each click toggles the preference as a tap on its row would.
        click(settings, "keepScreenOn");
        click(settings, "AutoThemeChangeKey");
        // the start screens read the automatic theme from its own file
        assertTrue(settings.getSharedPreferences(settings.getString(R.string.auto_theme_change), Context.MODE_PRIVATE)
                .getBoolean(settings.getString(R.string.auto_theme_change_key), false));
        // the main screen reads the exit dialog from the default preferences
        click(settings, "pref_exit");
        // The exit-dialog setting lands in the default preferences, unlike the theme setting
        // above.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean(settings.getString(R.string.pref_exit), false));
        TextView bar = settings.findViewById(R.id.snackbar_text);
        // Changing settings shows a snackbar asking the user to restart for the options to take
        // effect.
        assertEquals(settings.getString(R.string.validate_options_by), bar.getText().toString());

        settings.findViewById(R.id.snackbar_action).performClick();
        Intent restart = shadowOf(settings).getNextStartedActivity();
        // The restart intent clears the task, so the main screen starts without the old screens
        // behind it, and the settings screen finishes.
        assertEquals("in.obrirex.solarcalc.Initialize.MainActivity", restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());

        Activity calculator = Screens.open(IPRating.class);
        // A screen opened after the change reads keepScreenOn and sets the window flag.
        assertTrue((calculator.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void clearCacheMeasuresAsksDeletesAndReports() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The file sits in a subfolder so that both measuring and deleting must go into folders;
        // 1536 bytes gives a known size.
        File sub = new File(app.getExternalCacheDir(), "tiles");
        sub.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(sub, "a.bin"))) {
            out.write(new byte[1536]);
        }
        SettingsPrefActivity settings = Screens.open(SettingsPrefActivity.class);
        click(settings, "clear_cache");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(100);

        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The 1536 bytes written above are reported as "1.5 kB" ahead of the wait message.
        assertEquals("1.5 kB " + app.getString(R.string.clearing_cache_files_please_wait), shadowOf(progress).getMessage().toString());
        // The files are already gone while the progress dialog still shows; the 2.5 s idle lets
        // the delayed dismissal and the "cleared" toast happen.
        assertFalse(sub.exists());
        Screens.idle(2500);
        assertFalse(progress.isShowing());
        assertEquals(app.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());

        // an empty cache: nothing is deleted
        app.getExternalCacheDir().mkdirs();
        settings = Screens.open(SettingsPrefActivity.class);
        click(settings, "clear_cache");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        // With nothing to delete, the app reports that instead of the "cleared" toast.
        assertEquals(app.getString(R.string.nothing_to_clear_in_cache), ShadowToast.getTextOfLatestToast());
    }
}
