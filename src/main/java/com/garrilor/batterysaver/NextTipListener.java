/*
 * Moves the ChargeHelper tip forward by one, never past 4, and shows the title, body and arrow
 * visibility for the new index. It shares helper.tipIndex with PreviousTipListener, which lowers
 * the same counter.
 */
package com.garrilor.batterysaver;

import android.view.View;

import com.cleaner.clean.boost.androidphone.R;

/**
 * Show next tip
 */
class NextTipListener implements View.OnClickListener {

    final ChargeHelper helper;

    NextTipListener(ChargeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {

        // At 4 the index stays put and tip 4 is shown again, with nextTipLayout still hidden.
        if (helper.tipIndex < 4) {
            helper.tipIndex++;
        }

        // Going 1→2 shows previousTipLayout, and going 3→4 hides nextTipLayout. This switch must
        // match the one in PreviousTipListener.
        switch (helper.tipIndex) {
            case 1:
                helper.tipTitleText.setText(R.string.healthy_charging_tips);
                helper.tipContentText.setText(R.string.healthy_charging_tips_content);
                // Reached from this listener only when tipIndex was 0 before the click, since the
                // index is raised first.
                helper.previousTipLayout.setVisibility(View.GONE);
                break;
            case 2:
                helper.tipTitleText.setText(R.string.healthy_charging_tips_1);
                helper.tipContentText.setText(R.string.healthy_charging_tips_1_content);
                helper.previousTipLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                helper.tipTitleText.setText(R.string.healthy_charging_tips_2);
                helper.tipContentText.setText(R.string.healthy_charging_tips_2_content);
                helper.nextTipLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                helper.tipTitleText.setText(R.string.healthy_charging_tips_3);
                helper.tipContentText.setText(R.string.healthy_charging_tips_3_content);
                helper.nextTipLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
