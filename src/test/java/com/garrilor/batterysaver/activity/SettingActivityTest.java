/*
 * Exercises SettingActivity rows by tapping them and checking the stored string in PreferenceStore
 * together with what the screen shows. A fresh activity and store are built for each test. Choices
 * in dialogs are made through `ShadowAlertDialog.clickOnItem`. The theme test reads the static
 * theme fields on ActivityQC, and other tests check the broadcasts sent and the activities
 * started.
 */
package com.garrilor.batterysaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.cleaner.clean.boost.androidphone.R;
import com.garrilor.batterysaver.ActivityQC;
import com.garrilor.batterysaver.data.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity activity;
    private PreferenceStore prefs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        prefs = new PreferenceStore(activity);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private int iconOf(int id) {
        // `getCreatedFromResId` gives the drawable resource the image was loaded from, so icons
        // compare by their R.drawable id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String textOf(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void onOffRowFlipsValueAndIcon() {
        // The first tap turns the row off, so it starts on; a second tap turns it back on.
        tap(R.id.ll_wifi_on);
        assertEquals("false", prefs.getValue("SKIP_WIFI_ON"));
        assertEquals(R.drawable.setting_off, iconOf(R.id.img_wifi_on));
        tap(R.id.ll_wifi_on);
        assertEquals("true", prefs.getValue("SKIP_WIFI_ON"));
        assertEquals(R.drawable.setting_on, iconOf(R.id.img_wifi_on));
    }

    @Test
    public void temperatureRowStoresFahrenheitAndUpdatesNotification() {
        // One tap moves the unit from Celsius to Fahrenheit, stored as "2".
        tap(R.id.fl_temp);
        assertEquals("2", prefs.getValue("TEMP_UNIT"));
        assertEquals(activity.getString(R.string.fahrenheit), textOf(R.id.tv_temperature_unit));
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // The Application shadow records every broadcast sent, and the last one must be the update
        // that the notification service listens for.
        assertEquals("NOTIFICATION_UPDATE", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void themeThreeIsStoredAndPaintsPink() {
        // Cleared first so the assertion below proves the theme pick set it.
        ActivityQC.recreateNeeded = false;
        tap(R.id.fl_themes);
        // Item index 2 is stored as "3": theme values are one-based.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("3", prefs.getValue("THEMES"));
        assertEquals(activity.getColor(R.color.color_pink_1), ActivityQC.themeColorPrimary);
        assertEquals(activity.getColor(R.color.color_pink_3), ActivityQC.themeColorTertiary);
        assertTrue(ActivityQC.recreateNeeded);
    }

    @Test
    public void savingLevelIsStoredAndShown() {
        tap(R.id.ll_saving_when_content);
        // Item index 3 is stored and shown as "40%".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("40%", prefs.getValue("BATTERY_SAVE_LEVEL"));
        assertEquals("40%", textOf(R.id.tv_saving_when_content));
    }

    @Test
    public void vietnameseIsStoredAndUsedByNextScreen() {
        tap(R.id.fl_language);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("vi", prefs.getValue("LANGUAGE"));
        // A newly built screen reads the stored language when it is created, so its title comes
        // out in Vietnamese.
        SettingActivity next = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Cài đặt", ((TextView) next.findViewById(R.id.title_name)).getText().toString());
    }

    @Test
    public void firstRunGuideShowsOnce() {
        // The guide was shown while `setUp` built the activity.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertEquals(activity.getString(R.string.healthy_charging_tips),
                ((TextView) guide.findViewById(R.id.tv_tip_title)).getText().toString());
        // A second build must not show the guide again, so the count of shown dialogs stays 1.
        Robolectric.buildActivity(SettingActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void screenLockRowAsksForDeviceAdminWhenOff() {
        tap(R.id.fl_screen_lock);
        // With screen lock off, the tap asks for device admin, passing the activity's own admin
        // component as the extra.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertEquals(activity.adminComponent,
                request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
    }
}
