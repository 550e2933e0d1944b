/*
 * Binds a daily forecast list to rows inflated from forecast_daily_item. The list is untyped: kind
 * 0 means weather DailyItems, and any other kind means solar SolarDailyItems. onBindViewHolder
 * casts each element by the kind given at construction, so a list of the other type throws
 * ClassCastException. Both types fill the same five views, and only the extra text is built
 * differently.
 */
package daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import in.obrirex.solarcalc.R;
import solar.SolarDailyItem;

/** The rows of a daily forecast: kind 0 the weather forecast's DailyItems, 1 the solar forecast's SolarDailyItems. */
public final class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.Row> {
    private final Context context;
    private final ArrayList<?> items;
    private final int kind;

    public ForecastAdapter(Context context, ArrayList<?> items, int kind) {
        this.context = context;
        this.items = items;
        this.kind = kind;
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
        return new Row(LayoutInflater.from(context).inflate(R.layout.forecast_daily_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        View view = row.itemView;
        String date, condition, extra, tempMax, tempMin;
        int icon;
        if (kind == 0) {
            DailyItem item = (DailyItem) items.get(position);
            date = item.date;
            icon = item.icon;
            condition = item.condition;
            extra = item.rainChance;
            tempMax = item.tempMax;
            tempMin = item.tempMin;
        } else {
            SolarDailyItem item = (SolarDailyItem) items.get(position);
            date = item.date;
            icon = item.icon;
            condition = item.conditions;
            // Cloud cover and radiation are joined with a space, and the trim below removes that
            // space when one side is empty, e.g. "" + " " + "5 kWh" shows "5 kWh".
            extra = item.cloudCover + " " + item.solarRadiation;
            tempMax = item.tempMax;
            tempMin = item.tempMin;
        }
        ((TextView) view.findViewById(R.id.fc_date)).setText(date);
        ((ImageView) view.findViewById(R.id.fc_icon)).setImageResource(icon);
        ((TextView) view.findViewById(R.id.fc_condition)).setText(condition);
        ((TextView) view.findViewById(R.id.fc_extra)).setText(extra.trim());
        ((TextView) view.findViewById(R.id.fc_temp)).setText(tempMax + tempMin);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
