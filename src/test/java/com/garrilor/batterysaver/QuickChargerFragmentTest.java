/*
 * Robolectric tests of the quick-charge fragment inside ActivityQC. Each test fakes a battery
 * state with a sticky ACTION_BATTERY_CHANGED broadcast and lets the main looper deliver it. It
 * then reads the fragment's texts, its fastChargeRunning flag or the activity it starts for a
 * result. setUp must find the fragment before a test reads its flag.
 */
package com.garrilor.batterysaver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cleaner.clean.boost.androidphone.R;
import com.garrilor.batterysaver.activity.BatterySaverActivity;
import com.garrilor.batterysaver.data.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class QuickChargerFragmentTest {

    private ActivityQC activity;
    private QuickChargerFragment fragment;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ActivityQC.class).setup().get();
        // If several fragments match, the last one wins; if none matches, fragment stays null.
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof QuickChargerFragment) {
                fragment = (QuickChargerFragment) f;
            }
        }
    }

    private void send(int level, int plugged, int status) {
        // Scale is fixed at 100, so level reads directly as a percent; temperature is in tenths of
        // a degree, as BatteryManager reports it.
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312));
        // The broadcast reaches the fragment's receiver through the main looper, so without idling
        // the views would not yet be updated.
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks the four texts the battery state drives: remaining time, its label, charger type and
     * the action button's caption.
     */
    private void assertTexts(String time, int label, int type, int start) {
        assertEquals(time, text(R.id.timeLeftValue));
        assertEquals(activity.getString(label), text(R.id.timeLeftLabel));
        assertEquals(activity.getString(type), text(R.id.chargerTypeText));
        assertEquals(activity.getString(start), text(R.id.startText));
    }

    @Test
    public void firstBroadcastRunsStartUpScan() throws InterruptedException {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4 GiB total with 1 GiB free gives (4 - 1) / 4 = 75% in use, the RAM figure the scan
        // should end on.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        send(60, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
        // The scan animates on background threads and posts to the main looper, as StartApp waits.
        for (int i = 0; i < 200 && !(text(R.id.batteryInfoText) + text(R.id.ramInfoText)).equals("60%75%"); i++) {
            // At most 200 polls of 50 ms, about 10 seconds, before the asserts below report which
            // figure fell short.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("60%", text(R.id.batteryInfoText));
        assertEquals("75%", text(R.id.ramInfoText));
    }

    @Test
    public void acChargerAt60Percent() {
        send(60, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
        // At 60% on AC the charging estimate is 1h1m, while USB at the same level gives 2h3m.
        assertTexts("1h1m", R.string.charging_left, R.string.type_charging, R.string.btn_start);
    }

    @Test
    public void usbAt60Percent() {
        send(60, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_STATUS_CHARGING);
        assertTexts("2h3m", R.string.charging_left, R.string.type_usb, R.string.btn_start);
    }

    @Test
    public void onBatteryAt50PercentOffersOptimize() {
        // Plugged 0 means no charger, so the label switches to time left and the button offers
        // optimize.
        send(50, 0, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertTexts("10h0m", R.string.time_left, R.string.no_charger, R.string.btn_optimize);
        activity.findViewById(R.id.startText).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BatterySaverActivity.class.getName(), started.intent.getComponent().getClassName());
        // The fragment starts BatterySaverActivity from this button with request code 12.
        assertEquals(12, started.requestCode);
    }

    @Test
    public void fullBatteryShowsFull() {
        // At full, battery_full fills both the time value and the charger type.
        send(100, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_FULL);
        assertTexts(activity.getString(R.string.battery_full), R.string.charging_left,
                R.string.battery_full, R.string.btn_optimize);
    }

    @Test
    public void startThenStopFlipsFastCharge() {
        send(60, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
        activity.findViewById(R.id.startText).performClick();
        assertTrue(fragment.fastChargeRunning);
        assertEquals("Stop", text(R.id.startText));
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Starting fast charge turns Wi-Fi off.
        assertFalse(wifi.isWifiEnabled());
        activity.findViewById(R.id.startText).performClick();
        assertFalse(fragment.fastChargeRunning);
        assertEquals("Start", text(R.id.startText));
    }

    @Test
    public void fullBroadcastEndsRunningFastCharge() {
        // At 99% the state is still charging, so the start button is live before the full
        // broadcast arrives.
        send(99, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
        activity.findViewById(R.id.startText).performClick();
        send(100, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_FULL);
        assertFalse(fragment.fastChargeRunning);
        assertEquals("Optimize", text(R.id.startText));
    }

    @Test
    public void settingResultRefreshesOptionIcon() {
        activity.findViewById(R.id.skipWifiIcon).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        // The preference changes before the result comes back, so the icon only shows off if the
        // fragment rereads it on request code 10.
        new PreferenceStore(activity).setValue("SKIP_WIFI_ON", "false");
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        ImageView icon = (ImageView) activity.findViewById(R.id.skipWifiIcon);
        // getCreatedFromResId shows which drawable resource the icon was set from.
        assertEquals(R.drawable.setting_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
