/*
 * Moves the ChargeHelper tip back by one, never below 1, and shows the matching title, body and
 * arrow visibility. It shares helper.tipIndex with NextTipListener, which raises the same counter.
 */
package com.garrilor.batterysaver;

import android.view.View;

import com.cleaner.clean.boost.androidphone.R;

/**
 * Show previous tip
 */
class PreviousTipListener implements View.OnClickListener {

    final ChargeHelper helper;

    PreviousTipListener(ChargeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {

        // At 1 the index stays put and tip 1 is shown again, with previousTipLayout kept hidden.
        if (helper.tipIndex > 1) {
            helper.tipIndex--;
        }

        // Going 4→3 shows nextTipLayout again, and going 2→1 hides previousTipLayout. This switch
        // must match the one in NextTipListener.
        switch (helper.tipIndex) {
            case 1:
                helper.tipTitleText.setText(R.string.healthy_charging_tips);
                helper.tipContentText.setText(R.string.healthy_charging_tips_content);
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
                // Reached from this listener only when tipIndex was 5 before the click, since the
                // index is lowered first.
                helper.nextTipLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
