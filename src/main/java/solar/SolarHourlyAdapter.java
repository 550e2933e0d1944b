/*
 * Binds each SolarHourlyItem of a list owned by the caller to a forecast_hourly_item row, and
 * reports row clicks to a ForecastListener by adapter position. The adapter keeps the caller's
 * list reference and reads it directly, so a change to that list shows only after the adapter is
 * notified.
 */
package solar;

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

/** The rows of the hourly solar forecast. A click on a row selects the tab of its day. */
public final class SolarHourlyAdapter extends RecyclerView.Adapter<SolarHourlyAdapter.Row> {
    private final Context context;
    private final ArrayList<SolarHourlyItem> items;
    private final ForecastListener listener;

    public SolarHourlyAdapter(Context context, ArrayList<SolarHourlyItem> items, ForecastListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Caches no child views, so each bind looks up every field view by id again.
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
        SolarHourlyItem item = items.get(position);
        View view = row.itemView;
        ((TextView) view.findViewById(R.id.fc_time)).setText(item.time);
        ((ImageView) view.findViewById(R.id.fc_icon)).setImageResource(item.icon);
        ((TextView) view.findViewById(R.id.fc_cloud)).setText(item.cloudCover);
        ((TextView) view.findViewById(R.id.fc_temp)).setText(item.temperature);
        ((TextView) view.findViewById(R.id.fc_extra)).setText(item.solarRadiation);
        // The arrow is turned clockwise by windDirection degrees; for example, 90 turns it a
        // quarter turn from its drawn direction.
        view.findViewById(R.id.fc_wind_arrow).setRotation(item.windDirection);
        ((TextView) view.findViewById(R.id.fc_wind)).setText(item.windSpeed);
        ((TextView) view.findViewById(R.id.fc_pressure)).setText(item.pressure);
        ((TextView) view.findViewById(R.id.fc_humidity)).setText(item.humidity);
        // The position is read at click time, not at bind time, so a row that has moved reports
        // its current place. While a change is pending it can be NO_POSITION (-1).
        view.setOnClickListener(v -> listener.selectHourlyPosition(row.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
