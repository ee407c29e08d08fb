/*
 * Handles the taps of the settings screen in one switch on the view id. Most rows flip a
 * "true"/"false" option in PreferenceStore and reset its icon. Other rows open a dialog whose
 * choice is stored and passed to the activity, start another activity, or send a broadcast. Ids
 * with no case of their own fall to the empty default.
 */
package com.garrilor.batterysaver.activity;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.cleaner.clean.boost.androidphone.R;
import com.garrilor.batterysaver.ChargeHelper;
import com.garrilor.batterysaver.data.PreferenceStore;

/**
 * The click listener of every settings row, by view id. It is built before the activity's
 * onCreate, so it reads the activity's fields only on a click.
 */
class SettingClickListener implements View.OnClickListener {

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";
    private static final String[] LEVELS = {"10%", "20%", "30%", "40%", "50%"};

    private final SettingActivity activity;

    SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreferenceStore prefs = activity.prefStore;
        // The store page for this app's package, used by the rate, get pro and share rows.
        String appPage = STORE_PAGE + activity.getString(R.string.app_package);
        switch (v.getId()) {
            case R.id.icon_back:
                activity.onBackPressed();
                break;
            case R.id.fl_temp:
                // Swaps the unit between 1 and 2: a stored 1 becomes 2, and any other number
                // becomes 1.
                int unit = Integer.parseInt(prefs.getValue("TEMP_UNIT")) == 1 ? 2 : 1;
                prefs.setValue("TEMP_UNIT", "" + unit);
                activity.updateTemperatureUnit(unit);
                break;
            case R.id.ll_wifi_on:
                // Each flip pairs an option key with the icon that shows it.
                flip("SKIP_WIFI_ON", R.id.img_wifi_on);
                break;
            case R.id.ll_brightness_on:
                flip("AUTO_BRIGHTESS_ON", R.id.img_brightness_on);
                break;
            case R.id.ll_auto_start_on:
                flip("AUTO_RUN_FAST_CHARGE", R.id.img_auto_start_on);
                break;
            case R.id.ll_auto_open_on:
                flip("AUTO_OPEN_BATTERY_DOCTTOR", R.id.img_auto_open_on);
                break;
            case R.id.ll_auto_start_save_mode:
                flip("AUTO_RUN_BATTERY_SAVE", R.id.img_auto_start_save_mode);
                break;
            case R.id.ll_auto_open_save_mode_on:
                flip("AUTO_OPEN_BATTERY_SAVE", R.id.img_auto_open_save_mode_on);
                break;
            case R.id.fl_skill_app:
                flip("SKILL_WHEN_TURN_OFF", R.id.img_open_skill_app);
                break;
            case R.id.fl_open_notification:
            case R.id.fl_open_notification_btn_on_off:
                // Two ids, the row and its switch, share this case, so either tap flips the same
                // option.
                flip("SHOW_NOTIFI_TOOLBAR", R.id.img_open_notification);
                // MyService shows or removes the notification.
                Intent update = new Intent("NOTIFICATION_UPDATE");
                update.putExtra("NOTIFICATION_UPDATE_MODE", 1);
                activity.sendBroadcast(update);
                break;
            case R.id.ll_saving_mode_content:
                // A fresh ChargeHelper for each tap; it lists the save modes, and its rows handle
                // the choice.
                new ChargeHelper(activity).showSaveModes(activity);
                break;
            case R.id.ll_saving_when_content:
                new AlertDialog.Builder(activity).setTitle(R.string.saving_when).setItems(LEVELS, (d, which) -> {
                    // Stored as its text, for example "30%", and shown by the activity.
                    prefs.setValue("BATTERY_SAVE_LEVEL", LEVELS[which]);
                    activity.setSavingWhenText(LEVELS[which]);
                }).show();
                break;
            case R.id.fl_themes:
                // changeTheme gets the item index plus one, so the first theme is 1.
                new AlertDialog.Builder(activity).setTitle(R.string.theme)
                        .setItems(R.array.themes, (d, which) -> activity.changeTheme(which + 1)).show();
                break;
            case R.id.fl_language:
                new AlertDialog.Builder(activity).setTitle(R.string.language)
                        .setItems(new String[]{"English", "Tiếng Việt"}, (d, which) -> {
                            // The first item gives "en" and the second gives "vi"; the code is
                            // both stored and applied.
                            String code = which == 0 ? "en" : "vi";
                            prefs.setValue("LANGUAGE", code);
                            activity.setLanguage(code);
                        }).show();
                break;
            case R.id.fl_screen_lock:
            case R.id.fl_screen_lock_btn:
                // A tap toggles device admin: an active admin is removed and its icon turned off
                // at once.
                if (activity.devicePolicyManager.isAdminActive(activity.adminComponent)) {
                    activity.devicePolicyManager.removeActiveAdmin(activity.adminComponent);
                    activity.screenLockIcon.setImageResource(R.drawable.setting_off);
                } else {
                    // The icon turns on in onResume once granted.
                    Intent admin = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                    admin.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, activity.adminComponent);
                    activity.startActivity(admin);
                }
                break;
            case R.id.fl_help:
                // Opens the healthy-charging tips dialog.
                new ChargeHelper(activity).show();
                break;
            case R.id.fl_rate_us:
            case R.id.fl_get_pro:
                // The rate and get pro rows open the same store page.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appPage)));
                break;
            case R.id.fl_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, appPage);
                // A chooser lets the user pick the app that sends the page link as plain text.
                activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share)));
                break;
            case R.id.fl_more_app:
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=acmeapps")));
                break;
            default: // fl_fast_charge, fl_save_mode, fl_app_ignore, fl_button_widget
        }
    }

    /** Flips a "true"/"false" option and shows its icon on or off. */
    private void flip(String key, int iconId) {
        // Only a stored "false" turns an option on; any other text, "true" included, turns it off.
        // For example, "false" is saved as "true" and the icon shows on.
        boolean on = activity.prefStore.getValue(key).equals("false");
        activity.prefStore.setValue(key, "" + on);
        ((ImageView) activity.findViewById(iconId)).setImageResource(on ? R.drawable.setting_on : R.drawable.setting_off);
    }
}
