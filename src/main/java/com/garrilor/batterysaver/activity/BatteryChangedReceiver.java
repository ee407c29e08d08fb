package com.garrilor.batterysaver.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.cleaner.clean.boost.androidphone.R;

/**
 * Fills the battery part of BatteryInfoActivity from ACTION_BATTERY_CHANGED.
 */
class BatteryChangedReceiver extends BroadcastReceiver {

	private final BatteryInfoActivity activity;

	BatteryChangedReceiver(BatteryInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
		// Stored in tenths of a degree Celsius, as onActivityResult reads it.
		activity.batteryTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

		// Bar, rim, padding and start angle: initViews set them to 0, which draws nothing.
		int width = (int) (8 * activity.getResources().getDisplayMetrics().density);
		activity.batteryProgress.setValues(width, width, width / 2, -90);
		activity.temperatureProgress.setValues(width, width, width / 2, -90);

		activity.batteryProgress.setProgress(level * 360 / 100);
		activity.batteryInfoText.setText(level + "%");

		// As on the main screen: AC 1.5 and USB 3 minutes per percent to charge (plus one), on
		// battery 12 minutes per percent left.
		int minutes = -1;
		if (plugged == BatteryManager.BATTERY_PLUGGED_AC)
			minutes = (101 - level) * 3 / 2;
		else if (plugged == BatteryManager.BATTERY_PLUGGED_USB)
			minutes = (101 - level) * 3;
		else if (plugged == 0)
			minutes = level * 12;
		if (minutes >= 0) {
			activity.timeLeftLabelText.setText(plugged == 0 ? R.string.time_left : R.string.charging_left);
			activity.timeLeftText.setText(minutes / 60 + "h" + minutes % 60 + "m");
		}
		if (status == BatteryManager.BATTERY_STATUS_FULL)
			activity.timeLeftText.setText(R.string.battery_full);

		// The same scale as the CPU temperature wheel: 100.0 C or 212.0 F fills the circle.
		double tenths = activity.batteryTemperature;
		if (activity.isCelsius) {
			activity.temperatureProgress.setProgress((int) (tenths * 360 / 1000));
			activity.batteryTempText.setText(String.format("%.1f\u00B0C", tenths / 10.0));
		} else {
			activity.temperatureProgress.setProgress((int) ((tenths * 1.8 + 320) * 360 / 2120));
			activity.batteryTempText.setText(String.format("%.1f\u00B0F", 32.0 + 1.8 * tenths / 10.0));
		}

		activity.voltageText.setText(intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) + " mV");
		// healthText is private to the activity.
		((TextView) activity.findViewById(R.id.tv_health)).setText(pick(R.array.battery_health,
				intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0), 0));
		activity.batteryTypeText.setText(intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
		activity.batteryStatusText.setText(pick(R.array.battery_status, status, 0));
		activity.chargingStatusText.setText(pick(R.array.battery_plugged, plugged, 3));

		// Microamperes and microampere-hours; Integer.MIN_VALUE or 0 when the device gives none.
		BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
		int current = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
		activity.currentPowerText.setText(current == Integer.MIN_VALUE ? "N/A" : current / 1000 + " mA");
		activity.maxPowerText.setText(activity.maxCapacity + " mAh");
		int counter = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
		activity.chargeCountLayout.setVisibility(counter > 0 ? View.VISIBLE : View.GONE);
		activity.chargeCountText.setText(counter / 1000 + " mAh");
	}

	/** The name at index, or at fallback for a value the list lacks. */
	private String pick(int arrayRes, int index, int fallback) {
		String[] names = activity.getResources().getStringArray(arrayRes);
		return names[index >= 0 && index < names.length ? index : fallback];
	}
}
