/*
 * Handles the rate action of the ChargeHelper dialog. It closes the dialog, stores
 * TEMP_REMINDER_LEVEL as 2 so ActivityQC.onBackPressed stops offering the dialog, finishes the
 * activity and opens the app's store page.
 */
package com.garrilor.batterysaver;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cleaner.clean.boost.androidphone.R;

/**
 * Starts rating in Google Play store
 */
class RateNowListener implements View.OnClickListener {

    final ChargeHelper helper;
    private final ActivityQC activity;

    RateNowListener(ChargeHelper helper, ActivityQC activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        helper.dialog.dismiss();

        helper.preferenceStore.setValue("TEMP_REMINDER_LEVEL", "2");

        // finish() marks the activity as finishing, so its onDestroy will also end the process.
        activity.finish();

        Intent intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id="
                        + activity.getString(R.string.app_package)));
        activity.startActivity(intent);
    }
}
