/*
 * Builds the solar calculator card screen. It inflates the solar card layout, finds nine cards by
 * id, and gives each one a SolarClickListener whose target picks the calculator that opens.
 */
package menus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import in.obrirex.solarcalc.R;

public class SolarMenuFragment extends Fragment {
    public CardView card1;
    public CardView card2;
    public CardView card3;
    public CardView card4;
    public CardView card5;
    public CardView card6;
    public CardView card7;
    public CardView card8;
    public CardView card9;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // All nine ids must exist in the layout, because each card gets a listener right after it
        // is looked up.
        View inflate = layoutInflater.inflate(R.layout.frag_solar_cardview, viewGroup, false);
        this.card1 = (CardView) inflate.findViewById(R.id.solar_card1);
        this.card2 = (CardView) inflate.findViewById(R.id.solar_card2);
        this.card3 = (CardView) inflate.findViewById(R.id.solar_card3);
        this.card4 = (CardView) inflate.findViewById(R.id.solar_card4);
        this.card5 = (CardView) inflate.findViewById(R.id.solar_card5);
        this.card6 = (CardView) inflate.findViewById(R.id.solar_card6);
        this.card7 = (CardView) inflate.findViewById(R.id.solar_card7);
        this.card8 = (CardView) inflate.findViewById(R.id.solar_card8);
        this.card9 = (CardView) inflate.findViewById(R.id.solar_card9);
        // Unlike the other card menus, targets follow card order. Card1 gets 0 and opens
        // SolarPVcalc, up to card9 with 8, which falls to the default branch and opens
        // SolarTiltAngle.
        this.card1.setOnClickListener(new SolarClickListener(this, 0));
        this.card2.setOnClickListener(new SolarClickListener(this, 1));
        this.card3.setOnClickListener(new SolarClickListener(this, 2));
        this.card4.setOnClickListener(new SolarClickListener(this, 3));
        this.card5.setOnClickListener(new SolarClickListener(this, 4));
        this.card6.setOnClickListener(new SolarClickListener(this, 5));
        this.card7.setOnClickListener(new SolarClickListener(this, 6));
        this.card8.setOnClickListener(new SolarClickListener(this, 7));
        this.card9.setOnClickListener(new SolarClickListener(this, 8));
        return inflate;
    }
}
