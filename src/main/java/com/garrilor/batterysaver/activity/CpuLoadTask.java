package com.garrilor.batterysaver.activity;

import android.os.AsyncTask;

/**
 * Fills the CPU usage wheel step by step up to cpuUsageSweepAngle, then shows the usage
 * (cpuUsage, percent).
 */
class CpuLoadTask extends AsyncTask<Void, Integer, Void> {

	private final BatteryInfoActivity activity;

	CpuLoadTask(BatteryInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		while (!isCancelled() && activity.cpuProgressValue < activity.cpuUsageSweepAngle) {
			publishProgress(++activity.cpuProgressValue);
			try {
				Thread.sleep(3);
			} catch (InterruptedException e) {
				return null;
			}
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		activity.cpuProgress.setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.cpuInfoText.setText((int) activity.cpuUsage + "%");
	}
}
