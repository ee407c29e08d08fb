package com.garrilor.batterysaver.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.cleaner.clean.boost.androidphone.R;
import com.garrilor.batterysaver.util.SaveModeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's settings, kept as strings in SharedPreferences. A key that was never written reads as
 * its default.
 */
public class PreferenceStore {

    private static final Map<String, String> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("LANGUAGE", "N/A");
        DEFAULTS.put("THEMES", "6");
        DEFAULTS.put("TEMP_UNIT", "1");
        DEFAULTS.put("TEMP_REMINDER_LEVEL", "1");
        DEFAULTS.put("SAVE_MODE_WILL_RUN", "1");
        DEFAULTS.put("BATTERY_SAVE_LEVEL", "20%");
        DEFAULTS.put("FIRST_SHOW", "true");
        for (String key : new String[]{"SKIP_WIFI_ON", "AUTO_BRIGHTESS_ON", "AUTO_RUN_FAST_CHARGE",
                "AUTO_OPEN_BATTERY_DOCTTOR", "AUTO_RUN_BATTERY_SAVE", "AUTO_OPEN_BATTERY_SAVE",
                "SKILL_WHEN_TURN_OFF", "SHOW_NOTIFI_TOOLBAR"}) {
            DEFAULTS.put(key, "true");
        }
    }

    private final Context context;
    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("battery_settings", Context.MODE_PRIVATE);
    }

    public String getValue(String key) {
        return preferences.getString(key, DEFAULTS.containsKey(key) ? DEFAULTS.get(key) : "");
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * The built-in save modes (1 normal, 2 sleep, 3 extra) whose number is {@code mode}, or all
     * of them when {@code mode} is null.
     */
    public List<SaveModeItem> getSaveModes(String mode) {
        SaveModeItem[] modes = {
                new SaveModeItem(1, context.getString(R.string.mode_normal)),
                new SaveModeItem(2, context.getString(R.string.mode_sleep)),
                new SaveModeItem(3, context.getString(R.string.mode_extra))};
        List<SaveModeItem> result = new ArrayList<>();
        for (SaveModeItem item : modes) {
            if (mode == null || mode.equals(String.valueOf(item.getMode()))) {
                result.add(item);
            }
        }
        return result;
    }
}
