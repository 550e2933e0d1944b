/*
 * Activity that shows the static voltage_rating layout under a toolbar titled for voltage rating
 * classification, with the same theme, orientation, keep-screen-on and immersive handling as the
 * calculator screens. It takes no input. Apart from setup, it only routes the options menu, Up and
 * Back to other activities, and it finishes itself on most of those routes. A static initializer
 * sets a shared flag once, when the class is first initialized.
 */
package in.obrirex.solarcalc;

import a1.IntentHelper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.b4_2;

import theme.ThemeManager;
import f.BaseActivity;
import f.AppBuildInfo;

import utils.DeviceUtils;

import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import z.ColorUtils;

public class VoltageRating extends BaseActivity
{

	public ThemeManager themeHelper;
	public Toolbar toolbar;

	/**
	 * A static block runs once, when the class is initialized, so the flag is already set before
	 * this class's first onCreate runs.
	 */
	static
	{
		// Reading the field loads AppBuildInfo before the shared flag is set
		int initTrigger = AppBuildInfo.value;
		b4_2.a = true;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		// The theme is applied before super.onCreate so that the layout inflated by setContentView
		// picks up the dark or light styles.
		themeHelper = new ThemeManager(this);
		setTheme(themeHelper.isDarkMode() ? R.style.AppTheme_DarkMode : R.style.AppTheme_LightMode);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voltage_rating);

		if(themeHelper.isDarkMode())
			themeHelper.setDarkMode(true);
		else
			themeHelper.setDarkMode(false);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// On phones, landscape replaces the portrait request whenever portrait_only is false;
		// tablets rotate with the sensor.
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

		if(DeviceUtils.keepScreenOn(this))
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		
		}
		if(DeviceUtils.useImmersiveMode(this))
		{
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		// Status bar coloring runs after the immersive flags; the translucent-status flag is
		// cleared and system bar drawing is enabled so that the color resolved from the theme is
		// actually painted.
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		TypedValue colorAttribute = new TypedValue();
		getTheme().resolveAttribute(R.attr.primarycolordark_darktheme, colorAttribute, true);
		window.setStatusBarColor(ColorUtils.getColor(this, colorAttribute.resourceId));
		toolbar = findViewById(R.id.toolbar_calc);
		toolbar.setTitle(R.string.voltage_rating_classification);
		setSupportActionBar(toolbar);
		// The Up arrow is enabled only when an action bar exists; its taps come back as
		// android.R.id.home below.
		if(getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().show();
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// The feedback entry of the shared menu is hidden on this screen.
		getMenuInflater().inflate(R.menu.optionsmenu, menu);
		menu.findItem(R.id.send_feedback).setVisible(false);
		return true;
	} 

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		// Only ids without a matching case fall to the superclass; the position of default among
		// the cases does not change that.
		switch (item.getItemId()) 
		{
			default:
				return super.onOptionsItemSelected(item);
			case R.id.action_compass:
				Intent j = new Intent(this, ZalraRelActivity.class);
				startActivity(j);
				finish();
				return true;
			case R.id.action_settings:
				Intent i = new Intent(this, SettingsPrefActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();

				return true;
			case R.id.bug_found:
				// NEW_TASK with CLEAR_TASK discards every activity in the task before the bug
				// report form opens.
				Intent k = new Intent(this, BugReportForm.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
						Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(k);
				finish();
				return true;
			case R.id.action_check_for_updates:
				try
				{
					// If no app handles the market: link, ActivityNotFoundException sends the user
					// to the web store page instead.
					Uri uri = Uri.parse("market://details?id=" + getPackageName());
					Intent iru = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(iru);
				}
				catch (ActivityNotFoundException e)
				{
					Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
					Intent iru2 = new Intent(Intent.ACTION_VIEW, uri2);
					startActivity(iru2);
				}
				return true;
			case R.id.action_share1:
				Intent shareIntent = IntentHelper.createIntent(Intent.ACTION_SEND, "text/plain");
				String shareBody = getString(R.string.solarcalc_share1)+"\n"+getString(R.string.solarcalc_share2)+" "+"https://play.google.com/store/apps/details?id="+getPackageName();
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(shareIntent, getString(R.string.share_app)));
				return true;
			case android.R.id.home:
				Intent h = new Intent(this, MainActivity.class);
				h.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(h);
				finish();
				return true;
		} 
	}	
	@Override
	public final void onBackPressed() 
	{
		Intent i = new Intent(this, MainActivity.class);
		// CLEAR_TOP alone reuses an existing MainActivity in this task by closing whatever sits
		// above it, after which this screen finishes.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}
}
