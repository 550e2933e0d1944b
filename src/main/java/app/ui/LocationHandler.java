/*
 * One untyped target field serves four unrelated callbacks. A location success result casts it to
 * GetLocationActivity, and a completed location task casts it to ZalraRelActivity. Loading
 * provider entries casts it to a mail Session, and reading a preference replaces it with a
 * SharedPreferences object. An instance must therefore be built with the target type that its
 * registered callback casts to; any other type raises ClassCastException. Drawer selections are
 * forwarded to a new TaggedHandler.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.sun.mail.util.LineInputStream;

import javax.mail.Provider;
import javax.mail.Session;

import app.handlers.TaggedHandler;

import in.obrirex.solarcalc.Solar.GetLocationActivity;
import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

public final class LocationHandler implements OnSuccessListener, OnCompleteListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set by the constructor and overwritten by readBooleanPref, so its type can change during the
     * object's life.
     */
    public Object target;

    public LocationHandler(Object target) {
        this.target = target;
    }

    /**
     * Leaves target null. Only readBooleanPref works from this state, because it assigns target
     * before reading it.
     */
    public LocationHandler(){

    }

    /**
     * Opens the named preferences in private mode and returns false when the key is absent. It
     * stores the preferences in target, so any earlier target is lost.
     */
    public final boolean readBooleanPref(Context context, String name, String key) {
        target = context.getSharedPreferences(name, 0);
        return ((SharedPreferences) target).getBoolean(key, false);
    }

    /** The drawer's items, with the MainActivity as target. */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // A fresh handler with tag 1 and this object is built for each selection, and its result
        // tells the drawer whether the item was handled.
        return new TaggedHandler(1, this).onMenuItemSelected(null, menuItem);
    }

    /**
     * A null location, such as when no last-known fix exists, leaves the stored coordinates and
     * the text unchanged.
     */
    @Override
    public final void onSuccess(Object passedObject) {
        Location location;
        location = (Location) passedObject;
        if (location != null) {
            ((GetLocationActivity) target).latitude = location.getLatitude();
            ((GetLocationActivity) target).longitude = location.getLongitude();
            TextView textView = ((GetLocationActivity) target).latLonText;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Lat : ");
            stringBuilder.append(((GetLocationActivity) target).latitude);
            stringBuilder.append("\nLon : ");
            stringBuilder.append(((GetLocationActivity) target).longitude);
            // Shows two lines, for example "Lat : 12.5" and then "Lon : 77.25".
            textView.setText(stringBuilder.toString());
        }
    }

    @Override
    public final void onComplete(Task task) {
        // Task.getResult throws if the task failed, so this path expects a successful task.
        Location location = (Location) task.getResult();
        // With no cached location, the method builds a request with a 1000 ms interval and a 500
        // ms minimum that does not wait for an accurate fix. It stores both the request and the
        // client on the activity, then starts updates delivered to the activity's callback on the
        // calling thread's looper. The static coordinates are left to that callback.
        if (location == null) {
            ZalraRelActivity zalraRelActivity = (ZalraRelActivity) target;
            String tag = ZalraRelActivity.TAG;

            LocationRequest.Builder builder = new LocationRequest.Builder(1000L);
            builder.setWaitForAccurateLocation(false);
            builder.setIntervalMillis(1000L);
            builder.setMinUpdateIntervalMillis(500L);
            zalraRelActivity.locationRequest = builder.build();

            Api api = LocationServices.API;
            zalraRelActivity.locationClient = LocationServices.getFusedLocationProviderClient(zalraRelActivity);
            zalraRelActivity.locationClient
                    .requestLocationUpdates(zalraRelActivity.locationRequest, zalraRelActivity.locationCallback, Looper
                            .myLooper());
            return;
        }
        // These are static fields, so the values are shared by every ZalraRelActivity instance.
        ZalraRelActivity.latitude = location.getLatitude();
        ZalraRelActivity.longitude = location.getLongitude();
    }

    /**
     * Reads provider entries until readLine returns null, without closing the stream. Lines
     * starting with '#' are skipped. Other lines are split on ';' into trimmed key=value tokens.
     * For example, "protocol=imap; type=store; class=a.b.Imap" registers a STORE provider for
     * imap.
     */
    public final void load(InputStream inputStream) throws IOException {
        Session registry = (Session) target;
        LineInputStream reader = new LineInputStream(inputStream);
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            } else if (line.startsWith("#")) {
                // comment lines are skipped
            } else {
                StringTokenizer stringTokenizer = new StringTokenizer(line, ";");
                String protocol = null;
                String className = null;
                String vendor = null;
                String version = null;
                Provider.Type providerType = null;
                while (stringTokenizer.hasMoreTokens()) {
                    String trim = stringTokenizer.nextToken().trim();
                    // Each matched key ends in '=', so this first '=' is the end of the key, and
                    // the value keeps any later '=' characters. For example, "class=a=b" yields
                    // "a=b".
                    int indexOf = trim.indexOf("=");
                    if (trim.startsWith("protocol=")) {
                        protocol = trim.substring(indexOf + 1);
                    } else {
                        // Type values compare case-insensitively; any other value leaves
                        // providerType as it was. A repeated key on one line overrides the earlier
                        // value.
                        if (trim.startsWith("type=")) {
                            trim = trim.substring(indexOf + 1);
                            if (trim.equalsIgnoreCase("store")) {
                                providerType = Provider.Type.STORE;
                            } else if (trim.equalsIgnoreCase("transport")) {
                                providerType = Provider.Type.TRANSPORT;
                            }
                        } else {
                            if (trim.startsWith("class=")) {
                                className = trim.substring(indexOf + 1);
                            } else {
                                // Tokens with unrecognised keys are ignored.
                                if (trim.startsWith("vendor=")) {
                                    vendor = trim.substring(indexOf + 1);
                                } else if (trim.startsWith("version=")) {
                                    version = trim.substring(indexOf + 1);
                                }
                            }
                        }
                    }
                }
                // An entry needs a store or transport type and a non-empty protocol and class.
                // Vendor and version may stay null.
                if (providerType != null && protocol != null && className != null
                        && protocol.length() > 0 && className.length() > 0) {
                    registry.addProvider(new Provider(providerType, protocol, className, vendor, version));
                } else if (registry.getDebug()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("DEBUG: Bad provider entry: ");
                    stringBuilder.append(line);
                    registry.getDebugOut().println(stringBuilder.toString());
                }
            }
        }
    }
}
