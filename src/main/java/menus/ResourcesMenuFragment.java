/*
 * Builds the reference table card screen. onCreateView inflates the resources card layout, looks
 * up thirteen cards by id, and attaches a ResourcesClickListener with a fixed target to each. That
 * target, together with the switch in ResourcesClickListener, decides which table each card opens.
 */
package menus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import in.obrirex.solarcalc.R;

public class ResourcesMenuFragment extends Fragment {
    public CardView card1;
    public CardView card10;
    public CardView card11;
    public CardView card12;
    public CardView card13;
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
        // The layout must contain all thirteen ids, because each card is used to set a listener
        // right after it is looked up.
        View inflate = layoutInflater.inflate(R.layout.frag_resources_cardview, viewGroup, false);
        this.card1 = (CardView) inflate.findViewById(R.id.resources_card1);
        this.card2 = (CardView) inflate.findViewById(R.id.resources_card2);
        this.card3 = (CardView) inflate.findViewById(R.id.resources_card3);
        this.card4 = (CardView) inflate.findViewById(R.id.resources_card4);
        this.card5 = (CardView) inflate.findViewById(R.id.resources_card5);
        this.card6 = (CardView) inflate.findViewById(R.id.resources_card6);
        this.card7 = (CardView) inflate.findViewById(R.id.resources_card7);
        this.card8 = (CardView) inflate.findViewById(R.id.resources_card8);
        this.card9 = (CardView) inflate.findViewById(R.id.resources_card9);
        this.card10 = (CardView) inflate.findViewById(R.id.resources_card10);
        this.card11 = (CardView) inflate.findViewById(R.id.resources_card11);
        this.card12 = (CardView) inflate.findViewById(R.id.resources_card12);
        this.card13 = (CardView) inflate.findViewById(R.id.resources_card13);
        // Targets are rotated against card order: cards 1 to 9 get 4 to 12, and cards 10 to 13 get
        // 0 to 3. Card1 gets 4 and opens SolarPVCellTechTable. Card9 gets 12, which no case
        // matches, so it opens CircuitBreakers.
        this.card1.setOnClickListener(new ResourcesClickListener(this, 4));
        this.card2.setOnClickListener(new ResourcesClickListener(this, 5));
        this.card3.setOnClickListener(new ResourcesClickListener(this, 6));
        this.card4.setOnClickListener(new ResourcesClickListener(this, 7));
        this.card5.setOnClickListener(new ResourcesClickListener(this, 8));
        this.card6.setOnClickListener(new ResourcesClickListener(this, 9));
        this.card7.setOnClickListener(new ResourcesClickListener(this, 10));
        this.card8.setOnClickListener(new ResourcesClickListener(this, 11));
        this.card9.setOnClickListener(new ResourcesClickListener(this, 12));
        // Card10 to card13 open TransmissionConductors, TransformerImpedance, IPRating and
        // ANSI_DeviceNumbers, the last four entries in ResourcesListFragment's labels.
        this.card10.setOnClickListener(new ResourcesClickListener(this, 0));
        this.card11.setOnClickListener(new ResourcesClickListener(this, 1));
        this.card12.setOnClickListener(new ResourcesClickListener(this, 2));
        this.card13.setOnClickListener(new ResourcesClickListener(this, 3));
        return inflate;
    }
}
