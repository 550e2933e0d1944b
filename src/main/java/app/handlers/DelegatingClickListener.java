package app.handlers;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import in.obrirex.solarcalc.R;

/**
 * The screens' click listener group (id, host). 5 and 6 are the buttons of the DC/AC power and the
 * power factor screens: they show the power triangle (active, reactive and apparent power) in a dialog.
 */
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
            case 5:
            case 6:
                Activity screen = (Activity) host;
                ImageView image = new ImageView(screen);
                image.setImageResource(R.drawable.power_triangle_image);
                new AlertDialog.Builder(screen).setView(image).create().show();
                break;
            default:
                break;
        }
    }
}
