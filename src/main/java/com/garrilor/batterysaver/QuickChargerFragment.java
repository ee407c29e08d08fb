/*
 * Shows the battery charge, memory use and a fast-charge switch for one section of ActivityQC.
 * onCreateView looks up the views and routes taps on the battery wheel, the two option icons and
 * the start button to onClick. onResume registers a fresh BatteryReceiver, and onPause unregisters
 * it. The package-private fields are shared state: BatteryInfoTask, RamInfoTask and
 * WaveLoadingTask read the charge and memory values and move the wheels. The start button goes
 * from start to stop, and after showChargeComplete to Optimize, which opens the saver screen.
 */
package com.garrilor.batterysaver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.b.m;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cleaner.clean.boost.androidphone.R;
import com.garrilor.batterysaver.activity.BatteryInfoActivity;
import com.garrilor.batterysaver.activity.BatterySaverActivity;
import com.garrilor.batterysaver.activity.SettingActivity;
import com.garrilor.batterysaver.data.PreferenceStore;
import com.garrilor.batterysaver.util.ProgressWheel;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * The "Battery Doctor" section: the live charge state, the memory in use and the fast charge.
 * BatteryReceiver fills the views while the section is shown.
 */
public class QuickChargerFragment extends m implements View.OnClickListener {

    /** Request codes that ActivityQC hands back through a(int, int, Intent). */
    static final int REQUEST_SETTING = 10;
    static final int REQUEST_BATTERY_INFO = 11;
    static final int REQUEST_SAVER = 12;

    /**
     * Charge level in percent: WaveLoadingTask fills up to it, BatteryInfoTask prints it and
     * updateChargeProgress formats it.
     */
    int chargePercent;
    int pluggedState;
    /** The charge on the battery wheel's 0..314 scale. */
    int chargeAngle;
    boolean autoStartEnabled = true;
    int batteryTaskProgress;
    int ramTaskProgress;
    /** Used memory, in degrees out of 360. */
    int ramAngle;
    /**
     * Set by BatteryInfoTask from before its first step until it has finished.
     */
    boolean pendingRefresh;
    boolean userStopped;
    /**
     * True between a start tap and either a stop tap or showChargeComplete; while it is true, a
     * start-button tap stops the charge instead of starting it.
     */
    boolean fastChargeRunning;
    /** True while the start button stands for "Optimize". */
    boolean startRequested;

    ProgressWheel batteryWheel;
    ProgressWheel ramWheel;
    WaveLoadingView waveLoadingView;
    TextView batteryInfoText;
    TextView ramInfoText;
    TextView startText;
    TextView timeLeftLabel;
    TextView timeLeftValue;
    TextView chargerTypeText;
    ImageView chargerTypeIcon;
    private TextView fastChargeText;
    private ImageView skipWifiIcon;
    private ImageView autoBrightnessIcon;
    private PreferenceStore preferenceStore;
    private BatteryReceiver batteryReceiver;

    /** The section of {@code activity}'s drawer; the fragment reaches it through getActivity(). */
    public QuickChargerFragment(ActivityQC activity) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_charger, container, false);
        preferenceStore = new PreferenceStore(getActivity());
        batteryWheel = (ProgressWheel) view.findViewById(R.id.batteryWheel);
        ramWheel = (ProgressWheel) view.findViewById(R.id.ramWheel);
        waveLoadingView = (WaveLoadingView) view.findViewById(R.id.waveLoadingView);
        batteryInfoText = (TextView) view.findViewById(R.id.batteryInfoText);
        ramInfoText = (TextView) view.findViewById(R.id.ramInfoText);
        startText = (TextView) view.findViewById(R.id.startText);
        timeLeftLabel = (TextView) view.findViewById(R.id.timeLeftLabel);
        timeLeftValue = (TextView) view.findViewById(R.id.timeLeftValue);
        chargerTypeText = (TextView) view.findViewById(R.id.chargerTypeText);
        chargerTypeIcon = (ImageView) view.findViewById(R.id.chargerTypeIcon);
        fastChargeText = (TextView) view.findViewById(R.id.fastChargeText);
        skipWifiIcon = (ImageView) view.findViewById(R.id.skipWifiIcon);
        autoBrightnessIcon = (ImageView) view.findViewById(R.id.autoBrightnessIcon);
        // The two option icons land in the settings branch of onClick, because only batteryWheel
        // and startText are tested by identity.
        batteryWheel.setOnClickListener(this);
        skipWifiIcon.setOnClickListener(this);
        autoBrightnessIcon.setOnClickListener(this);
        startText.setOnClickListener(this);
        // Shows the stored options at once, before any settings screen has been opened.
        refreshSettingIcons();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver each time, so onPause unregisters the instance this call registered.
        batteryReceiver = new BatteryReceiver(this);
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current state right away, not
        // only at the next change.
        getActivity().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onPause() {
        getActivity().unregisterReceiver(batteryReceiver);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The settings screen can change the Wi-Fi and brightness options, so the icons are
        // re-read whatever the request or result.
        refreshSettingIcons();
    }

    @Override
    public void onClick(View v) {
        // Order matters: a startText tap is decided by state, with startRequested tested before
        // fastChargeRunning.
        if (v == batteryWheel) {
            open(BatteryInfoActivity.class, REQUEST_BATTERY_INFO);
        } else if (v != startText) {
            open(SettingActivity.class, REQUEST_SETTING);
        } else if (startRequested) {
            open(BatterySaverActivity.class, REQUEST_SAVER);
        } else if (fastChargeRunning) {
            fastChargeRunning = false;
            fastChargeText.setText("");
            startText.setText(R.string.btn_start);
        } else {
            startFastCharge();
        }
    }

    private void open(Class<?> screen, int requestCode) {
        // Started through the activity, so the result comes back to the activity with this request
        // code.
        getActivity().startActivityForResult(new Intent(getActivity(), screen), requestCode);
    }

    /** Applies the fast-charge options (Wi-Fi off, automatic brightness) and shows the progress. */
    private void startFastCharge() {
        Context context = getActivity().getApplicationContext();
        fastChargeRunning = true;
        startText.setText(R.string.btn_stop);
        // Options are stored as text: only the exact value "true" turns one on, and a missing
        // value counts as off.
        if ("true".equals(preferenceStore.getValue("SKIP_WIFI_ON"))) {
            ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        }
        // From API level M on, writing system settings needs the user's grant, so without it the
        // brightness mode is left as it is.
        if ("true".equals(preferenceStore.getValue("AUTO_BRIGHTESS_ON"))
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context))) {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        }
        // Shows the level as it stands at the moment of the tap.
        updateChargeProgress();
    }

    /** Shows the running fast charge's progress, the charge level. */
    void updateChargeProgress() {
        fastChargeText.setText(getString(R.string.qc_fast_charging, chargePercent));
    }

    /** Ends a running fast charge and shows that charging is complete. */
    void showChargeComplete() {
        if (fastChargeRunning) {
            fastChargeRunning = false;
            // From now on a start tap opens BatterySaverActivity, since onClick tests
            // startRequested first.
            startRequested = true;
            startText.setText(R.string.btn_optimize);
        }
        // Set even when no fast charge was running.
        fastChargeText.setText(R.string.qc_charge_complete);
    }

    /** Shows on or off for the fast-charge options. */
    void refreshSettingIcons() {
        skipWifiIcon.setImageResource("true".equals(preferenceStore.getValue("SKIP_WIFI_ON"))
                ? R.drawable.setting_on : R.drawable.setting_off);
        autoBrightnessIcon.setImageResource("true".equals(preferenceStore.getValue("AUTO_BRIGHTESS_ON"))
                ? R.drawable.setting_on : R.drawable.setting_off);
    }

    /** Sets ramAngle to the memory in use, out of 360. */
    void refreshRamInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // Used memory as a share of 360, computed in long before the cast. For example, 4 GB total
        // with 1 GB available gives 3 * 360 / 4 = 270. A zero total gives 0 instead of dividing by
        // zero.
        ramAngle = info.totalMem > 0 ? (int) ((info.totalMem - info.availMem) * 360 / info.totalMem) : 0;
    }
}
