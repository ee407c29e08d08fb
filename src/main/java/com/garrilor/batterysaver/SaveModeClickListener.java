/*
 * Applies a saving mode picked from a list. It stores the mode number under SAVE_MODE_WILL_RUN,
 * shows the mode's label through SettingActivity, and closes both the helper's dialog and the mode
 * dialog.
 */
package com.garrilor.batterysaver;

import android.app.Dialog;
import android.view.View;

import com.cleaner.clean.boost.androidphone.R;
import com.garrilor.batterysaver.activity.SettingActivity;
import com.garrilor.batterysaver.util.SaveModeItem;

/**
 * Process click events on power saving mode settings
 */
class SaveModeClickListener implements View.OnClickListener {

    final ChargeHelper helper;
    private final SaveModeItem        saveModeItem;
    private final SettingActivity      settingActivity;
    private final Dialog          modeDialog;

    SaveModeClickListener(ChargeHelper helper, SaveModeItem saveModeItem, SettingActivity activity, Dialog modeDialog) {
        this.helper = helper;
        this.saveModeItem = saveModeItem;
        this.settingActivity = activity;
        this.modeDialog = modeDialog;
    }

    @Override
    public void onClick(View v) {
        // Stored as text; for example, mode 2 becomes "2".
        helper.preferenceStore.setValue("SAVE_MODE_WILL_RUN", "" + saveModeItem.getMode());
        // Modes 1 to 3 show fixed localized labels from the helper's context. Any other mode
        // number shows the item's own name.
        if (saveModeItem.getMode() == 1) {
            settingActivity.setSavingModeText(helper.context.getString(R.string.mode_normal));
        } else if (saveModeItem.getMode() == 2) {
            settingActivity.setSavingModeText(helper.context.getString(R.string.mode_sleep));
        } else if (saveModeItem.getMode() == 3) {
            settingActivity.setSavingModeText(helper.context.getString(R.string.mode_extra));
        } else {
            settingActivity.setSavingModeText(saveModeItem.getName());
        }
        // helper.dialog closes first, then the mode dialog passed in at construction.
        helper.dialog.dismiss();
        modeDialog.dismiss();
    }
}
