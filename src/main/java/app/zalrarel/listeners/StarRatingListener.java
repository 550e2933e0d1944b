package app.zalrarel.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

/**
 * OnClickListener implementation to handle click events on individual stars.
 * This class allows the user to select the rating (number of stars) when clicked.
 */
public final class StarRatingListener implements View.OnClickListener {
    // ZalraRelActivity instance
    public final ZalraRelActivity activity;

    // Index of the clicked star
    public final int rating;

    // Array of ImageView elements representing the stars
    public final ImageView[] stars;

    // SharedPreferences editor to store app launch data
    public final SharedPreferences.Editor editor;

    /**
     * Constructor to initialize the StarRatingListener.
     *
     * @param activity The ZalraRelActivity instance
     * @param rating   Index of the clicked star
     * @param stars    Array of ImageView elements representing the stars
     * @param editor   SharedPreferences editor to store app launch data
     */
    public StarRatingListener(ZalraRelActivity activity, int rating, ImageView[] stars, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.rating = rating;
        this.stars = stars;
        this.editor = editor;
    }

    /**
     * OnClick method implementation to handle star click events.
     * Updates the star images and stores the rating in the activity.
     *
     * @param view The clicked view (individual star)
     */
    @Override
    public void onClick(View view) {
        // Change the star images based on the selected rating
        switch (rating) {
            // rating is zero-based: stars 0 to rating become solid and the rest become outlined.
            // For example, index 2 gives three solid stars and is saved as selectedRating 3. A
            // value of 4 or more, or a negative value, falls to default and fills all five. stars
            // must hold at least five views.
            case 0:
                stars[0].setImageResource(R.drawable.star_solid);
                stars[1].setImageResource(R.drawable.star_stroke1);
                stars[2].setImageResource(R.drawable.star_stroke1);
                stars[3].setImageResource(R.drawable.star_stroke1);
                stars[4].setImageResource(R.drawable.star_stroke1);
                break;
            case 1:
                stars[0].setImageResource(R.drawable.star_solid);
                stars[1].setImageResource(R.drawable.star_solid);
                stars[2].setImageResource(R.drawable.star_stroke1);
                stars[3].setImageResource(R.drawable.star_stroke1);
                stars[4].setImageResource(R.drawable.star_stroke1);
                break;
            case 2:
                stars[0].setImageResource(R.drawable.star_solid);
                stars[1].setImageResource(R.drawable.star_solid);
                stars[2].setImageResource(R.drawable.star_solid);
                stars[3].setImageResource(R.drawable.star_stroke1);
                stars[4].setImageResource(R.drawable.star_stroke1);
                break;
            case 3:
                stars[0].setImageResource(R.drawable.star_solid);
                stars[1].setImageResource(R.drawable.star_solid);
                stars[2].setImageResource(R.drawable.star_solid);
                stars[3].setImageResource(R.drawable.star_solid);
                stars[4].setImageResource(R.drawable.star_stroke1);
                break;
            default:
                stars[0].setImageResource(R.drawable.star_solid);
                stars[1].setImageResource(R.drawable.star_solid);
                stars[2].setImageResource(R.drawable.star_solid);
                stars[3].setImageResource(R.drawable.star_solid);
                stars[4].setImageResource(R.drawable.star_solid);
                break;
        }

        // Show the feedback form for ratings less than 4 stars, otherwise hide it
        if (rating < 4) {
            // Indexes below 4, meaning one to four stars or a negative value, show the feedback
            // field and hide the button.
            activity.etField.setVisibility(View.VISIBLE);
            activity.btnField.setVisibility(View.GONE);

            // Reset the launch count and the first launch date
            editor.putLong("appLaunchCount_SCW", 0);
            editor.putLong("appDateFirstLaunch_SCW", 0);
            // apply writes asynchronously. Only these lower ratings zero the counters; a five-star
            // choice leaves them unchanged.
            editor.apply();
        } else {
            // Five stars hide the feedback field and show the button instead.
            activity.etField.setVisibility(View.GONE);
            activity.btnField.setVisibility(View.VISIBLE);
        }

        // Save the selected rating to the activity variable
        activity.selectedRating = rating + 1;
    }
}
