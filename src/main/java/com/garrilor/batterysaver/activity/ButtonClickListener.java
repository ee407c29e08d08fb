package com.garrilor.batterysaver.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.cleaner.clean.boost.androidphone.R;

/**
 * The clicks of BatteryInfoActivity's buttons, told apart by view id.
 */
class ButtonClickListener implements View.OnClickListener {

	private final BatteryInfoActivity activity;

	ButtonClickListener(BatteryInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.icon_back) {
			activity.onBackPressed();
		} else if (id == R.id.icon_setting) {
			// onActivityResult re-reads the unit and theme for request 2.
			activity.startActivityForResult(new Intent(activity, SettingActivity.class), 2);
		} else if (id == R.id.btn_save_battery) {
			activity.startActivity(new Intent(activity, BatterySaverActivity.class));
		} else if (id == R.id.btn_cool_down) {
			activity.startActivity(new Intent(activity, CoolDownCPUActivity.class).putExtra("KILL", false));
		} else if (id == R.id.ll_current_clock_btn) {
			// Each row pair holds two cores: shown as far as coreCount reaches, or all hidden.
			boolean show = activity.currentClock2Layout.getVisibility() != View.VISIBLE;
			LinearLayout[] rows = {activity.currentClock2Layout, activity.currentClock4Layout,
					activity.currentClock6Layout, activity.currentClock8Layout};
			for (int i = 0; i < rows.length; i++)
				rows[i].setVisibility(show && (i == 0 || activity.coreCount > 2 * i) ? View.VISIBLE : View.GONE);
			activity.currentClockButtonImage.setRotation(show ? 180 : 0);
		}
	}
}
