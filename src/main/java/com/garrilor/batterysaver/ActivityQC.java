/*
 * Sets up the app's main screen. On creation it applies the saved language and theme from
 * PreferenceStore, starts MyService if it is not listed as running, reads the battery capacity
 * through reflection, and then builds the section list: a QuickChargerFragment first, then intents
 * for the other screens, mail and store pages. The public static battery and theme fields are
 * shared across the process, and BatteryReceiver writes the battery ones on each broadcast. The
 * back key either opens the ChargeHelper dialog or needs two presses within one second, and
 * finishing the activity ends the process.
 */
package com.garrilor.batterysaver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.b.m;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.cleaner.clean.boost.androidphone.R;
import com.garrilor.batterysaver.activity.BatterySaverActivity;
import com.garrilor.batterysaver.activity.CleanActivity;
import com.garrilor.batterysaver.activity.CoolDownCPUActivity;
import com.garrilor.batterysaver.activity.BatteryInfoActivity;
import com.garrilor.batterysaver.activity.SettingActivity;
import com.garrilor.batterysaver.myservice.MyService;
import com.garrilor.batterysaver.data.PreferenceStore;
import com.garrilor.batterysaver.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Main activity hosting the navigation drawer sections
 */
public class ActivityQC extends it.neokree.materialnavigationdrawer.a_2 {

    /**
     * Set from getBatteryCapacity during setup; stays 0.0 when the reflective lookup fails.
     */
    public static double batteryCapacity = 0.0;
    /**
     * These three are copied from each battery broadcast by BatteryReceiver. Level comes from
     * EXTRA_LEVEL, temperature from EXTRA_TEMPERATURE in tenths of a degree Celsius, and plug
     * state from EXTRA_PLUGGED, where 0 means unplugged.
     */
    public static int batteryLevel = 0;
    public static int batteryTemperature = 0;
    public static int pluggedState = 0;
    /**
     * Cleared during setup. After a result with request code 10 or 12, a true value makes
     * onActivityResult call recreate().
     */
    public static boolean recreateNeeded = false;
    public static boolean languageApplied = false;
    /**
     * applyTheme picks these five shades from the THEMES preference. Being static, the values last
     * until the process ends and are seen by all code in it.
     */
    public static int themeColorPrimary;
    public static int themeColorSecondary;
    public static int themeColorTertiary;
    public static int themeColorQuaternary;
    public static int themeColorQuinary;
    public ArrayList pendingItems = new ArrayList<>();
    /**
     * Found inside the inflated custom header. applyTheme paints it with themeColorPrimary, so it
     * must be assigned before applyTheme runs.
     */
    FrameLayout drawerHeaderFrame;
    PackageManager   packageManager;
    ActivityManager  activityManager;
    List             runningTasks;
    ActivityHelper   activityHelper;
    PreferenceStore  preferenceStore;
    /**
     * Time in ms of the previous back press. At 0 the one-second window has already passed, so the
     * first press never exits through the double-press rule.
     */
    long             lastBackPressTime = 0;

    /**
     * Order matters here. The locale is set first so the getString calls below resolve in the
     * chosen language. The header frame is looked up before applyTheme, and the theme is applied
     * before the first section, which is given themeColorPrimary.
     */
    @Override
    public void a(Bundle savedInstanceState) {

        preferenceStore = new PreferenceStore(getApplicationContext());

        // "N/A" leaves the system locale in place; any other stored value is passed to setLocale
        // as a language code.
        String lang = preferenceStore.getValue("LANGUAGE");

        if (!lang.equals("N/A")) {
            setLocale(lang);
        }

        recreateNeeded = false;

        // startService is only called when no running service entry carries MyService's class
        // name.
        if (!isServiceRunning(MyService.class))
        {
            startService(new Intent(this, MyService.class));
        }

        activityHelper = new ActivityHelper(this);

        // Stored in the static field; it is 0 whenever either reflective step in
        // getBatteryCapacity fails.
        batteryCapacity = getBatteryCapacity();

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent, so the root layout parameters from the XML are not applied
        // at inflate time.
        View drawerHeader = inflater.inflate(R.layout.my_custom_drawer, null);

        drawerHeaderFrame = ((FrameLayout) drawerHeader.findViewById(R.id.view_drawer));

        setDrawerHeaderCustom(drawerHeader);

        // Must come after drawerHeaderFrame is found, since applyTheme sets its background color.
        applyTheme();

        // create sections
        d(a(getString(R.string.battery_doctor), new QuickChargerFragment(this)).a(themeColorPrimary));

        d(a(getString(R.string.saving_mode), new Intent(this,
                BatterySaverActivity.class)));

        d(a(getString(R.string.mode_name_monitor), new Intent(this,
                BatteryInfoActivity.class)));

        Intent cooler = new Intent(this, CoolDownCPUActivity.class);
        cooler.putExtra("KILL", false);

        d(a(getString(R.string.device_cooler), cooler));

        Intent clean = new Intent(this, CleanActivity.class);
        clean.putExtra("KILL", false);
        d(a(getString(R.string.clean_up), clean));

        a(getString(R.string.other));

        d(a(getString(R.string.setting), R.drawable.ic_settings, new Intent(
                this, SettingActivity.class)));

        // The store link is built from the app_package string resource, the same URL that
        // RateNowListener opens.
        d(a(getString(R.string.rate), R.drawable.ic_like, new Intent(
                Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getString(R.string.app_package)))));

        // ACTION_SENDTO with a mailto URI limits the handling apps to email clients.
        Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO);
        feedbackIntent.setData(Uri.parse("mailto:support@acme.example"));

        feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback about Battery Doctor");
        d(a(getString(R.string.feedback), R.drawable.ic_help, feedbackIntent));

        e(a("\u00a9 ACME APPS", new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=acmeapps"))));
    }

    /**
     * Compares fully qualified class names against each entry from getRunningServices. On recent
     * Android releases that list holds only the caller's own services.
     */
    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets both the JVM default locale and the base context's resource configuration, so later
     * string lookups use lang. Views already inflated keep their current text.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void setTitle(CharSequence title) {
        g().a(title);
    }

    /**
     * Get battery capacity of the current device
     * @return a double indicating the battery capacity in mAh, or 0 if error
     */
    public double getBatteryCapacity(){

        Object powerProfile = null;

        // PowerProfile is a hidden framework class, so it is reached by name. Its
        // getAveragePower("battery.capacity") returns the rated capacity from the device power
        // profile.
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        try {
            powerProfile = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class)
                    .newInstance(this);
        } catch (Exception e) {
            // If construction fails, powerProfile stays null and the invoke below throws as well,
            // so the method returns 0.
            e.printStackTrace();
        }

        double batteryCapacity = 0;

        try {
            // The boxed Double result is unboxed by the cast. A different return type would throw
            // ClassCastException, which is also caught and leaves 0.
            batteryCapacity = (double) Class
                    .forName(POWER_PROFILE_CLASS)
                    .getMethod("getAveragePower", java.lang.String.class)
                    .invoke(powerProfile, "battery.capacity");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return batteryCapacity;
    }

    /**
     * Picks one of six palettes from the number stored under THEMES; for example, "6" selects the
     * blue shades. A number outside 1 to 6 matches no case and keeps the previous colors, or 0 on
     * the first call. A non-numeric value throws NumberFormatException.
     */
    private void applyTheme()
    {
        switch(Integer.parseInt(preferenceStore.getValue("THEMES")))
        {
            case 2:
                themeColorPrimary = getResources().getColor(R.color.color_idigo_1);
                themeColorSecondary = getResources().getColor(R.color.color_idigo_2);
                themeColorTertiary = getResources().getColor(R.color.color_idigo_3);
                themeColorQuaternary = getResources().getColor(R.color.color_idigo_4);
                themeColorQuinary = getResources().getColor(R.color.color_idigo_5);
                break;
            case 6:
                themeColorPrimary = getResources().getColor(R.color.color_blue_1);
                themeColorSecondary = getResources().getColor(R.color.color_blue_2);
                themeColorTertiary = getResources().getColor(R.color.color_blue_3);
                themeColorQuaternary = getResources().getColor(R.color.color_blue_4);
                themeColorQuinary = getResources().getColor(R.color.color_blue_5);
                break;
            case 3:
                themeColorPrimary = getResources().getColor(R.color.color_pink_1);
                themeColorSecondary = getResources().getColor(R.color.color_pink_2);
                themeColorTertiary = getResources().getColor(R.color.color_pink_3);
                themeColorQuaternary = getResources().getColor(R.color.color_pink_4);
                themeColorQuinary = getResources().getColor(R.color.color_pink_5);
                break;
            case 5:
                themeColorPrimary = getResources().getColor(R.color.color_cyan_1);
                themeColorSecondary = getResources().getColor(R.color.color_cyan_2);
                themeColorTertiary = getResources().getColor(R.color.color_cyan_3);
                themeColorQuaternary = getResources().getColor(R.color.color_cyan_4);
                themeColorQuinary = getResources().getColor(R.color.color_cyan_5);
                break;
            case 1:
                themeColorPrimary = getResources().getColor(R.color.color_blue_grey_1);
                themeColorSecondary = getResources().getColor(R.color.color_blue_grey_2);
                themeColorTertiary = getResources().getColor(R.color.color_blue_grey_3);
                themeColorQuaternary = getResources().getColor(R.color.color_blue_grey_4);
                themeColorQuinary = getResources().getColor(R.color.color_blue_grey_5);
                break;
            case 4:
                themeColorPrimary = getResources().getColor(R.color.color_deep_purole_1);
                themeColorSecondary = getResources().getColor(R.color.color_deep_purole_2);
                themeColorTertiary = getResources().getColor(R.color.color_deep_purole_3);
                themeColorQuaternary = getResources().getColor(R.color.color_deep_purole_4);
                themeColorQuinary = getResources().getColor(R.color.color_deep_purole_5);
                break;
        }

        a(themeColorPrimary, themeColorSecondary);

        // The transparent status bar with system bar backgrounds is only set from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        g().b();

        drawerHeaderFrame.setBackgroundColor(themeColorPrimary);
    }


    /**
     * Request code 11 is passed on to each element of the list whatever the data. Codes 10 and 12
     * reapply the theme, recreate the activity if recreateNeeded is set, and pass the result on
     * only when data is non-null.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i("anh.dt", "requestCode = " + requestCode);
        if (requestCode == 11) {
            for (m mFragment : (List<m>) f().b()) {
                mFragment.a(requestCode, resultCode, data);
            }
        }

        if (requestCode == 10 || requestCode == 12) {
            applyTheme();
            if (recreateNeeded) {
                recreate();
            }
            if (data != null) {
                for (m mFragment : (List<m>) f().b()) {
                    mFragment.a(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Any active network counts here, connected or not, since only null is checked.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null;
    }

    /**
     * With a network and TEMP_REMINDER_LEVEL equal to 1, a press opens the ChargeHelper dialog
     * instead of exiting; RateNowListener sets the level to 2. Otherwise a second press within
     * 1000 ms exits. For example, presses at 5000 and 5600 exit, while presses at 5000 and 6200
     * only show the toast again.
     */
    @Override
    public void onBackPressed() {
        if (isNetworkAvailable() && Integer.parseInt(preferenceStore.getValue("TEMP_REMINDER_LEVEL")) == 1) {
            new ChargeHelper(this).show(this);
        } else if (lastBackPressTime + 1000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(getApplicationContext(), R.string.press_once_again_to_exit, Toast.LENGTH_LONG).show();
        }
        // Updated after every branch, so the window always counts from the latest press.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (packageManager != null) {
            packageManager = null;
        }
        if (activityManager != null) {
            activityManager = null;
        }
        if (runningTasks != null) {
            runningTasks = null;
        }
        if (pendingItems != null) {
            pendingItems = null;
        }
        if (activityHelper != null) {
            activityHelper = null;
        }

        if (preferenceStore != null) {
            preferenceStore = null;
        }
        // On exit, ends the whole process, so the static battery and theme fields above start from
        // their initial values next launch. A rebuild (recreate(), rotation) keeps the process.
        if (isFinishing())
            Process.killProcess(Process.myPid());
    }
}
