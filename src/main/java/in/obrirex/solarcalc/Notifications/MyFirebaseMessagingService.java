package in.obrirex.solarcalc.Notifications;

import android.app.Notification;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;

import in.obrirex.solarcalc.R;

import common.s_2;
import common.t_2;

import t6.c_2;

import z.a0_2;
import z.w;
import z.z_2;

/**
 * Each message is posted under the fixed id 999 with a null tag, so a new one takes the place of
 * the previous one instead of stacking.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void c(t_2 remoteMessage) {

        // Build the notification part of the message from its data on first access
        if (remoteMessage.l == null) {
            Bundle data = remoteMessage.k;
            if (c_2.E(data)) {
                remoteMessage.l = new s_2(new c_2(data));
            }
        }
        s_2 payload = remoteMessage.l;
        String title = payload.a;
        if (payload == null) {
            Bundle data = remoteMessage.k;
            if (c_2.E(data)) {
                remoteMessage.l = new s_2(new c_2(data));
            }
        }
        String message = remoteMessage.l.b;

        z.s_2 builder = new z.s_2(this, "SolarCalc_FCM_Message");
        builder.e = z.s_2.b(title);
        builder.s.icon = R.drawable.solarcalc_pro_transp;
        builder.c(true);
        builder.f = z.s_2.b(message);
        a0_2 notificationManager = new a0_2(this);
        Notification notification = builder.a();
        Bundle extras = notification.extras;
        // Notifications flagged for the side channel are handed to it instead of being posted here
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            w notifyTask = new w(getPackageName(), notification);
            // Creating a0_2.f inside the lock on a0_2.e keeps it to a single instance when
            // messages arrive on more than one thread.
            synchronized (a0_2.e) {
                if (a0_2.f == null) {
                    a0_2.f = new z_2(getApplicationContext());
                }
                a0_2.f.l.obtainMessage(0, notifyTask).sendToTarget();
            }
            // Removes any copy posted earlier under id 999, leaving only the one sent through the
            // side channel.
            notificationManager.a.cancel(null, 999);
        } else {
            notificationManager.a.notify(null, 999, notification);
        }
    }
}
