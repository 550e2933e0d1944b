/*
 * Shows a reference screen of protective device numbers beside their names, built as two columns
 * of fixed text rather than a list with an adapter. onCreate inflates the layout, runs the base
 * class setup, installs the toolbar as the action bar with an up arrow, and then fills the two
 * text views. Each number is matched to its name only by position, because entries in both strings
 * are separated by the same blank line. The screen holds no other state and reacts to no input
 * beyond the toolbar.
 */
package in.obrirex.solarcalc.Resources;

import base.CalcBaseActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;


import in.obrirex.solarcalc.R;

/**
 * Everything it shows is hard-coded text set once in onCreate, so it holds nothing that needs
 * saving across recreation.
 */
public class ANSI_DeviceNumbers extends CalcBaseActivity {

    /**
     * Holds the toolbar found in onCreate and stays null until then.
     */
    public Toolbar toolbar;
    /**
     * Number column and name column: entry n of one belongs with entry n of the other, so both
     * strings must be edited together.
     */
    public TextView deviceNumbers, deviceAcronyms;
    static {
        // Runs once when the class is loaded, before any instance exists; the AppCompat flag is
        // process-wide, so it affects how vector drawables referenced from resources load on every
        // screen, not just this one.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    
    /**
     * Silences lint's SetTextI18n warning, raised because both columns are set from hard-coded
     * concatenated strings instead of string resources, so this text is never translated.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below; otherwise the lookups return
        // null and toolbar.setTitle throws.
        setContentView(R.layout.ansi_device_numbers);
        // setupScreen and setupDisplay come from CalcBaseActivity and run after the layout is set,
        // so any view they look up already exists.
        setupScreen();
        setupDisplay();

        toolbar = findViewById(R.id.toolbar_calc);
        toolbar.setTitle(R.string.ansi_device_numbers);
        setSupportActionBar(toolbar);

        // The null check prevents a crash when no support action bar is installed; when one
        // exists, it shows the up arrow in the toolbar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        LinearLayout mainLayout = findViewById(R.id.ll_main);
        deviceNumbers = findViewById(R.id.device_numbers);
        deviceAcronyms = findViewById(R.id.device_acronyms);
        TextView voltage = findViewById(R.id.three_phase_voltage);
        TextView frequency = findViewById(R.id.frequency);
        TextView plugType = findViewById(R.id.plug_type);

        // Ninety-five entries, 1 through 94 and then 96, joined by blank lines; the count must
        // match the name column below. For example the first entry "1" pairs with "Master
        // Element", and the last entry "96" pairs with "Transmitter", which is the 95th name.
        deviceNumbers.setText("1"
                + "\n\n" + "2"
                + "\n\n" + "3"
                + "\n\n" + "4"
                + "\n\n" + "5"
                + "\n\n" + "6"
                + "\n\n" + "7"
                + "\n\n" + "8"
                + "\n\n" + "9"
                + "\n\n" + "10"
                + "\n\n" + "11"
                + "\n\n" + "12"
                + "\n\n" + "13"
                + "\n\n" + "14"
                + "\n\n" + "15"
                + "\n\n" + "16"
                + "\n\n" + "17"
                + "\n\n" + "18"
                + "\n\n" + "19"
                + "\n\n" + "20"
                + "\n\n" + "21"
                + "\n\n" + "22"
                + "\n\n" + "23"
                + "\n\n" + "24"
                + "\n\n" + "25"
                + "\n\n" + "26"
                + "\n\n" + "27"
                + "\n\n" + "28"
                + "\n\n" + "29"
                + "\n\n" + "30"
                + "\n\n" + "31"
                + "\n\n" + "32"
                + "\n\n" + "33"
                + "\n\n" + "34"
                + "\n\n" + "35"
                + "\n\n" + "36"
                + "\n\n" + "37"
                + "\n\n" + "38"
                + "\n\n" + "39"
                + "\n\n" + "40"
                + "\n\n" + "41"
                + "\n\n" + "42"
                + "\n\n" + "43"
                + "\n\n" + "44"
                + "\n\n" + "45"
                + "\n\n" + "46"
                + "\n\n" + "47"
                + "\n\n" + "48"
                + "\n\n" + "49"
                + "\n\n" + "50"
                + "\n\n" + "51"
                + "\n\n" + "52"
                + "\n\n" + "53"
                + "\n\n" + "54"
                + "\n\n" + "55"
                + "\n\n" + "56"
                + "\n\n" + "57"
                + "\n\n" + "58"
                + "\n\n" + "59"
                + "\n\n" + "60"
                + "\n\n" + "61"
                + "\n\n" + "62"
                + "\n\n" + "63"
                + "\n\n" + "64"
                + "\n\n" + "65"
                + "\n\n" + "66"
                + "\n\n" + "67"
                + "\n\n" + "68"
                + "\n\n" + "69"
                + "\n\n" + "70"
                + "\n\n" + "71"
                + "\n\n" + "72"
                + "\n\n" + "73"
                + "\n\n" + "74"
                + "\n\n" + "75"
                + "\n\n" + "76"
                + "\n\n" + "77"
                + "\n\n" + "78"
                + "\n\n" + "79"
                + "\n\n" + "80"
                + "\n\n" + "81"
                + "\n\n" + "82"
                + "\n\n" + "83"
                + "\n\n" + "84"
                + "\n\n" + "85"
                + "\n\n" + "86"
                + "\n\n" + "87"
                + "\n\n" + "88"
                + "\n\n" + "89"
                + "\n\n" + "90"
                + "\n\n" + "91"
                + "\n\n" + "92"
                + "\n\n" + "93"
                + "\n\n" + "94"
                + "\n\n" + "96");

        deviceAcronyms.setText("Master Element"
                + "\n\n" + "Time Delay Starting or Closing Relay"
                + "\n\n" + "Checking or Interlocking Relay"
                + "\n\n" + "Master Contactor"
                + "\n\n" + "Stopping Device"
                + "\n\n" + "Starting Circuit Breaker"
                + "\n\n" + "Rate of Change Relay"
                + "\n\n" + "Control Power Disconnecting Device"
                + "\n\n" + "Reversing Device"
                + "\n\n" + "Unit Sequence Switch"
                + "\n\n" + "Multifunction Device"
                + "\n\n" + "Overspeed Device"
                + "\n\n" + "Synchronous-speed Device"
                + "\n\n" + "Underspeed Device"
                + "\n\n" + "Speed or Frequency-Matching Device"
                + "\n\n" + "Data Communications Device"
                + "\n\n" + "Shunting or Discharge Switch"
                + "\n\n" + "Accelerating or Decelerating Device"
                + "\n\n" + "Starting-to-Running Transition Contactor"
                + "\n\n" + "Electrical operated valve (solenoid valve)"
                + "\n\n" + "Distance Relay"
                + "\n\n" + "Equalizer circuit breaker"
                + "\n\n" + "Temperature Control Device"
                + "\n\n" + "Volts per Hertz Relay"
                + "\n\n" + "Synchronizing or Synchronism-Check Device"
                + "\n\n" + "Apparatus Thermal Device"
                + "\n\n" + "Undervoltage Relay"
                + "\n\n" + "Flame Detector"
                + "\n\n" + "Isolating Contactor"
                + "\n\n" + "Annunciator Relay"
                + "\n\n" + "Separate Excitation Device"
                + "\n\n" + "Directional Power Relay"
                + "\n\n" + "Position Switch"
                + "\n\n" + "Master Sequence Device"
                + "\n\n" + "Brush-Operating or Slip-ring Short Circuiting Device"
                + "\n\n" + "Polarity or Polarizing Voltage Devices"
                + "\n\n" + "Undercurrent or Underpower Relay"
                + "\n\n" + "Bearing Protective Device"
                + "\n\n" + "Mechanical Condition Monitor"
                + "\n\n" + "Field (over/under excitation) Relay"
                + "\n\n" + "Field Circuit Breaker"
                + "\n\n" + "Running Circuit Breaker"
                + "\n\n" + "Manual Transfer or Selector Device"
                + "\n\n" + "Unit Sequence Starting Relay"
                + "\n\n" + "Fire Detector"
                + "\n\n" + "Reverse phase or Phase-Balance Current Relay"
                + "\n\n" + "Phase-Sequence or Phase-Balance Voltage Relay"
                + "\n\n" + "Incomplete-Sequence Relay"
                + "\n\n" + "Machine or Transformer Thermal Relay"
                + "\n\n" + "Instantaneous Overcurrent"
                + "\n\n" + "AC Inverse Time Overcurrent Relay"
                + "\n\n" + "AC Circuit Breaker"
                + "\n\n" + "Field Excitation Relay"
                + "\n\n" + "Turning Gear Engaging Device"
                + "\n\n" + "Short-Circuiting or Grounding Device"
                + "\n\n" + "Rectification Failure Relay"
                + "\n\n" + "Power Factor Relay"
                + "\n\n" + "Field Application Relay"
                + "\n\n" + "Overvoltage Relay"
                + "\n\n" + "Voltage or Current Balance Relay"
                + "\n\n" + "Density Switch or Sensor"
                + "\n\n" + "Time-Delay Stopping or Opening Relay"
                + "\n\n" + "Pressure Switch"
                + "\n\n" + "Ground Detector Relay"
                + "\n\n" + "Governor"
                + "\n\n" + "Notching or jogging device"
                + "\n\n" + "AC Directional Overcurrent Relay"
                + "\n\n" + "Blocking or \u201cout of step\u201d Relay"
                + "\n\n" + "Permissive Control Device"
                + "\n\n" + "Rheostat"
                + "\n\n" + " Liquid Switch, Level Switch"
                + "\n\n" + "DC Circuit Breaker"
                + "\n\n" + "Load-Resistor Contactor"
                + "\n\n" + "Alarm Relay"
                + "\n\n" + "Position Changing Mechanism"
                + "\n\n" + "DC Overcurrent Relay"
                + "\n\n" + "Telemetering Device, Speed Sensor"
                + "\n\n" + "Phase-Angle Measuring Relay"
                + "\n\n" + "AC-Reclosing Relay"
                + "\n\n" + "Liquid or Gas Flow Relay"
                + "\n\n" + "Frequency Relay"
                + "\n\n" + "DC Reclosing Relay"
                + "\n\n" + "Automatic Selective Control or Transfer Relay"
                + "\n\n" + "Operating Mechanism"
                + "\n\n" + "Pilot Communications, Carrier or PilotWire Relay"
                + "\n\n" + "Lockout Relay"
                + "\n\n" + "Differential Protective Relay"
                + "\n\n" + "Auxiliary Motor or Motor Generator"
                + "\n\n" + "Line Switch"
                + "\n\n" + "Regulating Device"
                + "\n\n" + "Voltage Directional Relay"
                + "\n\n" + "Voltage and Power Directional Relay"
                + "\n\n" + "Field-Changing Contactor"
                + "\n\n" + "Tripping or Trip Free Relay"
                + "\n\n" + "Transmitter"
                );
    }
}
