package com.garrilor.batterysaver.myservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;

import com.cleaner.clean.boost.androidphone.R;
import com.garrilor.batterysaver.ActivityQC;
import com.garrilor.batterysaver.data.PreferenceStore;

/**
 * Shows an ongoing notification with the battery level and temperature while
 * "SHOW_NOTIFI_TOOLBAR" is "true". The "NOTIFICATION_UPDATE" broadcast redraws it from the last
 * battery values, or removes it.
 */
public class MyService extends Service {

    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "battery_status";

    PreferenceStore preferenceStore;
    NotificationManager notificationManager;
    int batteryLevel;
    int batteryTemperature;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The level is used as a percent, as BatteryReceiver does.
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            batteryTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            updateNotification();
        }
    };

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateNotification();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        preferenceStore = new PreferenceStore(this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // NOTIFICATION_UPDATE comes from this app, which a not-exported receiver still gets.
        register(updateReceiver, "NOTIFICATION_UPDATE");
        Intent battery = register(batteryReceiver, Intent.ACTION_BATTERY_CHANGED);
        if (battery != null) {
            batteryReceiver.onReceive(this, battery);
        }
    }

    private Intent register(BroadcastReceiver receiver, String action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        }
        return registerReceiver(receiver, new IntentFilter(action));
    }

    void updateNotification() {
        if (!preferenceStore.getValue("SHOW_NOTIFI_TOOLBAR").equals("true")) {
            notificationManager.cancel(NOTIFICATION_ID);
            return;
        }
        String temperature;
        if (preferenceStore.getValue("TEMP_UNIT").equals("1")) {
            temperature = String.format("%.1f°C", batteryTemperature / 10f);
        } else {
            temperature = String.format("%.1f°F", 32 + 1.8 * batteryTemperature / 10);
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, CHANNEL_ID) : new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.notification_level, batteryLevel))
                .setContentText(getString(R.string.notification_temperature, temperature))
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this, 0,
                        new Intent(this, ActivityQC.class), PendingIntent.FLAG_IMMUTABLE));
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
