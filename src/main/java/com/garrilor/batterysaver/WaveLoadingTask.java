/*
 * Raises the wave view from 0 to the charge percent, one step every 10 ms; 80 percent takes about
 * 0.8 s.
 */
package com.garrilor.batterysaver;

import android.os.AsyncTask;
import android.os.SystemClock;

/** The start-up scan of the charge: the wave view fills up to chargePercent. */
class WaveLoadingTask extends AsyncTask<Void, Integer, Void> {

    private final QuickChargerFragment fragment;

    WaveLoadingTask(QuickChargerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The bound is re-read on each pass, so a change to chargePercent while the task runs
        // moves the end point.
        for (int percent = 0; percent <= fragment.chargePercent; percent++) {
            publishProgress(percent);
            SystemClock.sleep(10);
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        fragment.waveLoadingView.setProgressValue(values[0]);
    }

    @Override
    protected void onPostExecute(Void result) {
        // Sets the final value once more after the last step.
        fragment.waveLoadingView.setProgressValue(fragment.chargePercent);
    }
}
