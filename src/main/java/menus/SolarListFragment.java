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

/**
 * List form of the solar menu: row i shows labels[i] with icons[i].
 */
public class SolarListFragment extends Fragment {
    public IconListAdapter adapter;
    public int[] icons;
    public ListView listView;
    public String[] labels;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.frag_list, viewGroup, false);
        this.listView = (ListView) inflate.findViewById(R.id.frag_listView);
        // labels and icons are parallel arrays of nine. IconListAdapter counts rows from labels,
        // so both must keep the same length and order, or a row shows the wrong icon or getView
        // throws.
        this.labels = new String[]{getString(R.string.solar_pv_calc), getString(R.string.pv_array_shadow_calc), getString(R.string.simple_spv_offgrid_load_calc), getString(R.string.spv_offgrid_system_sizing_calc), getString(R.string.pv_water_pumping_calc), getString(R.string.solar_voltage_drop_calc), getString(R.string.solar_rooftop_calc), getString(R.string.solar_irradiance), getString(R.string.solar_ta)};
        this.icons = new int[]{R.drawable.listview_solar_pv, R.drawable.listview_array_shadow, R.drawable.listview_offgrid_load, R.drawable.listview_offgrid_sizing, R.drawable.listview_water_pumping, R.drawable.listview_solar_vd, R.drawable.listview_rooftop, R.drawable.listview_irradiance, R.drawable.listview_tilt_angle};
        this.adapter = new IconListAdapter(requireContext(), this.labels, this.icons);
        // The footer is added before setAdapter, which older ListView versions require.
        this.listView.addFooterView(((LayoutInflater) Objects.requireNonNull(requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.frag_list, null, false));
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new MenuRowClickListener(1, this));
        return inflate;
    }
}
