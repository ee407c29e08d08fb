package com.garrilor.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.cleaner.clean.boost.androidphone.R;
import com.garrilor.batterysaver.activity.BatteryInfoActivity;
import com.garrilor.batterysaver.data.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ActivityQCTest {

    private final PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());

    private ActivityQC start() {
        return Robolectric.buildActivity(ActivityQC.class).setup().get();
    }

    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    @Test
    public void drawerListsItsSectionsAndStartsAnIntentSection() {
        ActivityQC activity = start();
        View root = activity.getWindow().getDecorView();
        withText(root, "Menu").performClick();
        for (int name : new int[]{R.string.battery_doctor, R.string.saving_mode, R.string.mode_name_monitor,
                R.string.device_cooler, R.string.clean_up, R.string.other, R.string.setting, R.string.rate,
                R.string.feedback}) {
            assertTrue(activity.getString(name), withText(root, activity.getString(name)) != null);
        }
        withText(root, activity.getString(R.string.mode_name_monitor)).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BatteryInfoActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void storedThemeGivesItsColours() {
        store.setValue("THEMES", "3");
        ActivityQC activity = start();
        assertEquals(activity.getColor(R.color.color_pink_1), ActivityQC.themeColorPrimary);
        assertEquals(activity.getColor(R.color.color_pink_3), ActivityQC.themeColorTertiary);
    }

    @Test
    public void backShowsTheRateReminderAndRateNowStoresLevelTwo() {
        ActivityQC activity = start();
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        View rateNow = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.rate_now));
        rateNow.performClick();
        assertEquals("2", store.getValue("TEMP_REMINDER_LEVEL"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterTheReminderOnePressWarnsAndASecondWithinASecondExits() {
        store.setValue("TEMP_REMINDER_LEVEL", "2");
        ActivityQC activity = start();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_once_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsResultRebuildsTheScreenInTheSameProcessAndExitEndsIt() {
        store.setValue("TEMP_REMINDER_LEVEL", "2");
        ActivityController<ActivityQC> controller = Robolectric.buildActivity(ActivityQC.class).setup();
        ActivityQC first = controller.get();
        ActivityQC.recreateNeeded = true;
        shadowOf(first).callOnActivityResult(10, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isDestroyed() && controller.get() != first);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        controller.get().onBackPressed();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
