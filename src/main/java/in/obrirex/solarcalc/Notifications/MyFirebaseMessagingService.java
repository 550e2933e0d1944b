/*
 * Receives Firebase Cloud Messaging messages and, when a message carries a notification part,
 * shows its title and body as a local notification that dismisses itself when tapped.
 */
package in.obrirex.solarcalc.Notifications;

import android.app.Notification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.obrirex.solarcalc.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        RemoteMessage.Notification payload = remoteMessage.getNotification();
        // Data-only messages have no notification part, so they are dropped here and nothing is
        // shown.
        if (payload == null) {
            return;
        }
        String title = payload.getTitle();
        String message = payload.getBody();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "SolarCalc_FCM_Message");
        builder.setContentTitle(title);
        builder.setSmallIcon(R.drawable.solarcalc_pro_transp);
        builder.setAutoCancel(true);
        builder.setContentText(message);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // The fixed id 999 with a null tag used below means each new message replaces any
        // notification from this service still on screen instead of adding another.
        Notification notification = builder.build();
        // Notifications flagged for the side channel are handed to it instead of being posted here
        notificationManager.notify(null, 999, notification);
    }
}
