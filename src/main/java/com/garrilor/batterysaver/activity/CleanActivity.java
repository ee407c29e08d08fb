/*
 * Shows the labels of the running background apps and ends them through ActivityHelper. onCreate
 * wires the views, calls showScreen and then, when the extra "KILL" is true, calls endApps.
 * CoolDownCPUActivity overrides both methods, so this order lets it show the temperature before
 * any apps are ended.
 */
package com.garrilor.batterysaver.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cleaner.clean.boost.androidphone.R;
import com.garrilor.batterysaver.ActivityQC;
import com.garrilor.batterysaver.util.ActivityHelper;

/**
 * "Clean up": lists the running background apps; the button ends them. With the extra "KILL"
 * true they are ended as the screen opens.
 */
public class CleanActivity extends Activity {

    ActivityHelper activityHelper;
    ArrayAdapter<String> appsAdapter;
    TextView titleText;
    TextView temperatureText;
    TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean);
        activityHelper = new ActivityHelper(this);
        titleText = (TextView) findViewById(R.id.tv_clean_title);
        titleText.setBackgroundColor(ActivityQC.themeColorPrimary);
        temperatureText = (TextView) findViewById(R.id.tv_cpu_temperature);
        resultText = (TextView) findViewById(R.id.tv_clean_result);
        // Starts empty; refreshApps fills it.
        appsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lv_apps)).setAdapter(appsAdapter);
        findViewById(R.id.btn_end_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endApps();
            }
        });
        // Runs before endApps, so the title and list are in place when the result is written.
        showScreen();
        if (getIntent().getBooleanExtra("KILL", false)) {
            endApps();
        }
    }

    /** Shows the title and the apps; the cooler adds the temperature. */
    protected void showScreen() {
        titleText.setText(R.string.clean_up);
        refreshApps();
    }

    /** Ends the background apps and says how many. */
    protected void endApps() {
        int count = activityHelper.killBackgroundApps();
        // The count both picks the plural form and fills the text; for example, 1 gives the
        // singular form.
        resultText.setText(getResources().getQuantityString(R.plurals.apps_ended, count, count));
        refreshApps();
    }

    void refreshApps() {
        // Cleared first, so each refresh replaces the rows instead of adding to them.
        appsAdapter.clear();
        for (String pkg : activityHelper.getBackgroundPackages()) {
            appsAdapter.add(activityHelper.getLabel(pkg));
        }
    }
}
