/*
 * Lists the save modes from PreferenceStore by name in a single-choice list. It checks the row
 * whose mode number matches the stored "SAVE_MODE_WILL_RUN" text, and a tap writes the chosen
 * row's mode back as text.
 */
package com.garrilor.batterysaver.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cleaner.clean.boost.androidphone.R;
import com.garrilor.batterysaver.ActivityQC;
import com.garrilor.batterysaver.data.PreferenceStore;
import com.garrilor.batterysaver.util.SaveModeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * "Saving mode": the save modes with the one in "SAVE_MODE_WILL_RUN" marked; a tap stores the
 * chosen one.
 */
public class BatterySaverActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver);
        // Takes the colour that ActivityQC holds for the current theme.
        findViewById(R.id.tv_saver_title).setBackgroundColor(ActivityQC.themeColorPrimary);

        final PreferenceStore preferenceStore = new PreferenceStore(this);
        final List<SaveModeItem> modes = preferenceStore.getSaveModes(null);
        ListView modeList = (ListView) findViewById(R.id.lv_save_modes);
        // Single-choice mode lets the list itself move the check to the tapped row.
        modeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        List<String> names = new ArrayList<>();
        for (SaveModeItem item : modes) {
            names.add(item.getName());
        }
        modeList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        for (int i = 0; i < modes.size(); i++) {
            // Compared as text because the store keeps strings; mode 2 matches a stored "2".
            if (preferenceStore.getValue("SAVE_MODE_WILL_RUN").equals(String.valueOf(modes.get(i).getMode()))) {
                modeList.setItemChecked(i, true);
            }
        }
        modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built from modes in the same order, so position indexes modes
                // directly.
                preferenceStore.setValue("SAVE_MODE_WILL_RUN", String.valueOf(modes.get(position).getMode()));
            }
        });
    }
}
