/*
 * Handles a tap on one day tab of the hourly forecast. It scrolls the hourly list, records the
 * tapped day as the activity's selectedDay, and restyles every tab so only that one looks
 * selected. Tab 0 scrolls to the current hour and every other tab to index * 24. So tab 2 goes to
 * position 48, and tab 0 tapped at 14:30 goes to 14.
 */
package app.zalrarel.listeners;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class HourlyTabClickListener implements View.OnClickListener {
    public final ZalraRelActivity activity;
    public final int index;
    public final TextView[] hourTabs;

    public HourlyTabClickListener(ZalraRelActivity activity, int index, TextView[] hourTabs) {
        this.activity = activity;
        this.index = index;
        this.hourTabs = hourTabs;
    }

    @Override
    public final void onClick(View view) {

        Date date = new Date(System.currentTimeMillis());

        // HH gives the hour 0 to 23 in the device's default time zone, which doubles as today's
        // list position.
        SimpleDateFormat formatHour = new SimpleDateFormat("HH");
        String hour = formatHour.format(date);

        int actualHour = Integer.parseInt(hour);
        // The first tab jumps to the current hour, the others to the start of their day
        this.activity.hourlyForecastRecycler.smoothScrollToPosition(this.index == 0 ? actualHour :
                this.index * 24);

        int i = this.index;
        this.activity.selectedDay = i;
        // The loop is bounded by forecastDayLabels, so hourTabs needs at least that many entries.
        for (i = 0; i < this.activity.forecastDayLabels.size(); i++) {
            // The selected tab gets bold white text on the current-time background; the others get
            // plain gray text on the stroked background.
            if (this.activity.selectedDay == i) {
                this.hourTabs[i].setTypeface(Typeface.DEFAULT_BOLD);
                this.hourTabs[i].setTextColor(this.activity.getResources().getColor(R.color.white));
                this.hourTabs[i].setBackgroundResource(R.drawable.fc_hourly_current_time_bg);
                continue;
            }
            this.hourTabs[i].setTypeface(Typeface.DEFAULT);
            this.hourTabs[i].setTextColor(this.activity.getResources().getColor(R.color.gray));
            this.hourTabs[i].setBackgroundResource(R.drawable.fc_hourly_date_stroke_bg);
        }
    }
}
