/*
 * Runs the settings screen: it binds the settings rows in setting_activity to one shared click
 * listener, shows each stored preference as a label or on/off icon, and paints the screen with one
 * of six colour palettes. Stored strings reach the views through refreshSettings. applyTheme
 * copies the chosen palette into static ActivityQC colour fields, then tints the root, section
 * headers, status bar and icons. The public methods each change one part of the screen, and the
 * click listener is built with a reference to this activity. onCreate must find all views before
 * refreshSettings and applyTheme run, and onResume repeats both so the screen matches the stored
 * values each time it returns to the foreground.
 */
package com.garrilor.batterysaver.activity;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cleaner.clean.boost.androidphone.R;
import com.garrilor.batterysaver.ActivityQC;
import com.garrilor.batterysaver.ChargeHelper;
import com.garrilor.batterysaver.data.PreferenceStore;
import com.garrilor.batterysaver.util.SaveModeItem;
import com.garrilor.batterysaver.widget.MyAdminReceiver;

import java.util.Locale;

/**
 * Displayed values are not cached in fields; each refresh reads them again from prefStore, and the
 * device-admin state comes from the system.
 */
public class SettingActivity extends Activity {

    /**
     * Created in onCreate from the application context. Every read returns a string, and numeric
     * keys such as THEMES are parsed with Integer.parseInt, which throws NumberFormatException
     * unless the stored text is a decimal integer.
     */
    PreferenceStore prefStore;
    /**
     * Used only by refreshSettings, which asks it whether adminComponent is an active device
     * administrator to choose the screen-lock icon.
     */
    DevicePolicyManager devicePolicyManager;
    /**
     * Names MyAdminReceiver in this package; isAdminActive answers for exactly this component.
     */
    ComponentName adminComponent;
    /**
     * Stays null unless onCreate finds FIRST_SHOW set to "true", so any other use needs a null
     * check.
     */
    ChargeHelper firstRunGuide;
    /**
     * Package-private, unlike the fields below. refreshSettings sets each of these three to both
     * on and off images, while it only ever switches the other toggle icons to off.
     */
    ImageView screenLockIcon, skillAppIcon, notificationIcon;

    /**
     * Rows and containers from setting_activity, all assigned in onCreate; rootLayout receives the
     * primary theme colour.
     */
    private FrameLayout iconBackLayout, rootLayout, getProLayout, tempLayout, fastChargeLayout, saveModeLayout, skillAppLayout,
            moreAppLayout, helpLayout, rateUsLayout, shareLayout, themesLayout, languageLayout, appIgnoreLayout, buttonWidgetLayout,
            openNotificationLayout, screenLockLayout, screenLockButtonLayout, openNotificationButtonLayout;
    /**
     * Rows of the battery-doctor section, each bound to clickListener in onCreate.
     */
    private FrameLayout wifiOnLayout, autoStartOnLayout, autoOpenOnLayout, autoStartSaveModeLayout, savingModeLayout,
            savingWhenLayout, autoOpenSaveModeLayout, brightnessOnLayout;
    /**
     * On/off indicators whose images refreshSettings picks by comparing stored strings with
     * "false".
     */
    private ImageView autoOpenSaveModeIcon, wifiOnIcon, brightnessOnIcon, autoStartOnIcon, autoOpenOnIcon,
            autoStartSaveModeIcon;
    /**
     * Labels filled from stored values, except the last three section headers, which applyTheme
     * tints with the tertiary colour.
     */
    private TextView temperatureUnitText,savingModeText,savingWhenText,themesText,batteryDoctorText,generalText,otherText;

    /**
     * Built while the activity object is constructed, before onCreate has found any views, so the
     * listener can reach them only later through the activity it is given. The same instance
     * serves every row.
     */
    View.OnClickListener clickListener = new SettingClickListener(SettingActivity.this);

    /**
     * Maps the stored THEMES number to a palette: 1 blue_grey, 2 idigo, 3 pink, 4 deep_purole, 5
     * cyan, 6 blue. Any other number matches no case, so the ActivityQC colours keep their
     * previous values and the rest of the method repaints with those. For example, "3" puts pink_1
     * to pink_5 into primary through quinary. The status bar then gets pink_2, the root pink_1,
     * and the headers and icons pink_3.
     */
    public void applyTheme() {
        // The stored value must parse as an integer, or parseInt throws before any colour changes.
        switch (Integer.parseInt(prefStore.getValue("THEMES"))) {
            case 1:
                ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_blue_grey_1);
                ActivityQC.themeColorSecondary = getResources().getColor(R.color.color_blue_grey_2);
                ActivityQC.themeColorTertiary = getResources().getColor(R.color.color_blue_grey_3);
                ActivityQC.themeColorQuaternary = getResources().getColor(R.color.color_blue_grey_4);
                ActivityQC.themeColorQuinary = getResources().getColor(R.color.color_blue_grey_5);
                break;
            case 2:
                ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_idigo_1);
                ActivityQC.themeColorSecondary = getResources().getColor(R.color.color_idigo_2);
                ActivityQC.themeColorTertiary = getResources().getColor(R.color.color_idigo_3);
                ActivityQC.themeColorQuaternary = getResources().getColor(R.color.color_idigo_4);
                ActivityQC.themeColorQuinary = getResources().getColor(R.color.color_idigo_5);
                break;
            case 3:
                ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_pink_1);
                ActivityQC.themeColorSecondary = getResources().getColor(R.color.color_pink_2);
                ActivityQC.themeColorTertiary = getResources().getColor(R.color.color_pink_3);
                ActivityQC.themeColorQuaternary = getResources().getColor(R.color.color_pink_4);
                ActivityQC.themeColorQuinary = getResources().getColor(R.color.color_pink_5);
                break;
            case 4:
                ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_deep_purole_1);
                ActivityQC.themeColorSecondary = getResources().getColor(R.color.color_deep_purole_2);
                ActivityQC.themeColorTertiary = getResources().getColor(R.color.color_deep_purole_3);
                ActivityQC.themeColorQuaternary = getResources().getColor(R.color.color_deep_purole_4);
                ActivityQC.themeColorQuinary = getResources().getColor(R.color.color_deep_purole_5);
                break;
            case 5:
                ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_cyan_1);
                ActivityQC.themeColorSecondary = getResources().getColor(R.color.color_cyan_2);
                ActivityQC.themeColorTertiary = getResources().getColor(R.color.color_cyan_3);
                ActivityQC.themeColorQuaternary = getResources().getColor(R.color.color_cyan_4);
                ActivityQC.themeColorQuinary = getResources().getColor(R.color.color_cyan_5);
                break;
            case 6:
                ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_blue_1);
                ActivityQC.themeColorSecondary = getResources().getColor(R.color.color_blue_2);
                ActivityQC.themeColorTertiary = getResources().getColor(R.color.color_blue_3);
                ActivityQC.themeColorQuaternary = getResources().getColor(R.color.color_blue_4);
                ActivityQC.themeColorQuinary = getResources().getColor(R.color.color_blue_5);
                break;
        }
        // statusBarColors
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the window draws its own status bar background; this flag must be set
            // for setStatusBarColor to take effect.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ActivityQC.themeColorSecondary);
        } else {
            // if below android 5.0
            setStatusBarBackground(findViewById(R.id.statusBarBackground), ActivityQC.themeColorSecondary);
        }
        // These views are fields assigned in onCreate, so applyTheme must not run before those
        // lookups.
        rootLayout.setBackgroundColor(ActivityQC.themeColorPrimary);
        batteryDoctorText.setTextColor(ActivityQC.themeColorTertiary);
        generalText.setTextColor(ActivityQC.themeColorTertiary);
        otherText.setTextColor(ActivityQC.themeColorTertiary);
        // Icons are retinted here as well, so a palette change made through changeTheme recolours
        // them too.
        tintIcons();
    }

    /**
     * Changes only the label and the notification; it does not write TEMP_UNIT, so refreshSettings
     * shows the stored unit unless it was saved elsewhere. Unit 1 shows Celsius, and any other
     * number, such as 0 or 2, shows Fahrenheit.
     */
    public void updateTemperatureUnit(int unit) {
        // Update the UI
        if (unit == 1) {
            temperatureUnitText.setText(R.string.celsius);
        } else {
            temperatureUnitText.setText(R.string.fahrenheit);
        }
        // Ask the notification to refresh
        Intent intent = new Intent();
        // Sends an implicit broadcast with action "NOTIFICATION_UPDATE" and extra
        // NOTIFICATION_UPDATE_MODE = 1, delivered to whatever receivers are registered for that
        // action.
        intent.setAction("NOTIFICATION_UPDATE");
        intent.putExtra("NOTIFICATION_UPDATE_MODE", 1);
        sendBroadcast(intent);
    }

    /**
     * Utility method for below Lollipop
     */
    public void setStatusBarBackground(View statusBar, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight();
            // Height comes from getStatusBarHeight, which returns 0 when the system dimension is
            // missing, leaving the placeholder collapsed.
            statusBar.getLayoutParams().height = statusBarHeight;
            statusBar.setBackgroundColor(color);
        }
    }

    /**
     * Sets the mode label only; nothing is stored.
     */
    public void setSavingModeText(String text) {
        savingModeText.setText(text);
    }

    /**
     * Re-reads each displayed preference and pushes it into the views; onCreate and onResume both
     * call it. The toggle checks compare exact strings, so any value other than "false", including
     * "FALSE", counts as on.
     */
    public void refreshSettings() {
        if (Integer.parseInt(prefStore.getValue("TEMP_UNIT")) == 1) {
            temperatureUnitText.setText(R.string.celsius);
        } else {
            temperatureUnitText.setText(R.string.fahrenheit);
        }
        // For these five toggles only the off image is ever set here. When the value is not
        // "false", the icon keeps whatever image it already shows, from the layout or an earlier
        // call.
        if (prefStore.getValue("SKIP_WIFI_ON").equals("false")) {
            wifiOnIcon.setImageResource(R.drawable.setting_off);
        }
        if (prefStore.getValue("AUTO_BRIGHTESS_ON").equals("false")) {
            brightnessOnIcon.setImageResource(R.drawable.setting_off);
        }
        if (prefStore.getValue("AUTO_RUN_FAST_CHARGE").equals("false")) {
            autoStartOnIcon.setImageResource(R.drawable.setting_off);
        }
        if (prefStore.getValue("AUTO_OPEN_BATTERY_DOCTTOR").equals("false")) {
            autoOpenOnIcon.setImageResource(R.drawable.setting_off);
        }
        if (prefStore.getValue("AUTO_RUN_BATTERY_SAVE").equals("false")) {
            autoStartSaveModeIcon.setImageResource(R.drawable.setting_off);
        }
        // Values 1, 2 and 3 select built-in mode names. Any other number is passed to getSaveModes
        // as an id: for "5", getSaveModes("5") runs and the first returned item's name becomes the
        // label. The lookup must therefore return at least one item.
        if (Integer.parseInt(prefStore.getValue("SAVE_MODE_WILL_RUN")) == 1) {
            setSavingModeText(getString(R.string.mode_normal));
        } else if (Integer.parseInt(prefStore.getValue("SAVE_MODE_WILL_RUN")) == 2) {
            setSavingModeText(getString(R.string.mode_sleep));
        } else if (Integer.parseInt(prefStore.getValue("SAVE_MODE_WILL_RUN")) == 3) {
            setSavingModeText(getString(R.string.mode_extra));
        } else {
            SaveModeItem saveModeItem = prefStore.getSaveModes(prefStore.getValue("SAVE_MODE_WILL_RUN")).get(0);
            setSavingModeText(saveModeItem.getName());
        }
        // BATTERY_SAVE_LEVEL is shown as stored, with no unit or formatting added.
        setSavingWhenText(prefStore.getValue("BATTERY_SAVE_LEVEL"));
        if (prefStore.getValue("AUTO_OPEN_BATTERY_SAVE").equals("false")) {
            autoOpenSaveModeIcon.setImageResource(R.drawable.setting_off);
        }
        if (prefStore.getValue("SKILL_WHEN_TURN_OFF").equals("false")) {
            skillAppIcon.setImageResource(R.drawable.setting_off);
        } else {
            skillAppIcon.setImageResource(R.drawable.setting_on);
        }
        if (prefStore.getValue("SHOW_NOTIFI_TOOLBAR").equals("false")) {
            notificationIcon.setImageResource(R.drawable.setting_off);
        } else {
            notificationIcon.setImageResource(R.drawable.setting_on);
        }
        // Uses the same six numbers as applyTheme; a value outside 1 to 6 leaves the theme label
        // as it was.
        switch (Integer.parseInt(prefStore.getValue("THEMES"))) {
            case 1:
                themesText.setText(R.string.blue_Grey);
                break;
            case 2:
                themesText.setText(R.string.idigo);
                prefStore.setValue("THEMES", "2");
                break;
            case 3:
                themesText.setText(R.string.pink);
                break;
            case 4:
                themesText.setText(R.string.deep_purple);
                break;
            case 5:
                themesText.setText(R.string.cyan);
                break;
            case 6:
                themesText.setText(R.string.blue);
                break;
        }
        // The icon reflects whether the system currently lists MyAdminReceiver as an active
        // administrator, not a stored preference. Granting or revoking admin rights in system
        // settings therefore shows here on the next refresh in onResume.
        if (devicePolicyManager.isAdminActive(adminComponent)) {
            screenLockIcon.setImageResource(R.drawable.setting_on);
        } else {
            screenLockIcon.setImageResource(R.drawable.setting_off);
        }
    }

    /**
     * Does nothing when theme equals the stored THEMES, so reselecting the current palette causes
     * no write, flag or repaint. Otherwise it stores the number as a string, sets the label and
     * colours, and applyTheme then re-reads THEMES and assigns the same palette again before
     * repainting. Example: stored "1" with theme 4 makes THEMES "4", shows the deep_purple string,
     * and paints with deep_purole_1 to 5. A theme outside 1 to 6 writes nothing, yet still raises
     * the recreate flag and repaints with the old stored palette.
     */
    public void changeTheme(int theme) {
        if (Integer.parseInt(prefStore.getValue("THEMES")) != theme) {
            switch (theme) {
                case 1:
                    themesText.setText(R.string.blue_Grey);
                    prefStore.setValue("THEMES", "1");
                    ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_blue_grey_1);
                    ActivityQC.themeColorSecondary = getResources().getColor(R.color.color_blue_grey_2);
                    ActivityQC.themeColorTertiary = getResources().getColor(R.color.color_blue_grey_3);
                    ActivityQC.themeColorQuaternary = getResources().getColor(R.color.color_blue_grey_4);
                    ActivityQC.themeColorQuinary = getResources().getColor(R.color.color_blue_grey_5);
                    break;
                case 2:
                    themesText.setText(R.string.idigo);
                    prefStore.setValue("THEMES", "2");
                    ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_idigo_1);
                    ActivityQC.themeColorSecondary = getResources().getColor(R.color.color_idigo_2);
                    ActivityQC.themeColorTertiary = getResources().getColor(R.color.color_idigo_3);
                    ActivityQC.themeColorQuaternary = getResources().getColor(R.color.color_idigo_4);
                    ActivityQC.themeColorQuinary = getResources().getColor(R.color.color_idigo_5);
                    break;
                case 3:
                    themesText.setText(R.string.pink);
                    prefStore.setValue("THEMES", "3");
                    ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_pink_1);
                    ActivityQC.themeColorSecondary = getResources().getColor(R.color.color_pink_2);
                    ActivityQC.themeColorTertiary = getResources().getColor(R.color.color_pink_3);
                    ActivityQC.themeColorQuaternary = getResources().getColor(R.color.color_pink_4);
                    ActivityQC.themeColorQuinary = getResources().getColor(R.color.color_pink_5);
                    break;
                case 4:
                    themesText.setText(R.string.deep_purple);
                    prefStore.setValue("THEMES", "4");
                    ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_deep_purole_1);
                    ActivityQC.themeColorSecondary = getResources().getColor(R.color.color_deep_purole_2);
                    ActivityQC.themeColorTertiary = getResources().getColor(R.color.color_deep_purole_3);
                    ActivityQC.themeColorQuaternary = getResources().getColor(R.color.color_deep_purole_4);
                    ActivityQC.themeColorQuinary = getResources().getColor(R.color.color_deep_purole_5);
                    break;
                case 5:
                    themesText.setText(R.string.cyan);
                    prefStore.setValue("THEMES", "5");
                    ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_cyan_1);
                    ActivityQC.themeColorSecondary = getResources().getColor(R.color.color_cyan_2);
                    ActivityQC.themeColorTertiary = getResources().getColor(R.color.color_cyan_3);
                    ActivityQC.themeColorQuaternary = getResources().getColor(R.color.color_cyan_4);
                    ActivityQC.themeColorQuinary = getResources().getColor(R.color.color_cyan_5);
                    break;
                case 6:
                    themesText.setText(R.string.blue);
                    prefStore.setValue("THEMES", "6");
                    ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_blue_1);
                    ActivityQC.themeColorSecondary = getResources().getColor(R.color.color_blue_2);
                    ActivityQC.themeColorTertiary = getResources().getColor(R.color.color_blue_3);
                    ActivityQC.themeColorQuaternary = getResources().getColor(R.color.color_blue_4);
                    ActivityQC.themeColorQuinary = getResources().getColor(R.color.color_blue_5);
                    break;
            }
            // Finally, update the UI.
            ActivityQC.recreateNeeded = true;
            // Must come after the setValue above, because applyTheme takes the palette from the
            // stored THEMES value, not from the theme argument.
            applyTheme();
        }
    }

    /**
     * Shows the text as given; refreshSettings passes the raw BATTERY_SAVE_LEVEL string.
     */
    public void setSavingWhenText(String text) {
        savingWhenText.setText(text);
    }

    /**
     * Looks up each icon by id on every call and applies the current tertiary colour as a colour
     * filter, which recolours the drawable's pixels. Each id must exist in setting_activity, or
     * findViewById returns null and the call throws NullPointerException. img_notification and
     * img_screen_lock are different ids from the on/off icons img_open_notification and
     * img_screen_lock_btn, which are not tinted here.
     */
    public void tintIcons() {
        ImageView icon = (ImageView) findViewById(R.id.img_get_pro);
        icon.setColorFilter(ActivityQC.themeColorTertiary);
        icon = (ImageView) findViewById(R.id.img_fast_charge);
        icon.setColorFilter(ActivityQC.themeColorTertiary);
        icon = (ImageView) findViewById(R.id.img_save_mode);
        icon.setColorFilter(ActivityQC.themeColorTertiary);
        icon = (ImageView) findViewById(R.id.img_themes);
        icon.setColorFilter(ActivityQC.themeColorTertiary);
        icon = (ImageView) findViewById(R.id.img_app_ignore);
        icon.setColorFilter(ActivityQC.themeColorTertiary);
        icon = (ImageView) findViewById(R.id.img_skill_app);
        icon.setColorFilter(ActivityQC.themeColorTertiary);
        icon = (ImageView) findViewById(R.id.img_language);
        icon.setColorFilter(ActivityQC.themeColorTertiary);
        icon = (ImageView) findViewById(R.id.img_button_widget);
        icon.setColorFilter(ActivityQC.themeColorTertiary);
        icon = (ImageView) findViewById(R.id.img_rate_us);
        icon.setColorFilter(ActivityQC.themeColorTertiary);
        icon = (ImageView) findViewById(R.id.img_share);
        icon.setColorFilter(ActivityQC.themeColorTertiary);
        icon = (ImageView) findViewById(R.id.img_more_app);
        icon.setColorFilter(ActivityQC.themeColorTertiary);
        icon = (ImageView) findViewById(R.id.img_help);
        icon.setColorFilter(ActivityQC.themeColorTertiary);
        icon = (ImageView) findViewById(R.id.img_temp);
        icon.setColorFilter(ActivityQC.themeColorTertiary);
        icon = (ImageView) findViewById(R.id.img_notification);
        icon.setColorFilter(ActivityQC.themeColorTertiary);
        icon = (ImageView) findViewById(R.id.img_screen_lock);
        icon.setColorFilter(ActivityQC.themeColorTertiary);
    }

    /**
     * lang is a language code given to new Locale, such as "fr". Locale.setDefault changes the
     * default for the whole process. A fresh Configuration carries only that locale into
     * updateConfiguration, and recreate() rebuilds this activity so its layout and strings reload
     * in the new language.
     */
    public void setLanguage(String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        // recreate only schedules the rebuild, so the line after it still runs in this instance.
        recreate();
        // Other activities have to be recreated as well.
        ActivityQC.recreateNeeded = true;
    }

    /**
     * Reads the platform dimension "status_bar_height" by name from the android package.
     * getIdentifier returns 0 when no such resource exists, and the result then stays 0. Otherwise
     * the size is returned in pixels: a 25dp dimension at density 2 would give 50.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Sets RESULT_OK with an empty intent before super, because super.onBackPressed finishes the
     * activity and the result must already be set to reach an activity that started this one for a
     * result. The transition override comes after finishing so that it replaces the default exit
     * animation.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_out_left, R.anim.fade_out);
    }

    /**
     * Order matters: views can be found only after setContentView, and refreshSettings, tintIcons
     * and applyTheme all dereference them, so they must run after the lookups.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        prefStore = new PreferenceStore(this.getApplicationContext());
        // Only the device-policy service and this package's admin component are prepared here;
        // this method makes no admin request.
        devicePolicyManager = (DevicePolicyManager)getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, MyAdminReceiver.class);
        rootLayout = (FrameLayout) findViewById(R.id.frameview);
        getProLayout = (FrameLayout) findViewById(R.id.fl_get_pro);
        tempLayout = (FrameLayout) findViewById(R.id.fl_temp);
        fastChargeLayout = (FrameLayout) findViewById(R.id.fl_fast_charge);
        saveModeLayout = (FrameLayout) findViewById(R.id.fl_save_mode);
        skillAppLayout = (FrameLayout) findViewById(R.id.fl_skill_app);
        openNotificationLayout = (FrameLayout) findViewById(R.id.fl_open_notification);
        buttonWidgetLayout = (FrameLayout) findViewById(R.id.fl_button_widget);
        appIgnoreLayout = (FrameLayout) findViewById(R.id.fl_app_ignore);
        themesLayout = (FrameLayout) findViewById(R.id.fl_themes);
        languageLayout = (FrameLayout) findViewById(R.id.fl_language);
        rateUsLayout = (FrameLayout) findViewById(R.id.fl_rate_us);
        shareLayout = (FrameLayout) findViewById(R.id.fl_share);
        moreAppLayout = (FrameLayout) findViewById(R.id.fl_more_app);
        helpLayout = (FrameLayout) findViewById(R.id.fl_help);
        screenLockLayout = (FrameLayout) findViewById(R.id.fl_screen_lock);
        screenLockButtonLayout = (FrameLayout) findViewById(R.id.fl_screen_lock_btn);
        temperatureUnitText = (TextView)findViewById(R.id.tv_temperature_unit);
        themesText = (TextView) findViewById(R.id.tv_themes);
        iconBackLayout = (FrameLayout) findViewById(R.id.icon_back);

        // Every row, including the back icon, goes to the same clickListener instance.
        getProLayout.setOnClickListener(clickListener);
        tempLayout.setOnClickListener(clickListener);
        fastChargeLayout.setOnClickListener(clickListener);
        saveModeLayout.setOnClickListener(clickListener);
        skillAppLayout.setOnClickListener(clickListener);
        openNotificationLayout.setOnClickListener(clickListener);
        buttonWidgetLayout.setOnClickListener(clickListener);
        appIgnoreLayout.setOnClickListener(clickListener);
        themesLayout.setOnClickListener(clickListener);
        languageLayout.setOnClickListener(clickListener);
        rateUsLayout.setOnClickListener(clickListener);
        shareLayout.setOnClickListener(clickListener);
        moreAppLayout.setOnClickListener(clickListener);
        helpLayout.setOnClickListener(clickListener);
        screenLockLayout.setOnClickListener(clickListener);
        screenLockButtonLayout.setOnClickListener(clickListener);
        iconBackLayout.setOnClickListener(clickListener);

        savingModeText = (TextView) findViewById(R.id.tv_saving_mode_content);
        savingWhenText = (TextView) findViewById(R.id.tv_saving_when_content);
        wifiOnLayout = (FrameLayout) findViewById(R.id.ll_wifi_on);
        brightnessOnLayout = (FrameLayout) findViewById(R.id.ll_brightness_on);
        autoStartOnLayout = (FrameLayout) findViewById(R.id.ll_auto_start_on);
        autoOpenOnLayout = (FrameLayout) findViewById(R.id.ll_auto_open_on);
        autoStartSaveModeLayout = (FrameLayout) findViewById(R.id.ll_auto_start_save_mode);
        savingModeLayout = (FrameLayout) findViewById(R.id.ll_saving_mode_content);
        savingWhenLayout = (FrameLayout) findViewById(R.id.ll_saving_when_content);
        autoOpenSaveModeLayout = (FrameLayout) findViewById(R.id.ll_auto_open_save_mode_on);
        wifiOnIcon = (ImageView) findViewById(R.id.img_wifi_on);
        brightnessOnIcon = (ImageView) findViewById(R.id.img_brightness_on);
        autoStartOnIcon = (ImageView) findViewById(R.id.img_auto_start_on);
        autoOpenOnIcon = (ImageView) findViewById(R.id.img_auto_open_on);
        autoStartSaveModeIcon = (ImageView) findViewById(R.id.img_auto_start_save_mode);
        autoOpenSaveModeIcon = (ImageView) findViewById(R.id.img_auto_open_save_mode_on);
        skillAppIcon = (ImageView) findViewById(R.id.img_open_skill_app);
        notificationIcon = (ImageView) findViewById(R.id.img_open_notification);
        screenLockIcon = (ImageView) findViewById(R.id.img_screen_lock_btn);
        // Found and bound apart from the group above, but wired to the same listener.
        openNotificationButtonLayout = (FrameLayout) findViewById(R.id.fl_open_notification_btn_on_off);
        openNotificationButtonLayout.setOnClickListener(clickListener);

        wifiOnLayout.setOnClickListener(clickListener);
        brightnessOnLayout.setOnClickListener(clickListener);
        autoStartOnLayout.setOnClickListener(clickListener);
        autoOpenOnLayout.setOnClickListener(clickListener);
        autoStartSaveModeLayout.setOnClickListener(clickListener);
        savingModeLayout.setOnClickListener(clickListener);
        savingWhenLayout.setOnClickListener(clickListener);
        autoOpenSaveModeLayout.setOnClickListener(clickListener);
        batteryDoctorText = (TextView)findViewById(R.id.tv_battery_doctor);
        generalText = (TextView)findViewById(R.id.tv_general);
        otherText = (TextView)findViewById(R.id.tv_other);

        // Stored values are shown first; applyTheme then repaints the root, headers, status bar
        // and icons with the stored palette.
        refreshSettings();
        tintIcons();
        applyTheme();

        // FIRST_SHOW is cleared before the guide is shown, so it appears on only one creation even
        // if the user leaves before dismissing it.
        if (prefStore.getValue("FIRST_SHOW").equals("true")) {
            prefStore.setValue("FIRST_SHOW", "false");
            firstRunGuide = new ChargeHelper(SettingActivity.this);
            firstRunGuide.show();
        }

        // Both typefaces are loaded from the app's assets on each creation; createFromAsset throws
        // if a file is missing under assets/fonts.
        Typeface typefaceLight = Typeface.createFromAsset(getAssets(),
                "fonts/Roboto-Light.ttf");
        Typeface typefaceRegular = Typeface.createFromAsset(getAssets(),
                "fonts/Roboto-Regular.ttf");
        // The title and section headings use the regular weight, and all row titles and values
        // below use the light weight.
        TextView textView = (TextView) findViewById(R.id.title_name);
        textView.setTypeface(typefaceRegular);
        textView = (TextView) findViewById(R.id.tv_battery_doctor);
        textView.setTypeface(typefaceRegular);
        textView = (TextView) findViewById(R.id.tv_general);
        textView.setTypeface(typefaceRegular);
        textView = (TextView) findViewById(R.id.tv_other);
        textView.setTypeface(typefaceRegular);

        textView = (TextView) findViewById(R.id.tv_get_pro_name);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_get_pro);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_fast_charge_extends);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_skip_wifi_on);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_turn_auto_brightness_on);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_auto_start);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_auto_open_app);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_mode_name_battery_save);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_auto_run_save_mode_content);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_saving_mode_title);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_saving_mode_content);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_saving_when_content);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_saving_when_title);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_auto_open_save_mode_content);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_skill_app);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_skill_app_content);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_app_ignore);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_app_ignore_content);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_show_notifi);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_show_notifi_content);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_boost_widget);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_boost_widget_content);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_temperature);
        textView.setTypeface(typefaceLight);
        // These are the same views held in temperatureUnitText and themesText, so their font stays
        // in place through later setText calls.
        textView = (TextView) findViewById(R.id.tv_temperature_unit);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_theme);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_themes);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_language_name);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_language);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_rate);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_rate_us);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_share_name);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_share);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_more_app_name);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_more_app);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_help_name);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_help);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_screen_lock);
        textView.setTypeface(typefaceLight);
        textView = (TextView) findViewById(R.id.tv_screen_lock_content);
        textView.setTypeface(typefaceLight);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Runs after onCreate and on every return to this screen, so changes made elsewhere to
        // preferences, device-admin status or the shared theme appear without recreating the
        // activity.
        super.onResume();
        // We want to reset ourselves
        refreshSettings();
        applyTheme();
    }

}
