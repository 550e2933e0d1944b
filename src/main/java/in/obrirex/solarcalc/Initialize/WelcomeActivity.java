/*
 * Shows a four-page welcome pager with a row of page dots and Skip/Next buttons. It locks the
 * orientation based on device type and hides the navigation bar. The Welcome_Pref firstRun flag
 * sends returning users to MainActivity through launchMainActivity. WelcomePageChangeListener,
 * WelcomePagerAdapter and WelcomeClickListener receive the activity and can use its public fields.
 * A first back press only warns, and a press while exitPending is set closes the screen.
 */
package in.obrirex.solarcalc.Initialize;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import tasks.DelayedTask;
import androidx.viewpager.widget.ViewPager;

import base.CalcBaseActivity;

import app.ui.WelcomeClickListener;
import app.ui.WelcomePageChangeListener;
import app.ui.WelcomePagerAdapter;

import in.obrirex.solarcalc.R;

import utils.DeviceUtils;

/**
 * Activity presents WelcomeScreen to the app users on first run only
 */

public class WelcomeActivity extends CalcBaseActivity {

    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public Button skipButton, nextButton;
    /**
     * One layout per page; its length sets both the page count and the number of dots.
     */
    public int[] slideLayouts;

    // set on the first back press; a second press exits
    public boolean exitPending = false;

    public TextView[] dotViews;

    public static final int START_POSITION = 0;

    /**
     * This listener is created with the activity and registered on the pager in onCreate.
     */
    public final WelcomePageChangeListener pageChangeListener = new WelcomePageChangeListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // A phone is first set to portrait, then switched to landscape when the portrait_only
        // resource is false. A tablet gets full-sensor rotation.
        if (!DeviceUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (!getResources().getBoolean(R.bool.portrait_only)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (DeviceUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }


        SharedPreferences prefs = getSharedPreferences("Welcome_Pref", MODE_PRIVATE);
        // The flag is written as false on every run, so only the very first launch reads true.
        boolean firstTime = prefs.getBoolean("firstRun", true);
        if (!firstTime) {
            launchMainActivity();
        }
        prefs.edit().putBoolean("firstRun", false).apply();

        // Hide the navigation bar.
        View decorView = getWindow().getDecorView();
        // Sticky immersive mode hides the navigation bar; a swipe shows it briefly, and it hides
        // again by itself.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setContentView(R.layout.activity_welcome);

        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);

        // layouts of all welcome sliders
        slideLayouts = new int[]{
                R.layout.welcome_slide1,
                R.layout.welcome_slide2,
                R.layout.welcome_slide3,
                R.layout.welcome_slide4};

        // adding bottom dots
        addDots(START_POSITION);

        // making notification bar transparent
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // The adapter is created after slideLayouts is filled, so it sees all four pages.
        WelcomePagerAdapter welcomePagerAdapter = new WelcomePagerAdapter(this);
        viewPager.setAdapter(welcomePagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Skip and Next button click listeners
        skipButton.setOnClickListener(new WelcomeClickListener(this, 0));
        nextButton.setOnClickListener(new WelcomeClickListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
//Exit only on a second back press
        if (exitPending) {
            finish();
        } else {
            Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
            exitPending = true;
            final Handler handler = new Handler();
            final Runnable runnable = new DelayedTask(25, this);
            handler.postDelayed(runnable, 2000);
        }
    }

    //  rebuild the page indicator dots
    public final void addDots(int currentPage) {
        // Rebuilds every dot from scratch on each call. currentPage must be a valid index into
        // dotViews and into both color arrays.
        dotViews = new TextView[slideLayouts.length];

        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(this);
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(35);
            // The colors are chosen by page, not by dot. For currentPage 2, all four dots take
            // inactive color 2, and then dot 2 takes active color 2.
            dotViews[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dotViews[i]);
        }

        // This guard skips highlighting when no slides exist, which would otherwise index an empty
        // array.
        if (dotViews.length > 0)
            dotViews[currentPage].setTextColor(colorsActive[currentPage]);
    }

    public final void launchMainActivity() {
        // With NO_HISTORY, MainActivity is not kept on the back stack once the user leaves it.
        // Calling finish afterwards removes the welcome screen as well.
        startActivity(new Intent(this, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_NO_HISTORY));
        finish();
    }

}
