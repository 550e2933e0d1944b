package app.handlers;

import android.view.View;
import android.widget.Toast;

import in.obrirex.solarcalc.R;

/** The click listener group (id, host): each case does the click of the view its host set it on. */
public final class DelegatingClickListener implements View.OnClickListener {
    public final int id;
    public final Object host;

    public DelegatingClickListener(int id, Object host) {
        this.id = id;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 7:
            case 8:
                // The notes of the off-grid sizing results: a tap tells how to hide them (a long press).
                Toast.makeText(view.getContext(), R.string.spv_notes_hint, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
