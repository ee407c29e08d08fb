package com.garrilor.batterysaver;

import android.os.AsyncTask;
import android.os.SystemClock;

/**
 * The start-up scan of the battery: the battery wheel climbs to chargeAngle, then the text
 * shows the percent. pendingRefresh stays true meanwhile, so broadcasts leave the wheel alone.
 */
class BatteryInfoTask extends AsyncTask<Void, Integer, Void> {

    private final QuickChargerFragment fragment;

    BatteryInfoTask(QuickChargerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        fragment.pendingRefresh = true;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (int degrees = 0; degrees <= fragment.chargeAngle; degrees++) {
            publishProgress(degrees);
            SystemClock.sleep(3);
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        fragment.batteryTaskProgress = values[0];
        fragment.batteryWheel.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Void result) {
        fragment.batteryTaskProgress = fragment.chargeAngle;
        fragment.batteryWheel.setProgress(fragment.chargeAngle);
        fragment.batteryInfoText.setText(fragment.chargePercent + "%");
        fragment.pendingRefresh = false;
    }
}
