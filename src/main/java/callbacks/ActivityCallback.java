/*
 * Location-update callback for the weather screen: each result's last location, when there is one,
 * is written into ZalraRelActivity's static latitude and longitude fields, where any reader of
 * them sees it.
 */
package callbacks;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

/** Receives the location updates the weather screen asks for when no last location is known. */
public final class ActivityCallback extends LocationCallback {
    public final ZalraRelActivity activity;
    public final int kind;

    public ActivityCallback(ZalraRelActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        Location location = result.getLastLocation();
        // A result can carry no location; the coordinates stored earlier are kept then.
        if (location != null) {
            ZalraRelActivity.latitude = location.getLatitude();
            ZalraRelActivity.longitude = location.getLongitude();
        }
    }
}
