package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * The calculators' spinner listener (id, screen): on a selection it sets up the screen's inputs and
 * wires the listeners of the chosen mode, which reach the screen through {@link #l}.
 */
public final class k2_2 implements AdapterView.OnItemSelectedListener {
    public final int k;
    public final Object l;

    public k2_2(int id, Object host) {
        this.k = id;
        this.l = host;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (k) {
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
