/*
 * Builds the calculator's main screen and runs its start-up work in a fixed order inside onCreate.
 * First it picks the night mode from stored preferences, then inflates the layout. It then starts
 * an optional in-app update query, counts launches for a rating prompt, sets the window and
 * orientation, creates a notification channel and schedules a daily alarm. Last it wires the
 * toolbar, the expandable FAB menu, the three-tab pager and the navigation drawer. The activity
 * hands itself, with an integer selector, to small listener objects; its public fields and static
 * helpers are what those callers can reach. The fabMenuOpen and exitPending flags carry state
 * between back presses, FAB clicks and a delayed reset, while onResume and onStop repeat or undo
 * the update work only when the update manager was created.
 */
package in.obrirex.solarcalc.Initialize;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import menus.ElectricalListFragment;
import menus.ElectricalMenuFragment;
import menus.ResourcesMenuFragment;
import menus.SolarMenuFragment;
import menus.ResourcesListFragment;
import menus.SolarListFragment;

import app.handlers.TaggedHandler;

import app.ui.DialogButtonListener;
import app.ui.DrawerToggleListener;
import app.ui.InstallStateListener;
import app.ui.LocationHandler;
import app.ui.MainActivityCheckListener;
import app.ui.MenuClickListener;
import app.ui.RatingDialogClickListener;
import app.ui.TabPagerAdapter;

import alarm.DailyAlarmReceiver;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import theme.ThemeScheduler;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import actions.ResumeAction;

import base.CalcBaseActivity;

import snackbar.SnackbarAction;

import common.CallbackHandler;

import utils.DeviceUtils;

public class MainActivity extends CalcBaseActivity {
    /**
     * Request code that onActivityResult matches to show a download-failed toast whenever the
     * result is anything other than RESULT_OK, cancellation included.
     */
    private static final int RP_INSTALL_UPDATE = 141;
    /**
     * Request code for which onActivityResult recreates the activity on result -1 (RESULT_OK) and
     * toasts that location services are required on RESULT_CANCELED; any other result is ignored.
     */
    private static final int REQUEST_CHECK_SETTINGS = 2;
    //裡裡裡裡裡裡裡裡ClassObjects裡裡裡裡裡裡裡裡
    public static boolean darkThemeEnabled;
    public final ThemeScheduler themeScheduler = new ThemeScheduler();
    public final LocationHandler autoThemeChecker = new LocationHandler();
    /**
     * Vertical offset in pixels below the resting position; hidden mini FABs and their labels sit
     * here, expandFabMenu animates them to 0 and collapseFabMenu returns them to this value.
     */
    public final float slideDistance = 100f;
    /**
     * One interpolator shared by every FAB and label animation, assigned in the instance
     * initializer because the field is final.
     */
    public final OvershootInterpolator overshootInterpolator;
    /**
     * Created with this activity before onCreate runs; onStop unregisters it from the update
     * manager.
     */
    public final InstallStateListener updateListener;
    public Toolbar toolbar;
    public BottomAppBar bottomAppBar;
    public FloatingActionButton bottomFab;
    /**
     * Sampled once in onCreate; a true value only adds a reminder toast when the user exits by
     * double back press.
     */
    public boolean gpsEnabled;
    /**
     * Replaced with a fresh dialog on each back press that reaches the exit-confirmation branch.
     */
    public AlertDialog exitDialog;
    //裡裡裡裡裡裡裡裡ViewElements裡裡裡裡裡裡裡裡
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public FloatingActionButton mainFab;
    public FloatingActionButton miniFab1;
    public FloatingActionButton miniFab2;
    public LinearLayout miniFabsLayout;
    public FloatingActionButton miniFab3;
    public TextView mainFabLabel;
    public TextView miniFabLabel1;
    public TextView miniFabLabel2;
    public TextView miniFabLabel3;
    /**
     * Toggled rather than set by both expandFabMenu and collapseFabMenu, so it matches the screen
     * only while the two calls strictly alternate; onBackPressed collapses the menu when it is
     * true.
     */
    public boolean fabMenuOpen;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public View navHeader;
    public TextView headerName;
    public TextView headerWebsite;
    /**
     * Loaded from the "modern_dashboard" preferences (default true) and chooses between the
     * bottom-app-bar layout with menu fragments and the toolbar layout with list fragments;
     * saveModernDashboard writes the same key.
     */
    public boolean modernDashboard;
    public LinearLayout dashboardLayout;
    /**
     * Stays null unless the in-app update preference is on, which is why onResume and onStop check
     * it before use.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Back-press exit flag: the first press sets it and a delayed task clears it after 2000 ms, so
     * only a second press inside that window exits.
     */
    public boolean exitPending;

    //裡裡裡裡裡裡裡裡Constructor裡裡裡裡裡裡裡裡
    {
        fabMenuOpen = false;
        overshootInterpolator = new OvershootInterpolator();
        updateListener = new InstallStateListener(this);
        exitPending = false;
    }

    //裡裡裡裡裡裡裡裡Methods[onCreate]裡裡裡裡裡裡裡裡
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sc_theme_change = getString(R.string.sc_theme_change);
        SharedPreferences scThemePreferences = getSharedPreferences(sc_theme_change, 0);
        String sc_theme_change_key = getString(R.string.sc_theme_change_key);
        // A missing entry yields true, so a first run starts in dark mode unless the automatic
        // schedule takes over.
        darkThemeEnabled = scThemePreferences.getBoolean(sc_theme_change_key, true);
        String auto_theme_change = getString(R.string.auto_theme_change);
        String auto_theme_change_key = getString(R.string.auto_theme_change_key);
        boolean autoThemeEnabled = autoThemeChecker.readBooleanPref(this, auto_theme_change, auto_theme_change_key);
        // With automatic theming on, the scheduler picks the mode and the stored dark flag read
        // above is not used here.
        if (autoThemeEnabled) {
            themeScheduler.applySchedule(this);
        } else {
            if (darkThemeEnabled) {
                // Mode 2 is AppCompatDelegate.MODE_NIGHT_YES and mode 1 below is MODE_NIGHT_NO.
                AppCompatDelegate.setDefaultNightMode(2);
            } else {
                AppCompatDelegate.setDefaultNightMode(1);
            }
        }
        // The night mode is chosen before the layout is inflated, so views are created under the
        // selected mode.
        setContentView(R.layout.tab_activity);
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // requireNonNull throws a NullPointerException at once if the location service is
        // unavailable, instead of failing later on the provider check.
        gpsEnabled = Objects.requireNonNull(locationManager).isProviderEnabled(LocationManager.GPS_PROVIDER);
        //裡裡裡裡裡裡裡裡InAppUpdateCode裡裡裡裡裡裡裡裡
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Default true: update checks run unless the user has stored false for this key.
        if (defaultSharedPreferences.getBoolean(getString(R.string.inapp_update), true)) {
            appUpdateManager = AppUpdateManagerFactory.create(this);
            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            final TaggedHandler successListener = new TaggedHandler(25, this);
            // The listener is attached only for success; if the update-info task fails, nothing
            // further happens here.
            appUpdateInfoTask.addOnSuccessListener(successListener);
        }
        String MyPREFERENCES = "appRateDialog";
        SharedPreferences app_rate_dialog = getSharedPreferences(MyPREFERENCES, 0);
        String neverShowDialog = "neverShowDialog";
        // Once neverShowDialog is stored as true, launch counting and the prompt are skipped for
        // good.
        if (!app_rate_dialog.getBoolean(neverShowDialog, false)) {
            String appLaunchCount = "appLaunchCount";
            String appDateFirstLaunch = "appDateFirstLaunch";
            SharedPreferences.Editor editor_app_rate_dialog = app_rate_dialog.edit();
            // Each launch adds one to the stored count: the first launch reads 0 and stores 1, the
            // second stores 2.
            long appLaunches = app_rate_dialog.getLong(appLaunchCount, 0) + 1;
            editor_app_rate_dialog.putLong(appLaunchCount, appLaunches);
            Long appDateOfFirstLaunch = app_rate_dialog.getLong(appDateFirstLaunch, 0);
            // Zero means no first-launch time was ever recorded, so the current time is stamped
            // once and kept afterwards.
            if (appDateOfFirstLaunch == 0) {
                appDateOfFirstLaunch = System.currentTimeMillis();
                editor_app_rate_dialog.putLong(appDateFirstLaunch, appDateOfFirstLaunch);
            }
            long number_launches = 2;
            long days_until_first_dialog = 1;
            // Milliseconds in one day: 24 * 60 * 60 * 1000 = 86,400,000, matching
            // currentTimeMillis units.
            long secondsInDays = 24 * 60 * 60 * 1_000;
            // Both conditions must hold. A second launch 3 hours after the first shows nothing,
            // while a third launch 25 hours after the first shows the dialog, and so does every
            // later launch until neverShowDialog is stored.
            if (appLaunches >= number_launches && System.currentTimeMillis() >= appDateOfFirstLaunch + (days_until_first_dialog * secondsInDays)) {
                LayoutInflater inflater = LayoutInflater.from(this);
                @SuppressLint("InflateParams") final View rateAppDialog = inflater.inflate(R.layout.rateapp_customdialog, null);
                final AlertDialog appRateDialog = (new AlertDialog.Builder(this)).create();
                // The dialog cannot be dismissed with back or an outside tap, so one of the three
                // buttons must be used.
                appRateDialog.setCancelable(false);
                @SuppressLint("CutPasteId") final TextView rateApp = (TextView) rateAppDialog.findViewById(R.id.button_rateapp);
                final TextView dontLikeApp = (TextView) rateAppDialog.findViewById(R.id.button_dontlike);
                final TextView remindlaterApp = (TextView) rateAppDialog.findViewById(R.id.button_notnow);
                // All three buttons share the same editor and dialog; the trailing integer (0, 1,
                // 2) picks which action the listener takes.
                rateApp.setOnClickListener(new RatingDialogClickListener(this, editor_app_rate_dialog, appRateDialog, 0));
                dontLikeApp.setOnClickListener(new RatingDialogClickListener(this, editor_app_rate_dialog, appRateDialog, 1));
                remindlaterApp.setOnClickListener(new RatingDialogClickListener(this, editor_app_rate_dialog, appRateDialog, 2));
                appRateDialog.setView(rateAppDialog);
                appRateDialog.show();
            }
            // Saves the launch count and the first-launch stamp on every counted launch, whether
            // or not the dialog was shown.
            editor_app_rate_dialog.apply();
        }
        //裡裡裡裡裡裡裡裡Activitysetup裡裡裡裡裡裡裡裡
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Phones are first locked to portrait and then switched to landscape when the
        // portrait_only resource is false; tablets follow the full sensor.
        if (!DeviceUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Resources res = getResources();
            if (!res.getBoolean(R.bool.portrait_only)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (DeviceUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
        if (DeviceUtils.isKeepScreenOn(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (DeviceUtils.isFullScreen(this)) {
            // Immersive sticky mode hides both the status and navigation bars, and the layout
            // flags let content extend beneath them.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        //裡裡裡裡裡裡裡裡StatusbarColor裡裡裡裡裡裡裡裡
        Window window = this.getWindow();
        // Drawing system bar backgrounds must be enabled and translucent status cleared for
        // setStatusBarColor to take visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int primary_color = getResources().getColor(R.color.statusbar_primary_color);
        window.setStatusBarColor(primary_color);
//裡裡裡裡裡裡裡裡Notification裡裡裡裡裡裡裡裡
        String notifications_new_message = getString(R.string.notifications_new_message);
        String channel_id = "SolarCalc_FCM_Message";
        String channel_name = "SolarCalc FCM Message";
        // Channels exist only from API 26. Creating a channel whose id already exists adds no
        // second channel, so the later unconditional block with the same id leaves a single
        // channel.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(notifications_new_message, true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channel_id, channel_name, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        String AlarmNotification = getString(R.string.notifications_new_message);
        // Same preference key as the channel block above, so turning it off suppresses both this
        // alarm and that channel creation.
        boolean NotificationAlarm_PreferenceEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(AlarmNotification, true);
        if (NotificationAlarm_PreferenceEnabled) {
            Calendar calendar_PreferenceEnabled = Calendar.getInstance();
            // Targets 21:09:09 today, with milliseconds left from the current time. At 22:00 the
            // target has passed and moves to tomorrow, while at 20:00 it stays today, so the first
            // trigger is never in the past.
            calendar_PreferenceEnabled.set(Calendar.HOUR_OF_DAY, 21);
            calendar_PreferenceEnabled.set(Calendar.MINUTE, 9);
            calendar_PreferenceEnabled.set(Calendar.SECOND, 9);
            if (calendar_PreferenceEnabled.getTime().compareTo(new Date()) < 0)
                calendar_PreferenceEnabled.add(Calendar.DAY_OF_MONTH, 1);
            Intent intent_PreferenceEnabled = new Intent(getApplicationContext(), DailyAlarmReceiver.class);
            // From API 23 the flag is replaced by FLAG_IMMUTABLE; below that FLAG_UPDATE_CURRENT
            // stays.
            int PENDING_INTENT_FLAG = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                PENDING_INTENT_FLAG = PendingIntent.FLAG_UPDATE_CURRENT;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PENDING_INTENT_FLAG = PendingIntent.FLAG_IMMUTABLE;
            }
            // Request code 0 and the same receiver intent resolve to the same PendingIntent on
            // every launch, so the repeating alarm set below replaces the previous one instead of
            // adding another.
            PendingIntent pendingIntent_PreferenceEnabled = PendingIntent.getBroadcast(this, 0, intent_PreferenceEnabled, PENDING_INTENT_FLAG);
            AlarmManager alarmManager_PreferenceEnabled = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            long secondsInDays = 24 * 60 * 60 * 1_000;
            // Repeats every 86,400,000 ms, once a day, waking the device, starting from the time
            // computed above.
            if (alarmManager_PreferenceEnabled != null)
                alarmManager_PreferenceEnabled.setRepeating(AlarmManager.RTC_WAKEUP, calendar_PreferenceEnabled.getTimeInMillis(), secondsInDays, pendingIntent_PreferenceEnabled);
        }
        //裡裡裡裡裡裡裡裡ToolbarActionbar裡裡裡裡裡裡裡裡
        toolbar = findViewById(R.id.toolbar);
        // The leading space separates the title text from the logo set just after.
        String developerName = " " + getString(R.string.developer_title);
        toolbar.setTitle(developerName);
        setSupportActionBar(toolbar);
        Drawable drawable = getResources().getDrawable(R.drawable.solarcalc_icon_svg);
        toolbar.setLogo(drawable);

//裡裡裡裡裡裡裡裡FloatingActionButtonViews裡裡裡裡裡裡裡裡
        mainFab = findViewById(R.id.fab_icon);
        miniFab1 = findViewById(R.id.fab_icon1);
        miniFab2 = findViewById(R.id.fab_icon2);
        miniFab3 = findViewById(R.id.fab_icon3);
        // Mini FABs start shifted down by slideDistance so that expandFabMenu can slide them up to
        // their resting place.
        miniFab1.setTranslationY(slideDistance);
        miniFab2.setTranslationY(slideDistance);
        miniFab3.setTranslationY(slideDistance);
        //裡裡裡裡裡裡裡裡TextviewsofFabButtons裡裡裡裡裡裡裡裡
        mainFabLabel = findViewById(R.id.fab_text);
        mainFabLabel.setVisibility(View.INVISIBLE);
        miniFabLabel1 = findViewById(R.id.fab_text1);
        miniFabLabel2 = findViewById(R.id.fab_text2);
        miniFabLabel3 = findViewById(R.id.fab_text3);
        mainFabLabel.setTranslationY(slideDistance);
        miniFabLabel1.setTranslationY(slideDistance);
        miniFabLabel2.setTranslationY(slideDistance);
        miniFabLabel3.setTranslationY(slideDistance);
        //裡裡裡裡裡裡裡裡FABLayout裡裡裡裡裡裡裡裡
        miniFabsLayout = findViewById(R.id.fab_minis);
        // The mini FAB container stays hidden until expandFabMenu makes it visible;
        // collapseFabMenu only animates its children and leaves the container visible.
        miniFabsLayout.setVisibility(View.INVISIBLE);
        //裡裡裡裡裡裡裡裡MainFabOnClick裡裡裡裡裡裡裡裡
        mainFab.setOnClickListener(new MenuClickListener(this, 0));
        //裡裡裡裡裡裡裡裡MiniFab1裡裡裡裡裡裡裡裡
        miniFab1.setOnClickListener(new MenuClickListener(this, 1));
        //裡裡裡裡裡裡裡裡minifab2裡裡裡裡裡裡裡裡
        miniFab2.setOnClickListener(new MenuClickListener(this, 2));
        //裡裡裡裡裡裡裡裡minifab3裡裡裡裡裡裡裡裡
        miniFab3.setOnClickListener(new MenuClickListener(this, 3));
        //裡裡裡裡裡裡裡裡ViewPager+Tablayout裡裡裡裡裡裡裡裡
        viewPager = findViewById(R.id.viewPager);
        // This first adapter is replaced below by the adapter chosen for the dashboard style;
        // setupWithViewPager keeps the tabs in step with such adapter changes.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        //裡裡裡裡裡裡裡裡NotificationChannel裡裡裡裡裡裡裡裡
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel messageChannel = new NotificationChannel(channel_id, channel_name, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager messageNotificationManager = getSystemService(NotificationManager.class);
            messageNotificationManager.createNotificationChannel(messageChannel);
        }
        //裡裡裡裡裡裡裡裡HandlersThreads裡裡裡裡裡裡裡裡
        Handler viewPagerHandler = new Handler();
        //裡裡裡裡裡裡裡裡MyPreferenceFile裡裡裡裡裡裡裡裡
        String PREFS_FILENAME = "MyPrefsFile";
        String MY_FIRST_TIME = "my_first_time";
        SharedPreferences prefs = getSharedPreferences(PREFS_FILENAME, 0);
        // The first-time flag is cleared on the first launch; nothing else in this activity reads
        // it.
        if (prefs.getBoolean(MY_FIRST_TIME, true)) {
            prefs.edit().putBoolean(MY_FIRST_TIME, false).apply();
        }

//裡裡裡裡裡裡裡裡NavDrawer裡裡裡裡裡裡裡裡
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // Index 0 is the first header view of the navigation drawer; the name and website fields
        // are looked up inside it.
        navHeader = navigationView.getHeaderView(0);
        headerName = navHeader.findViewById(R.id.name);
        headerWebsite = navHeader.findViewById(R.id.website);
        ImageView imgHeaderBg = navHeader.findViewById(R.id.img_header_bg);
        ImageView imgProfile = navHeader.findViewById(R.id.img_profile);
        getResources().getStringArray(R.array.nav_item_activity_titles);
        //裡裡裡裡裡裡裡裡VersionName裡裡裡裡裡裡裡裡
        String emailNull = "contact@app.example";
        headerWebsite.setText(emailNull);
        try {
            String pName = getPackageName();
            PackageInfo pInfo = getPackageManager().getPackageInfo(pName, 0);
            String versionName = pInfo.versionName;
            // The header shows the developer title followed by the version name in parentheses; if
            // the package lookup fails, the trace is logged and the text from the layout stays.
            headerName.setText(getString(R.string.developer_title) + " (v" + versionName + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //裡裡裡裡裡裡裡裡OnNavClicked裡裡裡裡裡裡裡裡
        navigationView.setNavigationItemSelectedListener(new LocationHandler(this));
        //裡裡裡裡裡裡裡裡DrawerButton裡裡裡裡裡裡裡裡
        bottomAppBar = findViewById(R.id.bottom_appbar);
        modernDashboard = getSharedPreferences("modern_dashboard", MODE_PRIVATE).getBoolean("modern_dashboard_key", true);
        ActionBarDrawerToggle drawerToggleText;
        // In modern mode the drawer toggle is attached to the bottom app bar, otherwise to the top
        // toolbar; the trailing integer tells the listener which of the two it received.
        if (modernDashboard) {
            drawerToggleText = new DrawerToggleListener(this, drawerLayout, bottomAppBar, 0);
        } else {
            drawerToggleText = new DrawerToggleListener(this, drawerLayout, toolbar, 1);
        }
        drawerLayout.addDrawerListener(drawerToggleText);
        // Syncs the toggle with the start drawer: the open indicator if it is already open.
        drawerToggleText.syncState();
        //裡裡裡裡裡裡裡裡BottomAppbar裡裡裡裡裡裡裡裡
        bottomAppBar = findViewById(R.id.bottom_appbar);
        bottomFab = findViewById(R.id.bottom_fab);
        dashboardLayout = findViewById(R.id.ll_dashboard);
        bottomAppBar.setNavigationOnClickListener(new MenuClickListener(this, 4));
        bottomFab.setOnClickListener(new MenuClickListener(this, 5));
        // The bottom bar's menu item clicks go to a shared callback type, with 3 selecting its
        // behavior.
        bottomAppBar.setOnMenuItemClickListener(new CallbackHandler(this, 3));
        //裡裡裡裡裡裡裡裡ModernDashboard裡裡裡裡裡裡裡裡
        SharedPreferences pref = getSharedPreferences("modern_dashboard", MODE_PRIVATE);
        modernDashboard = pref.getBoolean("modern_dashboard_key", true);
        // The drawer item's action view must be a CheckBox in the menu resource, or this cast
        // throws a ClassCastException.
        CheckBox checkbox = (CheckBox) navigationView.getMenu().findItem(R.id.nav_modern_dashboard).getActionView();
        // Modern mode shows the dashboard, bottom bar and bottom FAB and hides the toolbar and
        // main FAB; classic mode does the reverse. Both branches add exactly three fragments in
        // the same order (solar, electrical, resources), so tab indices 0 to 2 below line up.
        if (modernDashboard) {
            checkbox.setChecked(true);
            dashboardLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            mainFab.setVisibility(View.INVISIBLE);
            bottomFab.setVisibility(View.VISIBLE);
            bottomAppBar.setVisibility(View.VISIBLE);
            TabPagerAdapter tabPagerAdapter_M = new TabPagerAdapter(getSupportFragmentManager());
            SolarMenuFragment modernSolarFragment = new SolarMenuFragment();
            ElectricalMenuFragment modernElectricalFragment = new ElectricalMenuFragment();
            ResourcesMenuFragment myResourcesFragment = new ResourcesMenuFragment();
            tabPagerAdapter_M.addFragment(modernSolarFragment, getString(R.string.solar));
            tabPagerAdapter_M.addFragment(modernElectricalFragment, getString(R.string.electrical));
            tabPagerAdapter_M.addFragment(myResourcesFragment, getString(R.string.resources));
            viewPager.setAdapter(tabPagerAdapter_M);
        } else {
            checkbox.setChecked(false);
            dashboardLayout.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            mainFab.setVisibility(View.VISIBLE);
            bottomFab.setVisibility(View.INVISIBLE);
            bottomAppBar.setVisibility(View.INVISIBLE);
            TabPagerAdapter tabPagerAdapter2_M = new TabPagerAdapter(getSupportFragmentManager());
            tabPagerAdapter2_M.addFragment(new SolarListFragment(), getString(R.string.solar));
            tabPagerAdapter2_M.addFragment(new ElectricalListFragment(), getString(R.string.electrical));
            tabPagerAdapter2_M.addFragment(new ResourcesListFragment(), getString(R.string.resources));
            viewPager.setAdapter(tabPagerAdapter2_M);
        }
        //裡裡裡裡裡裡裡裡MainTabButtons裡裡裡裡裡裡裡裡
        TextView solarTabTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        solarTabTextView.setText(R.string.solar);
        solarTabTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_solar_icon, 0, 0);
        TabLayout.Tab tabSolar = tabLayout.getTabAt(0);
        tabSolar.setCustomView(solarTabTextView);
        TextView electricalTabTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        electricalTabTextView.setText(R.string.electrical);
        electricalTabTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_electrical_icon, 0, 0);
        TabLayout.Tab tabElectrical = tabLayout.getTabAt(1);
        tabElectrical.setCustomView(electricalTabTextView);
        TextView resourcesTabTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        resourcesTabTextView.setText(R.string.resources);
        resourcesTabTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_resources_icon, 0, 0);
        TabLayout.Tab tabResources = tabLayout.getTabAt(2);
        tabResources.setCustomView(resourcesTabTextView);
        // The listener is attached after setChecked above, so setting the initial state does not
        // fire it.
        checkbox.setOnCheckedChangeListener(new MainActivityCheckListener(this));
        final String store = getString(R.string.open);
        final String get = getString(R.string.get_app);
        // Each drawer entry for a companion app is labeled with the "open" text when its package
        // is installed and with the "get" text otherwise.
        setNavItemActionText(R.id.electro_calc, isPackageInstalled("com.solarelectrocalc.electrocalc") ? store : get);
        setNavItemActionText(R.id.nav_minitools, isPackageInstalled("com.solarelectrocalc.minitools") ? store : get);
        setNavItemActionText(R.id.nav_sudoku_puzzle, isPackageInstalled("com.solarelectrocalc.sudokusquare") ? store : get);
        setNavItemActionText(R.id.nav_tinycompass, isPackageInstalled("com.solarelectrocalc.tinycompass") ? store : get);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The update manager only exists when in-app updates are enabled
        if (appUpdateManager != null) {
            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            ResumeAction successListener = new ResumeAction(20, this);

            appUpdateInfoTask.addOnSuccessListener(successListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (appUpdateManager != null) {
            // Removal is guarded by the manager object's lock, and the null check skips it when
            // in-app updates are off.
            synchronized (appUpdateManager) {
                appUpdateManager.unregisterListener(updateListener);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
//裡裡裡裡裡裡裡裡OnOffstuffs裡裡裡裡裡裡裡裡

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Any exception from the lookup, NameNotFoundException included, is logged and treated as not
     * installed.
     */
    public final boolean isPackageInstalled(final String packageName) {
        final PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, 0);
            installed = true;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return installed;
    }

    public final void showUpdateDownloadedSnackbar() {
        // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until its restart action is tapped or
        // it is dismissed.
        int duration = -2;
        int strResId = R.string.an_update_downloaded;
        Snackbar clickAwareView = Snackbar.make(findViewById(android.R.id.content), strResId, duration);
        final CharSequence messageR = clickAwareView.getContext().getText(R.string.restart);
        // The action listener receives this activity and selector 3, which fixes what the restart
        // action does.
        SnackbarAction clickAwareListener = new SnackbarAction(3, this);
        clickAwareView.setAction(messageR, clickAwareListener);
        int colorId = getResources().getColor(R.color.yellow);
        clickAwareView.setActionTextColor(colorId);
        clickAwareView.show();
    }

    //裡裡裡裡裡裡裡裡ActivityResult裡裡裡裡裡裡裡裡
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RP_INSTALL_UPDATE && resultCode != RESULT_OK) {
            Log.e("MainActivity", "onActivityResult: App download failed " + requestCode);
            int text = R.string.app_download_failed;
            Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            // -1 equals RESULT_OK; recreating rebuilds the activity, so onCreate runs again with
            // the new settings.
            if (resultCode == -1) {
                recreate();
            } else if (resultCode == RESULT_CANCELED) {
                int location_text = R.string.required_location_services;
                Toast location_toast = Toast.makeText(this, location_text, Toast.LENGTH_SHORT);
                location_toast.show();
            }
        }
    }

    //裡裡裡裡裡裡裡裡SendFeedback裡裡裡裡裡裡裡裡
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the optionsmenu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.options_preferences, menu);
        // The feedback item is inflated with the rest of the menu and then hidden, so it never
        // appears in the options menu.
        menu.findItem(R.id.send_feedback).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int actionCompass = R.id.action_compass;
        final int actionShare1 = R.id.action_share1;
        final int actionCheckforUpdates = R.id.action_check_for_updates;
        switch (item.getItemId()) {
            case actionCompass:
                Intent userActivity = new Intent(this, ZalraRelActivity.class);
                startActivity(userActivity);
                return true;
            case actionCheckforUpdates:
                // The market URI opens a store app when one is present; if no activity can handle
                // it, the web store page for the same package is opened instead.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent2);
                    return true;
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent2);
                    return true;
                }
            case actionShare1:
                String share1_message = getString(R.string.solarcalc_share1);
                String share2_message = getString(R.string.solarcalc_share2);
                final String share_app_message = getString(R.string.share_app);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text is the first message, a newline, the second message, two spaces
                // and the store link built from this package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, share1_message + "\n" + share2_message + "  " + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, share_app_message));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //裡裡裡裡裡裡裡裡HelpingMethods裡裡裡裡裡裡裡裡
    public static void expandFabMenu(MainActivity activity) {
        activity.fabMenuOpen = !activity.fabMenuOpen;
        activity.miniFabsLayout.setVisibility(View.VISIBLE);
        activity.mainFab.animate().setInterpolator(activity.overshootInterpolator).rotation(45f).setDuration(300L).start();
        activity.miniFab1.animate().translationY(0f).alpha(1f).setInterpolator(activity.overshootInterpolator).setDuration(300L).start();
        activity.miniFab2.animate().translationY(0f).alpha(1f).setInterpolator(activity.overshootInterpolator).setDuration(500L).start();
        activity.miniFab3.animate().translationY(0f).alpha(1f).setInterpolator(activity.overshootInterpolator).setDuration(700L).start();
//Animate the fab labels
        activity.mainFabLabel.setVisibility(View.INVISIBLE);
        activity.mainFabLabel.animate().translationY(activity.slideDistance).alpha(0f).setInterpolator(activity.overshootInterpolator).setDuration(300L).start();
        activity.miniFabLabel1.animate().translationY(0f).alpha(1f).setInterpolator(activity.overshootInterpolator).setDuration(300L).start();
        activity.miniFabLabel2.animate().translationY(0f).alpha(1f).setInterpolator(activity.overshootInterpolator).setDuration(500L).start();
        activity.miniFabLabel3.animate().translationY(0f).alpha(1f).setInterpolator(activity.overshootInterpolator).setDuration(700L).start();
    }

    /**
     * Reverses expandFabMenu: the main FAB rotates back to 0, and the mini FABs and labels return
     * to slideDistance at alpha 0. The durations run 700, 500 and 300 ms, so the third mini FAB
     * finishes first. The main label's translation and alpha are restored while its visibility
     * stays INVISIBLE.
     */
    public final void collapseFabMenu() {
        fabMenuOpen = !fabMenuOpen;
        mainFab.animate().setInterpolator(overshootInterpolator).rotation(0f).setDuration(300L).start();
        miniFab1.animate().translationY(slideDistance).alpha(0f).setInterpolator(overshootInterpolator).setDuration(700L).start();
        miniFab2.animate().translationY(slideDistance).alpha(0f).setInterpolator(overshootInterpolator).setDuration(500L).start();
        miniFab3.animate().translationY(slideDistance).alpha(0f).setInterpolator(overshootInterpolator).setDuration(300L).start();
//Animate the fab labels
        mainFabLabel.setVisibility(View.INVISIBLE);
        mainFabLabel.animate().translationY(0f).alpha(1f).setInterpolator(overshootInterpolator).setDuration(300L).start();
        miniFabLabel1.animate().translationY(slideDistance).alpha(0f).setInterpolator(overshootInterpolator).setDuration(700L).start();
        miniFabLabel2.animate().translationY(slideDistance).alpha(0f).setInterpolator(overshootInterpolator).setDuration(500L).start();
        miniFabLabel3.animate().translationY(slideDistance).alpha(0f).setInterpolator(overshootInterpolator).setDuration(300L).start();
    }

    @Override
    public void onBackPressed() {
        // Back presses are handled in priority order: close an open start drawer, else collapse an
        // open FAB menu, else run the exit logic.
        boolean isDrawerOpen = drawerLayout.isDrawerOpen(Gravity.START);
        if (isDrawerOpen) {
            drawerLayout.closeDrawers();
        } else if (fabMenuOpen) {
            collapseFabMenu();
        } else {
            String PREF_EXIT_NO = getString(R.string.pref_exit);
            // Default false: the confirmation dialog appears only when the exit preference is on;
            // otherwise the double-press timer decides.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(PREF_EXIT_NO, false)) {
                exitDialog = (new AlertDialog.Builder(this, R.style.CustomAlertDialog)).create();
                String message = getString(R.string.want_to_exit_app);
                exitDialog.setMessage(message);
                exitDialog.setCancelable(true);
                String positiveText = getString(R.string.rate_app);
                String negativeText = getString(R.string.exit);
                String neutralText = getString(R.string.cancel);
                int positive = DialogInterface.BUTTON_POSITIVE;
                int negative = DialogInterface.BUTTON_NEGATIVE;
                int neutral = DialogInterface.BUTTON_NEUTRAL;
//Alert Dialog Builder
                exitDialog.setButton(positive, positiveText, new DialogButtonListener(this, 0));
                exitDialog.setButton(negative, negativeText, new DialogButtonListener(this, 1));
                exitDialog.setButton(neutral, neutralText, new DialogButtonListener(this, 2));
                exitDialog.show();
                // AlertDialog buttons exist only after show(), so the button colors are applied
                // after the dialog is displayed.
                int primary_icon_color = getResources().getColor(R.color.primary_icon_color);
                exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(primary_icon_color);
                int secondary_text_color = getResources().getColor(R.color.secondary_text_color);
                exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(secondary_text_color);
                int primary_text_color = getResources().getColor(R.color.primary_text_color);
                exitDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(primary_text_color);
            } else if (exitPending) {
                // A second press within the 2000 ms window finishes the activity through the
                // default back behavior.
                super.onBackPressed();
                if (gpsEnabled) {
                    int text = R.string.you_may_turn_off_location_services;
                    Toast toast2 = Toast.makeText(this, text, Toast.LENGTH_SHORT);
                    toast2.show();
                }
            } else {
                int text = R.string.press_again_to_exit;
                Toast toast3 = Toast.makeText(this, text, Toast.LENGTH_SHORT);
                toast3.setGravity(Gravity.CENTER, 0, 0);
                toast3.show();
                exitPending = true;
                long EXIT_TIMEOUT = 2000L;
                // The posted task clears the flag after 2000 ms, so a press 3 seconds later shows
                // the toast again instead of exiting.
                new Handler().postDelayed(() -> exitPending = false, EXIT_TIMEOUT);
            }
        }
    }

    public final void setNavItemActionText(int id, String text) {
        try {
            // Any failure here, such as a missing item or an action view that is null or not a
            // TextView, is caught and logged, leaving the label unchanged.
            final TextView actionview = (TextView) navigationView.getMenu().findItem(id).getActionView();
            actionview.setText(text);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Updates the field and stores the choice; the layout is not rebuilt here, so the new style
     * takes effect the next time onCreate runs.
     */
    public static void saveModernDashboard(MainActivity activity, boolean check) {
        activity.modernDashboard = check;
        SharedPreferences pref = activity.getSharedPreferences("modern_dashboard", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("modern_dashboard_key", activity.modernDashboard);
        editor.apply();
    }

    public static void restartApp(MainActivity activity) {
        // SplashActivity resolves without an import, so it is in this same package; the activity
        // is finished before the splash screen is started.
        Intent intent = new Intent(activity, SplashActivity.class);
        activity.finish();
        activity.startActivity(intent);
    }
}
