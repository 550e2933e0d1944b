/*
 * Binds the list of HourlyItem values to rows inflated from forecast_hourly_item, one row per
 * hour, filling time, icon, temperature, wind, pressure, humidity and air quality. The adapter
 * holds the caller's list itself, so the list's contents at bind time decide what is shown. A
 * later change to the list reaches the screen only after a notify call on the adapter.
 */
package hourly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import in.obrirex.solarcalc.R;
import listeners.ForecastListener;

/** The rows of the hourly weather forecast. */
public final class HourlyAdapter extends RecyclerView.Adapter<HourlyAdapter.Row> {
    private final Context context;
    private final ArrayList<HourlyItem> items;

    public HourlyAdapter(Context context, ArrayList<HourlyItem> items, ForecastListener listener) {
        this.context = context;
        this.items = items;
    }

    /**
     * Keeps no view references; each bind looks its views up in itemView again.
     */
    static final class Row extends RecyclerView.ViewHolder {
        Row(View view) {
            super(view);
        }
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(context).inflate(R.layout.forecast_hourly_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        HourlyItem item = items.get(position);
        View view = row.itemView;
        ((TextView) view.findViewById(R.id.fc_time)).setText(item.time);
        ((ImageView) view.findViewById(R.id.fc_icon)).setImageResource(item.icon);
        ((TextView) view.findViewById(R.id.fc_temp)).setText(item.temperature);
        // View.setRotation takes degrees clockwise, so windDegree turns the arrow directly; for
        // example, 90 gives a quarter turn.
        view.findViewById(R.id.fc_wind_arrow).setRotation(item.windDegree);
        ((TextView) view.findViewById(R.id.fc_wind)).setText(item.windSpeed);
        ((TextView) view.findViewById(R.id.fc_pressure)).setText(item.pressure);
        ((TextView) view.findViewById(R.id.fc_humidity)).setText(item.humidity);
        ((TextView) view.findViewById(R.id.fc_extra)).setText(item.airQuality);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
