package hourly;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

/**
 * Click on the day tab at index of the hourly solar forecast: the first tab shows the current hour,
 * the others the start of their day, and the tab is highlighted.
 */
public final class DayTabClickListener implements View.OnClickListener {
    public final int index;
    public final int kind;
    public final ZalraRelActivity activity;

    public DayTabClickListener(int index, int kind, ZalraRelActivity activity) {
        this.index = index;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int position = index == 0 ? Integer.parseInt(new SimpleDateFormat("HH").format(new Date(System.currentTimeMillis())))
                : index * activity.hoursPerDay;
        activity.solarHourlyRecycler.scrollToPosition(position);
        activity.selectHourlyPosition(position);
    }
}
