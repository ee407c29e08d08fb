package com.garrilor.batterysaver.activity;

import android.os.AsyncTask;

/**
 * Fills the CPU temperature wheel step by step up to cpuTempSweepAngle, then shows the
 * temperature (cpuTemperature, tenths of a degree Celsius).
 */
class TemperatureLoadTask extends AsyncTask<Void, Integer, Void> {

	private final BatteryInfoActivity activity;

	TemperatureLoadTask(BatteryInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		while (!isCancelled() && activity.temperatureProgressValue < activity.cpuTempSweepAngle) {
			publishProgress(++activity.temperatureProgressValue);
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
		activity.cpuTemperatureProgress.setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(Void result) {
		if (activity.isCelsius)
			activity.cpuTempText.setText(String.format("%.1f\u00B0C", activity.cpuTemperature / 10.0));
		else
			activity.cpuTempText.setText(String.format("%.1f\u00B0F", 32.0 + 1.8 * activity.cpuTemperature / 10.0));
	}
}
