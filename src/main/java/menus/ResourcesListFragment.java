/*
 * Lists the reference tables as icon rows, the list counterpart of ResourcesMenuFragment.
 * onCreateView inflates the shared list layout and builds thirteen labels and thirteen icons, then
 * binds them through IconListAdapter. It appends a footer and passes row taps to a
 * MenuRowClickListener built with 3 and this fragment.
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

public class ResourcesListFragment extends Fragment {
    public IconListAdapter adapter;
    public int[] icons;
    public ListView listView;
    public String[] labels;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.frag_list, viewGroup, false);
        this.listView = (ListView) inflate.findViewById(R.id.frag_listView);
        // Labels follow the resources card order, from solar PV cell data to ANSI device numbers.
        // Each label must line up with the icon at the same index in the next array, because the
        // adapter reads both by row position.
        this.labels = new String[]{getString(R.string.solar_pv_cells_tech_data), getString(R.string.solar_pv_modules_tech_data), getString(R.string.awg_swg_table), getString(R.string.resistivity_and_conductivity_table), getString(R.string.world_wide_electricity_table), getString(R.string.cable_short_circuit_rating), getString(R.string.power_cable_coding), getString(R.string.voltage_rating_classification), getString(R.string.type_of_ac_circuit_breakers), getString(R.string.transmission_conductors), getString(R.string.transformer_impedance), getString(R.string.ip_rating_guide), getString(R.string.ansi_device_numbers)};
        this.icons = new int[]{R.drawable.resources_pv_cell, R.drawable.resources_pv_module, R.drawable.resources_awg_swg_icon, R.drawable.resources_resistivity, R.drawable.resources_world_electricity, R.drawable.resources_short_circuit, R.drawable.resources_cable_code, R.drawable.resources_voltage_rating, R.drawable.resources_circuit_breaker, R.drawable.resources_transmission_conductors, R.drawable.resources_tx_impedance, R.drawable.resources_ip_rating, R.drawable.resources_ansi_numbers};
        this.adapter = new IconListAdapter(requireContext(), this.labels, this.icons);
        // The footer is added after the thirteen rows, so item positions still equal array
        // indexes. requireNonNull throws if the inflater service comes back null.
        this.listView.addFooterView(((LayoutInflater) Objects.requireNonNull(requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.frag_list, null, false));
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new MenuRowClickListener(3, this));
        return inflate;
    }
}
