package app.zalrarel.listeners;

import android.view.View;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

/**
 * A Runnable that hides the rate app card.
 */
public final class HideViewRunnable implements Runnable {
    // Integer representing the specific click type
    public final int action;

    // Reference to the ZalraRelActivity instance
    public final ZalraRelActivity activity;

    /**
     * Constructor for HideViewRunnable.
     *
     * @param action The click type (integer value)
     * @param activity   The instance of ZalraRelActivity
     */
    public HideViewRunnable(ZalraRelActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Every action value, including 0 and 1, hides the same card, so action does not change
        // the effect.
        switch (action) {
            case 0:
            case 1:
            default:
                activity.rateAppCard.setVisibility(View.GONE); // Hide the rate app card
                break;
        }
    }
}
