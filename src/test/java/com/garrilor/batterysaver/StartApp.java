/*
 * Stands in for a real launch of the app under Robolectric and checks nothing: it only prints what
 * the screen shows. The sticky battery broadcast is sent before the activity is built, so any
 * receiver registered during setup gets it at once. The main looper and the background threads
 * then get about three seconds to settle. `collect` then walks the visible view tree twice: once
 * for the main screen, and once after every "Menu" button is clicked. Only the texts that are new
 * the second time are printed as the drawer.
 */
package com.garrilor.batterysaver;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host, Robolectric, as a phone's launcher would: it launches ActivityQC,
 * sends the sticky battery broadcast a device sends (values from -D properties), lets the main
 * looper run and prints what the screen shows. Run with {@code mvn -B -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        // `Integer.getInteger` returns the default when the property is absent or not an integer.
        // For example, `-Dlevel=15` with scale 100 reads as 15%, and the default temperature 305
        // is in tenths of a degree, so 30.5 °C.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, Integer.getInteger("level", 60))
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, Integer.getInteger("plugged", BatteryManager.BATTERY_PLUGGED_AC))
                .putExtra(BatteryManager.EXTRA_STATUS, Integer.getInteger("status", BatteryManager.BATTERY_STATUS_CHARGING))
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.getInteger("temperature", 305))
                .putExtra(BatteryManager.EXTRA_VOLTAGE, Integer.getInteger("voltage", 4100))
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, System.getProperty("technology", "Li-ion"))
                .putExtra(BatteryManager.EXTRA_HEALTH, Integer.getInteger("health", BatteryManager.BATTERY_HEALTH_GOOD));
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);

        // `setup()` drives the activity through create, start, resume and making it visible.
        ActivityQC activity = Robolectric.buildActivity(ActivityQC.class).setup().get();
        // The start-up scan animates on background threads and posts to the main looper.
        for (int i = 0; i < 60; i++) {
            // `idle()` runs only the tasks already posted, and the sleep gives the threads time to
            // post more. The loop has no early exit, so it always waits the full 60 × 50 ms, about
            // 3 s.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<String> shown = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), shown);
        System.out.println("== Screen ==");
        shown.forEach(System.out::println);

        // Every touchable button labelled "Menu" is clicked, so two such buttons would open the
        // drawer and close it again.
        for (View button : activity.getWindow().getDecorView().getTouchables()) {
            if (button instanceof Button && "Menu".contentEquals(((Button) button).getText())) {
                button.performClick();
            }
        }
        List<String> drawer = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), drawer);
        // `remove` drops one equal entry per earlier text. A text seen once before and twice now
        // therefore stays once in the drawer list.
        shown.forEach(drawer::remove);
        System.out.println("== Drawer ==");
        drawer.forEach(System.out::println);
    }

    /**
     * Depth-first in child order. A view that is INVISIBLE or GONE is skipped along with its whole
     * subtree, and only non-empty TextView texts are kept. Buttons are TextViews, so labels such
     * as "Menu" are collected too.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
