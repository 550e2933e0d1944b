/*
 * Shows the electrical calculators as an icon list rather than cards. onCreateView inflates the
 * list layout and builds label and icon arrays that match by position. It wraps them in an
 * IconListAdapter, adds a footer, and passes row taps to a MenuRowClickListener built with 2 and
 * this fragment.
 */
package menus;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import in.obrirex.solarcalc.R;

public class ElectricalListFragment extends Fragment {
    public IconListAdapter adapter;
    public int[] icons;
    public ListView listView;
    public String[] labels;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.frag_list, viewGroup, false);
        this.listView = (ListView) inflate.findViewById(R.id.frag_listView);
        // Labels and icons pair by position, so both arrays must keep the same length and order.
        // The adapter counts rows from labels and reads icons at the same index. This order
        // matches the card order in ElectricalMenuFragment, from Ohm's law to earthing conductor.
        this.labels = new String[]{getString(R.string.ohms_law), getString(R.string.voltage_drop_calc), getString(R.string.cable_cross_section_calc), getString(R.string.conductor_resistance_calc), getString(R.string.dcac_power_calc), getString(R.string.power_factor_calc), getString(R.string.motor_horse_power_calc), getString(R.string.busbar_current_calc), getString(R.string.inverter_calc), getString(R.string.transformer_calc), getString(R.string.transformer_fault_level_calc), getString(R.string.earthing_conductor_cross_section_calc)};
        this.icons = new int[]{R.drawable.listview_ohms_law, R.drawable.listview_image6, R.drawable.listview_image7, R.drawable.listview_ohm_icon, R.drawable.power_triangle_icon, R.drawable.pf_icon, R.drawable.listview_mhp_icon, R.drawable.listview_image8, R.drawable.listview_image9, R.drawable.listview_image10, R.drawable.listview_image11, R.drawable.listview_image13};
        this.adapter = new IconListAdapter(requireContext(), this.labels, this.icons);
        // The footer sits after the last row, so item positions still equal array indexes, and the
        // footer's own position equals labels.length. Objects.requireNonNull throws if the
        // inflater service is unavailable.
        this.listView.addFooterView(((LayoutInflater) Objects.requireNonNull(requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.frag_list, null, false));
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new MenuRowClickListener(2, this));
        return inflate;
    }
}
