/*
 * Routes clicks from several buttons of the off-grid sizing activity through one listener, with
 * the action picked by the index given at construction. Every index except 4 only opens the menu
 * of one of twelve load buttons. Index 4 drives a step counter kept in the activity's
 * loadTypeIndex, which this class increments and resets. Each step checks that the newest revealed
 * load row has watts, quantity and hours filled in, then shows one more row together with its
 * matching block. Higher counter values toggle between all twelve loads and just the first, and
 * the cycle then restarts at zero.
 */
package app.solar.listeners;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SPVOffGridSystemSizingCalc;

/**
 * Carries no state of its own beyond the index and the activity. The step counter lives in the
 * activity's loadTypeIndex, so instances that share one activity and index 4 all advance the same
 * value.
 */
public final class SizingCalcClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read once per click by the outer switch; only the value 4 leads to
     * the counter logic.
     */
    public final int index;
    public final SPVOffGridSystemSizingCalc calc;

    /**
     * Neither argument is checked; a null activity fails only later, on the first click.
     */
    public SizingCalcClickListener(SPVOffGridSystemSizingCalc calc, int index) {
        this.index = index;
        this.calc = calc;
    }

    /**
     * One click does exactly one thing: it opens one load menu, or it advances the counter and
     * rewrites row visibility and the button label. Nothing is computed or stored here; the only
     * check is whether fields are empty.
     */
    @Override
    public final void onClick(View view) {
        // These locals are shared by rows 1 and 3-11, while row 2 declares its own. Only emptiness
        // is tested, never whether the text is a number.
        String loadPrefsW1;
        String loadPrefsQty1;
        String loadPrefsHrs1;

        SPVOffGridSystemSizingCalc calc = this.calc;
        switch (index) {
            // Indexes 0-3 map in order to loadButton9-12, so 0 opens loadButton9 and 3 opens
            // loadButton12.
            case 0: calc.showIndividualLoadMenu(calc.loadButton9);break;
            case 1: calc.showIndividualLoadMenu(calc.loadButton10);break;
            case 2: calc.showIndividualLoadMenu(calc.loadButton11);break;
            case 3: calc.showIndividualLoadMenu(calc.loadButton12);break;
            // A failed check at any counter value from 1 to 11 sends the counter back to 0. The
            // next click therefore re-checks row 1 rather than retrying the failed row.
            case 4:
                // Each click reveals one more load row, as long as the previous row is filled in
                calc.loadTypeIndex++;
                // A full run with every row filled goes like this: clicks 1-10 show rows 2-11, and
                // click 11 shows all twelve with the hide label. Click 12 collapses to row 1,
                // click 13 shows all twelve again, click 14 resets the counter and label, and
                // click 15 behaves like click 1.
                switch (calc.loadTypeIndex) {
                    // Counter 1 checks row 1's watts, quantity and hours; success reveals row 2
                    // beside it.
                    case 1:
                        loadPrefsW1 = calc.loadWatts1.getText().toString();
                        loadPrefsQty1 = calc.loadQty1.getText().toString();
                        loadPrefsHrs1 = calc.loadHours1.getText().toString();
                        // The non-short-circuit | evaluates all three isEmpty calls.
                        // TextUtils.isEmpty is true only for null or zero length, so a field
                        // holding just spaces passes.
                        if ((TextUtils.isEmpty(loadPrefsW1)
                                | TextUtils.isEmpty(loadPrefsQty1)
                                | TextUtils.isEmpty(loadPrefsHrs1))
                        ) {
                            // The same short, centered message is used for every failed row, so it
                            // does not say which row is incomplete.
                            Toast toast = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            // On failure only the counter changes; rows already visible stay
                            // visible until a later successful step rewrites them.
                            calc.loadTypeIndex = 0;
                        } else {
                            // Each success branch writes all twelve rows and all twelve blocks, so
                            // the outcome depends only on the counter and never on what was shown
                            // before. Here rows 1-2 end up visible.
                            calc.loadRow1.setVisibility(View.VISIBLE);
                            calc.loadRow2.setVisibility(View.VISIBLE);
                            calc.loadRow3.setVisibility(View.GONE);
                            calc.loadRow4.setVisibility(View.GONE);
                            calc.loadRow5.setVisibility(View.GONE);
                            calc.loadRow6.setVisibility(View.GONE);
                            calc.loadRow7.setVisibility(View.GONE);
                            calc.loadRow8.setVisibility(View.GONE);
                            calc.loadRow9.setVisibility(View.GONE);
                            calc.loadRow10.setVisibility(View.GONE);
                            calc.loadRow11.setVisibility(View.GONE);
                            calc.loadRow12.setVisibility(View.GONE);

                            // Blocks mirror rows one to one in every case. Adding or removing a
                            // row means changing both lists in each case to keep them in step.
                            calc.loadBlock1.setVisibility(View.VISIBLE);
                            calc.loadBlock2.setVisibility(View.VISIBLE);
                            calc.loadBlock3.setVisibility(View.GONE);
                            calc.loadBlock4.setVisibility(View.GONE);
                            calc.loadBlock5.setVisibility(View.GONE);
                            calc.loadBlock6.setVisibility(View.GONE);
                            calc.loadBlock7.setVisibility(View.GONE);
                            calc.loadBlock8.setVisibility(View.GONE);
                            calc.loadBlock9.setVisibility(View.GONE);
                            calc.loadBlock10.setVisibility(View.GONE);
                            calc.loadBlock11.setVisibility(View.GONE);
                            calc.loadBlock12.setVisibility(View.GONE);
                        }
                        // Each inner case returns, so the break after the inner switch is reached
                        // only when no inner case matches.
                        return;

                    // Counter 2 checks row 2 with its own locals and, on success, shows rows and
                    // blocks 1-3.
                    case 2:
                        String loadPrefsW2 = calc.loadWatts2.getText().toString();
                        String loadPrefsQty2 = calc.loadQty2.getText().toString();
                        String loadPrefsHrs2 = calc.loadHours2.getText().toString();
                        // Only the newest row is tested. If row 1 was emptied after it passed,
                        // this step still succeeds as long as row 2 is filled.
                        if ((TextUtils.isEmpty(loadPrefsW2)
                                | TextUtils.isEmpty(loadPrefsQty2)
                                | TextUtils.isEmpty(loadPrefsHrs2))
                        ) {
                            Toast toast = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            calc.loadTypeIndex = 0;
                        } else {
                            calc.loadRow1.setVisibility(View.VISIBLE);
                            calc.loadRow2.setVisibility(View.VISIBLE);
                            calc.loadRow3.setVisibility(View.VISIBLE);
                            calc.loadRow4.setVisibility(View.GONE);
                            calc.loadRow5.setVisibility(View.GONE);
                            calc.loadRow6.setVisibility(View.GONE);
                            calc.loadRow7.setVisibility(View.GONE);
                            calc.loadRow8.setVisibility(View.GONE);
                            calc.loadRow9.setVisibility(View.GONE);
                            calc.loadRow10.setVisibility(View.GONE);
                            calc.loadRow11.setVisibility(View.GONE);
                            calc.loadRow12.setVisibility(View.GONE);

                            calc.loadBlock1.setVisibility(View.VISIBLE);
                            calc.loadBlock2.setVisibility(View.VISIBLE);
                            calc.loadBlock3.setVisibility(View.VISIBLE);
                            calc.loadBlock4.setVisibility(View.GONE);
                            calc.loadBlock5.setVisibility(View.GONE);
                            calc.loadBlock6.setVisibility(View.GONE);
                            calc.loadBlock7.setVisibility(View.GONE);
                            calc.loadBlock8.setVisibility(View.GONE);
                            calc.loadBlock9.setVisibility(View.GONE);
                            calc.loadBlock10.setVisibility(View.GONE);
                            calc.loadBlock11.setVisibility(View.GONE);
                            calc.loadBlock12.setVisibility(View.GONE);
                        }
                        return;
                    // Counter 3 checks row 3 and, on success, shows rows and blocks 1-4.
                    case 3:
                        loadPrefsW1 = calc.loadWatts3.getText().toString();
                        loadPrefsQty1 = calc.loadQty3.getText().toString();
                        loadPrefsHrs1 = calc.loadHours3.getText().toString();
                        if ((TextUtils.isEmpty(loadPrefsW1)
                                | TextUtils.isEmpty(loadPrefsQty1)
                                | TextUtils.isEmpty(loadPrefsHrs1))
                        ) {
                            Toast toast = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            // Example: with rows 1-3 shown the counter is 2. A click raises it to
                            // 3, finds row 3 empty and resets it to 0. The next click re-checks
                            // row 1 and, if that row is filled, hides row 3 again, leaving rows
                            // 1-2.
                            calc.loadTypeIndex = 0;
                        } else {
                            calc.loadRow1.setVisibility(View.VISIBLE);
                            calc.loadRow2.setVisibility(View.VISIBLE);
                            calc.loadRow3.setVisibility(View.VISIBLE);
                            calc.loadRow4.setVisibility(View.VISIBLE);
                            calc.loadRow5.setVisibility(View.GONE);
                            calc.loadRow6.setVisibility(View.GONE);
                            calc.loadRow7.setVisibility(View.GONE);
                            calc.loadRow8.setVisibility(View.GONE);
                            calc.loadRow9.setVisibility(View.GONE);
                            calc.loadRow10.setVisibility(View.GONE);
                            calc.loadRow11.setVisibility(View.GONE);
                            calc.loadRow12.setVisibility(View.GONE);

                            calc.loadBlock1.setVisibility(View.VISIBLE);
                            calc.loadBlock2.setVisibility(View.VISIBLE);
                            calc.loadBlock3.setVisibility(View.VISIBLE);
                            calc.loadBlock4.setVisibility(View.VISIBLE);
                            calc.loadBlock5.setVisibility(View.GONE);
                            calc.loadBlock6.setVisibility(View.GONE);
                            calc.loadBlock7.setVisibility(View.GONE);
                            calc.loadBlock8.setVisibility(View.GONE);
                            calc.loadBlock9.setVisibility(View.GONE);
                            calc.loadBlock10.setVisibility(View.GONE);
                            calc.loadBlock11.setVisibility(View.GONE);
                            calc.loadBlock12.setVisibility(View.GONE);
                        }
                        return;
                    // Counter 4 checks row 4 and, on success, shows rows and blocks 1-5.
                    case 4:
                        loadPrefsW1 = calc.loadWatts4.getText().toString();
                        loadPrefsQty1 = calc.loadQty4.getText().toString();
                        loadPrefsHrs1 = calc.loadHours4.getText().toString();
                        if ((TextUtils.isEmpty(loadPrefsW1)
                                | TextUtils.isEmpty(loadPrefsQty1)
                                | TextUtils.isEmpty(loadPrefsHrs1))
                        ) {
                            Toast toast = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            calc.loadTypeIndex = 0;
                        } else {
                            calc.loadRow1.setVisibility(View.VISIBLE);
                            calc.loadRow2.setVisibility(View.VISIBLE);
                            calc.loadRow3.setVisibility(View.VISIBLE);
                            calc.loadRow4.setVisibility(View.VISIBLE);
                            // loadRow5 is the row this step adds; rows 6-12 stay hidden.
                            calc.loadRow5.setVisibility(View.VISIBLE);
                            calc.loadRow6.setVisibility(View.GONE);
                            calc.loadRow7.setVisibility(View.GONE);
                            calc.loadRow8.setVisibility(View.GONE);
                            calc.loadRow9.setVisibility(View.GONE);
                            calc.loadRow10.setVisibility(View.GONE);
                            calc.loadRow11.setVisibility(View.GONE);
                            calc.loadRow12.setVisibility(View.GONE);

                            calc.loadBlock1.setVisibility(View.VISIBLE);
                            calc.loadBlock2.setVisibility(View.VISIBLE);
                            calc.loadBlock3.setVisibility(View.VISIBLE);
                            calc.loadBlock4.setVisibility(View.VISIBLE);
                            calc.loadBlock5.setVisibility(View.VISIBLE);
                            calc.loadBlock6.setVisibility(View.GONE);
                            calc.loadBlock7.setVisibility(View.GONE);
                            calc.loadBlock8.setVisibility(View.GONE);
                            calc.loadBlock9.setVisibility(View.GONE);
                            calc.loadBlock10.setVisibility(View.GONE);
                            calc.loadBlock11.setVisibility(View.GONE);
                            calc.loadBlock12.setVisibility(View.GONE);

                        }

                        return;
                    // Counter 5 checks row 5 and, on success, shows rows and blocks 1-6.
                    case 5:
                        loadPrefsW1 = calc.loadWatts5.getText().toString();
                        loadPrefsQty1 = calc.loadQty5.getText().toString();
                        loadPrefsHrs1 = calc.loadHours5.getText().toString();
                        if ((TextUtils.isEmpty(loadPrefsW1)
                                | TextUtils.isEmpty(loadPrefsQty1)
                                | TextUtils.isEmpty(loadPrefsHrs1))
                        ) {
                            Toast toast = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            // After a normal run rows 1-5 remain on screen here, even though the
                            // counter is back at 0.
                            calc.loadTypeIndex = 0;
                        } else {
                            calc.loadRow1.setVisibility(View.VISIBLE);
                            calc.loadRow2.setVisibility(View.VISIBLE);
                            calc.loadRow3.setVisibility(View.VISIBLE);
                            calc.loadRow4.setVisibility(View.VISIBLE);
                            calc.loadRow5.setVisibility(View.VISIBLE);
                            calc.loadRow6.setVisibility(View.VISIBLE);
                            calc.loadRow7.setVisibility(View.GONE);
                            calc.loadRow8.setVisibility(View.GONE);
                            calc.loadRow9.setVisibility(View.GONE);
                            calc.loadRow10.setVisibility(View.GONE);
                            calc.loadRow11.setVisibility(View.GONE);
                            calc.loadRow12.setVisibility(View.GONE);

                            calc.loadBlock1.setVisibility(View.VISIBLE);
                            calc.loadBlock2.setVisibility(View.VISIBLE);
                            calc.loadBlock3.setVisibility(View.VISIBLE);
                            calc.loadBlock4.setVisibility(View.VISIBLE);
                            calc.loadBlock5.setVisibility(View.VISIBLE);
                            calc.loadBlock6.setVisibility(View.VISIBLE);
                            calc.loadBlock7.setVisibility(View.GONE);
                            calc.loadBlock8.setVisibility(View.GONE);
                            calc.loadBlock9.setVisibility(View.GONE);
                            calc.loadBlock10.setVisibility(View.GONE);
                            calc.loadBlock11.setVisibility(View.GONE);
                            calc.loadBlock12.setVisibility(View.GONE);
                        }
                        return;
                    // Counter 6 checks row 6 and, on success, shows rows and blocks 1-7.
                    case 6:
                        loadPrefsW1 = calc.loadWatts6.getText().toString();
                        loadPrefsQty1 = calc.loadQty6.getText().toString();
                        loadPrefsHrs1 = calc.loadHours6.getText().toString();
                        if ((TextUtils.isEmpty(loadPrefsW1)
                                | TextUtils.isEmpty(loadPrefsQty1)
                                | TextUtils.isEmpty(loadPrefsHrs1))
                        ) {
                            Toast toast = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            calc.loadTypeIndex = 0;
                        } else {
                            calc.loadRow1.setVisibility(View.VISIBLE);
                            calc.loadRow2.setVisibility(View.VISIBLE);
                            calc.loadRow3.setVisibility(View.VISIBLE);
                            calc.loadRow4.setVisibility(View.VISIBLE);
                            calc.loadRow5.setVisibility(View.VISIBLE);
                            calc.loadRow6.setVisibility(View.VISIBLE);
                            calc.loadRow7.setVisibility(View.VISIBLE);
                            calc.loadRow8.setVisibility(View.GONE);
                            calc.loadRow9.setVisibility(View.GONE);
                            calc.loadRow10.setVisibility(View.GONE);
                            calc.loadRow11.setVisibility(View.GONE);
                            calc.loadRow12.setVisibility(View.GONE);

                            calc.loadBlock1.setVisibility(View.VISIBLE);
                            calc.loadBlock2.setVisibility(View.VISIBLE);
                            calc.loadBlock3.setVisibility(View.VISIBLE);
                            calc.loadBlock4.setVisibility(View.VISIBLE);
                            calc.loadBlock5.setVisibility(View.VISIBLE);
                            calc.loadBlock6.setVisibility(View.VISIBLE);
                            calc.loadBlock7.setVisibility(View.VISIBLE);
                            calc.loadBlock8.setVisibility(View.GONE);
                            calc.loadBlock9.setVisibility(View.GONE);
                            calc.loadBlock10.setVisibility(View.GONE);
                            calc.loadBlock11.setVisibility(View.GONE);
                            calc.loadBlock12.setVisibility(View.GONE);
                        }
                        return;
                    // Counter 7 checks row 7 and, on success, shows rows and blocks 1-8.
                    case 7:
                        loadPrefsW1 = calc.loadWatts7.getText().toString();
                        loadPrefsQty1 = calc.loadQty7.getText().toString();
                        loadPrefsHrs1 = calc.loadHours7.getText().toString();
                        if ((TextUtils.isEmpty(loadPrefsW1)
                                | TextUtils.isEmpty(loadPrefsQty1)
                                | TextUtils.isEmpty(loadPrefsHrs1))
                        ) {
                            Toast toast = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            calc.loadTypeIndex = 0;
                        } else {
                            calc.loadRow1.setVisibility(View.VISIBLE);
                            calc.loadRow2.setVisibility(View.VISIBLE);
                            calc.loadRow3.setVisibility(View.VISIBLE);
                            calc.loadRow4.setVisibility(View.VISIBLE);
                            calc.loadRow5.setVisibility(View.VISIBLE);
                            calc.loadRow6.setVisibility(View.VISIBLE);
                            calc.loadRow7.setVisibility(View.VISIBLE);
                            calc.loadRow8.setVisibility(View.VISIBLE);
                            calc.loadRow9.setVisibility(View.GONE);
                            calc.loadRow10.setVisibility(View.GONE);
                            calc.loadRow11.setVisibility(View.GONE);
                            calc.loadRow12.setVisibility(View.GONE);

                            calc.loadBlock1.setVisibility(View.VISIBLE);
                            calc.loadBlock2.setVisibility(View.VISIBLE);
                            calc.loadBlock3.setVisibility(View.VISIBLE);
                            calc.loadBlock4.setVisibility(View.VISIBLE);
                            calc.loadBlock5.setVisibility(View.VISIBLE);
                            calc.loadBlock6.setVisibility(View.VISIBLE);
                            calc.loadBlock7.setVisibility(View.VISIBLE);
                            calc.loadBlock8.setVisibility(View.VISIBLE);
                            calc.loadBlock9.setVisibility(View.GONE);
                            calc.loadBlock10.setVisibility(View.GONE);
                            calc.loadBlock11.setVisibility(View.GONE);
                            calc.loadBlock12.setVisibility(View.GONE);
                        }
                        return;
                    // Counter 8 checks row 8 and, on success, shows rows and blocks 1-9.
                    case 8:
                        loadPrefsW1 = calc.loadWatts8.getText().toString();
                        loadPrefsQty1 = calc.loadQty8.getText().toString();
                        loadPrefsHrs1 = calc.loadHours8.getText().toString();
                        if ((TextUtils.isEmpty(loadPrefsW1)
                                | TextUtils.isEmpty(loadPrefsQty1)
                                | TextUtils.isEmpty(loadPrefsHrs1))
                        ) {
                            Toast toast = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            calc.loadTypeIndex = 0;
                        } else {
                            calc.loadRow1.setVisibility(View.VISIBLE);
                            calc.loadRow2.setVisibility(View.VISIBLE);
                            calc.loadRow3.setVisibility(View.VISIBLE);
                            calc.loadRow4.setVisibility(View.VISIBLE);
                            calc.loadRow5.setVisibility(View.VISIBLE);
                            calc.loadRow6.setVisibility(View.VISIBLE);
                            calc.loadRow7.setVisibility(View.VISIBLE);
                            calc.loadRow8.setVisibility(View.VISIBLE);
                            calc.loadRow9.setVisibility(View.VISIBLE);
                            calc.loadRow10.setVisibility(View.GONE);
                            calc.loadRow11.setVisibility(View.GONE);
                            calc.loadRow12.setVisibility(View.GONE);

                            calc.loadBlock1.setVisibility(View.VISIBLE);
                            calc.loadBlock2.setVisibility(View.VISIBLE);
                            calc.loadBlock3.setVisibility(View.VISIBLE);
                            calc.loadBlock4.setVisibility(View.VISIBLE);
                            calc.loadBlock5.setVisibility(View.VISIBLE);
                            calc.loadBlock6.setVisibility(View.VISIBLE);
                            calc.loadBlock7.setVisibility(View.VISIBLE);
                            calc.loadBlock8.setVisibility(View.VISIBLE);
                            calc.loadBlock9.setVisibility(View.VISIBLE);
                            calc.loadBlock10.setVisibility(View.GONE);
                            calc.loadBlock11.setVisibility(View.GONE);
                            calc.loadBlock12.setVisibility(View.GONE);
                        }
                        return;
                    // Counter 9 checks row 9 and, on success, shows rows and blocks 1-10.
                    case 9:
                        loadPrefsW1 = calc.loadWatts9.getText().toString();
                        loadPrefsQty1 = calc.loadQty9.getText().toString();
                        loadPrefsHrs1 = calc.loadHours9.getText().toString();
                        if ((TextUtils.isEmpty(loadPrefsW1)
                                | TextUtils.isEmpty(loadPrefsQty1)
                                | TextUtils.isEmpty(loadPrefsHrs1))
                        ) {
                            Toast toast = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            calc.loadTypeIndex = 0;
                        } else {
                            calc.loadRow1.setVisibility(View.VISIBLE);
                            calc.loadRow2.setVisibility(View.VISIBLE);
                            calc.loadRow3.setVisibility(View.VISIBLE);
                            calc.loadRow4.setVisibility(View.VISIBLE);
                            calc.loadRow5.setVisibility(View.VISIBLE);
                            calc.loadRow6.setVisibility(View.VISIBLE);
                            calc.loadRow7.setVisibility(View.VISIBLE);
                            calc.loadRow8.setVisibility(View.VISIBLE);
                            calc.loadRow9.setVisibility(View.VISIBLE);
                            calc.loadRow10.setVisibility(View.VISIBLE);
                            calc.loadRow11.setVisibility(View.GONE);
                            calc.loadRow12.setVisibility(View.GONE);

                            calc.loadBlock1.setVisibility(View.VISIBLE);
                            calc.loadBlock2.setVisibility(View.VISIBLE);
                            calc.loadBlock3.setVisibility(View.VISIBLE);
                            calc.loadBlock4.setVisibility(View.VISIBLE);
                            calc.loadBlock5.setVisibility(View.VISIBLE);
                            calc.loadBlock6.setVisibility(View.VISIBLE);
                            calc.loadBlock7.setVisibility(View.VISIBLE);
                            calc.loadBlock8.setVisibility(View.VISIBLE);
                            calc.loadBlock9.setVisibility(View.VISIBLE);
                            calc.loadBlock10.setVisibility(View.VISIBLE);
                            calc.loadBlock11.setVisibility(View.GONE);
                            calc.loadBlock12.setVisibility(View.GONE);
                        }
                        return;
                    // Counter 10 checks row 10 and, on success, shows rows and blocks 1-11.
                    case 10:
                        loadPrefsW1 = calc.loadWatts10.getText().toString();
                        loadPrefsQty1 = calc.loadQty10.getText().toString();
                        loadPrefsHrs1 = calc.loadHours10.getText().toString();
                        if ((TextUtils.isEmpty(loadPrefsW1)
                                | TextUtils.isEmpty(loadPrefsQty1)
                                | TextUtils.isEmpty(loadPrefsHrs1))
                        ) {
                            Toast toast = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            calc.loadTypeIndex = 0;
                        } else {
                            calc.loadRow1.setVisibility(View.VISIBLE);
                            calc.loadRow2.setVisibility(View.VISIBLE);
                            calc.loadRow3.setVisibility(View.VISIBLE);
                            calc.loadRow4.setVisibility(View.VISIBLE);
                            calc.loadRow5.setVisibility(View.VISIBLE);
                            calc.loadRow6.setVisibility(View.VISIBLE);
                            calc.loadRow7.setVisibility(View.VISIBLE);
                            calc.loadRow8.setVisibility(View.VISIBLE);
                            calc.loadRow9.setVisibility(View.VISIBLE);
                            calc.loadRow10.setVisibility(View.VISIBLE);
                            calc.loadRow11.setVisibility(View.VISIBLE);
                            // Row 12 stays hidden at every counter value up to 10; only the code
                            // under case 13 ever makes it visible.
                            calc.loadRow12.setVisibility(View.GONE);

                            calc.loadBlock1.setVisibility(View.VISIBLE);
                            calc.loadBlock2.setVisibility(View.VISIBLE);
                            calc.loadBlock3.setVisibility(View.VISIBLE);
                            calc.loadBlock4.setVisibility(View.VISIBLE);
                            calc.loadBlock5.setVisibility(View.VISIBLE);
                            calc.loadBlock6.setVisibility(View.VISIBLE);
                            calc.loadBlock7.setVisibility(View.VISIBLE);
                            calc.loadBlock8.setVisibility(View.VISIBLE);
                            calc.loadBlock9.setVisibility(View.VISIBLE);
                            calc.loadBlock10.setVisibility(View.VISIBLE);
                            calc.loadBlock11.setVisibility(View.VISIBLE);
                            calc.loadBlock12.setVisibility(View.GONE);
                        }
                        return;
                    // Counter 11 checks row 11 only. Row 12 is never checked, because success
                    // falls straight into the show-all code below.
                    case 11:
                        loadPrefsW1 = calc.loadWatts11.getText().toString();
                        loadPrefsQty1 = calc.loadQty11.getText().toString();
                        loadPrefsHrs1 = calc.loadHours11.getText().toString();
                        if ((TextUtils.isEmpty(loadPrefsW1)
                                | TextUtils.isEmpty(loadPrefsQty1)
                                | TextUtils.isEmpty(loadPrefsHrs1))
                        ) {
                            Toast toast = Toast.makeText(calc, calc.getString(R.string.empty_values), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            calc.loadTypeIndex = 0;
                            // This return is what keeps an incomplete row 11 from falling through
                            // into case 13.
                            return;
                        }
                        // Falls through to show all loads
                    case 13:
                        // This code is reached by fall-through after a successful counter-11
                        // check, or directly at counter 13. The direct path shows all loads again
                        // without any check.
                        calc.loadRow1.setVisibility(View.VISIBLE);
                        calc.loadRow2.setVisibility(View.VISIBLE);
                        calc.loadRow3.setVisibility(View.VISIBLE);
                        calc.loadRow4.setVisibility(View.VISIBLE);
                        calc.loadRow5.setVisibility(View.VISIBLE);
                        calc.loadRow6.setVisibility(View.VISIBLE);
                        calc.loadRow7.setVisibility(View.VISIBLE);
                        calc.loadRow8.setVisibility(View.VISIBLE);
                        calc.loadRow9.setVisibility(View.VISIBLE);
                        calc.loadRow10.setVisibility(View.VISIBLE);
                        calc.loadRow11.setVisibility(View.VISIBLE);
                        calc.loadRow12.setVisibility(View.VISIBLE);

                        calc.loadBlock1.setVisibility(View.VISIBLE);
                        calc.loadBlock2.setVisibility(View.VISIBLE);
                        calc.loadBlock3.setVisibility(View.VISIBLE);
                        calc.loadBlock4.setVisibility(View.VISIBLE);
                        calc.loadBlock5.setVisibility(View.VISIBLE);
                        calc.loadBlock6.setVisibility(View.VISIBLE);
                        calc.loadBlock7.setVisibility(View.VISIBLE);
                        calc.loadBlock8.setVisibility(View.VISIBLE);
                        calc.loadBlock9.setVisibility(View.VISIBLE);
                        calc.loadBlock10.setVisibility(View.VISIBLE);
                        calc.loadBlock11.setVisibility(View.VISIBLE);
                        calc.loadBlock12.setVisibility(View.VISIBLE);
                        // The label switches to hide_loads with black text. After counter 11 the
                        // next click (12) collapses the list; after counter 13 the next click (14)
                        // only resets the label.
                        calc.addIndividualLoadButton.setText(R.string.hide_loads);
                        calc.addIndividualLoadButton.setTextColor(calc.getResources().getColor(R.color.black));
                        return;
                    // Counter 12 collapses the list to the first row and block without any check,
                    // and restores the show_loads label with white text.
                    case 12:
                        // Every case here leaves row 1 visible, so the first load stays available
                        // however the list is toggled.
                        calc.loadRow1.setVisibility(View.VISIBLE);
                        calc.loadRow2.setVisibility(View.GONE);
                        calc.loadRow3.setVisibility(View.GONE);
                        calc.loadRow4.setVisibility(View.GONE);
                        calc.loadRow5.setVisibility(View.GONE);
                        calc.loadRow6.setVisibility(View.GONE);
                        calc.loadRow7.setVisibility(View.GONE);
                        calc.loadRow8.setVisibility(View.GONE);
                        calc.loadRow9.setVisibility(View.GONE);
                        calc.loadRow10.setVisibility(View.GONE);
                        calc.loadRow11.setVisibility(View.GONE);
                        calc.loadRow12.setVisibility(View.GONE);

                        calc.loadBlock1.setVisibility(View.VISIBLE);
                        calc.loadBlock2.setVisibility(View.GONE);
                        calc.loadBlock3.setVisibility(View.GONE);
                        calc.loadBlock4.setVisibility(View.GONE);
                        calc.loadBlock5.setVisibility(View.GONE);
                        calc.loadBlock6.setVisibility(View.GONE);
                        calc.loadBlock7.setVisibility(View.GONE);
                        calc.loadBlock8.setVisibility(View.GONE);
                        calc.loadBlock9.setVisibility(View.GONE);
                        calc.loadBlock10.setVisibility(View.GONE);
                        calc.loadBlock11.setVisibility(View.GONE);
                        calc.loadBlock12.setVisibility(View.GONE);
                        // Label text and colour are changed together in each of the three places
                        // that touch the button, so they stay paired.
                        calc.addIndividualLoadButton.setText(R.string.show_loads);
                        calc.addIndividualLoadButton.setTextColor(calc.getResources().getColor(R.color.white));
                        return;
                    // Counter 14 touches no visibility: the twelve rows left by counter 13 stay on
                    // screen while the label already reads show_loads.
                    case 14:
                        // Setting 0 rather than 1 lets the next increment land on case 1, so row 1
                        // is checked again.
                        calc.loadTypeIndex = 0;
                        calc.addIndividualLoadButton.setText(R.string.show_loads);
                        calc.addIndividualLoadButton.setTextColor(calc.getResources().getColor(R.color.white));
                        return;
                }
                // Reached only when the incremented counter falls outside 1-14; the click then
                // changes nothing beyond the counter.
                break;
            // Indexes 5-11 open the menus for loadButton1-7, as the activity numbers them.
            case 5: calc.showIndividualLoadMenu(calc.loadButton1);break;
            case 6: calc.showIndividualLoadMenu(calc.loadButton2);break;
            case 7: calc.showIndividualLoadMenu(calc.loadButton3);break;
            case 8: calc.showIndividualLoadMenu(calc.loadButton4);break;
            case 9: calc.showIndividualLoadMenu(calc.loadButton5);break;
            case 10: calc.showIndividualLoadMenu(calc.loadButton6);break;
            case 11: calc.showIndividualLoadMenu(calc.loadButton7);break;
            // Any index above 11 or below 0 opens the loadButton8 menu.
            default: calc.showIndividualLoadMenu(calc.loadButton8);break;
        }

    }
}
