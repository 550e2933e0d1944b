/*
 * Turns each incoming Firebase Cloud Messaging message that carries a notification payload into a
 * local system notification showing its title and body; data-only messages are ignored. Every
 * notification uses ID 999, so a new one replaces any still shown.
 */
package in.obrirex.solarcalc;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if msg contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            String title=remoteMessage.getNotification().getTitle();
            String message=remoteMessage.getNotification().getBody();
            // On Android 8 and later a notification appears only if this ID names a channel
            // registered with the system.
            String channelID="SolarCalc_FCM_Message";
            NotificationCompat.Builder builder= new NotificationCompat.Builder(this,channelID);
            builder.setContentTitle(title);
            builder.setSmallIcon(R.drawable.solarcalc_pro_transp);
            builder.setAutoCancel(true);
            builder.setContentText(message);
            NotificationManagerCompat notificationCompat=NotificationManagerCompat.from(this);
            notificationCompat.notify(999,builder.build());


        }

    }
}
