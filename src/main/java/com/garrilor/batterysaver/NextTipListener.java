package com.garrilor.batterysaver;

import android.view.View;

import com.cleaner.clean.boost.androidphone.R;

/**
 * Show next tip
 */
class NextTipListener implements View.OnClickListener {

    final ChargeHelper dialog;

    NextTipListener(ChargeHelper dialog) {
        this.dialog = dialog;
    }

    /**
     * tipIndex stays within 1..4, and stepping forward stops at 4.
     */
    @Override
    public void onClick(View v) {

        if (dialog.tipIndex < 4) {
            dialog.tipIndex++;
        }

        // Going 1→2 shows firstTipLayout, and going 3→4 hides secondTipLayout. This switch must
        // match the one in PreviousTipListener.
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
