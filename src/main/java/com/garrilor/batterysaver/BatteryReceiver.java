/*
 * Turns each battery status broadcast into updates on a QuickChargerFragment. It reads level, plug
 * state, status and temperature from the intent and copies level, plug state and temperature into
 * ActivityQC's static fields. When autoStartEnabled is set, it launches the three loading tasks
 * once; otherwise it moves the battery and RAM wheels straight to their current values. It then
 * sets the button text, time estimate and charger icon for the plug state, and lets a full status
 * override them. Many fragment fields are read and written directly, so their meaning is shared
 * with that class.
 */
package com.garrilor.batterysaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.BatteryManager;

import com.cleaner.clean.boost.androidphone.R;

/**
 * Updates the battery views from battery status broadcasts
 */
class BatteryReceiver extends BroadcastReceiver {

    final QuickChargerFragment monitor;

    BatteryReceiver(QuickChargerFragment monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        if (monitor.f() || monitor.b() == null) {
            return;
        }

        // Missing extras read as 0, which the plug switch below treats as unplugged.
        monitor.chargePercent = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        monitor.pluggedState = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        // The -1 default means a missing status is never treated as full.
        boolean chargeFull = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_FULL;

        ActivityQC.batteryLevel = monitor.chargePercent;
        ActivityQC.pluggedState = monitor.pluggedState;
        ActivityQC.batteryTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

        monitor.refreshSettingIcons();

        // Integer mapping of percent to 0..314; for example, 50% gives 157 and 100% gives 314.
        monitor.chargeAngle = monitor.chargePercent * 314 / 100;

        // auto start scan if enabled

        if (monitor.autoStartEnabled) {
            // The flag is cleared first so later broadcasts take the else branch.
            // THREAD_POOL_EXECUTOR lets the three tasks run in parallel instead of queuing on the
            // serial default executor.
            monitor.autoStartEnabled = false;
            monitor.batteryTaskProgress = 0;
            monitor.batteryWheel.resetProgress();
            new BatteryInfoTask(monitor).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            monitor.ramTaskProgress = 0;
            monitor.ramWheel.resetProgress();
            new RamInfoTask(monitor).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new WaveLoadingTask(monitor).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // While pendingRefresh is set, the battery wheel, text and wave are left alone.
            // Otherwise they jump to the current level; for example, 50% gives progress 157 and
            // the text "50%".
            if (!monitor.pendingRefresh) {
                monitor.batteryTaskProgress = monitor.chargeAngle;
                monitor.batteryInfoText.setText(monitor.chargePercent + "%");
                monitor.batteryWheel.setProgress(monitor.batteryTaskProgress);
                monitor.waveLoadingView.setProgressValue(monitor.chargePercent);
            }
            // ramAngle is refreshed first and then shown as a share of 360; for example, 180 shows
            // "50%".
            if (!monitor.userStopped) {
                monitor.refreshRamInfo();
                monitor.ramTaskProgress = monitor.ramAngle;
                monitor.ramInfoText.setText(monitor.ramAngle * 100 / 360 + "%");
                monitor.ramWheel.setProgress(monitor.ramTaskProgress);
            }
        }

        if (monitor.fastChargeRunning) {
            monitor.updateChargeProgress();
        }

        // update UI text and buttons

        int chargeTime;

        // Each branch sets chargeTime in minutes and formats it as hours and minutes. Other plug
        // values, such as wireless, fall to default and leave the views unchanged.
        switch (monitor.pluggedState) {

            case BatteryManager.BATTERY_PLUGGED_AC:

                // While fast charging runs, startRequested picks stop or optimize. Otherwise
                // startRequested is reset to false and start is shown.
                if (monitor.fastChargeRunning) {
                    if (!monitor.startRequested) {
                        monitor.startText.setText(R.string.btn_stop);
                    } else {
                        monitor.startText.setText(R.string.btn_optimize);
                    }
                } else {
                    monitor.startRequested = false;
                    monitor.startText.setText(R.string.btn_start);
                }

                // About 1.5 minutes per missing percent; at 60%, (100-60+1)*3/2 = 61 minutes,
                // shown as "1h1m".
                chargeTime = (100 - monitor.chargePercent + 1) * 3 / 2;

                monitor.timeLeftLabel.setText(R.string.charging_left);

                // When full, this text is left for the full-status block after the switch to set.
                if (!chargeFull) {
                    monitor.timeLeftValue.setText(chargeTime / 60 + "h" + chargeTime % 60 + "m");
                }

                monitor.chargerTypeText.setText(R.string.type_charging);

                if (monitor.chargePercent <= 20){
                    monitor.chargerTypeIcon.setImageResource(R.drawable.ic_battery_charging_20);
                }
                else if (monitor.chargePercent <= 40){
                    monitor.chargerTypeIcon.setImageResource(R.drawable.ic_battery_charging_30);
                }
                else if (monitor.chargePercent <= 55){
                    monitor.chargerTypeIcon.setImageResource(R.drawable.ic_battery_charging_50);
                }
                else if (monitor.chargePercent <= 70){
                    monitor.chargerTypeIcon.setImageResource(R.drawable.ic_battery_charging_60);
                }
                else if (monitor.chargePercent <= 85){
                    monitor.chargerTypeIcon.setImageResource(R.drawable.ic_battery_charging_80);
                }
                else if (monitor.chargePercent <= 95){
                    monitor.chargerTypeIcon.setImageResource(R.drawable.ic_battery_charging_90);
                }
                else {
                    monitor.chargerTypeIcon.setImageResource(R.drawable.ic_battery_charging_full);
                }
                break;

            case BatteryManager.BATTERY_PLUGGED_USB:

                if (monitor.fastChargeRunning) {
                    if (!monitor.startRequested) {
                        monitor.startText.setText(R.string.btn_stop);
                    } else {
                        monitor.startText.setText(R.string.btn_optimize);
                    }
                } else {
                    monitor.startRequested = false;
                    monitor.startText.setText(R.string.btn_start);
                }

                monitor.timeLeftLabel.setText(R.string.charging_left);

                if (!chargeFull) {
                    // USB counts 3 minutes per missing percent, twice the AC figure; at 60%, 41*3
                    // = 123 minutes, shown as "2h3m".
                    chargeTime = (100 - monitor.chargePercent + 1) * 3;
                    monitor.timeLeftValue.setText(chargeTime / 60 + "h" + chargeTime % 60 + "m");
                }

                monitor.chargerTypeText.setText(R.string.type_usb);
                monitor.chargerTypeIcon.setImageResource(R.drawable.ic_usb);
                break;

            case 0:
                // Unplugged always sets startRequested to true and estimates 12 minutes per
                // percent left; 50% gives 600 minutes, shown as "10h0m".
                monitor.startText.setText(R.string.btn_optimize);
                monitor.startRequested = true;
                chargeTime = monitor.chargePercent * 12;
                monitor.timeLeftLabel.setText(R.string.time_left);
                monitor.timeLeftValue.setText(chargeTime / 60 + "h" + chargeTime % 60 + "m");
                monitor.chargerTypeText.setText(R.string.no_charger);

                if(monitor.chargePercent <= 20) {
                    monitor.chargerTypeIcon.setImageResource(R.drawable.ic_battery_20);
                }
                else if (monitor.chargePercent <= 40) {
                    monitor.chargerTypeIcon.setImageResource(R.drawable.ic_battery_30);
                }
                else if (monitor.chargePercent <= 55) {
                    monitor.chargerTypeIcon.setImageResource(R.drawable.ic_battery_50);
                }
                else if (monitor.chargePercent <= 70) {
                    monitor.chargerTypeIcon.setImageResource(R.drawable.ic_battery_60);
                }
                else if (monitor.chargePercent <= 85){
                    monitor.chargerTypeIcon.setImageResource(R.drawable.ic_battery_80);
                }
                else if (monitor.chargePercent <= 95) {
                    monitor.chargerTypeIcon.setImageResource(R.drawable.ic_battery_90);
                }
                else {
                    monitor.chargerTypeIcon.setImageResource(R.drawable.ic_battery_full);
                }
                break;

            default:
                break;
        }

        // update UI text and button if charging is complete

        if (chargeFull) {
            if (monitor.fastChargeRunning) {
                if (!monitor.startRequested) {
                    monitor.startText.setText(R.string.btn_stop);
                } else {
                    monitor.startText.setText(R.string.btn_optimize);
                }
            } else {
                monitor.startRequested = true;
                monitor.startText.setText(R.string.btn_optimize);
            }

            monitor.timeLeftLabel.setText(R.string.charging_left);
            monitor.timeLeftValue.setText(R.string.battery_full);
            monitor.chargerTypeText.setText(R.string.battery_full);
            monitor.chargerTypeIcon.setImageResource(R.drawable.ic_battery_full);

            monitor.showChargeComplete();
        }
    }
}
