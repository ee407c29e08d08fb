/*
 * Animates the RAM wheel from 0 up to the used-memory angle, one degree every 3 ms, then prints
 * that share as a percent.
 */
package com.garrilor.batterysaver;

import android.os.AsyncTask;
import android.os.SystemClock;

/**
 * The start-up scan of the memory: the RAM wheel climbs to ramAngle, then the text shows it as a
 * percent.
 */
class RamInfoTask extends AsyncTask<Void, Integer, Void> {

    private final QuickChargerFragment fragment;

    RamInfoTask(QuickChargerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so ramAngle is set before the loop reads
        // it.
        fragment.refreshRamInfo();
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (int degrees = 0; degrees <= fragment.ramAngle; degrees++) {
            publishProgress(degrees);
            SystemClock.sleep(3);
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        fragment.ramTaskProgress = values[0];
        fragment.ramWheel.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Void result) {
        fragment.ramTaskProgress = fragment.ramAngle;
        fragment.ramWheel.setProgress(fragment.ramAngle);
        // Integer percent of the angle: 270 degrees gives 270 * 100 / 360 = 75%.
        fragment.ramInfoText.setText(fragment.ramAngle * 100 / 360 + "%");
    }
}
