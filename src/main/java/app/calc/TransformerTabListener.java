package app.calc;

import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import in.obrirex.solarcalc.Electrical.TransformerCalc;
import in.obrirex.solarcalc.R;

//region Switch Between Transformer Calculators Click Listener
public final class TransformerTabListener implements View.OnClickListener {

    public final int tab;
    public final TransformerCalc calc;

    /**
     * Tab 0 shows the power calculator, and any other value shows the turns calculator.
     */
    public TransformerTabListener(TransformerCalc calc, int tab) {
        this.tab = tab;
        this.calc = calc;
    }

    @Override
    public void onClick(View v) {

        final TransformerCalc tc = calc;
        int CALCULATOR_TAB = tab;

        switch (CALCULATOR_TAB) {

            case 0 :
                //region This sets Star-Delta calculator to invisible and sets Transformer calculator to visible
                tc.turnsCalcLayout.setVisibility(View.GONE);
                // The turns layout was set to GONE just above, so the check below holds on every
                // click of this tab. The animation is loaded fresh each time.
                final Animation animSliUp = AnimationUtils.loadAnimation(tc,
                        R.anim.slide_up);
                if (tc.turnsCalcLayout.getVisibility() == View.GONE) {
                    tc.powerCalcLayout.setVisibility(View.VISIBLE);
                    tc.powerCalcLayout.startAnimation(animSliUp);
                }
                // Both button rows are shown whichever tab is picked.
                tc.mainButtonsLayout1.setVisibility(View.VISIBLE);
                tc.mainButtonsLayout2.setVisibility(View.VISIBLE);
                //endregion

                //region Sets the background and text of the Transformer Calc Button to active state
                tc.transformerCalcButton.setBackground(tc.getResources().getDrawable(R.drawable.layout_calc_btn2));
                // layout_calc_btn2 with bg_light_dark marks the active button, and
                // layout_calc_btn1 with primary_text_color marks the inactive one. Each case sets
                // both buttons so only one looks active.
                tc.transformerCalcButton.setText(Html.fromHtml(tc.getString(R.string.transformer_calc_caps)));
                tc.transformerCalcButton.setTextColor(tc.getResources().getColor(R.color.bg_light_dark));
                //endregion

                //region Sets the background and text of the Delta Star Transformation Button to inactive state
                tc.deltaStarButton.setBackground(tc.getResources().getDrawable(R.drawable.layout_calc_btn1));
                tc.deltaStarButton.setText(Html.fromHtml(tc.getString(R.string.star_delta_transformation)));
                tc.deltaStarButton.setTextColor(tc.getResources().getColor(R.color.primary_text_color));
                //endregion
            break;

            // Any tab value other than 0 lands here.
            default:
                //region This sets Transformer calculator to invisible and sets Star-Delta calculator to visible
                tc.powerCalcLayout.setVisibility(View.GONE);
                final Animation animSliUp1 = AnimationUtils.loadAnimation(tc,
                        R.anim.slide_up);
                // The power layout was set to GONE just above, so this branch runs on every click.
                if (tc.powerCalcLayout.getVisibility() == View.GONE) {
                    tc.turnsCalcLayout.setVisibility(View.VISIBLE);
                    tc.turnsCalcLayout.startAnimation(animSliUp1);
                }
                tc.mainButtonsLayout1.setVisibility(View.VISIBLE);
                tc.mainButtonsLayout2.setVisibility(View.VISIBLE);
                //endregion

                //region Sets the background and text of the Delta Star Transformation Button to active state
                tc.deltaStarButton.setBackground(tc.getResources().getDrawable(R.drawable.layout_calc_btn2));
                tc.deltaStarButton.setText(Html.fromHtml(tc.getString(R.string.star_delta_transformation)));
                tc.deltaStarButton.setTextColor(tc.getResources().getColor(R.color.bg_light_dark));
                //endregion

                //region Sets the background and text of the Transformer Calc Button to inactive state
                tc.transformerCalcButton.setBackground(tc.getResources().getDrawable(R.drawable.layout_calc_btn1));
                tc.transformerCalcButton.setText(Html.fromHtml(tc.getString(R.string.transformer_calc_caps)));
                tc.transformerCalcButton.setTextColor(tc.getResources().getColor(R.color.primary_text_color));
                //endregion
        }
    }
}
//endregion
