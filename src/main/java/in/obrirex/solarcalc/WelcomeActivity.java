/*
 * First-run introduction. On the first launch it shows four slide layouts in a ViewPager with a
 * row of indicator dots and skip and next buttons, then records that the intro has been seen; on
 * later launches it forwards to MainActivity. A SlideAdapter feeds the pager, a SlidePageListener
 * follows page changes, and the two buttons use PageNavListener instances, all built with this
 * activity. Back has to be pressed twice to exit.
 */
package in.obrirex.solarcalc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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

import f.BaseActivity;

import utils.DeviceUtils;

import j6.PageNavListener;
import j6.SlidePageListener;
import j6.SlideAdapter;

import java.util.Objects;

public class WelcomeActivity extends BaseActivity
{

	public ViewPager viewPager;
	public LinearLayout dotsLayout;
	public TextView[] dotViews;
	public int[] slideLayouts;
	public Button skipButton, nextButton;
	public static final int initialPage = 0;
	/**
	 * Built by the field initializer, so it holds this activity from construction, before onCreate
	 * attaches it to the pager.
	 */
	public SlidePageListener pageChangeListener = new SlidePageListener(this);
	public boolean backPressedOnce;
	public WelcomeActivity()
	{
		backPressedOnce = false;
	}
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		if(!DeviceUtils.isTablet(this))
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			if(!getResources().getBoolean(R.bool.portrait_only))
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
		else if (DeviceUtils.isTablet(this))
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		}

		// Mode 0 is MODE_PRIVATE; firstRun defaults to true, so a fresh install shows the slides.
		SharedPreferences preferences = getSharedPreferences("Welcome_Pref", 0);
		boolean firstRun = preferences.getBoolean("firstRun", true);
		// finish() does not return from onCreate, so the rest of the setup below still runs before
		// this activity closes.
		if(!firstRun)
		{
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
					Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		// The flag is written false on every pass, so only the very first launch reaches the
		// slides with firstRun true.
		preferences.edit().putBoolean("firstRun", false).apply();
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
				, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		setContentView(R.layout.activity_welcome);
		viewPager = findViewById(R.id.view_pager);
		dotsLayout = findViewById(R.id.layoutDots);
		skipButton = findViewById(R.id.btn_skip);
		nextButton = findViewById(R.id.btn_next);
		slideLayouts =new int[]{R.layout.welcome_slide1,
			R.layout.welcome_slide2,
			R.layout.welcome_slide3,
			R.layout.welcome_slide4};
		// setupIndicatorDots reads slideLayouts and dotsLayout, so this call must stay after both
		// are assigned.
		setupIndicatorDots(0);
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// 0 as an ARGB color is fully transparent.
		window.setStatusBarColor(0);
		SlideAdapter adapter = new SlideAdapter(this);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(pageChangeListener);
		skipButton.setOnClickListener(new PageNavListener(this, 0));
		nextButton.setOnClickListener(new PageNavListener(this, 1));
	}

	/**
	 * Rebuilds the dots from scratch: one per slide, each colored with the inactive entry at index
	 * currentPage, then the current dot recolored with the active entry at that same index. For
	 * currentPage 2 that gives four dots with dot 2 in the active color, and both color arrays
	 * need an entry at index 2.
	 */
	public final void setupIndicatorDots(int currentPage)
	{
		dotViews = new TextView[slideLayouts.length];
		int[] indicatorColor = getResources().getIntArray(R.array.array_dot_active);
		int[] indicatorInactiveColor = getResources().getIntArray(R.array.array_dot_inactive);
		// Old dots are removed first so repeated calls do not add extra rows.
		dotsLayout.removeAllViews();
	    for (int i = 0; i < dotViews.length; i++)
		{
			dotViews[i] = new TextView(this);
			dotViews[i].setText(Html.fromHtml("&#8226;"));
			dotViews[i].setTextSize(35);
			dotViews[i].setTextColor(indicatorInactiveColor[currentPage]);
			dotsLayout.addView(dotViews[i]);
		}
		if (dotViews.length > 0)
		{
			dotViews[currentPage].setTextColor(indicatorColor[currentPage]);
		}
	}

	/**
	 * Throws NullPointerException for a null activity, then opens MainActivity; NO_HISTORY keeps
	 * that MainActivity out of the back stack once the user leaves it.
	 */
	public static void openMainAndFinish(WelcomeActivity activity)
	{
		Objects.requireNonNull(activity);
		activity.startActivity(new Intent(activity, MainActivity.class)
							   .setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
										 | Intent.FLAG_ACTIVITY_NEW_TASK
										 | Intent.FLAG_ACTIVITY_CLEAR_TOP));
		activity.finish();
	}

	@Override
	public final void onBackPressed()
	{
		// Only a press made while backPressedOnce is still true closes the screen; the first press
		// only shows a toast and sets the flag.
		if (backPressedOnce)
		{
			finish();
		}
		else
		{
			Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
			backPressedOnce = true;
			// The DelayedTask receives this activity and the code 23, and runs 2000 ms later on
			// the Handler of the thread handling Back.
			new Handler().postDelayed(new DelayedTask(this, 23), 2000);
		}
	}
}
