/*
 * Runs a two-mode busbar calculator screen: a spinner chooses DC or AC, and each selection
 * installs a new click handler on the calculate button that is bound to that position. In DC mode
 * the handler divides the first input by the third. In AC mode it multiplies the first input by
 * the second, then divides that product by the third. Either way the figure goes to busbarParam5
 * with four decimals, and a status line goes to busbarParam7. onCreate applies theme, toolbar,
 * orientation, keep-screen-on and full-screen settings before wiring the views, while the options
 * menu and back key open other activities, several of which finish this one.
 */
package in.obrirex.solarcalc;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import f.g_2;
import f.t_2;

import utils.DeviceUtils;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import java.util.Locale;

import z.f_2;

/**
 * Implements the spinner listener interface, but its own onItemSelected is empty; the spinner ends
 * up using the anonymous listener installed in onCreate.
 */
public class BusbarCalc extends t_2 implements AdapterView.OnItemSelectedListener {
    public Toolbar toolbar;
    public EditText busbarParam1, busbarParam2, busbarParam3;
    public Button busbarParam4;
    public TextView busbarParam5, busbarParam6, busbarParam7;
    /**
     * busbarParam8 holds the DC quotient or the AC product, and busbarParam9 holds the AC
     * quotient; both keep their last values between clicks.
     */
    public float busbarParam8, busbarParam9, busbarParam10, busbarParam11, busbarParam12;
    public g_2 settings;
    /**
     * Index 0 is the DC label and index 1 the AC label, matching the pos values the click handler
     * branches on.
     */
    public String[] currentTypes;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // settings is created first because L() picks the theme, and setTheme has to run before
        // super.onCreate and setContentView so the inflated views use that theme.
        settings = new g_2(this);
        setTheme(settings.L() ?
                R.style.AppTheme_DarkMode :
                R.style.AppTheme_LightMode
        );
        super.onCreate(savedInstanceState);

        setContentView(R.layout.busbar_calc);

        // Z receives the same boolean that L() just returned; the branch has no other effect.
        if (settings.L()) {
            settings.Z(true);
        } else {
            settings.Z(false);
        }
        // The order of these labels fixes the spinner positions that the click handler tests.
        currentTypes = new String[]{getString(R.string.dc_current), getString(R.string.ac_current)};

        // initialize the toolbar
        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.busbar_calc);
        s(toolbar);

        // q() is checked for null, so its L and M calls are skipped when it returns nothing.
        if (q() != null) {
            q().L(true);
            q().M();
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Handle orientation
        if (!DeviceUtils.isAutoRotateEnabled(this)) {
            // With auto-rotate off, portrait is requested first and then replaced by landscape
            // when portrait_only is false for the current configuration, so that resource decides
            // the final lock; with auto-rotate on, the sensor decides.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (!getResources().getBoolean(R.bool.portrait_only)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (DeviceUtils.isAutoRotateEnabled(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

        // Keep screen on if enabled
        if (DeviceUtils.isKeepScreenOnEnabled(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Full-screen mode hides the status and navigation bars with sticky immersive behaviour
        // and lets the window extend past the screen limits.
        if (DeviceUtils.isFullScreenEnabled(this)) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        Spinner spinner1 = (Spinner) findViewById(R.id.spinner1);
        ArrayAdapter<String> arrayAdapter;
        // Shows currentTypes with the light-background item layout and the stock drop-down layout.
        arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, currentTypes);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(arrayAdapter);
        spinner1.setOnItemSelectedListener(this);

        TextView reference = findViewById(R.id.textView4);
        // OR keeps the view's existing paint flags and only adds underlining.
        reference.setPaintFlags(reference.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
        busbarParam1 = findViewById(R.id.txtNumber1);
        busbarParam2 = findViewById(R.id.txtNumber2);
        busbarParam3 = findViewById(R.id.txtNumber3);
        busbarParam5  = findViewById(R.id.txtResult);
        TextView resultView1 = findViewById(R.id.txtResult1);

        busbarParam4 = findViewById(R.id.btnBusbar);
        busbarParam6 = findViewById(R.id.textView5);
        busbarParam7 = findViewById(R.id.textView6);

        ((Spinner) findViewById(R.id.spinner1)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // pos is captured by the click handler created below, so the button computes with the
            // position from the latest selection; each selection replaces the previous handler.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Clear input for busbarParam2 and enable it only for AC current
                busbarParam2.setEnabled(pos == 1);
                // busbarParam2 is cleared on every selection and shown only for AC current.
                busbarParam2.setText("");
                busbarParam2.setVisibility(pos == 1 ? View.VISIBLE : View.GONE);

                // Hide the hint label (textView6)
                busbarParam7.setVisibility(View.GONE);

                // Set button click logic based on current type
                busbarParam4.setOnClickListener(v -> {
                    // Read inputs
                    String param1Str = busbarParam1.getText().toString().trim();
                    // Read in both modes but used only by the AC branch; in DC mode the field is
                    // hidden and empty.
                    String param2Str = busbarParam2.getText().toString().trim();
                    String param3Str = busbarParam3.getText().toString().trim();

                    // Only emptiness is checked. Text that is not a number makes parseFloat throw
                    // NumberFormatException, which is caught and reported. A zero divisor gives
                    // Infinity or NaN, which is printed as is.
                    try {
                    // Example: inputs 100 and 4 give 25, shown as 25.0000.
                    if (pos == 0) { // DC Current
                        // Both DC inputs must be non-empty; otherwise the hint asks for them and
                        // any old result is cleared.
                        if (!param1Str.isEmpty() && !param3Str.isEmpty()) {
                            // Compute current density
                            busbarParam8 = Float.parseFloat(param1Str) / Float.parseFloat(param3Str);

                            // Hide and clear busbarParam2 field
                            busbarParam2.setText("");
                            busbarParam2.setVisibility(View.GONE);

                            // Update hint and show it
                            busbarParam7.setText("Rounded to max 4 decimal places");
                            busbarParam7.setVisibility(View.VISIBLE);
                            // Output result
                            @SuppressLint("DefaultLocale") String result = String.format("%.4f", busbarParam8);
                            // This format uses the default locale, so the decimal separator can be
                            // a comma, while the AC branch forces Locale.US and prints a dot.
                            busbarParam5.setText(result);
                        } else {
                            busbarParam7.setText("Please enter current and resistivity");
                            busbarParam7.setVisibility(View.VISIBLE);
                            busbarParam5.setText("");
                        }
                    } else if (pos == 1) { // AC Current
                        // Example: 230, 0.8 and 2 give a product of 184 and a result of 92, shown
                        // as 92.0000.
                        if (!param1Str.isEmpty() && !param2Str.isEmpty() && !param3Str.isEmpty()) {
                            // Compute apparent power
                            busbarParam8 = Float.parseFloat(param1Str) * Float.parseFloat(param2Str);

                            // Compute current density
                            busbarParam9 = busbarParam8 / Float.parseFloat(param3Str);

                            // Hide and clear busbarParam2 field
                            busbarParam2.setText("");
                            // After an AC result the second field is hidden and empty until
                            // onItemSelected runs again and shows it, so pressing the button again
                            // before then lands in the missing-input branch.
                            busbarParam2.setVisibility(View.GONE);
                            // Update hint
                            busbarParam7.setText("Apparent power and rounded to 4 decimal places");
                            busbarParam7.setVisibility(View.VISIBLE);
                            // Output result
                            busbarParam5.setText(((String.format(Locale.US,"%.4f", busbarParam9))));
                        } else {
                            busbarParam7.setText("Please enter voltage, power factor, and resistivity");
                            busbarParam7.setVisibility(View.VISIBLE);
                            busbarParam5.setText("");
                        }
                    }
                    } catch (NumberFormatException e) {
                        // Reached when any input is not a number. busbarParam9 keeps its earlier
                        // value, but in AC mode busbarParam8 may already hold the new product if
                        // only the third input failed.
                        busbarParam7.setText("Please enter valid numbers");
                        busbarParam7.setVisibility(View.VISIBLE);
                        busbarParam5.setText("");
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // No action needed
            }
        });

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Window window = getWindow();
        // draw system bar backgrounds and clear FLAG_TRANSLUCENT_STATUS
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Drawing system bar backgrounds with translucent status cleared is what lets
        // setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        TypedValue value = new TypedValue();
        // The resourceId resolved from the theme attribute is passed to f_2.b, and its result is
        // applied as the status bar colour.
        getTheme().resolveAttribute(R.attr.primarycolordark_darktheme, value, true);
        // finally change the color
        window.setStatusBarColor(f_2.b(this, value.resourceId));
    }
    /**
     * The spinner's listener is replaced in onCreate, so this method gets no calls from that
     * spinner.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
    @Override
    public final void onBackPressed() {
        // Starts MainActivity with no intent flags and finishes this screen instead of the default
        // back handling.
        Intent myIntent = new Intent(this, MainActivity.class);
        startActivity(myIntent);
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.optionsmenu, menu);

        // findItem must find this id in the shared menu resource, or setVisible fails on null; the
        // entry is hidden on this screen.
        MenuItem send_feedback = menu.findItem(R.id.send_feedback);
        send_feedback.setVisible(false);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Cases that break finish this activity and then return true below; share and update
        // return early and leave it open; unknown ids go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                intent = new Intent(this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.action_settings:
                // setFlags replaces any existing flags, while the home case uses addFlags; on a
                // fresh intent both end with the same two flags.
                intent = new Intent(this, SettingsPrefActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.action_compass:
                intent = new Intent(this, ZalraRelActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.action_share1:
                // The chooser offers any app that accepts plain text; the message ends with a
                // store link built from the package name.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.solarcalc_share1)
                        + '\n' + getResources().getString(R.string.solarcalc_share2) + " https://play.google.com/store/apps/details?id="
                        + this.getPackageName());
                startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.share_app)));
                return true;
            case R.id.action_check_for_updates:
                // The market scheme is tried first, and if no app handles it, the
                // ActivityNotFoundException falls back to the web address.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
                } catch (ActivityNotFoundException ignored) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+this.getPackageName())));
                }
                return true;
            case R.id.bug_found:
                // CLEAR_TASK with NEW_TASK clears the current task before BugReportForm starts, so
                // going back from it does not return here.
                intent = new Intent(this, BugReportForm.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
