package common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import in.obrirex.solarcalc.Initialize.InitializeApplication;
import in.obrirex.solarcalc.Initialize.MainActivity;
import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.GetLocationActivity;
import in.obrirex.solarcalc.Solar.SolarTiltAngle;
import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

/**
 * kind picks how each callback behaves and what type target must have. Kind 8 needs a Hashtable.
 * onComplete needs GetLocationActivity for 5 and SolarTiltAngle otherwise. onRefresh needs
 * InitializeApplication for 2 and ZalraRelActivity otherwise. Menu clicks need MainActivity.
 * Every cast is unchecked, so a mismatch throws ClassCastException.
 */
public final class CallbackHandler implements SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener, OnCompleteListener {
    public Object target;
    public final int kind;

    // Hashtable CallbackHandler constructor
    //It will take string as argument which will be treated as a header field
    //and corresponding value will be set in the hashtable

    public CallbackHandler(String HeaderValue) throws javax.mail.internet.ParseException {
        // A null or empty header leaves an empty table. Otherwise the input must be zero or more
        // "; name=value" pairs, and a later pair with the same name replaces the earlier one.
        kind = 8;
        target = new Hashtable();
        if (HeaderValue == null) {
            return;
        }
        int len = HeaderValue.length();
        if (len <= 0) {
            return; // Empty string; nothing to parse.
        }
        // "; parm1=val1; parm2=\"quoted val2\"; parm3=val3" etc.
        int currentIdx, nextIdx;
        currentIdx = 0;
        // Skip any leading whitespace.
        currentIdx = skipWhitespace(currentIdx, HeaderValue);
        // Any character other than ';' ends the loop, and the check after it throws unless the
        // input is used up, so "a=b" without a leading ';' is rejected.
        while ((currentIdx < len) && (HeaderValue.charAt(currentIdx) == ';')) {
            // Ok, we've found the beginning of a parameter.
            currentIdx++; // Get past the ';'.
            // Skip any whitespace.
            currentIdx = skipWhitespace(currentIdx, HeaderValue);
            // A trailing ';' followed only by whitespace is accepted and ends parsing.
            if (currentIdx >= len) {
                return; // Oops: we've reached the end of the input.
            }
            // Now, we're at the start of the parameter name.
            nextIdx = currentIdx;
            char ch; // Temporary variable to hold the current character under inspection.
            // Find the end of the parameter name, which is a token character.
            while ((nextIdx < len)) {
                ch = HeaderValue.charAt(nextIdx);
                if (!isTokenChar(ch)) {
                    break;
                }
                nextIdx++;
            }
            // Names are lowercased with a fixed locale, so "TITLE" becomes "title" whatever the
            // device's default locale is.
            String parmName = HeaderValue.substring(currentIdx, nextIdx).toLowerCase(Locale.ENGLISH);
            // Now, get the parameter value.  Again, skip any leading or trailing whitespace.
            currentIdx = nextIdx;
            currentIdx = skipWhitespace(currentIdx, HeaderValue);
            // Ensure that there's a '=' sign next.
            if ((currentIdx >= len) || (HeaderValue.charAt(currentIdx) != '=')) {
                throw new javax.mail.internet.ParseException("Couldn\'t find the \'=\' that separates a parameter name from its value.");
            }
            currentIdx++;   // Get past the '='.
            // Skip whitespace again.
            currentIdx = skipWhitespace(currentIdx, HeaderValue);
            if (currentIdx >= len) {
                throw new javax.mail.internet.ParseException("Couldn\'t find a value for parameter named " + parmName);
            }
            ch = HeaderValue.charAt(currentIdx);
            String parmValue;
            if (ch == '"') {
                // Parm values are allowed to be in double-quotes.
                currentIdx++;   // Past the '"'
                if (currentIdx >= len) {
                    throw new javax.mail.internet.ParseException("Encountered unterminated quoted parameter value.");
                }
                // (Rather a non-herustic way to handle escapedDQ pairs... but it works.)
                for (nextIdx = currentIdx; (nextIdx < len); nextIdx++) {
                    ch = HeaderValue.charAt(nextIdx);
                    if (ch == '"') {
                        break;
                    }
                    if (ch == '\\') {
                        nextIdx++;
                    }
                }
                // ch holds the last character read, and it is '"' only when the loop stopped at
                // the closing quote.
                if (ch != '"') {
                    throw new javax.mail.internet.ParseException("Encountered unterminated quoted parameter value.");
                }
                parmValue = HeaderValue.substring(currentIdx, nextIdx);
                // Undo any escaping within the quoted value.
                int pvLen = parmValue.length();
                StringBuffer sb = new StringBuffer();
                sb.ensureCapacity(pvLen);
                boolean bEscaped = false;
                // Each unescaped backslash is dropped and the character after it is kept
                // literally, so a\"b\\c becomes a"b\c.
                for (int i = 0; i < pvLen; i++) {
                    ch = parmValue.charAt(i);
                    if ((!bEscaped) && (ch == '\\')) {
                        bEscaped = true;
                    } else if (bEscaped) {
                        sb.append(ch);
                        bEscaped = false;
                    } else {
                        sb.append(ch);
                    }
                }
                parmValue = sb.toString();
                nextIdx++; // Move to next char to process.
            } else if (isTokenChar(ch)) {
                // It's got to be a "token" value.
                for (nextIdx = currentIdx; (nextIdx < len); nextIdx++) {
                    ch = HeaderValue.charAt(nextIdx);
                    if (!isTokenChar(ch)) {
                        break;
                    }
                }
                parmValue = HeaderValue.substring(currentIdx, nextIdx);
            } else {
                // A value that starts with a separator such as ';' or '=' is rejected here.
                throw new javax.mail.internet.ParseException("Unexpected character encountered at index " + currentIdx);
            }
            ((Hashtable) target).put(parmName, parmValue);
            currentIdx = nextIdx;
            // Now currentIdx points immediately after the end of the parameter;
            // ready for the next iteration.
            currentIdx = skipWhitespace(currentIdx, HeaderValue);
        }
        // We should have reached the end of the header or the expected separator ";"
        if (currentIdx < len) {
            // For example "; a=b c" stops at 'c' and ends up here.
            throw new javax.mail.internet.ParseException("More characters encountered in input than expected.");
        }
    }

    // For hashtable
    // This method check whether a given character is a token or not

    public static boolean isTokenChar(char ch) {
        // Anything above SPACE and below DEL, except ()<>@,;:/[]?= backslash and double quote.
        return (((ch > ' ') && (ch < '\u007F')) && ("()<>@,;:/[]?=\\\"".indexOf(ch) < 0));
    }

    // For Hashtable
    // This method is called for skipping white space characters in a string,
    // It starts parsing string from given start integer and return value where
    // a character occurs more than a white space char
    public static int skipWhitespace(int start, String value) {
        // Returns value.length() when only whitespace remains, and returns start unchanged when it
        // is already at or past the end.
        int len = value.length();
        while ((start < len) && Character.isWhitespace(value.charAt(start))) {
            start++;
        }
        return start;
    }

    public CallbackHandler(ContextWrapper modelService, int i) {
        this.kind = i;
        this.target = modelService;
    }

    /**
     * Only kind 8 gets a table, and every other kind, 4 included, leaves target null.
     */
    public CallbackHandler(int fieldCount) {
        this.kind = fieldCount;
        switch (fieldCount) {
            case 4:
                break;
            case 8:
                target = new Hashtable();
                break;
            default:
                target = null;
                break;
        }
    }

    // Saves a string value under the given key in the named shared preferences file

    public final void saveToPreferences(Context context, String value, String filename, String key) {
        // This overwrites target with the preferences object, replacing whatever the handler held
        // before.
        this.target = context.getSharedPreferences(filename, 0);
        // Creating an Editor object to edit(write to the file)
        SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }

    @Override
    public final void onComplete(Task task) {
        // Kind 5 serves GetLocationActivity, and every other kind treats target as SolarTiltAngle.
        switch (kind) {
            case 5: {
                // A failed lookup (no Play services) counts as no last location.
                Location location = task.isSuccessful() ? (Location) task.getResult() : null;
                if (location == null) {
                    // No last known location, so request location updates instead.
                    GetLocationActivity activity = (GetLocationActivity) target;
                    LocationRequest.Builder builder = new LocationRequest.Builder(2000L);
                    builder.setWaitForAccurateLocation(false);
                    // Updates every 2000 ms and never faster than every 100 ms, with
                    // waitForAccuracy turned off.
                    builder.setIntervalMillis(2000L);
                    builder.setMinUpdateIntervalMillis(100L);
                    LocationRequest request = builder.build();
                    activity.locationClient = LocationServices.getFusedLocationProviderClient(activity);
                    // Passing Looper.myLooper() delivers the callbacks on the looper of the thread
                    // running this listener.
                    activity.locationClient.requestLocationUpdates(request, activity.locationCallback, Looper.myLooper());
                } else {
                    ((GetLocationActivity) target).latitude = location.getLatitude();
                    ((GetLocationActivity) target).longitude = location.getLongitude();
                    break;
                }
                break;
            }
            default: {
                Location location = task.isSuccessful() ? (Location) task.getResult() : null;
                if (location == null) {
                    // No last known location, so request location updates instead.
                    SolarTiltAngle activity = (SolarTiltAngle) target;
                    LocationRequest.Builder builder = new LocationRequest.Builder(1000L);
                    builder.setWaitForAccurateLocation(false);
                    // Updates every 1000 ms and at most every 500 ms. Unlike the kind-5 branch,
                    // this request is kept on the activity.
                    builder.setIntervalMillis(1000L);
                    builder.setMinUpdateIntervalMillis(500L);
                    activity.locationRequest = builder.build();
                    activity.locationClient = LocationServices.getFusedLocationProviderClient(activity);
                    activity.locationClient.requestLocationUpdates(activity.locationRequest, activity.locationCallback, Looper.myLooper());
                } else {
                    ((SolarTiltAngle) target).latitude = location.getLatitude();
                    ((SolarTiltAngle) target).longitude = location.getLongitude();

                    // Convert to String and replace "," with "."
                    String latitudeStr = ((SolarTiltAngle) target).latitude + "";
                    String longitudeStr = ((SolarTiltAngle) target).longitude + "";

                    // Commas are replaced only when both coordinate strings contain one; otherwise
                    // both are stored as produced.
                    if (latitudeStr.contains(",") && longitudeStr.contains(",")) {
                        latitudeStr = latitudeStr.replace(",", ".");
                        longitudeStr = longitudeStr.replace(",", ".");
                    }
                    ((SolarTiltAngle) target).locationStore.setLatitude(latitudeStr);
                    ((SolarTiltAngle) target).locationStore.setLongitude(longitudeStr);
                }
                break;
            }
        }
    }

    @Override
    public final void onRefresh() {
        // Kind 2 only shows the InitializeApplication refresh indicator, and every other kind
        // calls ZalraRelActivity.startRefreshing.
        switch (kind) {
            case 2:
                ((InitializeApplication)target).swipeRefresh.setRefreshing(true);
                break;
            default:
                ((ZalraRelActivity)target).startRefreshing();
                break;
        }
    }

    // Handles the share and rate menu items

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_share) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The share text ends with the web store link built from this app's own package name.
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, ((MainActivity)target).getString(R.string.solarcalc_share1) + "\n" + ((MainActivity)target).getString(R.string.solarcalc_share2) + "  https://play.google.com/store/apps/details?id=" + ((MainActivity)target).getPackageName());
            ((MainActivity)target).startActivity(Intent.createChooser(shareIntent, ((MainActivity)target).getString(R.string.share)));
        } else if (menuItem.getItemId() == R.id.rate_app) {
            try {
                Uri uri = Uri.parse("market://details?id=" + ((MainActivity)target).getPackageName());
                Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW, uri);
                ((MainActivity)target).startActivity(gotoPlayStore);
            } catch (ActivityNotFoundException e) {
                // Fall back to the Play Store web page
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + ((MainActivity)target).getPackageName());
                Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW, uri);
                ((MainActivity)target).startActivity(gotoPlayStore);
            }
        }
        // Returns true for every item, so clicks on items other than these two are consumed as
        // well.
        return true;
    }

    @Override
    public final String toString() {
        // Kind 8 writes the table back in the "; name=value" form the constructor parses, and
        // other kinds use Object's default.
        switch (kind) {
            case 8:
                StringBuffer strBuff;
                String name;
                String value;
                strBuff = new StringBuffer();
                strBuff.ensureCapacity(((Hashtable) target).size() * 16);
                // Pairs come out in Hashtable enumeration order, which need not match the order
                // they were parsed in.
                Enumeration e = ((Hashtable) target).keys();
                while (e.hasMoreElements()) {
                    name = (String) e.nextElement();
                    strBuff.append("; ");
                    strBuff.append(name);
                    strBuff.append('=');
                    value = (String) ((Hashtable) target).get(name);
                    boolean bModifiedValue = false;
                    boolean bNeedsQuoting = value.length() == 0;
                    String sValue = value;
                    int vlen = value.length();
                    // Scanning stops at the first non-token character.
                    for	(int i = 0; i<vlen && !bNeedsQuoting; i++) {
                        bNeedsQuoting = !isTokenChar(value.charAt(i));
                    }
                    if (bNeedsQuoting) {
                        bModifiedValue = true;
                        StringBuffer sbQuoteIt = new StringBuffer();
                        // It'll need extra room for common-case escapedDoubleQuote pairings,
                        // otherwise the SB will reallocate anyhow.  No biggie.
                        sbQuoteIt.ensureCapacity((int) (vlen * 1.5));
                        // Backslashes and quotes get escaped, so the value a "b" is written as "a
                        // \"b\"", which the constructor reads back as a "b".
                        sbQuoteIt.append('\"');
                        for	(int i = 0; i<vlen; i++) {
                            char ch = value.charAt(i);
                            if ((ch == '\\') || (ch == '\"')) {
                                sbQuoteIt.append('\\');
                            }
                            sbQuoteIt.append(ch);
                        }
                        sbQuoteIt.append('\"');
                        sValue = sbQuoteIt.toString();
                    }
                    if (bModifiedValue) {
                        strBuff.append(sValue);
                    } else {
                        strBuff.append(value);
                    }
                }   // end while

                return (strBuff.toString());
            default:
                return super.toString();
        }
    }
}
