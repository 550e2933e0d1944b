/*
 * Hosts the app's settings list on the framework preference screen, with an AppCompat toolbar.
 * onCreate sets the theme and loads the preference XML. It then wires each preference by key to a
 * PreferenceClickHandler carrying its own integer code, or to a PreferenceChangeHandler for the
 * exit confirmation; every handler receives this activity. Next it applies the rotation setting,
 * colours the status bar, fills the version summary and inflates a toolbar over the list, padding
 * the list so it starts below the bar. showValidationSnackbar offers a restart action, and the
 * menu and back handlers move to other screens.
 */
package in.obrirex.solarcalc.Settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import theme.ThemeManager;

import utils.DeviceUtils;

import in.obrirex.solarcalc.Contact.ContactusActivity;
import in.obrirex.solarcalc.Initialize.MainActivity;
import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import prefs.CompatPreferenceActivity;
import prefs.PreferenceChangeHandler;
import prefs.PreferenceClickHandler;


public class SettingsPrefActivity extends CompatPreferenceActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate so the preference list and toolbar inflate
        // with the dark or light style. themePrefs is the field declared at the end of the class.
        themePrefs = new ThemeManager(this);
        setTheme(themePrefs.isDarkTheme()
                ? R.style.AppTheme_DarkMode : R.style.AppTheme_LightMode);
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_preferences);

        // Both branches pass on the value isDarkTheme returned.
        if (themePrefs.isDarkTheme())
            themePrefs.applyDarkTheme(true);
        else
            themePrefs.applyDarkTheme(false);

        // Each key must match a preference in settings_preferences. findPreference returns null
        // for an unknown key, and the listener call that follows would then throw.
        android.preference.CheckBoxPreference inapp_checkbox_preference =
                (android.preference.CheckBoxPreference) getPreferenceManager().findPreference("inAppUpdate");
        // The second argument tells the shared handler which preference was clicked: 0 in-app
        // update, 1 auto theme change, 2 keep screen on, 3 screen rotation, 4 full screen, 5
        // privacy policy, 6 terms and conditions.
        inapp_checkbox_preference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 0));

        android.preference.CheckBoxPreference screenrotation_preference =
                (android.preference.CheckBoxPreference) getPreferenceManager().findPreference("screenRotation");
        screenrotation_preference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 3));

        android.preference.CheckBoxPreference autoThemeChange_preference =
                (android.preference.CheckBoxPreference) getPreferenceManager().findPreference("AutoThemeChangeKey");
        autoThemeChange_preference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 1));

        android.preference.CheckBoxPreference confirm_checkbox_preference2 =
                (android.preference.CheckBoxPreference) getPreferenceManager().findPreference("pref_exit");
        // Unlike the click listeners on the other boxes, a change listener runs before the new
        // checked state is stored, and it can keep the old state by returning false.
        confirm_checkbox_preference2.setOnPreferenceChangeListener(new PreferenceChangeHandler(this));


        android.preference.CheckBoxPreference keepscreenon_preference =
                (android.preference.CheckBoxPreference) getPreferenceManager().findPreference("keepScreenOn");
        keepscreenon_preference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 2));


        android.preference.CheckBoxPreference fullscreenmode_preference =
                (android.preference.CheckBoxPreference) getPreferenceManager().findPreference("fullScreenMode");
        fullscreenmode_preference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 4));

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // With rotation off, portrait is requested, then landscape whenever portrait_only is
        // false; with rotation on, orientation is handed to the sensor.
        if(!DeviceUtils.isScreenRotationEnabled(this)){
            int activityOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; // portrait
            setRequestedOrientation(activityOrientation);
            if(!getResources().getBoolean(R.bool.portrait_only)){
                activityOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; // landscape
                setRequestedOrientation(activityOrientation);
            }
        }else if(DeviceUtils.isScreenRotationEnabled(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

        Preference prescription = (Preference) findPreference("privacy_policy");
        prescription.setOnPreferenceClickListener(new PreferenceClickHandler(this, 5));


        Preference termsconditions = (Preference) findPreference("terms_conditions");
        termsconditions.setOnPreferenceClickListener(new PreferenceClickHandler(this, 6));


        Window window = getWindow();
        // The bar colour below shows only while the window draws system bar backgrounds and the
        // translucent status flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        TypedValue typedValue = new TypedValue();
        // Settings use their own theme attribute for the status bar colour, separate from the
        // primarycolordark_darktheme attribute the calculator screens resolve.
        getTheme().resolveAttribute(R.attr.settings_statusbar_color, typedValue, true);
        window.setStatusBarColor(ContextCompat.getColor(this, typedValue.resourceId));

        Preference version = (Preference) findPreference("version");
        PackageManager manager = this.getPackageManager();
        // The version name comes from this app's own package info. If the lookup fails, the stack
        // trace is printed and the summary keeps whatever the XML gives it.
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    getPackageName(), 0);
            version.setSummary("v" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The toolbar layout is added into the content frame, which already holds the preference
        // list, so the bar overlaps the top of the list; the padding at the end of onCreate
        // compensates for this.
        getLayoutInflater().inflate(R.layout.toolbar_preferences, (ViewGroup) findViewById(android.R.id.content));
        Toolbar bar1 = findViewById(R.id.toolbarPreferences);
        // Setting the toolbar through the AppCompat delegate is what lets getSupportActionBar
        // below return it, so the up arrow can be shown.
        getDelegate().setSupportActionBar(bar1);

        AppCompatDelegate delegate = getDelegate();
        ActionBar actionBarPreferences = delegate.getSupportActionBar();
        if (actionBarPreferences != null) {
            actionBarPreferences.setDisplayHomeAsUpEnabled(true);
        }
        // Converts 2 dp to pixels at the device density, truncated to an int: 6 px at density 3.0,
        // 3 px at 1.5. The next line computes the same 2 dp, which becomes the bottom padding.
        int intpixelval2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        int intpixelval3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        int activity_vertical_margin= (int)getResources().getDimension(R.dimen.activity_vertical_margin);
        // Top padding keeps the list clear of the toolbar inflated over the content
        int toolbarintpixel = bar1.getLayoutParams().height + activity_vertical_margin;
        // Left, right and bottom get the 2 dp value. The top gets toolbar height plus the vertical
        // margin: for example, a 168 px toolbar and a 48 px margin give 216 px.
        getListView().setPadding(intpixelval2, toolbarintpixel, intpixelval2, intpixelval3);
    }

    /**
     * Builds an indefinite snackbar, which stays up until it is dismissed or its action is tapped.
     * Its background, text and action text are coloured from three theme attributes so it follows
     * the current style. The restart action is a DismissingSnackbarAction given this activity, the
     * snackbar and code 3.
     */
    public final void showValidationSnackbar() {
        final Snackbar messageBar = Snackbar.make(findViewById(android.R.id.content)
                , R.string.validate_options_by, Snackbar.LENGTH_INDEFINITE);

        View snackbarView = messageBar.getView();
        TypedValue typedValue1 = new TypedValue();
        getTheme().resolveAttribute(R.attr.snackbar_bg_color, typedValue1, true);
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, typedValue1.resourceId));

        // snackbar_text is the Material library's id for the message view inside the snackbar
        // layout.
        TextView snackbarTextView = (TextView) messageBar.getView().findViewById(R.id.snackbar_text);
        TypedValue typedValue2 = new TypedValue();
        getTheme().resolveAttribute(R.attr.snackbar_text_color, typedValue2, true);
        snackbarTextView.setTextColor(ContextCompat.getColor(this, typedValue2.resourceId));
        snackbarTextView.setAllCaps(false);

        // These are raw pixels, not dp, so the side padding looks narrower on denser screens.
        snackbarView.setPadding(12, 0, 12, 0);

        TypedValue typedValue3 = new TypedValue();
        getTheme().resolveAttribute(R.attr.snackbar_actiontext_color, typedValue3, true);
        int actionTextColor = ContextCompat.getColor(this, typedValue3.resourceId);
        messageBar.setAction(R.string.restart, new snackbar.DismissingSnackbarAction(this, messageBar, 3));

        messageBar.setActionTextColor(actionTextColor);
        messageBar.show();
    }

    @Override
    public final boolean onMenuItemSelected(int feature, MenuItem item) {
        // The superclass gets the first chance at every item; only an up press it left unhandled
        // is turned into manual up navigation.
        boolean handled = super.onMenuItemSelected(feature, item);
        switch (item.getItemId()) {
            case android.R.id.home:
                if (!handled) {
                    // The parent comes from the manifest's parent-activity metadata. Without that
                    // metadata this returns null and the exception below is thrown.
                    Intent upIntent = NavUtils.getParentActivityIntent(this);
                    if (upIntent == null) {
                        throw new IllegalArgumentException("Activity "
                                + getClass().getSimpleName()
                                + " does not have a parent activity name specified."
                                + " (Did you forget to add the android.support.PARENT_ACTIVITY <meta-data> "
                                + " element in your manifest?)");
                    }

                    NavUtils.navigateUpTo(this, upIntent);
                }
                // The up press is reported as consumed whether the superclass or this code did the
                // navigation.
                return true;
        }
        return handled;
    }

    @Override
    public final boolean onIsMultiPane() {
        // Masks out the screen-size bits and shows headers and details side by side only on
        // extra-large screens; large, normal and small screens get a single pane.
        return (getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.options_preferences, menu);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.action_share1:
                intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = getString(R.string.solarcalc_share1) + "\n" + getString(R.string.solarcalc_share2) + " https://play.google.com/store/apps/details?id=" + getPackageName();
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, getString(R.string.share_app)));
                return true;
            case R.id.send_feedback:
                // CLEAR_TOP plus NEW_TASK reuses a contact screen already in the task, and
                // finishing removes settings from the back stack.
                Intent contactus = new Intent(this, ContactusActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(contactus);
                finish();
                return true;
            case R.id.action_compass:
                intent = new Intent(this, ZalraRelActivity.class);
                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
                return true;
            case R.id.action_check_for_updates:
                try {
                    // Opens the store app first; on ActivityNotFoundException the same listing
                    // opens as a web page.
                    Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    Uri marketUri = Uri.parse("https://play.google.com/store/apps/" + "details?id=" + getPackageName());
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    startActivity(marketIntent);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onBackPressed() {
        // finish only marks this activity to close after the callback returns, so calling it
        // before startActivity still launches MainActivity.
        final Intent showStartScreen = new Intent(this, MainActivity.class);
        finish();
        startActivity(showStartScreen);
    }

    /**
     * Alias for the framework landscape orientation value, exposed as a public constant.
     */
    public static final int landscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    /**
     * Created at the top of onCreate from this activity and read there to pick the style.
     */
    public ThemeManager themePrefs;
}
