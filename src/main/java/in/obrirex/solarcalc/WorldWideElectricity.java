/*
 * Displays a fixed table of mains electricity by country in five side-by-side text columns:
 * country, single-phase voltage, three-phase voltage, frequency and plug types. onCreate picks the
 * theme before the layout is inflated. It then applies orientation, keep-screen-on, full-screen
 * and status bar settings read through ThemeManager and DeviceUtils, makes the toolbar the action
 * bar, and fills each column from one literal string. The options menu is the shared one with its
 * feedback item hidden, and its items open other screens, the store listing or a share chooser.
 * Both Up and Back go to MainActivity and finish this activity.
 */
package in.obrirex.solarcalc;

import a1.IntentHelper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.b4_2;

import f.AppBuildInfo;
import f.BaseActivity;
import theme.ThemeManager;

import utils.DeviceUtils;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import z.ColorUtils;

/**
 * Read-only screen with no saved state of its own; onCreate refills every column from the literals
 * each time, so a recreated instance rebuilds the same table.
 */
public class WorldWideElectricity extends BaseActivity
{
    /**
     * Set in onCreate from R.id.toolbar_calc and handed to setSupportActionBar, so it is null
     * until onCreate has run.
     */
    public Toolbar toolbar;
    /**
     * Created first in onCreate because its dark-mode value decides which style is applied; every
     * later theme query in this class goes through this instance.
     */
    public ThemeManager themeManager;
    /**
     * The five table columns, each a single TextView whose entries, split by blank lines, line up
     * by position with the entries of the other four.
     */
    public TextView countryText, singlePhaseVoltageText, threePhaseVoltageText, frequencyText, plugTypeText;

    /**
     * Runs once when the class is initialised, before any instance of this activity exists, so
     * b4_2.a is already true by the time onCreate runs.
     */
    static
    {
        // Load AppBuildInfo before switching on the shared widget flag
        int defaultMode = AppBuildInfo.defaultMode;
        // The field is static and nothing here resets it, so the assignment outlives this screen
        // for the rest of the process.
        b4_2.a = true;
    }

    /**
     * Order matters here: theme first, then super.onCreate and setContentView, then window flags
     * and views; calling setTheme later would inflate the layout with whatever theme the activity
     * had before.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Must exist before the setTheme call below, which asks it whether dark mode is on.
        themeManager = new ThemeManager(this);

        // Theme setting
        setTheme(themeManager.isDarkMode() ? R.style.AppTheme_DarkMode : R.style.AppTheme_LightMode);

        // Called only after setTheme so the base class and the inflated layout resolve their
        // attributes against the chosen style.
        super.onCreate(savedInstanceState);
        // The layout must contain the toolbar and the five column ids looked up below;
        // findViewById returns null for a missing id, and the setText or setTitle calls on it
        // would then throw.
        setContentView(R.layout.world_wide_electricity);

        // Apply the current dark mode setting
        if (themeManager.isDarkMode())
        {
            // Each branch passes setDarkMode the same value isDarkMode just returned, so the
            // stored mode is re-applied as it is; what that call changes lies inside ThemeManager.
            themeManager.setDarkMode(true);
        }
        else
        {
            themeManager.setDarkMode(false);
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Set orientation
        if (!DeviceUtils.isAutoRotateEnabled(this))
        {

            // With auto-rotate off, portrait is requested first and kept only when
            // R.bool.portrait_only is true; when that resource is false the next call replaces it.
            // So auto-rotate off with portrait_only true gives portrait, and auto-rotate off with
            // portrait_only false gives fixed landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (!getResources().getBoolean(R.bool.portrait_only))
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        else if (DeviceUtils.isAutoRotateEnabled(this))
        {
            // Reached whenever auto-rotate is on, since this condition is the negation of the one
            // above; FULL_SENSOR lets the sensor pick any of the four orientations, upside-down
            // portrait included.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

        // add FLAG_KEEP_SCREEN_ON
        if (DeviceUtils.isKeepScreenOn(this))
        {
            // The flag is only added and never cleared here, and it keeps the screen awake only
            // while this window is visible.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        //to hide the statusbar
        if (DeviceUtils.isFullScreen(this))
        {
            // HIDE_NAVIGATION and FULLSCREEN hide the navigation and status bars. The three
            // LAYOUT_ flags lay content out as if the bars were absent, so it does not jump when
            // they reappear. IMMERSIVE_STICKY makes a swipe show the bars only briefly before they
            // hide again.
            int UI_OPTIONS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(UI_OPTIONS);
            // FLAG_LAYOUT_NO_LIMITS lets the window extend outside the screen bounds, so content
            // also covers the area the hidden bars used.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // Runs whatever the full-screen setting, so the status bar colour below is set even when
        // the bar is hidden.
        Window window = this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor below takes effect only because FLAG_TRANSLUCENT_STATUS was cleared
        // and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added just above.
        TypedValue typedValueprimarydarkcolor = new TypedValue();
        // The attribute is resolved against the theme chosen at the top of onCreate, with
        // reference resolution on, so resourceId holds the colour resource the current style
        // points to, and the dark and light styles can supply different ones.
        getTheme().resolveAttribute(R.attr.primarycolordark_darktheme, typedValueprimarydarkcolor, true);
        // The resource id, not a colour value, is passed on; ColorUtils.getColor turns it into the
        // colour handed to the window.
        window.setStatusBarColor(ColorUtils.getColor(this, typedValueprimarydarkcolor.resourceId));

        // The title is set before setSupportActionBar. Once the toolbar is the action bar, the
        // menu from onCreateOptionsMenu is placed in it, and its Up arrow reaches
        // onOptionsItemSelected as android.R.id.home.
        toolbar = (Toolbar) findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.world_wide_electricity_table);
        setSupportActionBar(toolbar);

        // The null check keeps both action bar calls from throwing if no action bar is attached.
        if (getSupportActionBar() != null)
        {
            // Show the Up button in the action bar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Hide the icon
            getSupportActionBar().hideIcon();
        }
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.ll_main);

        // Row i of the table is the i-th entry of each of the five strings set below. Adding,
        // removing or reordering a country means editing all five strings at the same position;
        // otherwise every later row in the other columns shifts.
        countryText = (TextView) findViewById(R.id.country);
        singlePhaseVoltageText = (TextView) findViewById(R.id.single_phase_voltage);
        threePhaseVoltageText = (TextView) findViewById(R.id.three_phase_voltage);
        frequencyText = (TextView) findViewById(R.id.frequency);
        plugTypeText = (TextView) findViewById(R.id.plug_type);

        // Fill the table columns, one row per country.
        countryText.setText("Afghanistan" + "\n\n" + "Albania" + "\n\n" + "Algeria" + "\n\n" + "American Samoa" + "\n\n" + "Andorra" + "\n\n" + "Angola" + "\n\n" + "Anguilla" + "\n\n" + "Antigua & Barbuda" + "\n\n" + "Argentina" + "\n\n" + "Armenia" + "\n\n" + "Aruba" + "\n\n" + "Australia" + "\n\n" + "Austria" + "\n\n" + "Azerbaijan" + "\n\n" + "Bahamas" + "\n\n" + "Bahrain" + "\n\n" + "Bangladesh" + "\n\n" + "Barbados" + "\n\n" + "Belarus" + "\n\n" + "Belgium" + "\n\n" + "Belize" + "\n\n" + "Benin" + "\n\n" + "Bermuda" + "\n\n" + "Bhutan" + "\n\n" + "Bolivia" + "\n\n" + "Bonaire" + "\n\n" + "Bosnia" + "\n\n" + "Botswana" + "\n\n" + "Brazil" + "\n\n" + "British V Islands" + "\n\n" + "Brunei" + "\n\n" + "Bulgaria" + "\n\n" + "Burkina Faso" + "\n\n" + "Burundi" + "\n\n" + "Cambodia" + "\n\n" + "Cameroon" + "\n\n" + "Canada" + "\n\n" + "Cape Verde" + "\n\n" + "Cayman Islands" + "\n\n" + "Central African" + "\n\n" + "Chad" + "\n\n" + "Chile" + "\n\n" + "China" + "\n\n" + "Colombia" + "\n\n" + "Comoros" + "\n\n" + "Congo" + "\n\n" + "Congo, The Republic" + "\n\n" + "Cook Islands" + "\n\n" + "Costa Rica" + "\n\n" + "Cote D'Ivoire" + "\n\n" + "Croatia" + "\n\n" + "Cuba" + "\n\n" + "Curaçao" + "\n\n" + "Cyprus" + "\n\n" + "Czech Republic" + "\n\n" + "Denmark" + "\n\n" + "Djibouti" + "\n\n" + "Dominica" + "\n\n" + "Dominican Republic" + "\n\n" + "Ecuador" + "\n\n" + "Egypt" + "\n\n" + "El Salvador" + "\n\n" + "Equatorial Guinea" + "\n\n" + "Eritrea" + "\n\n" + "Estonia" + "\n\n" + "Eswatini" + "\n\n" + "Ethiopia" + "\n\n" + "Falkland Islands" + "\n\n" + "Faroe Islands" + "\n\n" + "Fiji" + "\n\n" + "Finland" + "\n\n" + "France" + "\n\n" + "French Guiana" + "\n\n" + "French Polynesia" + "\n\n" + "Gabon" + "\n\n" + "Gambia" + "\n\n" + "Georgia" + "\n\n" + "Germany" + "\n\n" + "Ghana" + "\n\n" + "Gibraltar" + "\n\n" + "Greece" + "\n\n" + "Greenland" + "\n\n" + "Grenada" + "\n\n" + "Guadeloupe" + "\n\n" + "Guam" + "\n\n" + "Guatemala" + "\n\n" + "Guernsey" + "\n\n" + "Guinea" + "\n\n" + "Guinea-Bissau" + "\n\n" + "Guyana" + "\n\n" + "Haiti" + "\n\n" + "Honduras" + "\n\n" + "Hong Kong" + "\n\n" + "Hungary" + "\n\n" + "Iceland" + "\n\n" + "India" + "\n\n" + "Indonesia" + "\n\n" + "Iran" + "\n\n" + "Iraq" + "\n\n" + "Ireland" + "\n\n" + "Isle of Man" + "\n\n" + "Israel" + "\n\n" + "Italy" + "\n\n" + "Jamaica" + "\n\n" + "Japan" + "\n\n" + "Jersey" + "\n\n" + "Jordan" + "\n\n" + "Kazakhstan" + "\n\n" + "Kenya" + "\n\n" + "Kiribati" + "\n\n" + "Kosovo" + "\n\n" + "Kuwait" + "\n\n" + "Kyrgyzstan" + "\n\n" + "Laos" + "\n\n" + "Latvia" + "\n\n" + "Lebanon" + "\n\n" + "Lesotho" + "\n\n" + "Liberia" + "\n\n" + "Libya" + "\n\n" + "Lithuania" + "\n\n" + "Liechtenstein" + "\n\n" + "Luxembourg" + "\n\n" + "Macau" + "\n\n" + "Madagascar" + "\n\n" + "Malawi" + "\n\n" + "Malaysia" + "\n\n" + "Maldives" + "\n\n" + "Mali" + "\n\n" + "Malta" + "\n\n" + "Martinique" + "\n\n" + "Mauritania" + "\n\n" + "Mauritius" + "\n\n" + "Mexico" + "\n\n" + "Micronesia" + "\n\n" + "Moldova, Republic of" + "\n\n" + "Monaco" + "\n\n" + "Mongolia" + "\n\n" + "Montenegro" + "\n\n" + "Montserrat" + "\n\n" + "Morocco" + "\n\n" + "Mozambique" + "\n\n" + "Myanmar" + "\n\n" + "Namibia" + "\n\n" + "Nauru" + "\n\n" + "Nepal" + "\n\n" + "Netherlands" + "\n\n" + "New Caledonia" + "\n\n" + "New Zealand" + "\n\n" + "Nicaragua" + "\n\n" + "Niger" + "\n\n" + "Nigeria" + "\n\n" + "North Korea" + "\n\n" + "North Macedonia" + "\n\n" + "Norway" + "\n\n" + "Oman" + "\n\n" + "Pakistan" + "\n\n" + "Palau" + "\n\n" + "Panama" + "\n\n" + "Papua New Guinea" + "\n\n" + "Paraguay" + "\n\n" + "Peru" + "\n\n" + "Philippines" + "\n\n" + "Poland" + "\n\n" + "Portugal" + "\n\n" + "Puerto Rico" + "\n\n" + "Qatar" + "\n\n" + "Reunion" + "\n\n" + "Romania" + "\n\n" + "Russian" + "\n\n" + "Rwanda" + "\n\n" + "Saint Helena" + "\n\n" + "Saint Martin" + "\n\n" + "Sint Maarten" + "\n\n" + "Saint Kitts" + "\n\n" + "Saint Lucia" + "\n\n" + "Saint Pierre" + "\n\n" + "Saint Vincent" + "\n\n" + "Samoa" + "\n\n" + "San Marino" + "\n\n" + "Sao Tome" + "\n\n" + "Saudi Arabia" + "\n\n" + "Senegal" + "\n\n" + "Serbia" + "\n\n" + "Seychelles" + "\n\n" + "Sierra Leone" + "\n\n" + "Singapore" + "\n\n" + "Slovakia" + "\n\n" + "Slovenia" + "\n\n" + "Solomon Islands" + "\n\n" + "Somalia" + "\n\n" + "South Africa" + "\n\n" + "South Korea" + "\n\n" + "Spain" + "\n\n" + "Sri Lanka" + "\n\n" + "Sudan" + "\n\n" + "Suriname" + "\n\n" + "Sweden" + "\n\n" + "Switzerland" + "\n\n" + "Syria" + "\n\n" + "Taiwan" + "\n\n" + "Tajikistan" + "\n\n" + "Tanzania" + "\n\n" + "Thailand" + "\n\n" + "Timor-Leste" + "\n\n" + "Togo" + "\n\n" + "Tonga" + "\n\n" + "Trinidad and Tobago" + "\n\n" + "Tunisia" + "\n\n" + "Turkey" + "\n\n" + "Turkmenistan" + "\n\n" + "Tuvalu" + "\n\n" + "Uganda" + "\n\n" + "Ukraine" + "\n\n" + "United Arab Emirates" + "\n\n" + "United Kingdom" + "\n\n" + "United States" + "\n\n" + "U.S. Virgin Islands" + "\n\n" + "Uruguay" + "\n\n" + "Uzbekistan" + "\n\n" + "Vanuatu" + "\n\n" + "Venezuela" + "\n\n" + "Viet Nam" + "\n\n" + "Yemen" + "\n\n" + "Zambia" + "\n\n" + "Zimbabwe");
        // Entries are joined by two newline characters, giving one text line and one blank line
        // per row, and the last entry has no separator after it. For example, the first row reads
        // Afghanistan, 220V, 380V, 50Hz and C, F across the columns, and the fourth reads American
        // Samoa, 120V, 208V, 60Hz and A, B, F, I. If a long entry wraps inside its TextView, that
        // column gains a line and its rows below drift out of line with the others.
        singlePhaseVoltageText.setText("220V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "120V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "110V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "127V" + "\n\n" + "240V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "120V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "115V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "110V, 220V" + "\n\n" + "220V" + "\n\n" + "120V" + "\n\n" + "230V" + "\n\n" + "115, 230V" + "\n\n" + "127V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "127V, 220V" + "\n\n" + "110V" + "\n\n" + "240V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "120V, 240V" + "\n\n" + "220V" + "\n\n" + "120V" + "\n\n" + "220V" + "\n\n" + "220V" + "\n\n" + "220V" + "\n\n" + "220V" + "\n\n" + "120V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "240V" + "\n\n" + "120V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "110V" + "\n\n" + "127V" + "\n\n" + "240V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "110V" + "\n\n" + "120V" + "\n\n" + "220V" + "\n\n" + "115V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "240V" + "\n\n" + "230V" + "\n\n" + "240V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "110V, 220V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "240V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "110V" + "\n\n" + "120V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "220V" + "\n\n" + "110V, 220V" + "\n\n" + "220V" + "\n\n" + "110V" + "\n\n" + "110V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "240V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "110V" + "\n\n" + "100V, 200V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "240V" + "\n\n" + "240V" + "\n\n" + "230V" + "\n\n" + "240V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "220V" + "\n\n" + "120V, 240V" + "\n\n" + "127V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "127V, 220V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "127V" + "\n\n" + "120V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "120V, 230V" + "\n\n" + "127V, 220V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "240V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "120V" + "\n\n" + "220V" + "\n\n" + "240V" + "\n\n" + "110V, 220V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "240V" + "\n\n" + "230V" + "\n\n" + "120V" + "\n\n" + "110V, 120V" + "\n\n" + "240V" + "\n\n" + "220V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "120V" + "\n\n" + "240V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "220-240V" + "\n\n" + "220V" + "\n\n" + "120V" + "\n\n" + "110V, 230V" + "\n\n" + "240V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "240V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "127V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "110V, 220V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "220V" + "\n\n" + "240V" + "\n\n" + "115V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "220V" + "\n\n" + "240V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "120V, 240V" + "\n\n" + "110V" + "\n\n" + "230V" + "\n\n" + "220V" + "\n\n" + "220V" + "\n\n" + "120V" + "\n\n" + "220V" + "\n\n" + "230V" + "\n\n" + "230V" + "\n\n" + "220V");
        // Three-phase entries may hold NA where no value is listed, a single value, two values
        // such as 220V, 380V, or a range such as 120-600V. The text is only displayed and is not
        // parsed anywhere here.
        threePhaseVoltageText.setText("380V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "208V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "120-415V" + "\n\n" + "380V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "220V" + "\n\n" + "415V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "208V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "200V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "190V, 380V" + "\n\n" + "380V" + "\n\n" + "208V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "220V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "220V, 380V" + "\n\n" + "190V" + "\n\n" + "415V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "120-600V" + "\n\n" + "400V" + "\n\n" + "240V" + "\n\n" + "380V" + "\n\n" + "380V" + "\n\n" + "380V" + "\n\n" + "380V" + "\n\n" + "208-440V" + "\n\n" + "380V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "415V" + "\n\n" + "208-480V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "190V" + "\n\n" + "220V, 380V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "120-480V" + "\n\n" + "208V, 480V" + "\n\n" + "380V" + "\n\n" + "208-480V" + "\n\n" + "NA" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "NA" + "\n\n" + "380V" + "\n\n" + "415V" + "\n\n" + "400V" + "\n\n" + "415V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "NA" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "190V" + "\n\n" + "208V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "380V" + "\n\n" + "190-460V" + "\n\n" + "220V, 380V" + "\n\n" + "208-480V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "415V" + "\n\n" + "415V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "190V" + "\n\n" + "200V, 415V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "415V" + "\n\n" + "NA" + "\n\n" + "230V, 400V" + "\n\n" + "415V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "208V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "220V" + "\n\n" + "400V" + "\n\n" + "220V, 480V" + "\n\n" + "NA" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "415V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "208V" + "\n\n" + "380V" + "\n\n" + "415V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "230V, 400V" + "\n\n" + "415V" + "\n\n" + "400V" + "\n\n" + "208V" + "\n\n" + "240V" + "\n\n" + "415V" + "\n\n" + "380V" + "\n\n" + "380V, 440V" + "\n\n" + "220V, 440V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "480V" + "\n\n" + "415V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "NA" + "\n\n" + "NA" + "\n\n" + "220V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "NA" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "240V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "NA" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "220V, 400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "110V, 380V" + "\n\n" + "380V" + "\n\n" + "415V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "380V" + "\n\n" + "415V" + "\n\n" + "115-400V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "380V" + "\n\n" + "NA" + "\n\n" + "415V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "120-480V" + "\n\n" + "190V" + "\n\n" + "380V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "115-460V" + "\n\n" + "380V" + "\n\n" + "400V" + "\n\n" + "400V" + "\n\n" + "415V");
        // Each entry is 50Hz, 60Hz, or both separated by a comma for rows that list both.
        frequencyText.setText("50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz, 60Hz" + "\n\n" + "50Hz, 60Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz, 60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz, 60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz, 60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "60Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "60Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz" + "\n\n" + "50Hz");
        // Plug types are letter codes separated by commas, with or without a space, plus a few
        // ranges such as A-F. Because all five strings are literals rather than string resources,
        // every column shows the same text in every locale.
        plugTypeText.setText("C, F" + "\n\n" + "C, F" + "\n\n" + "C, F" + "\n\n" + "A, B, F, I" + "\n\n" + "C, F" + "\n\n" + "C, F" + "\n\n" + "A, B" + "\n\n" + "A, B" + "\n\n" + "I" + "\n\n" + "C, F" + "\n\n" + "A, B, F" + "\n\n" + "I" + "\n\n" + "C, F" + "\n\n" + "C, F" + "\n\n" + "A, B" + "\n\n" + "G" + "\n\n" + "C, D, G K" + "\n\n" + "A, B" + "\n\n" + "C, F" + "\n\n" + "C, E" + "\n\n" + "A, B, G" + "\n\n" + "C, E" + "\n\n" + "A, B" + "\n\n" + "C,D,F,G,M" + "\n\n" + "A, C" + "\n\n" + "A, B" + "\n\n" + "C, F" + "\n\n" + "D, G, M" + "\n\n" + "C, N" + "\n\n" + "A, B" + "\n\n" + "G" + "\n\n" + "C, F" + "\n\n" + "C, E" + "\n\n" + "C, E" + "\n\n" + "A, C, G" + "\n\n" + "C, E" + "\n\n" + "A, B" + "\n\n" + "C, F" + "\n\n" + "A, B" + "\n\n" + "C, E" + "\n\n" + "C,D,E,F" + "\n\n" + "L, C, F" + "\n\n" + "A, C, I" + "\n\n" + "A, B" + "\n\n" + "C, E" + "\n\n" + "C, E" + "\n\n" + "C, D, E" + "\n\n" + "I" + "\n\n" + "A, B" + "\n\n" + "C, E" + "\n\n" + "C, F" + "\n\n" + "A,B,C,L" + "\n\n" + "A, B" + "\n\n" + "G" + "\n\n" + "C, E" + "\n\n" + "C,E,F,K" + "\n\n" + "C, E" + "\n\n" + "D, G" + "\n\n" + "A, B, C," + "\n\n" + "A, B" + "\n\n" + "C, F" + "\n\n" + "A, B" + "\n\n" + "C, E" + "\n\n" + "C, L" + "\n\n" + "C, F" + "\n\n" + "M" + "\n\n" + "C,E,F,L" + "\n\n" + "G" + "\n\n" + "C,E,F,K" + "\n\n" + "I" + "\n\n" + "C, F" + "\n\n" + "C, E" + "\n\n" + "C, D, E" + "\n\n" + "A,B,C,E,F" + "\n\n" + "C" + "\n\n" + "G" + "\n\n" + "C, F" + "\n\n" + "C, F" + "\n\n" + "D, G" + "\n\n" + "C, G" + "\n\n" + "C, F" + "\n\n" + "C, E, F, K" + "\n\n" + "G" + "\n\n" + "C, D, E" + "\n\n" + "A, B" + "\n\n" + "A, B" + "\n\n" + "G" + "\n\n" + "C, F, K" + "\n\n" + "C, E, F" + "\n\n" + "A,B,D,G" + "\n\n" + "A, B" + "\n\n" + "A, B" + "\n\n" + "G, D, M" + "\n\n" + "C, F" + "\n\n" + "C, F" + "\n\n" + "C, D, M" + "\n\n" + "A, C, F, G" + "\n\n" + "C, F" + "\n\n" + "C, D, G" + "\n\n" + "G" + "\n\n" + "C, G" + "\n\n" + "C, H, M" + "\n\n" + "C, F, L" + "\n\n" + "A, B" + "\n\n" + "A, B" + "\n\n" + "G" + "\n\n" + "B,C,D,F,G,J" + "\n\n" + "C, F" + "\n\n" + "G" + "\n\n" + "I" + "\n\n" + "C, F" + "\n\n" + "C, G" + "\n\n" + "C, F" + "\n\n" + "A,B,C,E,F" + "\n\n" + "C, F" + "\n\n" + "A,B,C,D,G" + "\n\n" + "M" + "\n\n" + "A,B,C,E,F" + "\n\n" + "C,D,F,L" + "\n\n" + "C, F" + "\n\n" + "C, J" + "\n\n" + "C, F" + "\n\n" + "D,F,G,M" + "\n\n" + "C,D,E,J,K" + "\n\n" + "G" + "\n\n" + "C, G, M" + "\n\n" + "D,G,J,K,L" + "\n\n" + "C, E" + "\n\n" + "G" + "\n\n" + "C, D, E" + "\n\n" + "C, E, F" + "\n\n" + "C, E, G" + "\n\n" + "A, B" + "\n\n" + "A, B" + "\n\n" + "C, F" + "\n\n" + "C,D,E,F" + "\n\n" + "C, E, F" + "\n\n" + "C, F" + "\n\n" + "A, B" + "\n\n" + "C, E" + "\n\n" + "C, F, M" + "\n\n" + "A,C,D,G,I" + "\n\n" + "D, M" + "\n\n" + "I" + "\n\n" + "C, D, M" + "\n\n" + "C, F" + "\n\n" + "C, F" + "\n\n" + "I" + "\n\n" + "A, B" + "\n\n" + "A-F" + "\n\n" + "D, G" + "\n\n" + "A, C, F" + "\n\n" + "C, F" + "\n\n" + "C, F" + "\n\n" + "C, G" + "\n\n" + "C,D,G,M" + "\n\n" + "A, B" + "\n\n" + "A, B" + "\n\n" + "I" + "\n\n" + "A, C" + "\n\n" + "A-C,F,L" + "\n\n" + "A, B, C" + "\n\n" + "C, E" + "\n\n" + "C, E, F" + "\n\n" + "A, B" + "\n\n" + "D, G" + "\n\n" + "E" + "\n\n" + "C, F" + "\n\n" + "C, F" + "\n\n" + "C, E, F, G" + "\n\n" + "G" + "\n\n" + "C, E" + "\n\n" + "A, B" + "\n\n" + "A,B,D,G" + "\n\n" + "G" + "\n\n" + "E" + "\n\n" + "C,E,G,I,K" + "\n\n" + "I" + "\n\n" + "C, F, L" + "\n\n" + "C, F" + "\n\n" + "G" + "\n\n" + "C,D,E,K" + "\n\n" + "C, F" + "\n\n" + "G" + "\n\n" + "D, G" + "\n\n" + "C, G, M" + "\n\n" + "C, E" + "\n\n" + "C, F" + "\n\n" + "I, G" + "\n\n" + "C" + "\n\n" + "C, M, N" + "\n\n" + "C, F" + "\n\n" + "C, F" + "\n\n" + "D, G, M" + "\n\n" + "C, D" + "\n\n" + "A,B,C,F" + "\n\n" + "C, F" + "\n\n" + "C, J" + "\n\n" + "C, E, L" + "\n\n" + "A, B" + "\n\n" + "C, F, I" + "\n\n" + "D, G" + "\n\n" + "A,B,C,F" + "\n\n" + "C,E,F,I" + "\n\n" + "C" + "\n\n" + "I" + "\n\n" + "A, B" + "\n\n" + "C, E" + "\n\n" + "C, F" + "\n\n" + "B, C, F" + "\n\n" + "I" + "\n\n" + "G" + "\n\n" + "C, F" + "\n\n" + "C, G" + "\n\n" + "G" + "\n\n" + "A, B" + "\n\n" + "A, B" + "\n\n" + "C,F,I,L" + "\n\n" + "C, I" + "\n\n" + "C, G, I" + "\n\n" + "A, B" + "\n\n" + "A, C, G" + "\n\n" + "A, D, G" + "\n\n" + "C, D, G" + "\n\n" + "D, G");
    }

    /**
     * Returning true lets the inflated menu be shown; every item of the shared menu resource
     * except the one hidden below stays visible.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.optionsmenu, menu);
        // findItem returns null if optionsmenu has no send_feedback item, and setVisible would
        // then throw, so that item must remain in the menu resource.
        MenuItem sendFeedback = menu.findItem(R.id.send_feedback);
        sendFeedback.setVisible(false);
        return true;
    }

    /**
     * Each handled case returns true to mark the click as consumed; ids not listed go to the base
     * class.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // An explicit MainActivity intent is used here. CLEAR_TOP finishes any activities
                // above an existing MainActivity in the task and brings that instance forward.
                Intent upIntent = new Intent(this, MainActivity.class);
                upIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(upIntent);
                // finish removes this screen so that Back from MainActivity does not return here,
                // even when CLEAR_TOP found nothing to clear.
                finish();
                return true;
            case R.id.action_check_for_updates:
                try
                {
                    // The market: URI opens an installed store app at this package's listing;
                    // getPackageName ties the link to the running build.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                }
                catch (ActivityNotFoundException anfe)
                {
                    // If no app handles market:, the same listing opens as an https page instead;
                    // an ActivityNotFoundException thrown here is not caught and propagates.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                // This screen stays open after either store link.
                return true;
            case R.id.bug_found:
                Intent bugIntent = new Intent(WorldWideElectricity.this, BugReportForm.class);
                // CLEAR_TASK together with NEW_TASK empties the current task before the form
                // starts, so Back from the form finds neither this screen nor MainActivity;
                // CLEAR_TASK has no effect without NEW_TASK.
                bugIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(bugIntent);
                finish();
                return true;
            case R.id.action_share1:
                // The shared text is the first share string, a newline, the second share string, a
                // space, and the https listing URL built from this package name, so for package p
                // the text ends in details?id=p.
                Intent sharingIntent1 = IntentHelper.newIntent(Intent.ACTION_SEND, "text/plain");
                sharingIntent1.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.solarcalc_share1) + '\n' + getString(R.string.solarcalc_share2) + " https://play.google.com/store/apps/details?id=" + getPackageName());
                // createChooser shows the app picker each time instead of reusing a remembered
                // default, titled with R.string.share_app, and this screen stays open underneath.
                startActivity(Intent.createChooser(sharingIntent1, getString(R.string.share_app)));
                return true;
            case R.id.action_compass:
                // Started with no flags and this screen finished, so Back from that activity does
                // not come back to the table.
                Intent compassIntent = new Intent(this, ZalraRelActivity.class);
                startActivity(compassIntent);
                finish();
                return true;
            case R.id.action_settings:
                Intent settingsIntent = new Intent(WorldWideElectricity.this, SettingsPrefActivity.class);
                // Uses the same NEW_TASK and CLEAR_TOP pair as the Up case, followed by finish, so
                // leaving settings does not land on this table.
                settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(settingsIntent);
                finish();
                return true;
            default:
                // Any other id gets whatever the base class returns for it.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Replaces the default Back handling. super.onBackPressed is not called, so Back always leads
     * to MainActivity rather than to whatever screen started this one.
     */
    @Override
    public final void onBackPressed()
    {
        Intent backbuttonIntent = new Intent(this, MainActivity.class);
        // Only CLEAR_TOP is set here, unlike the Up button's NEW_TASK and CLEAR_TOP pair, so an
        // existing MainActivity in this task is brought forward and the screens above it are
        // closed.
        backbuttonIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backbuttonIntent);
        // Finishing after the start means this screen is gone even when no MainActivity existed
        // and a new one was created on top.
        finish();
    }

}
