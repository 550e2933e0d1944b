/*
 * Posts a reminder notification each time the daily alarm broadcast arrives; tapping it opens the
 * splash screen and removes the notification.
 */
package alarm;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import in.obrirex.solarcalc.Initialize.SplashActivity;
import in.obrirex.solarcalc.R;

/** The daily alarm: a reminder on the app's message channel that opens the app. */
public final class DailyAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The platform requires a mutability flag on pending intents on recent Android versions;
        // immutable is enough here because nothing fills in this intent later.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "SolarCalc_FCM_Message")
                .setSmallIcon(R.drawable.solarcalc_pro_transp)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.daily_reminder))
                .setContentIntent(open)
                .setAutoCancel(true);
        // With the fixed id 1000, a new day's reminder replaces one that is still showing instead
        // of adding a second.
        NotificationManagerCompat.from(context).notify(1000, builder.build());
    }
}
