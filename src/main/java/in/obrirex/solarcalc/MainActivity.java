/*
 * Builds the app's main tabbed screen and routes its buttons, menus, drawer and back presses.
 * onCreate applies the saved theme, may start an in-app update check, counts launches to decide
 * whether to show a rate dialog, sets orientation and window flags, and schedules a daily
 * repeating notification alarm. It then wires the toolbar, floating buttons, a three-tab pager,
 * the navigation drawer and two checkbox toggles. The stored modern-dashboard flag chooses both
 * the fragment set and the chrome: toolbar and main FAB, or bottom app bar and bottom FAB. The
 * update manager obtained in onCreate is reused in onResume for a second check and in onStop to
 * unregister installListener, and stays null when in-app updates are turned off.
 */
package in.obrirex.solarcalc;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.a4_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import tasks.TaskExecutors;
import tasks.UpdateTask;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import menuactions.MenuItemClickListener;

import updatecheck.OnUpdateSuccessListener;

import appcompat.AlertDialog;
import appcompat.AlertDialogBuilder;
import appcompat.AlertParams;
import appcompat.AppBuildInfo;
import appcompat.BaseActivity;
import appcompat.DrawerToggle;
import appcompat.ThemeManager;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import main.DrawerToggleCompat;
import main.ElectricalDashboardFragment;
import main.ElectricalFragment;
import main.ExitDialogListener;
import main.FabClickListener;
import main.InstallStateListener;
import main.MainPagerAdapter;
import main.NotificationReceiver;
import main.RateDialogListener;
import main.ResourcesDashboardFragment;
import main.ResourcesFragment;
import main.SolarDashboardFragment;
import main.SolarFragment;
import main.ThemeToggleListener;

import java.util.Calendar;
import java.util.Date;

import appupdate.ActivityHelper;
import appupdate.AppUpdateManager;
import appupdate.UpdateModule;

import device.DeviceUtils;

import helpers.IntentHelper;

import messagebar.MessageBar;

import navigation.SunTimesCallback;

import providers.InstanceProvider;

import restart.RestartListener;

import updateresume.UpdateResumeListener;

import compat.ColorUtils;

/**
 * State and views are public fields so that helpers given this activity, such as the static
 * openFabMenu and setModernDashboard, can read and change them directly.
 */
public class MainActivity extends BaseActivity {
    /**
     * modernDashboardEnabled mirrors the "modern_dashboard_key" preference, menuOpen is flipped by
     * both FAB menu methods, and locationEnabled is read once in onCreate from the GPS provider
     * and used only for the exit toast.
     */
    public boolean modernDashboardEnabled, menuOpen = false, locationEnabled;
    public FloatingActionButton mainFab, miniFab1, miniFab2, miniFab3, bottomFab;
    public TextView mainLabel, miniLabel1, miniLabel2, miniLabel3;
    public LinearLayout miniFabContainer;
    /**
     * Vertical offset in pixels at which the mini buttons and their labels rest while hidden;
     * opening animates them to 0 and closing animates them back here.
     */
    public float hiddenTranslation = 100;
    public OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public Toolbar toolbar;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public View navHeader;
    public TextView headerNameText, websiteText;
    public ThemeManager themeSettings;
    public BottomAppBar bottomAppBar;
    public LinearLayout dashboardLayout;
    public AlertDialog alertDialog;
    /**
     * Set by the first back press that reaches the exit-toast branch; while it is true, the next
     * back press finishes the activity.
     */
    public boolean exitPending = false;

    public static final int INITIAL_STATE = 0;
    public AppUpdateManager appUpdateManager;
    /**
     * Built with this activity when the activity is constructed, and unregistered from the update
     * manager's registry in onStop.
     */
    public InstallStateListener installListener = new InstallStateListener(this);

    @Override
    public final void onBackPressed() {
        // Branches are tried in order and only the first match acts, so the FAB menu, exit dialog
        // and exit toast are reached only when this drawer check is false.
        if (drawerLayout.n()) {
            drawerLayout.d(false);
        } else if (menuOpen) {
            // closeFabMenu flips menuOpen back to false, so the next back press moves on to the
            // exit handling.
            closeFabMenu();
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.pref_exit), false)) {
            //Custom exit dialog
            alertDialog = (themeSettings.isDarkMode() ? new AlertDialogBuilder(this, R.style.AlertDialogCustomThemeDark) : new AlertDialogBuilder(this, R.style.AlertDialogCustomThemeLight)).create();
            String message = getString(R.string.want_to_exit_app);
            // The message goes into the controller params and also into messageView when that view
            // already exists, which covers the dialog both before and after its views are built.
            AlertParams params = alertDialog.controller;
            params.message = message;
            TextView messageView = params.messageView;
            if (messageView != null) {
                messageView.setText(message);
            }
            alertDialog.setCancelable(true);
            // Each button gets an ExitDialogListener with a different int (0, 1, 2); the action
            // each one performs is decided inside that class.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.rate_app), new ExitDialogListener(this, 0));
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.exit), new ExitDialogListener(this, 1));
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.cancel), new ExitDialogListener(this, 2));
            alertDialog.show();
        } else if (exitPending) {
            super.onBackPressed();
            if (locationEnabled) {
                Toast.makeText(this, R.string.you_may_turn_off_location_services, Toast.LENGTH_SHORT).show();
            }
        } else {
            // First press: shows a centered hint and arms exitPending instead of leaving.
            Toast toast = Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            exitPending = true;
            // A tasks.DelayedTask receives this activity and the int 19 and runs on the main
            // thread after 2000 ms.
            new Handler().postDelayed(new tasks.DelayedTask(this, 19), 2000);
        }
    }

    @SuppressLint("PrivateResource")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be chosen before super.onCreate and setContentView, because views
        // inflated from the layout take their styling from the theme active at that moment.
        themeSettings = new ThemeManager(this);
        setTheme(themeSettings.isDarkMode() ? R.style.AppTheme_DarkMode : R.style.AppTheme_LightMode);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_activity);

        if (themeSettings.isDarkMode()) {
            themeSettings.setDarkMode(true);
        } else {
            themeSettings.setDarkMode(false);
        }
        //Global Location
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // The in-app update preference defaults to true, so update checks run unless the user has
        // turned them off.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.inapp_update), true)) {
            a4_2 component;
            // Lazily create the shared update component
            synchronized (ActivityHelper.class) {
                if (ActivityHelper.instance == null) {
                    Context applicationContext = getApplicationContext();
                    UpdateModule module = new UpdateModule(applicationContext == null ? this : applicationContext);
                    ActivityHelper.instance = new a4_2(module);
                }
                component = ActivityHelper.instance;
            }
            // appUpdateManager is assigned only inside this branch; onResume and onStop test it
            // for null for that reason.
            appUpdateManager = (AppUpdateManager) ((InstanceProvider) component.g).get();
            UpdateTask appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            // The success listener is dispatched on the main-thread executor, so it may touch
            // views.
            appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnUpdateSuccessListener(this, 26));
        }

        // Load the rate app dialog

        // Get shared preferences to track user based actions
        SharedPreferences prefs = getSharedPreferences("appRateDialog", Context.MODE_PRIVATE);
        // Get preference value for never show checkbox select choice previously
        boolean neverShowDialog = prefs.getBoolean("neverShowDialog", false);

        // Once neverShowDialog is true, launches are no longer counted and the dialog is never
        // built.
        if (!neverShowDialog) {
            // Get preference value for number of times user has visited app
            SharedPreferences.Editor prefsEditor = prefs.edit();
            // The count rises on every onCreate, which also includes activity recreation, such as
            // a rotation or the recreate() call in onActivityResult.
            long appLaunchCount = prefs.getLong("appLaunchCount", 0);
            ++appLaunchCount;
            prefsEditor.putLong("appLaunchCount", appLaunchCount);// Increment app number of visits counter and store new value
            // A stored 0 means no first-launch time has been saved yet, so the current time is
            // recorded once and kept after that.
            long appDateFirstLaunch = prefs.getLong("appDateFirstLaunch", 0);// Get shared prefs date of when app was first used. If 0 is returned then this is a new install
            if (appDateFirstLaunch == 0) {
                appDateFirstLaunch = System.currentTimeMillis(); //latest value
                prefsEditor.putLong("appDateFirstLaunch", appDateFirstLaunch);
            }

            // Needs at least two counted launches and at least one day (86,400,000 ms) since the
            // first one. Example: first launch at time T gives count 1, so no dialog; a launch at
            // T plus 25 hours gives count 2 and a time past T plus 24 hours, so the dialog is
            // shown.
            if (appLaunchCount >= 2 && (System.currentTimeMillis() >= appDateFirstLaunch + (1 * 24 * 60 * 60 * 1000))) {

                View dialogview = LayoutInflater.from(MainActivity.this).inflate(R.layout.rateapp_customdialog, null);
                AlertDialogBuilder Dialog;
                Dialog = (new AlertDialogBuilder(this));
                final AlertDialog dialog = Dialog.create();
                // The dialog cannot be cancelled, so it closes only through one of its three
                // buttons.
                dialog.setCancelable(false);
                Button positiveButton = dialogview.findViewById(R.id.button_rateapp);
                Button neutralButton = dialogview.findViewById(R.id.button_dontlike);
                Button negativeButton = dialogview.findViewById(R.id.button_notnow);

                //positive button
                positiveButton.setOnClickListener(new RateDialogListener(this, prefsEditor, dialog, 1));

                //neutral button
                neutralButton.setOnClickListener(new RateDialogListener(this, prefsEditor, dialog, 2));

                //negative button
                negativeButton.setOnClickListener(new RateDialogListener(this, prefsEditor, dialog, 0));
                dialog.setView(dialogview);
                dialog.show();
            }
            // Runs whether or not the dialog was shown, and before any button is pressed, so the
            // count and first-launch time are always saved.
            prefsEditor.apply();
        }

        //  Getting device resolution
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // On phones portrait is requested first and then replaced by landscape when the
        // portrait_only resource is false, because the last setRequestedOrientation call wins;
        // tablets follow the sensor.
        if (!DeviceUtils.isTablet(this)) {
            //This will set orientation to portrait on phone screens
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (!this.getResources().getBoolean(R.bool.portrait_only)) {
                // Landscape when portrait is not forced
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (DeviceUtils.isTablet(this)) {
            //This will set orientation to auto-rotate on tablet screens
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
        if (DeviceUtils.isKeepScreenOn(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (DeviceUtils.isFullScreen(this)) {
            // Immersive sticky mode hides the status and navigation bars, lets the user swipe them
            // in briefly, and lays the content out beneath them.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.notifications_new_message), true)) {
            // NotificationChannel exists only from API 26, so the channel is created only on those
            // versions, and only when the notification preference (default true) is on.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                String id = "SolarCalc_FCM_Message";
                CharSequence name = "SolarCalc FCM Message";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(id, name, importance);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(mChannel);
            }
        }

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.notifications_new_message), true)) {
            // Targets 21:09:09 today. Milliseconds are left at the current value. If that time has
            // already passed, the first alarm moves one day ahead. Example: when run at 22:00, the
            // first alarm fires at 21:09:09 the next day, then repeats every INTERVAL_DAY.
            Calendar calendar = Calendar.getInstance();
            int hour = 21;
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, 9);
            calendar.set(Calendar.SECOND, 9);
            if (calendar.getTime().compareTo(new Date()) < 0)
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            // The same component, request code 0 and intent are used on every call, so each
            // onCreate reschedules the same alarm rather than adding another one.
            Intent intent1 = new Intent(getApplicationContext(), NotificationReceiver.class);
            PendingIntent pendingIntent;
            // FLAG_IMMUTABLE exists only from API 23, so earlier versions use FLAG_UPDATE_CURRENT
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getBroadcast(this, 0, intent1, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            // The alarm is skipped silently if the alarm service is unavailable.
            if (am != null)
                am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }

        int currentapiVersion = Build.VERSION.SDK_INT;

        Window window = this.getWindow();
        // setStatusBarColor takes effect only when the window draws system bar backgrounds and
        // translucent status is cleared, so both flags are set before the color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        //set Set the colour of status bar color

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme7 = getTheme();
        // Resolves the theme attribute to a color resource id, following references, and the color
        // is then loaded from that id.
        theme7.resolveAttribute(R.attr.primarycolordark_darktheme, typedValue, true);
        window.setStatusBarColor(ColorUtils.getColor(this, typedValue.resourceId));

        toolbar = findViewById(R.id.toolbar);
        // The title is a single space followed by the developer_title string.
        toolbar.setTitle(IntentHelper.newBuilder(" ").append(getString(R.string.developer_title)).toString());
        setSupportActionBar(toolbar);
        toolbar.setLogo(getResources().getDrawable(R.drawable.solarcalc_icon_svg));

        mainFab = findViewById(R.id.fab_icon);
        miniFab1 = findViewById(R.id.fab_icon1);
        miniFab2 = findViewById(R.id.fab_icon2);
        miniFab3 = findViewById(R.id.fab_icon3);
        // The mini buttons and labels start at the hidden offset, matching what closeFabMenu
        // leaves, so the first openFabMenu slides them from there to 0.
        miniFab1.setTranslationY(hiddenTranslation);
        miniFab2.setTranslationY(hiddenTranslation);
        miniFab3.setTranslationY(hiddenTranslation);
        mainLabel = findViewById(R.id.fab_text);
        mainLabel.setVisibility(View.INVISIBLE);
        miniLabel1 = findViewById(R.id.fab_text1);
        miniLabel2 = findViewById(R.id.fab_text2);
        miniLabel3 = findViewById(R.id.fab_text3);
        mainLabel.setTranslationY(hiddenTranslation);
        miniLabel1.setTranslationY(hiddenTranslation);
        miniLabel2.setTranslationY(hiddenTranslation);
        miniLabel3.setTranslationY(hiddenTranslation);
        miniFabContainer = findViewById(R.id.fab_minis);
        miniFabContainer.setVisibility(View.INVISIBLE);
        // The four FAB listeners differ only by their int argument (0 to 3).
        mainFab.setOnClickListener(new FabClickListener(this, 0));
        miniFab1.setOnClickListener(new FabClickListener(this, 1));
        miniFab2.setOnClickListener(new FabClickListener(this, 2));
        miniFab3.setOnClickListener(new FabClickListener(this, 3));

        viewPager = findViewById(R.id.viewPager);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager ties the tabs to the pager's adapter, so tabs are rebuilt when a new
        // adapter is set further down. The custom tab views must therefore be attached after that
        // replacement.
        tabLayout.setupWithViewPager(viewPager);

        // Creates a channel with the same id again, this time without checking the notification
        // preference; creating a channel whose id already exists does not add a second one.
        if (currentapiVersion >= android.os.Build.VERSION_CODES.O) {
            String id = "SolarCalc_FCM_Message";
            CharSequence name = "SolarCalc FCM Message";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }

        @SuppressLint("CommitPrefEdits") SharedPreferences wmbPreference = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

        // Defaults to true on the first run and is then stored as false, so this branch runs on
        // the first launch only.
        if (wmbPreference.getBoolean("my_first_time", true)) {

            //the app is being launched for first time, do something

            // record the fact that the app has been started at least once
            wmbPreference.edit().putBoolean("my_first_time", false).apply();
        }

        Handler handler = new Handler();

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navHeader = navigationView.r.m.getChildAt(0);
        // The name and website views come from the first child of the navigation header.
        headerNameText = navHeader.findViewById(R.id.name);
        websiteText = navHeader.findViewById(R.id.website);
        ImageView imgHeader = navHeader.findViewById(R.id.img_header_bg);
        ImageView imgProfile = navHeader.findViewById(R.id.img_profile);
        String[] activityTitles = getResources().getStringArray(R.array.nav_item_activity_titles);

        websiteText.setText("developer@mail.example");
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            // The header shows the title with the package's versionName; if the package lookup
            // fails, only a stack trace is printed and the header keeps the text from its layout.
            headerNameText.setText(getString(R.string.developer_title) + " (v" + version + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Drawer item selections go to a SunTimesCallback built with this activity and the int 25.
        navigationView.setNavigationItemSelectedListener(new SunTimesCallback(this, 25));
        DrawerToggle drawerToggle;
        bottomAppBar = findViewById(R.id.bottom_appbar);
        // The dashboard preference defaults to true. It decides whether the drawer toggle is
        // anchored to the bottom app bar or to the toolbar.
        modernDashboardEnabled = getSharedPreferences("modern_dashboard", MODE_PRIVATE).getBoolean("modern_dashboard_key", true);
        if (modernDashboardEnabled) {
            drawerToggle = new DrawerToggleCompat(this, drawerLayout, bottomAppBar, 0);
        } else {
            drawerToggle = new DrawerToggleCompat(this, drawerLayout, toolbar, 1);
        }
        drawerLayout.a(drawerToggle);
        // syncState is called after the toggle is added so its indicator matches the drawer's
        // current open or closed state.
        drawerToggle.syncState();

        bottomAppBar = findViewById(R.id.bottom_appbar);
        bottomFab = findViewById(R.id.bottom_fab);
        dashboardLayout = findViewById(R.id.ll_dashboard);

        bottomAppBar.setNavigationOnClickListener(new FabClickListener(this, 4));
        bottomFab.setOnClickListener(new FabClickListener(this, 5));

        // Two bottom bar menu items are hidden; the remaining ones are handled by
        // MenuItemClickListener with the int 23.
        bottomAppBar.getMenu().findItem(R.id.action_compass).setVisible(false);
        bottomAppBar.getMenu().findItem(R.id.send_feedback).setVisible(false);

        bottomAppBar.setOnMenuItemClickListener(new MenuItemClickListener(this, 23));
        modernDashboardEnabled = getSharedPreferences("modern_dashboard", MODE_PRIVATE).getBoolean("modern_dashboard_key", true);
        CheckBox modernDashSwitch;
        modernDashSwitch = (CheckBox) navigationView.getMenu()
                .findItem(R.id.nav_modern_dashboard).getActionView();
        // Modern mode shows the dashboard layout, bottom bar and bottom FAB, and hides the toolbar
        // and main FAB; the else branch does the reverse.
        if (modernDashboardEnabled) {
            modernDashSwitch.setChecked(true);
            dashboardLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            mainFab.setVisibility(View.INVISIBLE);
            bottomFab.setVisibility(View.VISIBLE);
            bottomAppBar.setVisibility(View.VISIBLE);
            ViewPager vp = viewPager;
            // Each branch builds a fresh adapter with three fragments in the order solar,
            // electrical, resources; this order is what tab indexes 0, 1 and 2 below rely on.
            MainPagerAdapter pa = new MainPagerAdapter(getSupportFragmentManager());
            pa.addFragment(new SolarDashboardFragment(), getString(R.string.solar));
            pa.addFragment(new ElectricalDashboardFragment(), getString(R.string.electrical));
            pa.addFragment(new ResourcesDashboardFragment(), getString(R.string.resources));
            vp.setAdapter(pa);
        } else {
            modernDashSwitch.setChecked(false);
            dashboardLayout.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            mainFab.setVisibility(View.VISIBLE);
            bottomFab.setVisibility(View.INVISIBLE);
            bottomAppBar.setVisibility(View.INVISIBLE);
            ViewPager vp = viewPager;
            MainPagerAdapter pa = new MainPagerAdapter(getSupportFragmentManager());
            pa.addFragment(new SolarFragment(), getString(R.string.solar));
            pa.addFragment(new ElectricalFragment(), getString(R.string.electrical));
            pa.addFragment(new ResourcesFragment(), getString(R.string.resources));
            vp.setAdapter(pa);
        }
        // Each tab gets an inflated TextView with its icon drawn above the text; the index passed
        // to tabLayout must exist, and exactly three fragments were added.
        TextView custab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        custab.setText(R.string.solar);
        custab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_solar_icon, 0, 0);
        tabLayout.g(0).a(custab);

        custab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        custab.setText(R.string.electrical);
        custab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_electrical_icon, 0, 0);
        tabLayout.g(1).a(custab);

        custab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        custab.setText(R.string.resources);
        custab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_resources_icon, 0, 0);
        tabLayout.g(2).a(custab);

        // The listener is attached only after setChecked, so setting the initial state above does
        // not trigger it.
        modernDashSwitch.setOnCheckedChangeListener(new ThemeToggleListener(this, 0));

        CheckBox nightModeSwitch;
        nightModeSwitch = (CheckBox) navigationView.getMenu().findItem(R.id.nav_themechange).getActionView();
        // The checkbox and the app-wide default night mode both follow the stored dark-mode flag.
        if (themeSettings.isDarkMode()) {
            nightModeSwitch.setChecked(true);
            themeSettings.setDarkMode(true);
            // 2: night mode on
            AppBuildInfo.setDefaultNightMode(2);
        } else {
            nightModeSwitch.setChecked(false);
            themeSettings.setDarkMode(false);
            // 1: night mode off
            AppBuildInfo.setDefaultNightMode(1);
        }
        // As with the dashboard switch, attaching after setChecked keeps the initial state from
        // firing the listener.
        nightModeSwitch.setOnCheckedChangeListener(new ThemeToggleListener(this, 1));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Handled items return true; any other id falls through to the default handling.
        switch (item.getItemId()) {
            case R.id.action_compass:
                intent = new Intent(this, ZalraRelActivity.class);
                startActivity(intent);
                return true;
            case R.id.action_share1:
                Intent shareIntent = IntentHelper.newIntent(Intent.ACTION_SEND, "text/plain");
                // The shared text is the two share strings plus the app's store page address built
                // from the package name.
                String txt = getString(R.string.solarcalc_share1) + "\n" + getString(R.string.solarcalc_share2) + "  https://play.google.com/store/apps/details?id=" + getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, txt);
                shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_app));
                startActivity(shareIntent);
                return true;
            case R.id.action_check_for_updates:
                Intent match;
                // Tries the market scheme first; if no app can handle it, startActivity throws
                // ActivityNotFoundException and the web address of the same page is opened
                // instead.
                try {
                    match = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(match);
                } catch (ActivityNotFoundException e) {
                    match = new Intent(Intent.ACTION_VIEW, Uri.parse(IntentHelper.newBuilder("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString()));
                    startActivity(match);
                }
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the choice only and does not rearrange views. onCreate reads this preference to pick
     * the layout and fragments, so the change shows once onCreate runs again.
     */
    public static void setModernDashboard(MainActivity mainActivity, boolean isChecked) {
        mainActivity.modernDashboardEnabled = isChecked;
        SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("modern_dashboard", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("modern_dashboard_key", mainActivity.modernDashboardEnabled);
        editor.apply();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 141, any result other than RESULT_OK is logged and reported as a failed
        // download.
        if (requestCode == 141 && resultCode != RESULT_OK) {
            Log.e("MainActivity", "onActivityResult: App download failed " + requestCode);
            Toast.makeText(this, R.string.app_download_failed, Toast.LENGTH_SHORT).show();
        }
        // For request code 2, RESULT_OK recreates the activity, so onCreate runs again and
        // re-reads the GPS state; a cancel shows a reminder, and any other result does nothing.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                recreate();
            } else {
                if (resultCode == RESULT_CANCELED)
                    Toast.makeText(this, R.string.required_location_services, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Flips menuOpen instead of setting it, so this method must be called only while the menu is
     * closed to keep the flag in step with the views.
     */
    public static void openFabMenu(MainActivity mainActivity) {
        mainActivity.menuOpen = !mainActivity.menuOpen;
        mainActivity.miniFabContainer.setVisibility(View.VISIBLE);

        // The main FAB turns 45 degrees with an overshoot.
        mainActivity.mainFab.animate()
                .setInterpolator(mainActivity.overshootInterpolator)
                .rotation(45f)
                .setDuration(300L)
                .start();

        // Durations of 300, 500 and 700 ms stagger the mini buttons, so the first one settles
        // first and the third one last.
        mainActivity.miniFab1.animate()
                .translationY(0)
                .alpha(1f)
                .setInterpolator(mainActivity.overshootInterpolator)
                .setDuration(300L)
                .start();

        mainActivity.miniFab2.animate()
                .translationY(0)
                .alpha(1f)
                .setInterpolator(mainActivity.overshootInterpolator)
                .setDuration(500L)
                .start();

        mainActivity.miniFab3.animate()
                .translationY(0)
                .alpha(1f)
                .setInterpolator(mainActivity.overshootInterpolator)
                .setDuration(700L)
                .start();

        // The main label stays invisible while it slides to the hidden offset and fades out.
        mainActivity.mainLabel.setVisibility(View.INVISIBLE);

        mainActivity.mainLabel.animate()
                .translationY(mainActivity.hiddenTranslation)
                .alpha(0f)
                .setInterpolator(mainActivity.overshootInterpolator)
                .setDuration(300L)
                .start();

        mainActivity.miniLabel1.animate()
                .translationY(0)
                .alpha(1f)
                .setInterpolator(mainActivity.overshootInterpolator)
                .setDuration(300L)
                .start();

        mainActivity.miniLabel2.animate()
                .translationY(0)
                .alpha(1f)
                .setInterpolator(mainActivity.overshootInterpolator)
                .setDuration(500L)
                .start();

        mainActivity.miniLabel3.animate()
                .translationY(0)
                .alpha(1f)
                .setInterpolator(mainActivity.overshootInterpolator)
                .setDuration(700L)
                .start();
    }

    /**
     * Like openFabMenu it flips menuOpen, so it must be called only while the menu is open;
     * onBackPressed calls it only when menuOpen is true.
     */
    public final void closeFabMenu() {
        menuOpen = !menuOpen;

        mainFab.animate()
                .setInterpolator(overshootInterpolator)
                .rotation(0f)
                .setDuration(300L)
                .start();


        // The stagger is reversed (700, 500, 300 ms), so the third mini button settles first on
        // close.
        miniFab1.animate()
                .translationY(hiddenTranslation)
                .alpha(0f)
                .setInterpolator(overshootInterpolator)
                .setDuration(700L)
                .start();

        miniFab2.animate()
                .translationY(hiddenTranslation)
                .alpha(0f)
                .setInterpolator(overshootInterpolator)
                .setDuration(500L)
                .start();

        miniFab3.animate()
                .translationY(hiddenTranslation)
                .alpha(0f)
                .setInterpolator(overshootInterpolator)
                .setDuration(300L)
                .start();


        // The main label is animated back to 0 and full alpha but kept invisible here.
        mainLabel.setVisibility(View.INVISIBLE);

        mainLabel.animate()
                .translationY(0)
                .alpha(1f)
                .setInterpolator(overshootInterpolator)
                .setDuration(300L)
                .start();

        miniLabel1.animate()
                .translationY(hiddenTranslation)
                .alpha(0f)
                .setInterpolator(overshootInterpolator)
                .setDuration(700L)
                .start();

        miniLabel2.animate()
                .translationY(hiddenTranslation)
                .alpha(0f)
                .setInterpolator(overshootInterpolator)
                .setDuration(500L)
                .start();

        miniLabel3.animate()
                .translationY(hiddenTranslation)
                .alpha(0f)
                .setInterpolator(overshootInterpolator)
                .setDuration(300L)
                .start();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.options_preferences, menu);
        // The feedback item is hidden in the options menu, as it is in the bottom bar menu.
        menu.findItem(R.id.send_feedback).setVisible(false);
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checks for updates again on each resume, but only when onCreate created the update
        // manager.
        if (appUpdateManager != null) {
            UpdateTask appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateResumeListener(this, 17));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppUpdateManager manager = appUpdateManager;
        if (manager != null) {
            InstallStateListener listener = this.installListener;
            // Unregisters while holding the manager's monitor, so it cannot interleave with other
            // code that synchronizes on the same manager.
            synchronized (manager) {
                manager.listenerRegistry.unregister(listener);
            }
        }
    }

    /*
     * Displays the snackbar notification and call to action.
     */
    public final void popupSnackbarForCompleteUpdate() {
        MessageBar snackBar =
                MessageBar.make(
                        findViewById(android.R.id.content),
                        R.string.an_update_downloaded,
                        -2);
        // The restart action is handled by RestartListener with this activity and the int 3, and
        // its text is colored with the yellow color resource.
        snackBar.setAction(R.string.restart, new RestartListener(this, 3));
        snackBar.setActionTextColor(getResources().getColor(R.color.yellow));
        snackBar.show();
    }
}
