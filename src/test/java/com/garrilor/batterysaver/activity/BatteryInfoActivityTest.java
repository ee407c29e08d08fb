/*
 * Drives BatteryInfoActivity under Robolectric with a freshly built activity per test.
 * `sendBattery` posts one fixed sticky battery broadcast and idles the main looper so the
 * activity's receiver runs; `text` then reads the shown values by view id. The tests cover how
 * battery values are formatted, the optional charge-counter row, a return from settings with
 * Fahrenheit chosen, the current-clock rows toggle and the background filling of per-core clocks.
 * `tearDown` finishes each activity.
 */
package com.garrilor.batterysaver.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.cleaner.clean.boost.androidphone.R;
import com.garrilor.batterysaver.ActivityQC;
import com.garrilor.batterysaver.data.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatteryInfoActivityTest {

    private BatteryInfoActivity activity;

    @Before
    public void setUp() {
        // Static fields live on across test methods in the same run, so the flag is reset before
        // the activity is built.
        ActivityQC.recreateNeeded = false; // as at a fresh start; a theme test elsewhere sets it
        activity = Robolectric.buildActivity(BatteryInfoActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        activity.finish(); // cancels the per-core clock task
    }

    /**
     * A cast failure or a missing id fails the test with an exception rather than an assertion.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 57%, 31.2 °C, 4123 mV, health good, charging on AC, as a device would send it. */
    private void sendBattery() {
        // 57 of 100 is 57%, temperature 312 is tenths of a degree (31.2 °C), and voltage 4123 is
        // millivolts.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC);
        // Sticky, so receivers registered later also get it. `idle()` then delivers it on the main
        // looper before any assertion reads the views.
        activity.sendStickyBroadcast(battery);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void batteryBroadcastFillsTheBatteryPart() {
        sendBattery();

        assertEquals("57%", text(R.id.tv_battery_info));
        assertEquals("31.2\u00B0C", text(R.id.tv_tem));
        assertEquals("4123 mV", text(R.id.tv_voltage));
        assertEquals("Good", text(R.id.tv_health));
        assertEquals("Charging", text(R.id.tv_battery_status));
        assertEquals("AC", text(R.id.tv_charging_status));
        // AC: (101 - 57) * 3 / 2 = 66 minutes
        assertEquals(activity.getString(R.string.charging_left), text(R.id.tv_time_left_text));
        // The 66 minutes show as hours then minutes, with no padding: 1h6m.
        assertEquals("1h6m", text(R.id.tv_time_left));
    }

    @Test
    public void chargeCounterRowShowsOnlyWhenTheDeviceGivesOne() {
        sendBattery();
        // No charge counter is set on the shadow yet, so the row stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.fl_charge_count).getVisibility());

        BatteryManager manager = activity.getSystemService(BatteryManager.class);
        // The charge counter is in microampere-hours: 2,500,000 µAh / 1000 = 2500 mAh, as checked
        // below. The second broadcast makes the activity read it again.
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2500000);
        sendBattery();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_charge_count).getVisibility());
        assertEquals("2500 mAh", text(R.id.tv_charge_count));
    }

    @Test
    public void settingsResultWithFahrenheitShowsFahrenheit() {
        sendBattery();
        // The unit is stored after the first broadcast, so the screen still shows Celsius until
        // the settings result comes back.
        new PreferenceStore(activity).setValue("TEMP_UNIT", "2");

        activity.findViewById(R.id.icon_setting).performClick();
        // `getNextStartedActivity` takes the intent the tap started. `receiveResult` feeds it back
        // as an OK result, which makes the activity reread the stored unit.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent());

        // 32 + 1.8 * 31.2 = 88.16
        assertEquals("88.2\u00B0F", text(R.id.tv_tem));
        // The CPU temperature is converted as well.
        assertTrue(text(R.id.tv_tem_cpu).endsWith("\u00B0F"));
    }

    @Test
    public void currentClockButtonShowsAndHidesTheRowsTheCoresNeed() {
        // The field is set directly so the test does not depend on the host's cores: with 4, the
        // rows up to 4 show and rows 6 and 8 stay GONE.
        activity.coreCount = 4;
        View button = activity.findViewById(R.id.ll_current_clock_btn);

        button.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_current_clock_2).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_current_clock_4).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_current_clock_6).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_current_clock_8).getVisibility());

        // A second click hides the rows again.
        button.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_current_clock_2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_current_clock_4).getVisibility());
    }

    @Test
    public void perCoreClocksAreFilledWhileTheScreenIsUp() throws InterruptedException {
        // Polls up to 60 times, 50 ms apart, stopping as soon as the last core's label has text.
        // Sleeping before `idle()` lets the background task post its update first.
        for (int i = 0; i < 60 && text(R.id.tv_cpu7).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(!text(R.id.tv_cpu0).isEmpty() && !text(R.id.tv_cpu7).isEmpty());
    }
}
