/*
 * Robolectric tests that follow the app from its launcher intent through the splash and initialize
 * screens to the main screen, then check that the resources tab opens its screens from both the
 * dashboard cards and the classic list rows. Screens.open and Screens.next build each activity
 * through setup, and Screens.idle advances the main looper. Views, fragments and started intents
 * that come from posted or delayed work exist only after that idle, so each test idles before it
 * reads them.
 */
package in.obrirex.solarcalc.Initialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.TabPagerAdapter;
import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Resources.ANSI_DeviceNumbers;
import in.obrirex.solarcalc.Resources.SolarPVCellTechTable;
import in.obrirex.solarcalc.Screens;
import menus.ResourcesListFragment;

/** The launcher leads to the main screen, whose cards and list rows open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The launcher installs the crash handler, which ends the process: later tests run without it. */
    @After
    public void removeCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void launcherLeadsToMainScreenWithThreeTabs() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Screens.next builds whatever activity the splash asked for last, passing on the intent
        // the splash sent.
        Activity start = Screens.next(splash);
        assertEquals(InitializeApplication.class, start.getClass());
        // Right after setup the initialize screen has started nothing; its start of the main
        // screen appears only once the 500 ms idle below runs the delayed work.
        assertNull(shadowOf(start).getNextStartedActivity());

        Screens.idle(500);
        MainActivity main = (MainActivity) Screens.next(start);
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // Index 2 is the third tab, and its label is read from the tab's custom TextView, not from
        // the tab's own text.
        assertEquals("Resources", ((TextView) tabs.getTabAt(2).getCustomView()).getText().toString());
        // Dashboard mode is the default: bottom bar instead of the toolbar.
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_appbar).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void dashboardCardOpensItsScreen() {
        MainActivity main = Screens.open(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        Screens.idle(100);

        main.findViewById(R.id.resources_card13).performClick();

        assertEquals(ANSI_DeviceNumbers.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void classicListRowOpensItsScreenAndTheFooterNone() {
        // commit() writes synchronously, so classic mode is stored before MainActivity reads it
        // during setup; in that mode the toolbar is shown instead of the bottom bar.
        RuntimeEnvironment.getApplication().getSharedPreferences("modern_dashboard", Context.MODE_PRIVATE)
                .edit().putBoolean("modern_dashboard_key", false).commit();
        MainActivity main = Screens.open(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar).getVisibility());
        ViewPager pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(2, false);
        Screens.idle(100);
        // The list is read from the third fragment held by the pager's adapter, the same page
        // selected above.
        ListView list = ((ResourcesListFragment) ((TabPagerAdapter) pager.getAdapter()).fragments.get(2)).listView;

        // Row 13 is the footer, and tapping it starts no activity; row 0 then opens the PV cell
        // table, so a null from the first check is not a general failure to start screens.
        list.performItemClick(null, 13, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        list.performItemClick(null, 0, 0);

        assertEquals(SolarPVCellTechTable.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
