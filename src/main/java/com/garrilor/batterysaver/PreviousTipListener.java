package com.garrilor.batterysaver;

import android.view.View;

import com.cleaner.clean.boost.androidphone.R;

/**
 * Show previous tip
 */
class PreviousTipListener implements View.OnClickListener {

    final ChargeHelper dialog;

    PreviousTipListener(ChargeHelper dialog) {
        this.dialog = dialog;
    }

    /**
     * tipIndex stays within 1..4, and stepping back stops at 1.
     */
    @Override
    public void onClick(View v) {

        if (dialog.tipIndex > 1) {
            dialog.tipIndex--;
        }

        // Going 4→3 shows secondTipLayout again, and going 2→1 hides firstTipLayout. This switch
        // must match the one in NextTipListener.
        switch (dialog.tipIndex) {
            case 1:
                dialog.tipTitleText.setText(R.string.healthy_charging_tips);
                dialog.tipContentText.setText(R.string.healthy_charging_tips_content);
                dialog.firstTipLayout.setVisibility(View.GONE);
                break;
            case 2:
                dialog.tipTitleText.setText(R.string.healthy_charging_tips_1);
                dialog.tipContentText.setText(R.string.healthy_charging_tips_1_content);
                dialog.firstTipLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                dialog.tipTitleText.setText(R.string.healthy_charging_tips_2);
                dialog.tipContentText.setText(R.string.healthy_charging_tips_2_content);
                dialog.secondTipLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                dialog.tipTitleText.setText(R.string.healthy_charging_tips_3);
                dialog.tipContentText.setText(R.string.healthy_charging_tips_3_content);
                dialog.secondTipLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
