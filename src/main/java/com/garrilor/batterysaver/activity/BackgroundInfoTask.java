/*
 * Polls HardwareInfo in the background for eight core clocks and hands them to the UI thread,
 * which writes them into the activity's eight per-core rows.
 */
package com.garrilor.batterysaver.activity;

import android.os.AsyncTask;
import android.widget.TextView;

import com.garrilor.batterysaver.util.HardwareInfo;

/**
 * Shows each core's current clock in the per-core rows, about once a second, until cancelled.
 */
class BackgroundInfoTask extends AsyncTask<Void, String, Void> {

	private final BatteryInfoActivity activity;

	BackgroundInfoTask(BatteryInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		while (!isCancelled()) {
			// Always eight entries, matching the eight text views in onProgressUpdate, whatever
			// the core count.
			String[] clocks = new String[8];
			for (int core = 0; core < clocks.length; core++)
				clocks[core] = HardwareInfo.getCurrentClock(core);
			publishProgress(clocks);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return null; // cancel(true) interrupts the wait
			}
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(String... clocks) {
		// Built on each update from the activity's fields, in core order 0 to 7.
		TextView[] texts = {activity.cpuCore0Text, activity.cpuCore1Text, activity.cpuCore2Text,
				activity.cpuCore3Text, activity.cpuCore4Text, activity.cpuCore5Text,
				activity.cpuCore6Text, activity.cpuCore7Text};
		for (int core = 0; core < texts.length; core++)
			texts[core].setText(clocks[core]);
	}
}
