/*
 * Opens MainActivity under Robolectric and exercises its speed dial, bottom bar, navigation
 * drawer, dashboard switch, back handling, exit dialog and menus. Each started intent is read from
 * the activity's shadow. Where a label or fallback depends on installed or resolvable apps,
 * package manager entries are registered before or during the test. Because the drawer slides,
 * settle steps time and scrolling until the slide ends before the drawer's state is asserted. Some
 * checks read MainActivity fields such as fabMenuOpen, drawerLayout and navigationView directly.
 */
package in.obrirex.solarcalc.Initialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Screens;
import in.obrirex.solarcalc.Settings.SettingsPrefActivity;
import in.obrirex.solarcalc.Solar.SolarIrradianceCalc;
import in.obrirex.solarcalc.Solar.SolarTiltAngle;
import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

/** The main screen's speed dial, drawer, dashboard switch, back and menus. */
@RunWith(RobolectricTestRunner.class)
public class MainMenusTest {

    private static Intent started(Activity activity) {
        // Each call takes the next intent from the shadow's queue, so calls must follow the order
        // the screens were started in. When nothing was started it returns null, and startedScreen
        // then throws.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String startedScreen(Activity activity) {
        return started(activity).getComponent().getClassName();
    }

    /** Lets the drawer's slide run to its end, as the frames of a device would. */
    private static void settle(MainActivity main) {
        // Sixty frames of 16 ms, about one second. On each frame computeScroll moves the drawer
        // one step toward its open or closed target.
        for (int frame = 0; frame < 60; frame++) {
            Screens.idle(16);
            main.drawerLayout.computeScroll();
        }
    }

    @Test
    public void speedDialOpensItsScreensAndTheBottomBarTheDrawer() {
        MainActivity main = Screens.open(MainActivity.class);
        main.findViewById(R.id.fab_icon).performClick();
        // The first tap on the main button opens the mini buttons.
        assertTrue(main.fabMenuOpen);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fab_minis).getVisibility());
        main.findViewById(R.id.fab_icon2).performClick();
        assertEquals(SolarTiltAngle.class.getName(), startedScreen(main));
        // Picking a mini button starts its screen and also closes the speed dial.
        assertFalse(main.fabMenuOpen);
        main.findViewById(R.id.fab_icon3).performClick();
        assertEquals(ZalraRelActivity.class.getName(), startedScreen(main));
        main.findViewById(R.id.bottom_fab).performClick();
        assertEquals(ZalraRelActivity.class.getName(), startedScreen(main));

        ViewGroup bar = main.findViewById(R.id.bottom_appbar);
        // The bottom bar's image button children are clicked without knowing their ids. One of
        // them opens the drawer, as the check after settling shows.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        settle(main);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));

        main.findViewById(R.id.fab_icon1).performClick();
        assertEquals(SolarIrradianceCalc.class.getName(), startedScreen(main));
        // This shortcut also finishes the main screen after starting its target.
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirPagesAndCloseTheDrawer() {
        MainActivity main = Screens.open(MainActivity.class);
        TextView action = (TextView) main.navigationView.getMenu().findItem(R.id.nav_minitools).getActionView();
        // Nothing provides the companion package here, so the item's label offers to get the app.
        assertEquals(main.getString(R.string.get_app), action.getText().toString());
        // Passing false opens the drawer without animation, so it is open at once.
        main.drawerLayout.openDrawer(Gravity.START, false);

        main.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(SettingsPrefActivity.class.getName(), startedScreen(main));
        settle(main);
        // Choosing a drawer item starts its page and closes the drawer, which needs settling
        // because the close is animated.
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));

        main.navigationView.getMenu().performIdentifierAction(R.id.nav_minitools, 0);
        // With the companion app absent, the item opens its store page instead.
        assertEquals("market://details?id=com.solarelectrocalc.minitools", started(main).getDataString());

        main.navigationView.getMenu().performIdentifierAction(R.id.nav_privacy_policy, 0);
        assertEquals("https://app-info.example/privacy-policy/", started(main).getDataString());
        // The privacy policy link also shows a toast saying it opens in an external browser.
        assertEquals(main.getString(R.string.opening_in_external_browser), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installedCompanionAppOpens() {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.solarelectrocalc.minitools";
        // Installing the package and giving it a launcher activity before MainActivity opens makes
        // the item read "open". A tap then starts that launcher component.
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(info.packageName, info.packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        MainActivity main = Screens.open(MainActivity.class);
        TextView action = (TextView) main.navigationView.getMenu().findItem(R.id.nav_minitools).getActionView();
        assertEquals(main.getString(R.string.open), action.getText().toString());

        main.navigationView.getMenu().performIdentifierAction(R.id.nav_minitools, 0);
        assertEquals(launcher, started(main).getComponent());
    }

    @Test
    public void dashboardSwitchSavesTheModeAndRestarts() {
        MainActivity main = Screens.open(MainActivity.class);
        CheckBox box = (CheckBox) main.navigationView.getMenu().findItem(R.id.nav_modern_dashboard).getActionView();
        // The switch starts checked. Clicking it stores false under modern_dashboard_key, and the
        // default of true in the read makes a missing key fail this check.
        assertTrue(box.isChecked());
        box.performClick();
        assertFalse(main.getSharedPreferences("modern_dashboard", Context.MODE_PRIVATE)
                .getBoolean("modern_dashboard_key", true));
        // The mode change restarts through SplashActivity and finishes the current screen.
        assertEquals(SplashActivity.class.getName(), startedScreen(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backClosesDrawerThenSpeedDialThenExitsOnSecondPress() {
        Context app = RuntimeEnvironment.getApplication();
        // GPS is enabled so that exiting shows the reminder about location services.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = Screens.open(MainActivity.class);
        main.drawerLayout.openDrawer(Gravity.START, false);
        main.findViewById(R.id.fab_icon).performClick();

        // Back closes the open drawer first, then the speed dial, then asks for a second press,
        // and only the press after that finishes.
        main.onBackPressed();
        settle(main);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        assertTrue(main.fabMenuOpen);
        main.onBackPressed();
        assertFalse(main.fabMenuOpen);
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(main.getString(R.string.you_may_turn_off_location_services), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backPressLapsesAfterTwoSeconds() {
        MainActivity main = Screens.open(MainActivity.class);
        main.onBackPressed();
        // Waiting 2100 ms lets the first press lapse, so the next press counts as a first press
        // again and does not finish.
        Screens.idle(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void exitDialogRatesCancelsOrExits() {
        // commit writes synchronously, so the exit preference is set before the screen reads it.
        // With it on, back shows a dialog instead of the second-press toast.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_exit", true).commit();
        MainActivity main = Screens.open(MainActivity.class);
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button opens the app's store page. The neutral one only dismisses the
        // dialog, and the negative one finishes the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        assertEquals("market://details?id=" + main.getPackageName(), started(main).getDataString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Screens.idle(10);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(10);
        assertTrue(main.isFinishing());
    }

    @Test
    public void optionsAndBottomBarMenus() {
        MainActivity main = Screens.open(MainActivity.class);
        // clickMenuItem sends the options menu items through the activity's item handler.
        shadowOf(main).clickMenuItem(R.id.action_compass);
        assertEquals(ZalraRelActivity.class.getName(), startedScreen(main));
        shadowOf(main).clickMenuItem(R.id.action_check_for_updates);
        assertEquals("market://details?id=" + main.getPackageName(), started(main).getDataString());
        shadowOf(main).clickMenuItem(R.id.action_share1);
        // Share starts a chooser whose wrapped intent carries text ending in the app's web store
        // link.
        Intent share = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=" + main.getPackageName()));

        // The bottom bar's own menu offers the same share chooser and store rating.
        main.bottomAppBar.getMenu().performIdentifierAction(R.id.action_share, 0);
        assertEquals(Intent.ACTION_CHOOSER, started(main).getAction());
        main.bottomAppBar.getMenu().performIdentifierAction(R.id.rate_app, 0);
        assertEquals("market://details?id=" + main.getPackageName(), started(main).getDataString());
    }

    @Test
    public void checkForUpdatesFallsBackToTheWebStoreWithoutAStoreApp() {
        MainActivity main = Screens.open(MainActivity.class);
        String page = "https://play.google.com/store/apps/details?id=" + main.getPackageName();
        // Only the https store page resolves, to a fake browser. With checkActivities on, the
        // market URI has no handler, so the update check falls back to the web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(main.getApplication()).checkActivities(true);

        shadowOf(main).clickMenuItem(R.id.action_check_for_updates);
        assertEquals(page, started(main).getDataString());
    }
}
