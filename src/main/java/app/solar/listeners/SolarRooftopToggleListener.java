/*
 * Switches the rooftop screen between its with/without subsidy and with/without battery-bank
 * options when clicked. Each instance has a fixed mode chosen at construction. onClick highlights
 * the chosen option's label in white and dims its partner in dark grey. It then shows a toast,
 * attaches a new VisibilityAnimationListener to the shared animation and starts that animation on
 * the affected layouts. The listener gets a per-case code and this listener.
 */
package app.solar.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Solar.SolarRooftopCalc;

public final class SolarRooftopToggleListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 through 8 have their own case, and any other value,
     * negative ones included, runs the default "with subsidy" branch.
     */
    public final int mode;
	public final SolarRooftopCalc calc;
	/**
	 * One Animation is reused by every branch. setAnimationListener keeps only the latest
	 * listener, so each click replaces the listener attached by the previous click.
	 */
	public final Animation animation;
    
	@Override
	public final void onClick(View v) {
	        // The code handed to VisibilityAnimationListener differs per case: 0 gives 1, 1 gives
	        // 2, 2 gives 3, 3 gives 0, 4 gives 5, 5 gives 6, 6 gives 7, 7 gives 8, 8 gives 4, and
	        // default gives 9.
	        switch (this.mode) {
            // Without subsidy: the subsidy layout is only animated, and its visibility is not
            // changed before the animation starts.
            case 0:
                LabelFormatter.setRadioTextColor(calc, R.color.white, calc.withoutSubsidyLabel);
                LabelFormatter.setRadioTextColor(calc, R.color.darkGrey, calc.withSubsidyLabel);
                Toast.makeText(calc, R.string.without_subsidy, Toast.LENGTH_SHORT).show();
                // The listener is attached before startAnimation so it is in place when the
                // animation begins.
                animation.setAnimationListener(new VisibilityAnimationListener(1, this));
                calc.subsidyLayout.startAnimation(animation);
                return;
            // With battery: the three battery layouts are made VISIBLE first, so the animation
            // plays on views that are shown.
            case 1:
                LabelFormatter.setRadioTextColor(calc, R.color.white, calc.withBatteryLabel);
                LabelFormatter.setRadioTextColor(calc, R.color.darkGrey, calc.withoutBatteryLabel);
                calc.batteryLayout1.setVisibility(View.VISIBLE);
                calc.batteryLayout2.setVisibility(View.VISIBLE);
                calc.batteryLayout3.setVisibility(View.VISIBLE);
                Toast.makeText(calc, R.string.with_battery_bank, Toast.LENGTH_SHORT).show();
                animation.setAnimationListener(new VisibilityAnimationListener(2, this));
                calc.batteryLayout1.startAnimation(animation);
                calc.batteryLayout2.startAnimation(animation);
                calc.batteryLayout3.startAnimation(animation);
                return;
            // Without battery: the battery bank layout is set GONE at once, yet the three inner
            // battery layouts still receive the animation.
            case 2:
                LabelFormatter.setRadioTextColor(calc, R.color.darkGrey, calc.withBatteryLabel);
                LabelFormatter.setRadioTextColor(calc, R.color.white, calc.withoutBatteryLabel);
                calc.batteryBankLayout.setVisibility(View.GONE);
                Toast.makeText(calc, R.string.without_battery_bank, Toast.LENGTH_SHORT).show();
                animation.setAnimationListener(new VisibilityAnimationListener(3, this));
                calc.batteryLayout1.startAnimation(animation);
                calc.batteryLayout2.startAnimation(animation);
                calc.batteryLayout3.startAnimation(animation);
                return;
            // Cases 3 and 4 run the same steps and differ only in the code passed on, 0 versus 5.
            case 3:
                LabelFormatter.setRadioTextColor(calc, R.color.white, calc.withSubsidyLabel);
                LabelFormatter.setRadioTextColor(calc, R.color.darkGrey, calc.withoutSubsidyLabel);
                calc.subsidyLayout.setVisibility(View.VISIBLE);
                Toast.makeText(calc, calc.getString(R.string.with_subsidy), Toast.LENGTH_SHORT).show();
                animation.setAnimationListener(new VisibilityAnimationListener(0, this));
                calc.subsidyLayout.startAnimation(animation);
                return;
            case 4:
                LabelFormatter.setRadioTextColor(calc, R.color.white, calc.withSubsidyLabel);
                LabelFormatter.setRadioTextColor(calc, R.color.darkGrey, calc.withoutSubsidyLabel);
                calc.subsidyLayout.setVisibility(View.VISIBLE);
                Toast.makeText(calc, calc.getString(R.string.with_subsidy), Toast.LENGTH_SHORT).show();
                animation.setAnimationListener(new VisibilityAnimationListener(5, this));
                calc.subsidyLayout.startAnimation(animation);
                return;
            // Same steps as case 8 apart from the code passed on. The with-subsidy label is dimmed
            // through getResources().getColor directly rather than through LabelFormatter.
            case 5:
                LabelFormatter.setRadioTextColor(calc, R.color.white, calc.withoutSubsidyLabel);
                calc.withSubsidyLabel.setTextColor(calc.getResources().getColor(R.color.darkGrey));
                Toast.makeText(calc, calc.getString(R.string.without_subsidy), Toast.LENGTH_SHORT).show();
                animation.setAnimationListener(new VisibilityAnimationListener(6, this));
                calc.subsidyLayout.startAnimation(animation);
                return;
            case 6:
                LabelFormatter.setRadioTextColor(calc, R.color.white, calc.withBatteryLabel);
                LabelFormatter.setRadioTextColor(calc, R.color.darkGrey, calc.withoutBatteryLabel);
                calc.batteryLayout1.setVisibility(View.VISIBLE);
                calc.batteryLayout2.setVisibility(View.VISIBLE);
                calc.batteryLayout3.setVisibility(View.VISIBLE);
                Toast.makeText(calc, calc.getString(R.string.with_battery_bank), Toast.LENGTH_SHORT).show();
                animation.setAnimationListener(new VisibilityAnimationListener(7, this));
                calc.batteryLayout1.startAnimation(animation);
                calc.batteryLayout2.startAnimation(animation);
                calc.batteryLayout3.startAnimation(animation);
                return;
            case 7:
                LabelFormatter.setRadioTextColor(calc, R.color.darkGrey, calc.withBatteryLabel);
                LabelFormatter.setRadioTextColor(calc, R.color.white, calc.withoutBatteryLabel);
                calc.batteryBankLayout.setVisibility(View.GONE);
                Toast.makeText(calc, calc.getString(R.string.without_battery_bank), Toast.LENGTH_SHORT).show();
                animation.setAnimationListener(new VisibilityAnimationListener(8, this));
                calc.batteryLayout1.startAnimation(animation);
                calc.batteryLayout2.startAnimation(animation);
                calc.batteryLayout3.startAnimation(animation);
                return;
            case 8:
                LabelFormatter.setRadioTextColor(calc, R.color.white, calc.withoutSubsidyLabel);
                calc.withSubsidyLabel.setTextColor(calc.getResources().getColor(R.color.darkGrey));
                Toast.makeText(calc, calc.getString(R.string.without_subsidy), Toast.LENGTH_SHORT).show();
                animation.setAnimationListener(new VisibilityAnimationListener(4, this));
                calc.subsidyLayout.startAnimation(animation);
                return;
            // Repeats the with-subsidy steps of cases 3 and 4, passing code 9.
            default:
                LabelFormatter.setRadioTextColor(calc, R.color.white, calc.withSubsidyLabel);
                LabelFormatter.setRadioTextColor(calc, R.color.darkGrey, calc.withoutSubsidyLabel);
                calc.subsidyLayout.setVisibility(View.VISIBLE);
                Toast.makeText(calc, R.string.with_subsidy, Toast.LENGTH_SHORT).show();
                animation.setAnimationListener(new VisibilityAnimationListener(9, this));
                calc.subsidyLayout.startAnimation(animation);
                return;
        }
    }

	/**
	 * Stores the arguments as given, so the mode stays fixed for the listener's lifetime.
	 */
	public SolarRooftopToggleListener(SolarRooftopCalc solarRooftopCalc,
			Animation animation, int mode) {
		this.mode = mode;
		this.calc = solarRooftopCalc;
		this.animation = animation;
	}

}
