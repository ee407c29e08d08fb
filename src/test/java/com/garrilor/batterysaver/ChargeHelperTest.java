/*
 * Robolectric tests of the settings screen: the healthy-charging tips dialog, which is already
 * showing once SettingActivity is set up, and the saving-mode picker. Each test clicks views in
 * the dialogs and then checks titles, button visibility or the stored preference.
 */
package com.garrilor.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.cleaner.clean.boost.androidphone.R;
import com.garrilor.batterysaver.activity.SettingActivity;
import com.garrilor.batterysaver.data.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChargeHelperTest {

    /**
     * Tip titles in page order; index 0 is the page shown before any click.
     */
    private static final int[] TITLES = {R.string.healthy_charging_tips, R.string.healthy_charging_tips_1,
            R.string.healthy_charging_tips_2, R.string.healthy_charging_tips_3};

    private SettingActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void tipsStepWithinOneToFour() {
        Dialog tips = ShadowDialog.getLatestDialog();
        TextView title = tips.findViewById(R.id.tv_tip_title);
        View previous = tips.findViewById(R.id.fl_tip_previous);
        View next = tips.findViewById(R.id.fl_tip_next);
        assertEquals(View.GONE, previous.getVisibility());
        // Four next clicks over three further pages: the title goes 1, 2, 3 and then stays at 3,
        // so the extra click checks that paging stops at the last page.
        for (int tip = 1; tip <= 4; tip++) {
            tips.findViewById(R.id.btn_tip_next).performClick();
            assertEquals(activity.getString(TITLES[Math.min(tip, 3)]), title.getText().toString());
        }
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, previous.getVisibility());
        // Four previous clicks walk back 2, 1, 0 and then stay at 0, which Math.max clamps in the
        // expected index.
        for (int tip = 2; tip >= -1; tip--) {
            tips.findViewById(R.id.btn_tip_previous).performClick();
            assertEquals(activity.getString(TITLES[Math.max(tip, 0)]), title.getText().toString());
        }
        assertEquals(View.GONE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    @Test
    public void pickingSleepStoresItAndShowsItsName() {
        activity.findViewById(R.id.ll_saving_mode_content).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        ArrayList<View> rows = new ArrayList<>();
        String sleep = activity.getString(R.string.mode_sleep);
        // Rows are matched by their visible text, and the first match is taken as the sleep row.
        list.getWindow().getDecorView().findViewsWithText(rows, sleep, View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        // Picking sleep stores "2" under this key and copies its name into the settings screen.
        assertEquals("2", new PreferenceStore(activity).getValue("SAVE_MODE_WILL_RUN"));
        assertEquals(sleep, ((TextView) activity.findViewById(R.id.tv_saving_mode_content)).getText().toString());
        assertFalse(list.isShowing());
    }
}
