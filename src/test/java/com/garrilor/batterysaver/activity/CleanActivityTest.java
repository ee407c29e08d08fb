/*
 * Tests the screens that list and end background apps against a fixed process list that `setUp`
 * gives the shadow ActivityManager. The list holds one foreground app, two cached apps and the
 * app's own package. The tests check that only the two other background apps are listed and ended,
 * whether by the button or by the `KILL` extra on open. They also check the cooler's label lookup
 * and its before/after temperatures, and the saving-mode list reading and writing
 * `SAVE_MODE_WILL_RUN`.
 */
package com.garrilor.batterysaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.cleaner.clean.boost.androidphone.R;
import com.garrilor.batterysaver.data.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CleanActivityTest {

    private Application app;
    private ActivityManager activityManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activityManager = app.getSystemService(ActivityManager.class);
        // A foreground app, two background apps and this app, last, in the background too.
        shadowOf(activityManager).setProcesses(Arrays.asList(
                process("com.example.shown", RunningAppProcessInfo.IMPORTANCE_FOREGROUND),
                process("com.example.one", RunningAppProcessInfo.IMPORTANCE_CACHED),
                process("com.example.two", RunningAppProcessInfo.IMPORTANCE_CACHED),
                process(app.getPackageName(), RunningAppProcessInfo.IMPORTANCE_CACHED)));
    }

    /**
     * The pid is always 1, and the package list holds only the given package. Importance is set
     * afterwards because the constructor does not take it.
     */
    private static RunningAppProcessInfo process(String pkg, int importance) {
        RunningAppProcessInfo info = new RunningAppProcessInfo(pkg, 1, new String[]{pkg});
        info.importance = importance;
        return info;
    }

    private void assertBothEnded(CleanActivity activity) {
        // The shadow keeps the last package ended: the second app, not this one after it.
        assertEquals("com.example.two", shadowOf(activityManager).getBackgroundPackage());
        // Two apps, because the foreground app and the app's own package are left out.
        assertEquals("2 apps ended", ((TextView) activity.findViewById(R.id.tv_clean_result)).getText().toString());
    }

    @Test
    public void listsBackgroundAppsAndButtonEndsThem() {
        CleanActivity activity = Robolectric.buildActivity(CleanActivity.class).setup().get();
        ListView apps = activity.findViewById(R.id.lv_apps);
        // Only the two cached foreign apps are listed, in process-list order.
        assertEquals(2, apps.getAdapter().getCount());
        assertEquals("com.example.one", apps.getAdapter().getItem(0));
        assertEquals("com.example.two", apps.getAdapter().getItem(1));

        activity.findViewById(R.id.btn_end_apps).performClick();

        assertBothEnded(activity);
    }

    @Test
    public void killExtraEndsAppsOnOpen() {
        // `KILL` true makes the activity end the apps while it opens, with no click.
        Intent intent = new Intent(app, CleanActivity.class).putExtra("KILL", true);
        assertBothEnded(Robolectric.buildActivity(CleanActivity.class, intent).setup().get());
    }

    @Test
    public void coolerShowsTemperatureAndAppNameThenBeforeAndAfter() {
        // Installing a package with a label lets the cooler's list show "Example One" instead of
        // the package name.
        PackageInfo one = new PackageInfo();
        one.packageName = "com.example.one";
        one.applicationInfo = new ApplicationInfo();
        one.applicationInfo.packageName = one.packageName;
        one.applicationInfo.nonLocalizedLabel = "Example One";
        shadowOf(app.getPackageManager()).installPackage(one);
        // `KILL` false keeps the apps running on open, so the single temperature reading can be
        // checked before the click.
        Intent intent = new Intent(app, CoolDownCPUActivity.class).putExtra("KILL", false);
        CoolDownCPUActivity activity = Robolectric.buildActivity(CoolDownCPUActivity.class, intent).setup().get();
        TextView temperature = activity.findViewById(R.id.tv_cpu_temperature);
        // One decimal place after the point.
        assertTrue(temperature.getText().toString().matches("CPU temperature: \\d+\\.\\d°C"));
        assertEquals("Example One", ((ListView) activity.findViewById(R.id.lv_apps)).getAdapter().getItem(0));

        activity.findViewById(R.id.btn_end_apps).performClick();

        // After ending the apps, the label gives both readings.
        assertTrue(temperature.getText().toString()
                .matches("CPU temperature: \\d+\\.\\d°C before, \\d+\\.\\d°C after"));
        assertBothEnded(activity);
    }

    @Test
    public void savingModeMarksStoredModeAndStoresTappedOne() {
        PreferenceStore store = new PreferenceStore(app);
        // Stored modes are one-based: "2" marks list position 1.
        store.setValue("SAVE_MODE_WILL_RUN", "2");
        BatterySaverActivity activity = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        ListView modes = activity.findViewById(R.id.lv_save_modes);
        assertEquals(1, modes.getCheckedItemPosition());

        // Clicking position 2 stores "3", following the same one-based rule.
        modes.performItemClick(null, 2, 2);

        assertEquals("3", store.getValue("SAVE_MODE_WILL_RUN"));
    }
}
