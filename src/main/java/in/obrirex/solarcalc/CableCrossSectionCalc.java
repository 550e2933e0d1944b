/*
 * Drives a cable cross-section screen made of seven spinners, four numeric entry buttons, a
 * calculate button and ten result labels. Each entry button parses the shared dialog EditText into
 * one of result1 to result4, keeping the earlier value when the text is not a number. Any spinner
 * change reads all seven current selections, blanks the ten labels and installs a new
 * VoltageDropClickListener on the calculate button. That listener receives this activity, those
 * seven strings and 0, so a click uses the choices from the latest selection event. onCreate also
 * applies theme, status bar colour, toolbar, orientation and screen settings, and the menu and
 * back key open other activities, several of which finish this one.
 */
package in.obrirex.solarcalc;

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

import listeners.VoltageDropClickListener;

import z.f_2;

/**
 * Acts as the single selection listener for all seven spinners; parent and position are ignored
 * because onItemSelected rereads every spinner.
 */
public class CableCrossSectionCalc extends t_2 implements AdapterView.OnItemSelectedListener {
    public Toolbar toolbar;
    /**
     * editText1 to editText4 are buttons; each copies the dialog field's number into its own
     * result field.
     */
    public Button editText1, editText2, editText3, editText4, voltageDropCalc;
    public Spinner spinner1, spinner2, spinner3, spinner4, spinner5, spinner6, spinner7;
    public String[] spinnerItems1, spinnerItems2, spinnerItems3, spinnerItems4, spinnerItems5, spinnerItems6, spinnerItems7;

    public TextView txt_hint1, txt_hint2, txt_hint3, txt_hint4, txt_hint5, txt_hint6, txt_hint7, txt_hint8, txt_hint9, txt_hint10;

    /**
     * result1 to result4 are written only by the four entry buttons and stay 0 until a valid
     * number is parsed.
     */
    public float result1, result2, result3, result4, result5, result6, result7, result8, result9, result10;
    public g_2 settings;

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Cases that break finish this activity and return true below; share and update return
        // early and keep it open; unknown ids are passed to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                intent = new Intent(this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.action_settings:
                // setFlags overwrites any flags on the intent, whereas the home case adds its
                // flags; on a new intent the result is the same.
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
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                // The shared text ends with a store link built from this package name, and the
                // chooser lists any app accepting plain text.
                emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.solarcalc_share1)
                        + '\n' + getResources().getString(R.string.solarcalc_share2) + " https://play.google.com/store/apps/details?id="
                        + getPackageName());
                startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.share_app)));
                return true;
            case R.id.action_check_for_updates:
                try {
                    // The market scheme is tried first, and the web address is used only when no
                    // app can handle it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException ignored) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));
                }
                return true;
            case R.id.bug_found:
                // Adding CLEAR_TASK to NEW_TASK wipes the current task before the bug form starts,
                // so this screen is not underneath it.
                intent = new Intent(CableCrossSectionCalc.this, BugReportForm.class)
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
    @Override
    public final void onBackPressed() {
        // Back opens MainActivity with no flags and finishes this screen rather than using default
        // back handling.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // settings must exist before setTheme, and setTheme must precede super.onCreate and
        // setContentView so the layout inflates with the chosen theme.
        settings = new g_2(this);
        setTheme(settings.L() ?
                R.style.AppTheme_DarkMode :
                R.style.AppTheme_LightMode);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cablecrosssection_calc);
        // Z receives the same boolean that L() returned; the branch adds nothing else.
        if (settings.L()) {
            settings.Z(true);
        } else {
            settings.Z(false);
        }

        // Define spinner options using Spinner Dropdown Popup
        spinnerItems1 = new String[] {
                getString(R.string.copper),
                getString(R.string.aluminum),
                getString(R.string.silver),
                getString(R.string.gold),
                getString(R.string.iron),
                getString(R.string.nichrome)
        };
        // The listener gets the selected label text, not its index, so what it receives depends on
        // these localized strings and their order.
        spinnerItems2 = new String[] {
                getString(R.string.dc),
                getString(R.string.ac_1ph),
                getString(R.string.ac_3ph_3wire_delta),
                getString(R.string.ac_3ph_4wire_star)
        };

        // Spinners three, five, six and seven each get one fixed entry, so their selected text
        // never changes.
        spinnerItems3 = new String[] {
                "\u2103"
        };

        spinnerItems4 = new String[] {
                getString(R.string.distance_to_the_load),
                getString(R.string.wire_total_length)
        };

        spinnerItems5 = new String[] {
                "mtrs"
        };
        spinnerItems6 = new String[] {
                "Vd"
        };

        spinnerItems7 = new String[] {
                "A"
        };

        // onItemSelected reads these fields; the same views are fetched again below into locals
        // with the same names.
        spinner1 = (Spinner)findViewById(R.id.spinner);
        spinner2 = (Spinner)findViewById(R.id.spinner1);
        spinner3 = (Spinner)findViewById(R.id.spinner2);
        spinner4 = (Spinner)findViewById(R.id.spinner3);
        spinner5 = (Spinner)findViewById(R.id.spinner4);
        spinner6 = (Spinner)findViewById(R.id.spinner5);
        spinner7 = (Spinner)findViewById(R.id.spinner6);

        // These registrations are repeated below after the adapters are attached; registering this
        // activity again leaves the same listener in place.
        spinner1.setOnItemSelectedListener(this);
        spinner2.setOnItemSelectedListener(this);
        spinner3.setOnItemSelectedListener(this);
        spinner4.setOnItemSelectedListener(this);
        spinner5.setOnItemSelectedListener(this);
        spinner6.setOnItemSelectedListener(this);
        spinner7.setOnItemSelectedListener(this);

        // dialog input field
        EditText editText = findViewById(R.id.edittext_dialog);

        // assign ID to the buttons
        editText1 = findViewById(R.id.btnET1);
        // Float.parseFloat throws on empty or non-numeric text, and the exception is swallowed, so
        // result1 keeps its prior value; the other three buttons follow the same pattern for their
        // own fields.
        editText1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    result1 = Float.parseFloat(((EditText) findViewById(R.id.edittext_dialog)).getText().toString());
                } catch (NumberFormatException ignored) {
                }
            }

        });
        editText2 = findViewById(R.id.btnET2);
        editText2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    result2 = Float.parseFloat(((EditText) findViewById(R.id.edittext_dialog)).getText().toString());
                } catch (NumberFormatException ignored) {
                }
            }

        });
        editText3 = findViewById(R.id.btnET3);
        editText3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    result3 = Float.parseFloat(((EditText) findViewById(R.id.edittext_dialog)).getText().toString());
                } catch (NumberFormatException ignored) {
                }
            }

        });
        editText4 = findViewById(R.id.btnET4);
        editText4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    result4 = Float.parseFloat(((EditText) findViewById(R.id.edittext_dialog)).getText().toString());
                } catch (NumberFormatException ignored) {
                }
            }

        });

        //Spinner using dropdown popup
        Spinner spinner1 = (Spinner) findViewById(R.id.spinner);
        // This local spinner1 shadows the field, but findViewById returns the same view for
        // R.id.spinner, so both names refer to one spinner.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, spinnerItems1);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(arrayAdapter);
        spinner1.setOnItemSelectedListener(this);

        Spinner spinner2 = (Spinner) findViewById(R.id.spinner1);
        ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, spinnerItems2);
        arrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(arrayAdapter1);
        spinner2.setOnItemSelectedListener(this);

        Spinner spinner3 = (Spinner) findViewById(R.id.spinner2);
        ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, spinnerItems3);
        arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner3.setAdapter(arrayAdapter2);
        spinner3.setOnItemSelectedListener(this);

        Spinner spinner4 = (Spinner) findViewById(R.id.spinner3);
        ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, spinnerItems4);
        arrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner4.setAdapter(arrayAdapter3);
        spinner4.setOnItemSelectedListener(this);

        Spinner spinner5 = (Spinner) findViewById(R.id.spinner4);
        ArrayAdapter<String> arrayAdapter4 = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, spinnerItems5);
        arrayAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner5.setAdapter(arrayAdapter4);
        spinner5.setOnItemSelectedListener(this);

        Spinner spinner6 = (Spinner) findViewById(R.id.spinner5);
        ArrayAdapter<String> arrayAdapter5 = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, spinnerItems6);
        arrayAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner6.setAdapter(arrayAdapter5);
        spinner6.setOnItemSelectedListener(this);

        Spinner spinner7 = (Spinner) findViewById(R.id.spinner6);
        ArrayAdapter<String> arrayAdapter6 = new ArrayAdapter<String>(this, R.layout.spinner_for_light_bg, spinnerItems7);
        arrayAdapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner7.setAdapter(arrayAdapter6);
        spinner7.setOnItemSelectedListener(this);

        // These label and button fields must be set before onItemSelected runs, since it clears
        // all ten labels and sets the button's listener. Until the first selection, this code
        // attaches no click listener to the button.
        txt_hint1 = findViewById(R.id.txtResult1);
        txt_hint2 = findViewById(R.id.txtResult2);
        txt_hint3 = findViewById(R.id.txtResult3);
        txt_hint4 = findViewById(R.id.txtResult4);
        txt_hint5 = findViewById(R.id.txtResult5);
        voltageDropCalc = findViewById(R.id.btnVDCalc);
        txt_hint6 = findViewById(R.id.txtView6);
        txt_hint7 = findViewById(R.id.textView12);
        txt_hint8 = findViewById(R.id.textView13);
        txt_hint9 = findViewById(R.id.textView15);
        txt_hint10 = findViewById(R.id.textView16);

        Window window = getWindow();
        // draw system bar backgrounds and clear FLAG_TRANSLUCENT_STATUS
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // System bar backgrounds must be drawn with translucent status cleared for the status bar
        // colour below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        TypedValue value = new TypedValue();
        // The resolved attribute's resourceId is passed to f_2.b, and the returned value is set as
        // the status bar colour.
        getTheme().resolveAttribute(R.attr.primarycolordark_darktheme, value, true);
        // finally change the color
        window.setStatusBarColor(f_2.b(this, value.resourceId));

        // initialize the toolbar
        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.cable_cross_section_calc);
        s(toolbar);
        q().L(true);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Handle orientation
        if (!DeviceUtils.isAutoRotateEnabled(this)) {
            // With auto-rotate off, portrait is requested and then overridden by landscape when
            // portrait_only is false in the current configuration; with auto-rotate on, the sensor
            // decides.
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

        // Full-screen mode hides the status and navigation bars in sticky immersive mode and lets
        // the window draw past the screen limits.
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
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.optionsmenu, menu);

        // The feedback entry must exist in the menu resource or setVisible fails on null; it is
        // hidden on this screen.
        MenuItem send_feedback = menu.findItem(R.id.send_feedback);
        send_feedback.setVisible(false);

        return true;
    }

    /**
     * Runs for a change on any of the seven spinners. String.valueOf turns a missing selection
     * into the text null rather than throwing, and the new listener replaces the previous one so
     * stale choices are never used.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // get select items
        String item1 = String.valueOf(spinner1.getSelectedItem());
        String item2 = String.valueOf(spinner2.getSelectedItem());
        String item3 = String.valueOf(spinner3.getSelectedItem());
        String item4 = String.valueOf(spinner4.getSelectedItem());
        String item5 = String.valueOf(spinner5.getSelectedItem());
        String item6 = String.valueOf(spinner6.getSelectedItem());
        String item7 = String.valueOf(spinner7.getSelectedItem());

        // Clearing every label removes figures computed with the previous selections.
        txt_hint1.setText("");
        txt_hint2.setText("");
        txt_hint3.setText("");
        txt_hint4.setText("");
        txt_hint5.setText("");
        txt_hint6.setText("");
        txt_hint7.setText("");
        txt_hint8.setText("");
        txt_hint9.setText("");
        txt_hint10.setText("");
        // calculate with the selected items on click
        voltageDropCalc.setOnClickListener(new VoltageDropClickListener(this, item1, item2, item3, item4, item5, item6, item7, 0));
    }

    /**
     * With no selection, the labels and the current button listener stay as they were.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
