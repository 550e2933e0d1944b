package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Told by the chooser which app the crash report was handed to. */
public final class ChooserReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("ChooserReceiver", "crash report sent with " + intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT));
    }
}
