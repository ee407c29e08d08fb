/*
 * Checks MyService's ongoing notification. `setUp` creates the service, sends a sticky battery
 * broadcast at 62% and 30.5 °C, and idles the main looper so the notification is posted.
 * `sendUpdate` sends the same update broadcast that SettingActivity sends, after a test has
 * changed a preference. `shownText` requires exactly one ongoing notification and returns its
 * title and text together.
 */
package com.garrilor.batterysaver.myservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.garrilor.batterysaver.data.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    private Application app;
    private NotificationManager notificationManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notificationManager = app.getSystemService(NotificationManager.class);
        // Only create runs, so whatever the service sets up in `onCreate` is what handles the
        // broadcasts below.
        Robolectric.buildService(MyService.class).create();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 62)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 305));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String shownText() {
        List<Notification> shown = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, shown.size());
        assertTrue((shown.get(0).flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Title and text are joined with a space, so a `contains` check finds a value in either
        // one.
        return shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE) + " "
                + shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    private void sendUpdate() {
        // As SettingActivity sends it.
        app.sendBroadcast(new Intent("NOTIFICATION_UPDATE").putExtra("NOTIFICATION_UPDATE_MODE", 1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void batteryBroadcastShowsLevelAndCelsius() {
        String text = shownText();
        assertTrue(text, text.contains("62%"));
        assertTrue(text, text.contains("30.5°C"));
    }

    @Test
    public void updateShowsFahrenheit() {
        new PreferenceStore(app).setValue("TEMP_UNIT", "2");
        sendUpdate();
        String text = shownText();
        assertTrue(text, text.contains("86.9°F"));
    }

    @Test
    public void updateRemovesNotificationWhenSwitchedOff() {
        // With the toolbar notification set off, the update must cancel it, leaving none.
        new PreferenceStore(app).setValue("SHOW_NOTIFI_TOOLBAR", "false");
        sendUpdate();
        assertEquals(0, shadowOf(notificationManager).getAllNotifications().size());
    }
}
