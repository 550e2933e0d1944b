/*
 * Builds the electrical calculator card screen. onCreateView inflates the card layout, looks up
 * twelve cards by id, and gives each one a CalcMenuClickListener with a fixed target. Which
 * calculator a card opens is decided only by the target passed here together with the switch in
 * CalcMenuClickListener.
 */
package menus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import in.obrirex.solarcalc.R;

public class ElectricalMenuFragment extends Fragment {
    public CardView card1;
    public CardView card10;
    public CardView card11;
    public CardView card12;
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
        // The layout must contain all twelve ids, because each card is used to set a listener
        // right after it is looked up.
        View inflate = layoutInflater.inflate(R.layout.frag_electrical_cardview, viewGroup, false);
        this.card1 = (CardView) inflate.findViewById(R.id.electrical_card1);
        this.card2 = (CardView) inflate.findViewById(R.id.electrical_card2);
        this.card3 = (CardView) inflate.findViewById(R.id.electrical_card3);
        this.card4 = (CardView) inflate.findViewById(R.id.electrical_card4);
        this.card5 = (CardView) inflate.findViewById(R.id.electrical_card5);
        this.card6 = (CardView) inflate.findViewById(R.id.electrical_card6);
        this.card7 = (CardView) inflate.findViewById(R.id.electrical_card7);
        this.card8 = (CardView) inflate.findViewById(R.id.electrical_card8);
        this.card9 = (CardView) inflate.findViewById(R.id.electrical_card9);
        this.card10 = (CardView) inflate.findViewById(R.id.electrical_card10);
        this.card11 = (CardView) inflate.findViewById(R.id.electrical_card11);
        this.card12 = (CardView) inflate.findViewById(R.id.electrical_card12);
        // Targets do not follow card order: cards 1 to 9 get 3 to 11, and cards 10 to 12 get 0 to
        // 2. For example, card1 gets 3 and opens OhmsLaw, and card9 gets 11 and reaches the
        // default branch, which opens InverterCalc.
        this.card1.setOnClickListener(new CalcMenuClickListener(this, 3));
        this.card2.setOnClickListener(new CalcMenuClickListener(this, 4));
        this.card3.setOnClickListener(new CalcMenuClickListener(this, 5));
        this.card4.setOnClickListener(new CalcMenuClickListener(this, 6));
        this.card5.setOnClickListener(new CalcMenuClickListener(this, 7));
        this.card6.setOnClickListener(new CalcMenuClickListener(this, 8));
        this.card7.setOnClickListener(new CalcMenuClickListener(this, 9));
        this.card8.setOnClickListener(new CalcMenuClickListener(this, 10));
        this.card9.setOnClickListener(new CalcMenuClickListener(this, 11));
        // Card10 to card12 open TransformerCalc, FaultCurrentCalc and EarthConductorCalc, the last
        // three entries in ElectricalListFragment's labels.
        this.card10.setOnClickListener(new CalcMenuClickListener(this, 0));
        this.card11.setOnClickListener(new CalcMenuClickListener(this, 1));
        this.card12.setOnClickListener(new CalcMenuClickListener(this, 2));
        return inflate;
    }
}
