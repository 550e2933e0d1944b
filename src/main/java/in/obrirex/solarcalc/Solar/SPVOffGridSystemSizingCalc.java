/*
 * Runs the off-grid solar sizing screen as an Android activity with two input panels: one for a
 * single total load and one for up to twelve individual loads, chosen from a two-item spinner.
 * onCreate binds every view, hides all result rows and fills the spinner. Each spinner selection
 * then calls onItemSelected, which shows one panel, restores that panel's inputs from
 * SharedPreferences and attaches the click listeners that take over from there. Those listeners
 * receive this activity and the preference objects, and the activity's many public fields are the
 * state they can reach. showIndividualLoadMenu opens a popup menu anchored to a given button.
 */
package in.obrirex.solarcalc.Solar;

import base.CalcBaseActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;

import in.obrirex.solarcalc.R;
import app.solar.listeners.LoadMenuItemClickListener;
import app.solar.listeners.SizingCalcClickListener;
import app.solar.listeners.SolarCalcClickListener2;
import app.solar.listeners.SpvOffGridClickListener;

/**
 * The class is its own OnItemSelectedListener, so the spinner's selection callbacks land in
 * onItemSelected and onNothingSelected below rather than in a separate object.
 */
public class SPVOffGridSystemSizingCalc extends CalcBaseActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Every one of these public doubles starts at 0.0, as Java sets unassigned fields. Being
     * public, they are open to any object holding this activity, including the listeners built in
     * onItemSelected, which all take it as their first constructor argument.
     */
    public double calcValueA1, calcValueA3, calcValueA4;
    public double calcValueB1, calcValueB3, calcValueB4;
    public double calcValueC1, calcValueC3, calcValueC4;
    public double calcValueD1, calcValueD3;
    public double calcValueE1, calcValueE3;
    public double calcValueF1, calcValueF3;
    public double calcValueG1, calcValueG3;
    public double calcValueH3;
    public double calcValueI3;
    public double calcValueJ3;
    public double calcValueK3;
    public double calcValueL3;
    public double calcValueM3;
    public double calcValueN3;
    public double calcValueO3, calcValueO4;
    public double calcValueP3, calcValueP4;
    public double calcValueQ3, calcValueQ4;
    public double calcValueR3, calcValueR4;
    public double calcValueS3, calcValueS4;
    public double calcValueT3, calcValueT4;
    public double calcValueU3, calcValueU4;
    public double calcValueV3, calcValueV4;
    public double calcValueW3, calcValueW4;
    public double calcValueX3, calcValueX4;
    public double calcValueY3, calcValueY4;
    public double calcValueZ3, calcValueZ4;
    public double calcValuea1, calcValuea4;
    public double calcValueb1, calcValueb4;
    public double calcValuec1, calcValuec4;
    public double calcValued1, calcValued4;
    public double calcValuee1, calcValuee4;
    public double calcValuef1, calcValuef4;
    public double calcValueg1, calcValueg4;
    public double calcValueh1, calcValueh4;
    public double calcValuei1, calcValuei4;
    public double calcValuej1, calcValuej4;
    public double calcValuek1, calcValuek4;
    public double calcValuel1, calcValuel4;
    public double calcValuem1, calcValuem4;
    public double calcValuen1, calcValuen4;
    public double calcValueo1, calcValueo3, calcValueo4;
    public double calcValuep1, calcValuep3, calcValuep4;
    public double calcValueq1, calcValueq3, calcValueq4;
    public double calcValuer1, calcValuer3, calcValuer4;
    public double calcValues1, calcValues3, calcValues4;
    public double calcValuet1, calcValuet3, calcValuet4;
    public double calcValueu1, calcValueu3, calcValueu4;
    public double calcValuev1, calcValuev3, calcValuev4;
    public double calcValuew1, calcValuew3, calcValuew4;
    public double calcValuex1, calcValuex3, calcValuex4;
    public double calcValuey1, calcValuey3, calcValuey4;
    public double calcValuez1, calcValuez3, calcValuez4;

    /**
     * Result rows for the total panel on this line and their individual-panel counterparts on the
     * next. onCreate hides every one of them. Choosing total loads hides the total set again, so
     * results shown before a switch do not stay on screen.
     */
    public LinearLayout totalResultLayout1, totalResultLayout2, totalResultLayout3, totalResultLayout4, totalResultLayout5, totalResultLayoutAlt5, totalResultLayoutAltB5, totalResultLayout6, totalResultLayout7, totalResultLayout8, totalResultLayout9, totalResultLayout10, totalResultLayout11, totalResultLayoutAlt6, totalNotesLayout, totalLoadLayout, totalCo2Layout;
    public LinearLayout individualResultLayout1, individualResultLayout2, individualResultLayout3, individualResultLayout4, individualResultLayout5, individualResultLayoutAlt5, individualResultLayoutAltB5, individualResultLayout6, individualResultLayout7, individualResultLayout8, individualResultLayout9, individualResultLayout10, individualResultLayout11, individualResultLayoutAlt6, individualNotesLayout, individualLoadLayout, individualCo2Layout;
    /**
     * Twelve rows and twelve blocks, one pair per individual load. onItemSelected changes a row
     * and its block together: it hides all twelve pairs for total loads and shows only the first
     * pair for individual loads.
     */
    public LinearLayout loadRow1, loadRow2, loadRow3, loadRow4, loadRow5, loadRow6, loadRow7, loadRow8, loadRow9, loadRow10, loadRow11, loadRow12;
    public LinearLayout loadBlock1, loadBlock2, loadBlock3, loadBlock4, loadBlock5, loadBlock6, loadBlock7, loadBlock8, loadBlock9, loadBlock10, loadBlock11, loadBlock12;

    public int loadTypeIndex = 0;

    public Spinner loadTypeSpinner;

    /**
     * Both dividers start hidden in onCreate. The total one is hidden again whenever total loads
     * is chosen.
     */
    public View totalHorizontalDivider, individualHorizontalDivider;

    /**
     * Each total-panel view here has an individual-panel twin declared a few lines below. The twin
     * is bound by the same id with the prefix individual, for example txtResult6 and
     * individualtxtResult6.
     */
    public TextView totalResult, totalResult1, totalResult2, totalResult3, totalResult4, totalResult5, totalResult6, totalResult7, totalResult8, totalResult9, totalResult10, totalResult11, totalResult12, totalResult13, totalNotesLabel;
    public TextView totalResultAlt6, totalResultAlt10, totalResultAlt11, totalResultAlt12, totalResultAlt13;
    public TextView totalResultAltB6;
    public TextView individualResult, individualResult1, individualResult2, individualResult3, individualResult4, individualResult5, individualResult6, individualResult7, individualResult8, individualResult9, individualResult10, individualResult11, individualResult12, individualResult13, individualNotesLabel;
    public TextView individualResultAlt6, individualResultAlt10, individualResultAlt11, individualResultAlt12, individualResultAlt13;
    public TextView individualResultAltB6;
    public TextView totalPvSizingLabel, totalInvSizingLabel, totalBattSizingLabel;
    public TextView individualPvSizingLabel, individualInvSizingLabel, individualBattSizingLabel;
    public TextView totalCo2WeightLabel, totalCo2ReductionResult;
    public TextView individualCo2WeightLabel, individualCo2ReductionResult;

    /**
     * The Alt, Mid, Last and End fields are bound in onCreate to ids such as textVieww11,
     * textVie17 and textViee22. That mapping, not the suffix alone, tells which on-screen label a
     * field holds.
     */
    public TextView totalLabel11, totalLabel12, totalLabel13, totalLabel14, totalLabel15,
            totalLabel16, totalLabel17, totalLabel18, totalLabel19, totalLabel20, totalLabel21, totalLabelLast21,
            totalLabelEnd21, totalLabelEnd22, totalLabelEnd23, totalLabelEnd24;
    public TextView totalLabelAlt11, totalLabelAlt12, totalLabelAlt13, totalLabelAlt14, totalLabelAlt15,
            totalLabelAlt16, totalLabelAlt17, totalLabelAlt18, totalLabelAlt19, totalLabelAlt20, totalLabelAlt21,
            totalLabelAlt22, totalLabelAlt23, totalLabelAlt24;
    public TextView totalLabelMid17a, totalLabelMid17b, totalLabelMid17c, totalLabelMid17d;

    public TextView individualLabel11, individualLabel12, individualLabel13, individualLabel14, individualLabel15,
            individualLabel16, individualLabel17, individualLabel18, individualLabel19, individualLabel20, individualLabel21, individualLabelLast21,
            individualLabelEnd21, individualLabelEnd22, individualLabelEnd23, individualLabelEnd24;
    public TextView individualLabelAlt11, individualLabelAlt12, individualLabelAlt13, individualLabelAlt14, individualLabelAlt15,
            individualLabelAlt16, individualLabelAlt17, individualLabelAlt18, individualLabelAlt19, individualLabelAlt20, individualLabelAlt21,
            individualLabelAlt22, individualLabelAlt23, individualLabelAlt24;
    public TextView individualLabelMid17a, individualLabelMid17b, individualLabelMid17c, individualLabelMid17d;

    /**
     * Typed as TextView, which is enough because this class only attaches click listeners to them.
     */
    public TextView calculateButton, individualCalcButton;

    /**
     * Nine total-panel inputs bound to txtNumber2 to txtNumber10, and seven individual-panel
     * inputs bound to individualtxtNumber4 to individualtxtNumber10. Each one is filled from its
     * own preferences file in onItemSelected.
     */
    public EditText totalLoadInput1, totalLoadInput2, totalLoadInput3, totalLoadInput4, totalLoadInput5, totalLoadInput6, totalLoadInput7, totalLoadInput8, totalLoadInput9;
    public EditText individualInput4, individualInput5, individualInput6, individualInput7, individualInput8, individualInput9, individualInput10;

    /**
     * Watts, quantity and hours for each of the twelve loads. These are looked up only in the
     * individual-loads branch of onItemSelected, so they stay null until that option has been
     * selected at least once.
     */
    public EditText loadWatts1, loadQty1, loadHours1;
    public EditText loadWatts2, loadQty2, loadHours2;
    public EditText loadWatts3, loadQty3, loadHours3;
    public EditText loadWatts4, loadQty4, loadHours4;
    public EditText loadWatts5, loadQty5, loadHours5;
    public EditText loadWatts6, loadQty6, loadHours6;
    public EditText loadWatts7, loadQty7, loadHours7;
    public EditText loadWatts8, loadQty8, loadHours8;
    public EditText loadWatts9, loadQty9, loadHours9;
    public EditText loadWatts10, loadQty10, loadHours10;
    public EditText loadWatts11, loadQty11, loadHours11;
    public EditText loadWatts12, loadQty12, loadHours12;

    /**
     * Looked up on every selection, but given click listeners only when individual loads is
     * chosen.
     */
    public Button loadButton1, loadButton2, loadButton3, loadButton4, loadButton5, loadButton6, loadButton7, loadButton8, loadButton9, loadButton10, loadButton11, loadButton12;
    public Button addIndividualLoadButton;

    public ScrollView mainScrollView;
    public Toolbar toolbar;

    /**
     * Spinner items in display order: index 0 is the total-loads text and index 1 the
     * individual-loads text. onItemSelected matches on this text, not on the position.
     */
    public String[] loadTypeOptions;

    // The individual-loads calculation keeps its inputs and results under these names.
    public TextView individualLabelAlt25;
    public double loadWattsValue1, loadWattsValue2, loadWattsValue3, loadWattsValue4, loadWattsValue5, loadWattsValue6,
            loadWattsValue7, loadWattsValue8, loadWattsValue9, loadWattsValue10, loadWattsValue11, loadWattsValue12;
    public double loadQtyValue1, loadQtyValue2, loadQtyValue3, loadQtyValue4, loadQtyValue5, loadQtyValue6,
            loadQtyValue7, loadQtyValue8, loadQtyValue9, loadQtyValue10, loadQtyValue11, loadQtyValue12;
    public double loadHoursValue1, loadHoursValue2, loadHoursValue3, loadHoursValue4, loadHoursValue5, loadHoursValue6,
            loadHoursValue7, loadHoursValue8, loadHoursValue9, loadHoursValue10, loadHoursValue11, loadHoursValue12;
    public double peakSunHours, panelWattage, panelCellCount, batteryVoltage, batteryBankVoltage, batteryCapacity, backupDays,
            dailyEnergy, requiredBatteryAh, batteriesInParallel, batteriesInSeries, totalBatteries, panelMppVoltage,
            panelMppCurrent, panelOpenCircuitVoltage, panelShortCircuitCurrent, stringsInParallel, panelsInSeries, totalPanels,
            pvCapacityWp, pvCapacityKwp, inverterCapacityVa, inverterCapacityKva, monthlyEnergy, yearlyEnergy,
            systemMppVoltage, systemMppCurrent, systemOpenCircuitVoltage, systemShortCircuitCurrent, co2ReductionKg, co2ReductionTonnes;

    /**
     * Binds every view before any selection can be handled, because onItemSelected uses these
     * fields without null checks. setContentView has to come first, since findViewById only
     * searches the inflated layout and returns null before it.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spvoffgrid_systemsizing_calc);

        CoordinatorLayout systemSizingCoordinatorLayout = findViewById(R.id.systemsizing_coord);

        mainScrollView = findViewById(R.id.scrollviewSPVSystemSizing);
        mainScrollView.fullScroll(ScrollView.FOCUS_UP);

        loadTypeSpinner = findViewById(R.id.spinner1);
        toolbar = findViewById(R.id.toolbar_calc);

        totalLoadInput1 = findViewById(R.id.txtNumber2);
        totalLoadInput2 = findViewById(R.id.txtNumber3);
        totalLoadInput3 = findViewById(R.id.txtNumber4);
        totalLoadInput4 = findViewById(R.id.txtNumber5);
        totalLoadInput5 = findViewById(R.id.txtNumber6);
        totalLoadInput6 = findViewById(R.id.txtNumber7);
        totalLoadInput7 = findViewById(R.id.txtNumber8);
        totalLoadInput8 = findViewById(R.id.txtNumber9);
        totalLoadInput9 = findViewById(R.id.txtNumber10);

        // Result text views of the total panel. The Alt and AltB names are bound to the ids with a
        // doubled or tripled t, txtResultt and txtResulttt.
        totalResult = findViewById(R.id.txtResult);
        totalResult1 = findViewById(R.id.txtResult1);
        totalResult2 = findViewById(R.id.txtResult2);
        totalResult3 = findViewById(R.id.txtResult3);
        totalResult4 = findViewById(R.id.txtResult4);
        totalResult5 = findViewById(R.id.txtResult5);
        totalResult6 = findViewById(R.id.txtResult6);
        totalResultAlt6 = findViewById(R.id.txtResultt6);
        totalResultAltB6 = findViewById(R.id.txtResulttt6);
        totalResult7 = findViewById(R.id.txtResult7);
        totalResult8 = findViewById(R.id.txtResult8);
        totalResult9 = findViewById(R.id.txtResult9);
        totalResult10 = findViewById(R.id.txtResult10);
        totalResult11 = findViewById(R.id.txtResult11);
        totalResult12 = findViewById(R.id.txtResult12);
        totalResult13 = findViewById(R.id.txtResult13);

        calculateButton = findViewById(R.id.btnCalc);

        totalLabel11 = findViewById(R.id.textView11);
        totalLabelAlt11 = findViewById(R.id.textVieww11);
        totalLabel12 = findViewById(R.id.textView12);
        totalLabelAlt12 = findViewById(R.id.textVieww12);
        totalLabel13 = findViewById(R.id.textView13);
        totalLabelAlt13 = findViewById(R.id.textVieww13);
        totalLabel14 = findViewById(R.id.textView14);
        totalLabelAlt14 = findViewById(R.id.textVieww14);
        totalLabel15 = findViewById(R.id.textView15);
        totalLabelAlt15 = findViewById(R.id.textVieww15);
        totalLabel16 = findViewById(R.id.textView16);
        totalLabelAlt16 = findViewById(R.id.textVieww16);
        totalLabel17 = findViewById(R.id.textView17);
        totalLabelAlt17 = findViewById(R.id.textVieww17);
        totalLabelMid17a = findViewById(R.id.textVie17);
        totalLabelMid17b = findViewById(R.id.textViee17);
        totalLabelMid17c = findViewById(R.id.textViie17);
        totalLabelMid17d = findViewById(R.id.textViiee17);
        totalLabel18 = findViewById(R.id.textView18);
        totalLabelAlt18 = findViewById(R.id.textVieww18);
        totalLabel19 = findViewById(R.id.textView19);
        totalLabelAlt19 = findViewById(R.id.textVieww19);
        totalLabel20 = findViewById(R.id.textView20);
        totalLabelAlt20 = findViewById(R.id.textVieww20);
        totalLabel21 = findViewById(R.id.textView21);
        totalLabelAlt21 = findViewById(R.id.textVieww21);
        totalLabelAlt22 = findViewById(R.id.textVieww22);
        totalLabelAlt23 = findViewById(R.id.textVieww23);
        totalLabelAlt24 = findViewById(R.id.textVieww24);
        totalNotesLabel = findViewById(R.id.textViewNotes);
        totalLabelLast21 = findViewById(R.id.textVie21);
        TextView totalLabelMid21 = findViewById(R.id.textViee21);
        totalResultAlt10 = findViewById(R.id.txtResultt10);
        totalLabelEnd21 = findViewById(R.id.textVieee21);
        TextView totalLabelStart22 = findViewById(R.id.textVie22);
        totalResultAlt11 = findViewById(R.id.txtResultt11);
        totalLabelEnd22 = findViewById(R.id.textViee22);
        TextView totalLabelStart23 = findViewById(R.id.textVie23);
        totalResultAlt12 = findViewById(R.id.txtResultt12);
        totalLabelEnd23 = findViewById(R.id.textViee23);
        TextView totalLabelStart24 = findViewById(R.id.textVie24);
        totalResultAlt13 = findViewById(R.id.txtResultt13);
        totalLabelEnd24 = findViewById(R.id.textViee24);
        totalLoadLayout = findViewById(R.id.totalLoadLayout);
        totalCo2Layout = findViewById(R.id.co2Layout);
        totalPvSizingLabel = findViewById(R.id.textViewPVsizing);
        totalInvSizingLabel = findViewById(R.id.textViewINVsizing);
        totalBattSizingLabel = findViewById(R.id.textViewBATTsizing);
        totalCo2ReductionResult = findViewById(R.id.co2ReductionResult);
        totalCo2WeightLabel = findViewById(R.id.textViewCO2Weight);

        // Every result row of the total panel starts hidden, so the screen opens with inputs only.
        // The individual panel's rows are hidden the same way further down.
        totalResultLayout1 = findViewById(R.id.llResult1);
        totalResultLayout1.setVisibility(LinearLayout.GONE);

        totalResultLayout2 = findViewById(R.id.llResult2);
        totalResultLayout2.setVisibility(LinearLayout.GONE);

        totalResultLayout3 = findViewById(R.id.llResult3);
        totalResultLayout3.setVisibility(LinearLayout.GONE);

        totalResultLayout4 = findViewById(R.id.llResult4);
        totalResultLayout4.setVisibility(LinearLayout.GONE);

        totalResultLayout5 = findViewById(R.id.llResult5);
        totalResultLayout5.setVisibility(LinearLayout.GONE);

        totalResultLayoutAlt5 = findViewById(R.id.llResultt5);
        totalResultLayoutAlt5.setVisibility(LinearLayout.GONE);

        totalResultLayoutAltB5 = findViewById(R.id.llResulttt5);
        totalResultLayoutAltB5.setVisibility(LinearLayout.GONE);

        totalResultLayout6 = findViewById(R.id.llResult6);
        totalResultLayout6.setVisibility(LinearLayout.GONE);

        totalResultLayout7 = findViewById(R.id.llResult7);
        totalResultLayout7.setVisibility(LinearLayout.GONE);

        totalResultLayout8 = findViewById(R.id.llResult8);
        totalResultLayout8.setVisibility(LinearLayout.GONE);

        totalResultLayout9 = findViewById(R.id.llResult9);
        totalResultLayout9.setVisibility(LinearLayout.GONE);

        totalResultLayout10 = findViewById(R.id.llResult10);
        totalResultLayout10.setVisibility(LinearLayout.GONE);

        totalResultLayout11 = findViewById(R.id.llResult11);
        totalResultLayout11.setVisibility(LinearLayout.GONE);

        totalResultLayoutAlt6 = findViewById(R.id.llResultt6);
        totalResultLayoutAlt6.setVisibility(LinearLayout.GONE);

        totalNotesLayout = findViewById(R.id.llNotesView);
        totalNotesLayout.setVisibility(LinearLayout.GONE);

        totalHorizontalDivider = findViewById(R.id.horizontal1);
        totalHorizontalDivider.setVisibility(View.GONE);

        // The individual panel has only seven inputs, numbered 4 to 10 like the
        // individualtextInput containers whose hints are set in onItemSelected.
        individualInput4 = findViewById(R.id.individualtxtNumber4);
        individualInput5 = findViewById(R.id.individualtxtNumber5);
        individualInput6 = findViewById(R.id.individualtxtNumber6);
        individualInput7 = findViewById(R.id.individualtxtNumber7);
        individualInput8 = findViewById(R.id.individualtxtNumber8);
        individualInput9 = findViewById(R.id.individualtxtNumber9);
        individualInput10 = findViewById(R.id.individualtxtNumber10);

        individualResult = findViewById(R.id.individualtxtResult);
        individualResult1 = findViewById(R.id.individualtxtResult1);
        individualResult2 = findViewById(R.id.individualtxtResult2);
        individualResult3 = findViewById(R.id.individualtxtResult3);
        individualResult4 = findViewById(R.id.individualtxtResult4);
        individualResult5 = findViewById(R.id.individualtxtResult5);
        individualResult6 = findViewById(R.id.individualtxtResult6);
        individualResultAlt6 = findViewById(R.id.individualtxtResultt6);
        individualResultAltB6 = findViewById(R.id.individualtxtResulttt6);
        individualResult7 = findViewById(R.id.individualtxtResult7);
        individualResult8 = findViewById(R.id.individualtxtResult8);
        individualResult9 = findViewById(R.id.individualtxtResult9);
        individualResult10 = findViewById(R.id.individualtxtResult10);
        individualResult11 = findViewById(R.id.individualtxtResult11);
        individualResult12 = findViewById(R.id.individualtxtResult12);
        individualResult13 = findViewById(R.id.individualtxtResult13);

        individualCalcButton = findViewById(R.id.individualbtnCalc);

        individualLabel11 = findViewById(R.id.individualtextView11);
        individualLabelAlt11 = findViewById(R.id.individualtextVieww11);
        individualLabel12 = findViewById(R.id.individualtextView12);
        individualLabelAlt12 = findViewById(R.id.individualtextVieww12);
        individualLabel13 = findViewById(R.id.individualtextView13);
        individualLabelAlt13 = findViewById(R.id.individualtextVieww13);
        individualLabel14 = findViewById(R.id.individualtextView14);
        individualLabelAlt14 = findViewById(R.id.individualtextVieww14);
        individualLabel15 = findViewById(R.id.individualtextView15);
        individualLabelAlt15 = findViewById(R.id.individualtextVieww15);
        individualLabel16 = findViewById(R.id.individualtextView16);
        individualLabelAlt16 = findViewById(R.id.individualtextVieww16);
        individualLabel17 = findViewById(R.id.individualtextView17);
        individualLabelAlt17 = findViewById(R.id.individualtextVieww17);
        individualLabelMid17a = findViewById(R.id.individualtextVie17);
        individualLabelMid17b = findViewById(R.id.individualtextViee17);
        individualLabelMid17c = findViewById(R.id.individualtextViie17);
        individualLabelMid17d = findViewById(R.id.individualtextViiee17);
        individualLabel18 = findViewById(R.id.individualtextView18);
        individualLabelAlt18 = findViewById(R.id.individualtextVieww18);
        individualLabel19 = findViewById(R.id.individualtextView19);
        individualLabelAlt19 = findViewById(R.id.individualtextVieww19);
        individualLabel20 = findViewById(R.id.individualtextView20);
        individualLabelAlt20 = findViewById(R.id.individualtextVieww20);
        individualLabel21 = findViewById(R.id.individualtextView21);
        individualLabelAlt21 = findViewById(R.id.individualtextVieww21);
        individualLabelAlt22 = findViewById(R.id.individualtextVieww22);
        individualLabelAlt23 = findViewById(R.id.individualtextVieww23);
        individualLabelAlt24 = findViewById(R.id.individualtextVieww24);
        individualLabelAlt25 = findViewById(R.id.individualtextVieww25);
        individualNotesLabel = findViewById(R.id.individualtextViewNotes);
        individualLabelLast21 = findViewById(R.id.individualtextVie21);
        TextView individualLabelMid21 = findViewById(R.id.individualtextViee21);
        individualResultAlt10 = findViewById(R.id.individualtxtResultt10);
        individualLabelEnd21 = findViewById(R.id.individualtextVieee21);
        TextView individualLabelStart22 = findViewById(R.id.individualtextVie22);
        individualResultAlt11 = findViewById(R.id.individualtxtResultt11);
        individualLabelEnd22 = findViewById(R.id.individualtextViee22);
        TextView individualLabelStart23 = findViewById(R.id.individualtextVie23);
        individualResultAlt12 = findViewById(R.id.individualtxtResultt12);
        individualLabelEnd23 = findViewById(R.id.individualtextViee23);
        TextView individualLabelStart24 = findViewById(R.id.individualtextVie24);
        individualResultAlt13 = findViewById(R.id.individualtxtResultt13);
        individualLabelEnd24 = findViewById(R.id.individualtextViee24);
        totalLoadLayout = findViewById(R.id.totalLoadLayout);
        individualCo2Layout = findViewById(R.id.individualco2Layout);
        individualPvSizingLabel = findViewById(R.id.individualtextViewPVsizing);
        individualInvSizingLabel = findViewById(R.id.individualtextViewINVsizing);
        individualBattSizingLabel = findViewById(R.id.individualtextViewBATTsizing);
        individualCo2ReductionResult = findViewById(R.id.individualco2ReductionResult);
        individualCo2WeightLabel = findViewById(R.id.individualtextViewCO2Weight);

        // The individual result rows start hidden, mirroring the total panel above. Unlike the
        // total ones, they are not hidden again when an option is selected.
        individualResultLayout1 = findViewById(R.id.individualllResult1);
        individualResultLayout1.setVisibility(LinearLayout.GONE);

        individualResultLayout2 = findViewById(R.id.individualllResult2);
        individualResultLayout2.setVisibility(LinearLayout.GONE);

        individualResultLayout3 = findViewById(R.id.individualllResult3);
        individualResultLayout3.setVisibility(LinearLayout.GONE);

        individualResultLayout4 = findViewById(R.id.individualllResult4);
        individualResultLayout4.setVisibility(LinearLayout.GONE);

        individualResultLayout5 = findViewById(R.id.individualllResult5);
        individualResultLayout5.setVisibility(LinearLayout.GONE);

        individualResultLayoutAlt5 = findViewById(R.id.individualllResultt5);
        individualResultLayoutAlt5.setVisibility(LinearLayout.GONE);

        individualResultLayoutAltB5 = findViewById(R.id.individualllResulttt5);
        individualResultLayoutAltB5.setVisibility(LinearLayout.GONE);

        individualResultLayout6 = findViewById(R.id.individualllResult6);
        individualResultLayout6.setVisibility(LinearLayout.GONE);

        individualResultLayout7 = findViewById(R.id.individualllResult7);
        individualResultLayout7.setVisibility(LinearLayout.GONE);

        individualResultLayout8 = findViewById(R.id.individualllResult8);
        individualResultLayout8.setVisibility(LinearLayout.GONE);

        individualResultLayout9 = findViewById(R.id.individualllResult9);
        individualResultLayout9.setVisibility(LinearLayout.GONE);

        individualResultLayout10 = findViewById(R.id.individualllResult10);
        individualResultLayout10.setVisibility(LinearLayout.GONE);

        individualResultLayout11 = findViewById(R.id.individualllResult11);
        individualResultLayout11.setVisibility(LinearLayout.GONE);

        individualResultLayoutAlt6 = findViewById(R.id.individualllResultt6);
        individualResultLayoutAlt6.setVisibility(LinearLayout.GONE);

        individualNotesLayout = findViewById(R.id.individualllNotesView);
        individualNotesLayout.setVisibility(LinearLayout.GONE);

        individualHorizontalDivider = findViewById(R.id.individualhorizontal1);
        individualHorizontalDivider.setVisibility(View.GONE);

        // The container for the twelve load rows. onItemSelected shows it for individual loads and
        // hides it for total loads.
        individualLoadLayout = findViewById(R.id.individualLoadLayout);

        // Row and block lookups for all twelve loads happen here, while their input fields are
        // bound later, in onItemSelected.
        loadRow1 = findViewById(R.id.layoutLoad1);
        loadRow2 = findViewById(R.id.layoutLoad2);
        loadRow3 = findViewById(R.id.layoutLoad3);
        loadRow4 = findViewById(R.id.layoutLoad4);
        loadRow5 = findViewById(R.id.layoutLoad5);
        loadRow6 = findViewById(R.id.layoutLoad6);
        loadRow7 = findViewById(R.id.layoutLoad7);
        loadRow8 = findViewById(R.id.layoutLoad8);
        loadRow9 = findViewById(R.id.layoutLoad9);
        loadRow10 = findViewById(R.id.layoutLoad10);
        loadRow11 = findViewById(R.id.layoutLoad11);
        loadRow12 = findViewById(R.id.layoutLoad12);

        loadBlock1 = findViewById(R.id.loadLayout1);
        loadBlock2 = findViewById(R.id.loadLayout2);
        loadBlock3 = findViewById(R.id.loadLayout3);
        loadBlock4 = findViewById(R.id.loadLayout4);
        loadBlock5 = findViewById(R.id.loadLayout5);
        loadBlock6 = findViewById(R.id.loadLayout6);
        loadBlock7 = findViewById(R.id.loadLayout7);
        loadBlock8 = findViewById(R.id.loadLayout8);
        loadBlock9 = findViewById(R.id.loadLayout9);
        loadBlock10 = findViewById(R.id.loadLayout10);
        loadBlock11 = findViewById(R.id.loadLayout11);
        loadBlock12 = findViewById(R.id.loadLayout12);

        setupScreen();
        setupDisplay();
        loadTypeSpinner.setOnItemSelectedListener(this);
        // The order here fixes the spinner positions. When the adapter is set, the spinner selects
        // its first entry and reports it through onItemSelected, so the screen opens on the
        // total-loads panel.
        loadTypeOptions = new String[]{String.valueOf(getString(R.string.total_loads)), String.valueOf(getString(R.string.individual_loads))};
        String[] inverterOptions = {String.valueOf(getString(R.string.offgrid_system)), String.valueOf(getString(R.string.ongrid_system))};
        // The closed spinner draws its item with spinner_for_light_bg, and the open list uses the
        // platform's simple_spinner_dropdown_item layout.
        ArrayAdapter inverterAdapter = new ArrayAdapter<>(this, R.layout.spinner_for_light_bg, loadTypeOptions);
        inverterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        loadTypeSpinner.setAdapter(inverterAdapter);
        loadTypeSpinner.setOnItemSelectedListener(this);
        // Keeps the soft keyboard hidden when the screen opens, even though the input fields are
        // filled with text at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The title is set on the toolbar before it becomes the action bar. getSupportActionBar is
        // checked for null before enabling the up arrow and showing the bar.
        this.toolbar.setTitle(R.string.spv_offgrid_system_sizing_calc);
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
    }

    /**
     * Reads the selected item's text rather than the position argument, and compares it with the
     * two option strings in two separate checks, so the two resource texts must differ. Runs on
     * every selection, including the first one after the adapter is set. Each run rebuilds the
     * chosen panel: views are shown or hidden, stored inputs are reloaded and new listeners are
     * attached, replacing any set by an earlier selection.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        String loadSelection = String.valueOf(loadTypeSpinner.getSelectedItem());

        // Total loads, for example position 0 right after start-up. Shows this panel and hides the
        // individual panel along with all twelve load rows and blocks, so a later switch to
        // individual loads starts with only one load visible.
        if (loadSelection.contentEquals(getString(R.string.total_loads))) {
            totalLoadLayout.setVisibility(LinearLayout.VISIBLE);
            individualLoadLayout.setVisibility(LinearLayout.GONE);
            loadRow1.setVisibility(LinearLayout.GONE);
            loadRow2.setVisibility(LinearLayout.GONE);
            loadRow3.setVisibility(LinearLayout.GONE);
            loadRow4.setVisibility(LinearLayout.GONE);
            loadRow5.setVisibility(LinearLayout.GONE);
            loadRow6.setVisibility(LinearLayout.GONE);
            loadRow7.setVisibility(LinearLayout.GONE);
            loadRow8.setVisibility(LinearLayout.GONE);
            loadRow9.setVisibility(LinearLayout.GONE);
            loadRow10.setVisibility(LinearLayout.GONE);
            loadRow11.setVisibility(LinearLayout.GONE);
            loadRow12.setVisibility(LinearLayout.GONE);
            loadBlock1.setVisibility(LinearLayout.GONE);
            loadBlock2.setVisibility(LinearLayout.GONE);
            loadBlock3.setVisibility(LinearLayout.GONE);
            loadBlock4.setVisibility(LinearLayout.GONE);
            loadBlock5.setVisibility(LinearLayout.GONE);
            loadBlock6.setVisibility(LinearLayout.GONE);
            loadBlock7.setVisibility(LinearLayout.GONE);
            loadBlock8.setVisibility(LinearLayout.GONE);
            loadBlock9.setVisibility(LinearLayout.GONE);
            loadBlock10.setVisibility(LinearLayout.GONE);
            loadBlock11.setVisibility(LinearLayout.GONE);
            loadBlock12.setVisibility(LinearLayout.GONE);
            totalCo2Layout.setVisibility(LinearLayout.GONE);
            // Hides every total result row, the notes and the divider again, then makes the
            // inverter and battery sizing labels visible.
            totalResultLayout1.setVisibility(LinearLayout.GONE);
            totalResultLayout2.setVisibility(LinearLayout.GONE);
            totalResultLayout3.setVisibility(LinearLayout.GONE);
            totalResultLayout4.setVisibility(LinearLayout.GONE);
            totalResultLayout5.setVisibility(LinearLayout.GONE);
            totalResultLayoutAlt5.setVisibility(LinearLayout.GONE);
            totalResultLayoutAltB5.setVisibility(LinearLayout.GONE);
            totalResultLayout6.setVisibility(LinearLayout.GONE);
            totalResultLayout7.setVisibility(LinearLayout.GONE);
            totalResultLayout8.setVisibility(LinearLayout.GONE);
            totalResultLayout9.setVisibility(LinearLayout.GONE);
            totalResultLayout10.setVisibility(LinearLayout.GONE);
            totalResultLayout11.setVisibility(LinearLayout.GONE);
            totalResultLayoutAlt6.setVisibility(LinearLayout.GONE);
            totalNotesLayout.setVisibility(LinearLayout.GONE);
            totalHorizontalDivider.setVisibility(View.GONE);
            totalInvSizingLabel.setVisibility(View.VISIBLE);
            totalBattSizingLabel.setVisibility(View.VISIBLE);
            // Hints are set in code on each selection, one per container from textInput2 to
            // textInput10. That gives nine hints for the nine total-panel fields.
            TextInputLayout totalLoadText2 = findViewById(R.id.textInput2);
            totalLoadText2.setHint(R.string.total_appliances_capacity_in_kw);
            TextInputLayout totalLoadText3 = findViewById(R.id.textInput3);
            totalLoadText3.setHint(R.string.avg_appliances_usage_hours_per_day);
            TextInputLayout totalLoadText4 = findViewById(R.id.textInput4);
            totalLoadText4.setHint(R.string.peak_sunshine_hours_in_a_day);
            TextInputLayout totalLoadText5 = findViewById(R.id.textInput5);
            totalLoadText5.setHint(R.string.pv_panel_capacity_at_stc);
            TextInputLayout totalLoadText6 = findViewById(R.id.textInput6);
            totalLoadText6.setHint(R.string.no_of_pv_cells_in_series_in_a_panel);
            TextInputLayout totalLoadText7 = findViewById(R.id.textInput7);
            totalLoadText7.setHint(R.string.nominal_selected_battery_voltage);
            TextInputLayout totalLoadText8 = findViewById(R.id.textInput8);
            totalLoadText8.setHint(R.string.system_inverter_dc_input_voltage);
            TextInputLayout totalLoadText9 = findViewById(R.id.textInput9);
            totalLoadText9.setHint(R.string.selected_battery_capacity);
            TextInputLayout totalLoadText10 = findViewById(R.id.textInput10);
            totalLoadText10.setHint(getString(R.string.autonomy_backup_days));

            // Shared Preferences TOTAL

            final SharedPreferences totalLoad1 = getSharedPreferences("SPVSSC_TL1", 0);
            final SharedPreferences totalLoad2 = getSharedPreferences("SPVSSC_TL2", 0);
            final SharedPreferences totalLoad3 = getSharedPreferences("SPVSSC_TL3", 0);
            final SharedPreferences totalLoad4 = getSharedPreferences("SPVSSC_TL4", 0);
            final SharedPreferences totalLoad5 = getSharedPreferences("SPVSSC_TL5", 0);
            final SharedPreferences totalLoad6 = getSharedPreferences("SPVSSC_TL6", 0);
            final SharedPreferences totalLoad7 = getSharedPreferences("SPVSSC_TL7", 0);
            final SharedPreferences totalLoad8 = getSharedPreferences("SPVSSC_TL8", 0);
            final SharedPreferences totalLoad9 = getSharedPreferences("SPVSSC_TL9", 0);


            // Each field is restored from its own preferences file (mode 0, private to the app)
            // under a single key. getString returns the literal default when the key is absent, so
            // on a first run the nine fields show 5, 3, 5, 300, 72, 12, 240, 100 and 1. This runs
            // on every selection of total loads, so the stored values replace whatever the fields
            // held.
            totalLoadInput1.setText(totalLoad1.getString("SAVE_SPVSSC_TL1", "5"));
            totalLoadInput2.setText(totalLoad2.getString("SAVE_SPVSSC_TL2", "3"));
            totalLoadInput3.setText(totalLoad3.getString("SAVE_SPVSSC_TL3", "5"));
            totalLoadInput4.setText(totalLoad4.getString("SAVE_SPVSSC_TL4", "300"));
            totalLoadInput5.setText(totalLoad5.getString("SAVE_SPVSSC_TL5", "72"));
            totalLoadInput6.setText(totalLoad6.getString("SAVE_SPVSSC_TL6", "12"));
            totalLoadInput7.setText(totalLoad7.getString("SAVE_SPVSSC_TL7", "240"));
            totalLoadInput8.setText(totalLoad8.getString("SAVE_SPVSSC_TL8", "100"));
            totalLoadInput9.setText(totalLoad9.getString("SAVE_SPVSSC_TL9", "1"));

            // A new SpvOffGridClickListener replaces any earlier one on the button. It receives
            // this activity and the same nine preference objects, passed in input order from TL1
            // to TL9.
            calculateButton.setOnClickListener(new SpvOffGridClickListener(this,
                    totalLoad1, totalLoad2, totalLoad3, totalLoad4,
                    totalLoad5, totalLoad6, totalLoad7, totalLoad8, totalLoad9));

        }

        // The twelve load buttons are looked up whichever option was chosen. Only the
        // individual-loads branch below gives them click listeners.
        loadButton1 = findViewById(R.id.loadbutton1);
        loadButton2 = findViewById(R.id.loadbutton2);
        loadButton3 = findViewById(R.id.loadbutton3);
        loadButton4 = findViewById(R.id.loadbutton4);
        loadButton5 = findViewById(R.id.loadbutton5);
        loadButton6 = findViewById(R.id.loadbutton6);
        loadButton7 = findViewById(R.id.loadbutton7);
        loadButton8 = findViewById(R.id.loadbutton8);
        loadButton9 = findViewById(R.id.loadbutton9);
        loadButton10 = findViewById(R.id.loadbutton10);
        loadButton11 = findViewById(R.id.loadbutton11);
        loadButton12 = findViewById(R.id.loadbutton12);


        // Individual loads: shows this panel with only the first row and block. Rows 2 to 12 keep
        // their current visibility, which is hidden if the total-loads branch has run before. This
        // panel's CO2 layout is hidden each time.
        if (loadSelection.contentEquals(getString(R.string.individual_loads))) {
            totalLoadLayout.setVisibility(LinearLayout.GONE);
            individualLoadLayout.setVisibility(LinearLayout.VISIBLE);
            loadRow1.setVisibility(LinearLayout.VISIBLE);
            loadBlock1.setVisibility(LinearLayout.VISIBLE);
            individualCo2Layout.setVisibility(LinearLayout.GONE);
            // Each load button gets its own SizingCalcClickListener with a different integer.
            // Buttons 1 to 8 take 5 to 12, buttons 9 to 12 take 0 to 3, and the add button below
            // takes 4, so each value from 0 to 12 is used exactly once.
            SizingCalcClickListener loadbtn1 = new SizingCalcClickListener(this, 5);
            loadButton1.setOnClickListener(loadbtn1);
            SizingCalcClickListener loadbtn2 = new SizingCalcClickListener(this, 6);
            loadButton2.setOnClickListener(loadbtn2);
            SizingCalcClickListener loadbtn3 = new SizingCalcClickListener(this, 7);
            loadButton3.setOnClickListener(loadbtn3);
            SizingCalcClickListener loadbtn4 = new SizingCalcClickListener(this, 8);
            loadButton4.setOnClickListener(loadbtn4);
            SizingCalcClickListener loadbtn5 = new SizingCalcClickListener(this, 9);
            loadButton5.setOnClickListener(loadbtn5);
            SizingCalcClickListener loadbtn6 = new SizingCalcClickListener(this, 10);
            loadButton6.setOnClickListener(loadbtn6);
            SizingCalcClickListener loadbtn7 = new SizingCalcClickListener(this, 11);
            loadButton7.setOnClickListener(loadbtn7);
            SizingCalcClickListener loadbtn8 = new SizingCalcClickListener(this, 12);
            loadButton8.setOnClickListener(loadbtn8);
            SizingCalcClickListener loadbtn9 = new SizingCalcClickListener(this, 0);
            loadButton9.setOnClickListener(loadbtn9);
            SizingCalcClickListener loadbtn10 = new SizingCalcClickListener(this, 1);
            loadButton10.setOnClickListener(loadbtn10);
            SizingCalcClickListener loadbtn11 = new SizingCalcClickListener(this, 2);
            loadButton11.setOnClickListener(loadbtn11);
            SizingCalcClickListener loadbtn12 = new SizingCalcClickListener(this, 3);
            loadButton12.setOnClickListener(loadbtn12);

            // The load input fields are bound here, not in onCreate, so they exist only after this
            // branch has run once.
            loadWatts1 = findViewById(R.id.wattsTextNumber1);
            loadQty1 = findViewById(R.id.qtyTextNumber1);
            loadHours1 = findViewById(R.id.hoursTextNumber1);
            loadWatts2 = findViewById(R.id.wattsTextNumber2);
            loadQty2 = findViewById(R.id.qtyTextNumber2);
            loadHours2 = findViewById(R.id.hoursTextNumber2);
            loadWatts3 = findViewById(R.id.wattsTextNumber3);
            loadQty3 = findViewById(R.id.qtyTextNumber3);
            loadHours3 = findViewById(R.id.hoursTextNumber3);
            loadWatts4 = findViewById(R.id.wattsTextNumber4);
            loadQty4 = findViewById(R.id.qtyTextNumber4);
            loadHours4 = findViewById(R.id.hoursTextNumber4);
            loadWatts5 = findViewById(R.id.wattsTextNumber5);
            loadQty5 = findViewById(R.id.qtyTextNumber5);
            loadHours5 = findViewById(R.id.hoursTextNumber5);
            loadWatts6 = findViewById(R.id.wattsTextNumber6);
            loadQty6 = findViewById(R.id.qtyTextNumber6);
            loadHours6 = findViewById(R.id.hoursTextNumber6);
            loadWatts7 = findViewById(R.id.wattsTextNumber7);
            loadQty7 = findViewById(R.id.qtyTextNumber7);
            loadHours7 = findViewById(R.id.hoursTextNumber7);
            loadWatts8 = findViewById(R.id.wattsTextNumber8);
            loadQty8 = findViewById(R.id.qtyTextNumber8);
            loadHours8 = findViewById(R.id.hoursTextNumber8);
            loadWatts9 = findViewById(R.id.wattsTextNumber9);
            loadQty9 = findViewById(R.id.qtyTextNumber9);
            loadHours9 = findViewById(R.id.hoursTextNumber9);
            loadWatts10 = findViewById(R.id.wattsTextNumber10);
            loadQty10 = findViewById(R.id.qtyTextNumber10);
            loadHours10 = findViewById(R.id.hoursTextNumber10);
            loadWatts11 = findViewById(R.id.wattsTextNumber11);
            loadQty11 = findViewById(R.id.qtyTextNumber11);
            loadHours11 = findViewById(R.id.hoursTextNumber11);
            loadWatts12 = findViewById(R.id.wattsTextNumber12);
            loadQty12 = findViewById(R.id.qtyTextNumber12);
            loadHours12 = findViewById(R.id.hoursTextNumber12);

            // The add button's listener is the thirteenth SizingCalcClickListener and takes the
            // value 4, the only number the load buttons leave free.
            addIndividualLoadButton = findViewById(R.id.addIndividualLoadButton);
            SizingCalcClickListener addLoadBtn = new SizingCalcClickListener(this, 4);
            addIndividualLoadButton.setOnClickListener(addLoadBtn);


            // Set individual load hints
            TextInputLayout individualLoadText4 = findViewById(R.id.individualtextInput4);
            // Seven hints for individualtextInput4 to individualtextInput10. They use the same
            // strings as the last seven total-panel hints, from peak sunshine hours to backup
            // days.
            individualLoadText4.setHint(getString(R.string.peak_sunshine_hours_in_a_day));
            TextInputLayout individualLoadText5 = findViewById(R.id.individualtextInput5);
            individualLoadText5.setHint(getString(R.string.pv_panel_capacity_at_stc));
            TextInputLayout individualLoadText6 = findViewById(R.id.individualtextInput6);
            individualLoadText6.setHint(getString(R.string.no_of_pv_cells_in_series_in_a_panel));
            TextInputLayout individualLoadText7 = findViewById(R.id.individualtextInput7);
            individualLoadText7.setHint(getString(R.string.nominal_selected_battery_voltage));
            TextInputLayout individualLoadText8 = findViewById(R.id.individualtextInput8);
            individualLoadText8.setHint(getString(R.string.system_inverter_dc_input_voltage));
            TextInputLayout individualLoadText9 = findViewById(R.id.individualtextInput9);
            individualLoadText9.setHint(getString(R.string.selected_battery_capacity));
            TextInputLayout individualLoadText10 = findViewById(R.id.individualtextInput10);
            individualLoadText10.setHint(getString(R.string.autonomy_backup_days));

            // Shared Preferences LOAD-1

            final SharedPreferences load1Watts1 = getSharedPreferences("SPVSSC_ILWTN1", 0);
            final SharedPreferences load1Quantity2 = getSharedPreferences("SPVSSC_ILQTN2", 0);
            final SharedPreferences load1Hours3 = getSharedPreferences("SPVSSC_ILHTN3", 0);
            // Only load 1 is restored from storage; with nothing stored it shows 300, 2 and 12.
            // Loads 2 to 12 are set to 0 every time this branch runs, so values typed into them do
            // not survive a switch between options.
            loadWatts1.setText(load1Watts1.getString("SAVE_SPVSSC_ILWTN1", "300"));
            loadQty1.setText(load1Quantity2.getString("SAVE_SPVSSC_ILQTN2", "2"));
            loadHours1.setText(load1Hours3.getString("SAVE_SPVSSC_ILHTN3", "12"));
            loadWatts2.setText(Html.fromHtml("0"));
            loadQty2.setText(Html.fromHtml("0"));
            loadHours2.setText(Html.fromHtml("0"));
            loadWatts3.setText(Html.fromHtml("0"));
            loadQty3.setText(Html.fromHtml("0"));
            loadHours3.setText(Html.fromHtml("0"));
            loadWatts4.setText(Html.fromHtml("0"));
            loadQty4.setText(Html.fromHtml("0"));
            loadHours4.setText(Html.fromHtml("0"));
            loadWatts5.setText(Html.fromHtml("0"));
            loadQty5.setText(Html.fromHtml("0"));
            loadHours5.setText(Html.fromHtml("0"));
            loadWatts6.setText(Html.fromHtml("0"));
            loadQty6.setText(Html.fromHtml("0"));
            loadHours6.setText(Html.fromHtml("0"));
            loadWatts7.setText(Html.fromHtml("0"));
            loadQty7.setText(Html.fromHtml("0"));
            loadHours7.setText(Html.fromHtml("0"));
            loadWatts8.setText(Html.fromHtml("0"));
            loadQty8.setText(Html.fromHtml("0"));
            loadHours8.setText(Html.fromHtml("0"));
            loadWatts9.setText(Html.fromHtml("0"));
            loadQty9.setText(Html.fromHtml("0"));
            loadHours9.setText(Html.fromHtml("0"));
            loadWatts10.setText(Html.fromHtml("0"));
            loadQty10.setText(Html.fromHtml("0"));
            loadHours10.setText(Html.fromHtml("0"));
            loadWatts11.setText(Html.fromHtml("0"));
            loadQty11.setText(Html.fromHtml("0"));
            loadHours11.setText(Html.fromHtml("0"));
            loadWatts12.setText(Html.fromHtml("0"));
            loadQty12.setText(Html.fromHtml("0"));
            loadHours12.setText(Html.fromHtml("0"));


            // Shared Preferences DATA-4 to 10

            final SharedPreferences load4 = getSharedPreferences("SPVSSC_IL4", 0);
            final SharedPreferences load5 = getSharedPreferences("SPVSSC_IL5", 0);
            final SharedPreferences load6 = getSharedPreferences("SPVSSC_IL6", 0);
            final SharedPreferences load7 = getSharedPreferences("SPVSSC_IL7", 0);
            final SharedPreferences load8 = getSharedPreferences("SPVSSC_IL8", 0);
            final SharedPreferences load9 = getSharedPreferences("SPVSSC_IL9", 0);
            final SharedPreferences load10 = getSharedPreferences("SPVSSC_IL10", 0);


            // Same restore pattern for the seven system inputs. The first-run values are 5, 300,
            // 72, 12, 120, 100 and 1, which match the total panel's last seven defaults except the
            // fifth: 120 here against 240 there.
            individualInput4.setText(load4.getString("SAVE_SPVSSC_IL4", "5"));
            individualInput5.setText(load5.getString("SAVE_SPVSSC_IL5", "300"));
            individualInput6.setText(load6.getString("SAVE_SPVSSC_IL6", "72"));
            individualInput7.setText(load7.getString("SAVE_SPVSSC_IL7", "12"));
            individualInput8.setText(load8.getString("SAVE_SPVSSC_IL8", "120"));
            individualInput9.setText(load9.getString("SAVE_SPVSSC_IL9", "100"));
            individualInput10.setText(load10.getString("SAVE_SPVSSC_IL10", "1"));

            // SolarCalcClickListener2 gets the three load-1 preference objects, then the seven
            // system-input ones in order, plus a final 0. No preference objects are passed for
            // loads 2 to 12.
            individualCalcButton.setOnClickListener(new SolarCalcClickListener2(this,
                    load1Watts1, load1Quantity2, load1Hours3,
                    load4, load5, load6, load7, load8, load9, load10, 0));

        }

    }

    /**
     * Left empty, so if the selection is cleared, the panel from the last selection stays as it
     * is.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Builds a new PopupMenu on each call, anchored to the given button and inflated from
     * individual_load_popup_menu. Its item-click listener is constructed with that same button.
     * The anchor has to be attached to this activity's window, because PopupMenu positions itself
     * against that view.
     */
    public final void showIndividualLoadMenu(Button loadButton) {

        PopupMenu popupMenu = new PopupMenu(this, loadButton);
        popupMenu.getMenuInflater().inflate(R.menu.individual_load_popup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new LoadMenuItemClickListener(loadButton));

        // showing the PopupMenu
        popupMenu.show();
    }
}
