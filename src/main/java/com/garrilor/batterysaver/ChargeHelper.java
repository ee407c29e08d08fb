package com.garrilor.batterysaver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cleaner.clean.boost.androidphone.R;
import com.garrilor.batterysaver.activity.SettingActivity;
import com.garrilor.batterysaver.data.PreferenceStore;
import com.garrilor.batterysaver.util.SaveModeItem;

/**
 * The healthy-charging tips, the rate reminder and the saving-mode list. The dialog on show is
 * kept in {@code dialog} for its click listeners.
 */
public class ChargeHelper {

    final Context context;
    final PreferenceStore preferenceStore;
    Dialog dialog;
    /** The tip on show, 1 to 4. */
    int tipIndex = 1;
    TextView tipTitleText, tipContentText;
    View previousTipLayout, nextTipLayout;

    public ChargeHelper(Context context) {
        this.context = context;
        preferenceStore = new PreferenceStore(context);
    }

    /** The tips; the layout shows tip 1 with the previous button hidden. */
    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tips);
        tipTitleText = (TextView) dialog.findViewById(R.id.tv_tip_title);
        tipContentText = (TextView) dialog.findViewById(R.id.tv_tip_content);
        previousTipLayout = dialog.findViewById(R.id.fl_tip_previous);
        nextTipLayout = dialog.findViewById(R.id.fl_tip_next);
        dialog.findViewById(R.id.btn_tip_previous).setOnClickListener(new PreviousTipListener(this));
        dialog.findViewById(R.id.btn_tip_next).setOnClickListener(new NextTipListener(this));
        dialog.findViewById(R.id.btn_tip_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** The rate reminder: "Rate now" or "Exit", which finishes the activity. */
    public void show(final ActivityQC activity) {
        AlertDialog alert = new AlertDialog.Builder(activity)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, null)
                .setNegativeButton(R.string.rate_exit, (d, which) -> activity.finish())
                .show();
        dialog = alert;
        // Set once shown; it replaces the button's close-on-click.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new RateNowListener(this, activity));
    }

    /** The saving modes, one row each; a tap picks one. */
    public void showSaveModes(SettingActivity activity) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        dialog = new AlertDialog.Builder(activity).setTitle(R.string.saving_mode).setView(list).create();
        for (SaveModeItem item : preferenceStore.getSaveModes(null)) {
            TextView row = (TextView) LayoutInflater.from(activity)
                    .inflate(android.R.layout.simple_list_item_1, list, false);
            row.setText(item.getName());
            row.setOnClickListener(new SaveModeClickListener(this, item, activity, dialog));
            list.addView(row);
        }
        dialog.show();
    }
}
