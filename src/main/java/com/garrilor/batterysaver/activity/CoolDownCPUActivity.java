package com.garrilor.batterysaver.activity;

import android.view.View;

import com.cleaner.clean.boost.androidphone.R;
import com.garrilor.batterysaver.util.HardwareInfo;

/**
 * "Device cooler": the clean-up screen with the CPU temperature shown before and after the apps
 * are ended.
 */
public class CoolDownCPUActivity extends CleanActivity {

    @Override
    protected void showScreen() {
        super.showScreen();
        titleText.setText(R.string.device_cooler);
        temperatureText.setVisibility(View.VISIBLE);
        temperatureText.setText(getString(R.string.cpu_temperature, HardwareInfo.getCpuTemperature() / 10f));
    }

    @Override
    protected void endApps() {
        float before = HardwareInfo.getCpuTemperature() / 10f;
        super.endApps();
        temperatureText.setText(getString(R.string.cpu_temperature_before_after, before,
                HardwareInfo.getCpuTemperature() / 10f));
    }
}
