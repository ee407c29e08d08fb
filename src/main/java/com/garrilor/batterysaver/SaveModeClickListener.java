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

    final ChargeHelper dialog;
    private final SaveModeItem        saveModeSetting;
    private final SettingActivity      saveModeActivity;
    private final Dialog          modeDialog;

    SaveModeClickListener(ChargeHelper dialog, SaveModeItem saveModeSetting, SettingActivity activity, Dialog dialog2) {
        this.dialog = dialog;
        this.saveModeSetting = saveModeSetting;
        this.saveModeActivity = activity;
        this.modeDialog = dialog2;
    }

    /**
     * The mode number is stored as a string in "SAVE_MODE_WILL_RUN".
     */
    @Override
    public void onClick(View v) {
        dialog.preferenceStore.setValue("SAVE_MODE_WILL_RUN", "" + saveModeSetting.getMode());
        // Modes 1 to 3 show built-in localized names. Any other mode shows the item's own label.
        if (saveModeSetting.getMode() == 1) {
            saveModeActivity.setSavingModeText(dialog.context.getString(R.string.mode_normal));
        } else if (saveModeSetting.getMode() == 2) {
            saveModeActivity.setSavingModeText(dialog.context.getString(R.string.mode_sleep));
        } else if (saveModeSetting.getMode() == 3) {
            saveModeActivity.setSavingModeText(dialog.context.getString(R.string.mode_extra));
        } else {
            saveModeActivity.setSavingModeText(saveModeSetting.getName());
        }
        // Both the ChargeHelper dialog and the mode list dialog close after a pick.
        dialog.dialog.dismiss();
        modeDialog.dismiss();
    }
}
