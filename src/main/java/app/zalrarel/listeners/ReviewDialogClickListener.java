package app.zalrarel.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import java.util.HashMap;

import com.google.android.material.snackbar.Snackbar;

import utils.AppUtils;

/**
 * The types of target and extra depend on action. For 0 to 2 they must be the
 * ZalraRelActivity and a SharedPreferences.Editor. For any other value they must be a
 * MessageBar and the View.OnClickListener to run. Other types throw ClassCastException.
 */
public final class ReviewDialogClickListener implements View.OnClickListener {
    // Integer representing the specific click type
    public final int action;

    // First object the action works on
    public final Object target;

    // Second object the action works on
    public final Object extra;

    /**
     * Constructor for ReviewDialogClickListener.
     *
     * @param target The first object the action works on
     * @param action The click type (integer value)
     * @param extra  The second object the action works on
     */
    public ReviewDialogClickListener(Object target, int action, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: { // Send the review
                ZalraRelActivity activity = (ZalraRelActivity) target;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) extra;
                // Without a network, only a toast is shown, and nothing is read or saved.
                if (!AppUtils.isNetworkAvailable(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.network_required), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        String name = activity.ratingInput1.getText().toString();
                        String review = activity.ratingInput2.getText().toString();
                        String message;
                        // The name is checked before the review, so with both empty only the name
                        // prompt appears. Nothing is saved until both are non-empty.
                        if (TextUtils.isEmpty(name)) {
                            message = activity.getString(R.string.please_enter_your_name);
                        } else if (TextUtils.isEmpty(review)) {
                            message = activity.getString(R.string.please_write_a_review_to_improve_the_app);
                        } else {
                            // The rating is stored as text, so 4 becomes "4". The map is saved
                            // under a new child of reviewsReference.
                            String stars = "" + activity.selectedRating;
                            HashMap map = new HashMap<>();
                            map.put("name", name);
                            map.put("review", review);
                            map.put("stars", stars);
                            activity.databaseReference.push().setValue(map);
                            // neverShowDialog_SCW is set only after the save call returns. The
                            // card hides 500 ms later on the thread that handled the click.
                            editor.putBoolean("neverShowDialog_SCW", true);
                            editor.apply();
                            new Handler().postDelayed(new HideViewRunnable(activity, 1), 500L);
                            message = activity.getString(R.string.sent_successfully);
                        }
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        // Any exception here is only printed, and no toast is shown.
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 1: { // Ask again later
                ZalraRelActivity activity = (ZalraRelActivity) target;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) extra;
                // Unlike actions 0 and 2, this leaves neverShowDialog_SCW unset and only sets the
                // launch count and first launch date back to 0.
                editor.putLong("appLaunchCount_SCW", 0L);
                editor.putLong("appDateFirstLaunch_SCW", 0L);
                editor.apply();
                new Handler().postDelayed(new HideViewRunnable(activity, 2), 500L);
                break;
            }
            case 2: { // Open the store page
                ZalraRelActivity activity = (ZalraRelActivity) target;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) extra;
                try {
                    // The thank-you toast appears before the store is opened, whether or not
                    // opening succeeds.
                    Toast.makeText(activity, activity.getString(R.string.thankyou_for_your_support), Toast.LENGTH_SHORT).show();
                    // The market link needs an app that handles it. If none does,
                    // ActivityNotFoundException leads to the web page for the same package.
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                }
                // The flag is set whichever of the two links was opened.
                editor.putBoolean("neverShowDialog_SCW", true);
                editor.apply();
                new Handler().postDelayed(new HideViewRunnable(activity, 0), 500L);
                break;
            }
            default: { // Run the bar's action listener, then dismiss the bar
                Snackbar bar = (Snackbar) target;
                View.OnClickListener listener = (View.OnClickListener) extra;
                // The bar's listener runs first, with the clicked view passed on, and only then is
                // the bar dismissed.
                listener.onClick(view);
                bar.dismiss();
                break;
            }
        }
    }
}
