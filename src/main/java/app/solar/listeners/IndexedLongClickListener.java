/*
 * Long-press handler that hides a notes layout on one of two calculator screens and shows a
 * notes_are_disappeared toast; index decides which listener type the stored click listener is cast
 * to, and so which layout is hidden.
 */
package app.solar.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SPVOffGridSystemSizingCalc;

public final class IndexedLongClickListener implements View.OnLongClickListener{

    public final int index;
    public final View.OnClickListener listener;

    public IndexedLongClickListener(int index, View.OnClickListener listener) {
        this.index = index;
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View v) {
        // Index 0 expects an SpvOffGridClickListener and any other index a SolarCalcClickListener2
        // whose calc is an SPVOffGridSystemSizingCalc; a mismatch throws ClassCastException at the
        // cast.
        switch (index){
            case 0:
                SpvOffGridClickListener spv = (SpvOffGridClickListener) listener;
                spv.calc.totalNotesLayout.setVisibility(View.GONE);
                Toast.makeText(spv.calc,R.string.notes_are_disappeared,Toast.LENGTH_SHORT).show();
                // Returning false leaves the long click unconsumed.
                return false;
            default:
                SolarCalcClickListener2 calc = (SolarCalcClickListener2) listener;
                ((SPVOffGridSystemSizingCalc) calc.calc).individualNotesLayout.setVisibility(View.GONE);
                Context context = (SPVOffGridSystemSizingCalc) calc.calc;
                Toast.makeText(context,
                        context.getString(R.string.notes_are_disappeared),
                        Toast.LENGTH_SHORT).show();
                return false;
        }
    }
}
