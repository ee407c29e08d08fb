/*
 * Shows a screen of battery and CPU readings: onCreate sets the layout, reads the temperature unit
 * and calls initViews, which looks up views, applies fonts and theme colors, then calls
 * loadBatteryData. loadBatteryData fills the CPU section right away and starts background tasks
 * for the progress wheels. Battery values arrive through a receiver for ACTION_BATTERY_CHANGED
 * that onStart registers and onStop removes, so those two calls must stay paired. Temperatures are
 * held in tenths of a degree Celsius and shown as °C or °F by the TEMP_UNIT preference, which is
 * reread when a result with request code 2 arrives.
 */
package com.garrilor.batterysaver.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cleaner.clean.boost.androidphone.R;
import com.google.android.gms.ads.d_2;
import com.garrilor.batterysaver.ActivityQC;
import com.garrilor.batterysaver.data.PreferenceStore;
import com.garrilor.batterysaver.util.HardwareInfo;
import com.garrilor.batterysaver.util.ProgressWheel;

public class BatteryInfoActivity extends Activity {
	private TextView cpuTitleText;
	private TextView modelText;
	private TextView coresText;
	private TextView clockRangeText;
	private ImageView batteryTitleImage;
	private ImageView cpuTitleImage;

	TextView cpuCore0Text;
	TextView cpuCore1Text;
	TextView cpuCore2Text;
	TextView cpuCore3Text;
	TextView cpuCore4Text;
	TextView cpuCore5Text;
	TextView cpuCore6Text;
	TextView cpuCore7Text;

	LinearLayout currentClock2Layout;
	LinearLayout currentClock4Layout;
	LinearLayout currentClock6Layout;
	LinearLayout currentClock8Layout;

	/**
	 * The default of 8 holds only until loadBatteryData replaces it with the count HardwareInfo
	 * reports.
	 */
	int coreCount = 8;

	ImageView currentClockButtonImage;

	private ImageView settingIconImage;

	private int grayBackgroundRes;

	ProgressWheel batteryProgress;
	ProgressWheel temperatureProgress;
	ProgressWheel cpuProgress;
	ProgressWheel cpuTemperatureProgress;

	TextView batteryInfoText;
	TextView timeLeftText;
	TextView timeLeftLabelText;
	TextView batteryTempText;
	TextView cpuInfoText;
	TextView cpuTempText;

	TextView voltageText;
	private TextView healthText;
	TextView batteryTypeText;
	TextView currentPowerText;
	TextView maxPowerText;
	TextView chargeCountText;
	TextView batteryStatusText;
	TextView chargingStatusText;

	private TextView saveBatteryButton;
	private TextView coolDownButton;

	private FrameLayout backButtonLayout;
	private FrameLayout settingButtonLayout;
	private FrameLayout currentClockButtonLayout;
	FrameLayout chargeCountLayout;
	private TextView batteryTitleText;
	private FrameLayout contentFrame;

	ScrollView scrollView;

	int batteryAnimStep = 0, cpuAnimStep = 0;
	int cpuProgressValue = 0;
	int temperatureProgressValue = 0;
	int loadCounter = 0;
	double lastSweepAngle = 0;
	/**
	 * Degrees of a 360-degree wheel arc; loadBatteryData maps the CPU temperature and CPU usage
	 * onto these before starting the wheel tasks.
	 */
	double cpuTempSweepAngle = 0, cpuUsageSweepAngle = 0;
	int pendingRetries = 0;
	boolean hasPendingUpdate = false;
	/**
	 * Decides every °C or °F choice; it is set from TEMP_UNIT in onCreate before initViews runs,
	 * and again in onActivityResult.
	 */
	boolean isCelsius = true;
	boolean isFirstLoad = true;
	boolean isPaused = false;
	boolean hasLoadedData = false;
	boolean isLeaving = false;
	boolean isTaskRunning = false;
	int retryCount = 0;
	/**
	 * Read once while the activity object is built, not on each resume; the int cast truncates
	 * toward zero.
	 */
	int maxCapacity = (int) ActivityQC.batteryCapacity;
	float cpuUsage, cpuTemperature;
	/**
	 * Both temperatures here are tenths of a degree Celsius, as the divisions by 10.0 in
	 * onActivityResult show: 315 is displayed as 31.5°C.
	 */
	int batteryTemperature, lastReading;
	String batteryLabel;
	boolean isReceiverRegistered = false;
	/**
	 * Built during construction, before onCreate, so onStart can register it without any setup
	 * step.
	 */
	private BroadcastReceiver batteryReceiver = new BatteryChangedReceiver(
			this);
	private PreferenceStore settings;
	com.google.android.gms.ads.f interstitialAd;
	BackgroundInfoTask infoLoadTask;

	/**
	 * Order matters here: each field must be assigned before resetProgressWheels, applyThemeColors
	 * and loadBatteryData touch it, or those calls would meet a null view.
	 */
	private void initViews() {
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		Typeface titleFont = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");

		batteryProgress = (ProgressWheel) findViewById(R.id.progress_battery_info);
		temperatureProgress = (ProgressWheel) findViewById(R.id.progress_bar_temp);
		cpuTemperatureProgress = (ProgressWheel) findViewById(R.id.progress_bar_temp_cpu);
		cpuProgress = (ProgressWheel) findViewById(R.id.progress_cpu_info);

		// Only the battery and temperature wheels are zeroed here; the two CPU wheels are reset in
		// loadBatteryData just before their tasks start.
		resetProgressWheels();

		batteryInfoText = (TextView) findViewById(R.id.tv_battery_info);
		timeLeftText = (TextView) findViewById(R.id.tv_time_left);
		timeLeftLabelText = (TextView) findViewById(R.id.tv_time_left_text);
		batteryTempText = (TextView) findViewById(R.id.tv_tem);
		cpuTempText = (TextView) findViewById(R.id.tv_tem_cpu);
		cpuInfoText = (TextView) findViewById(R.id.tv_cpu_info);

		batteryInfoText.setTypeface(font);
		timeLeftText.setTypeface(font);
		timeLeftLabelText.setTypeface(titleFont);
		batteryTempText.setTypeface(font);
		cpuTempText.setTypeface(font);
		cpuInfoText.setTypeface(font);

		backButtonLayout = (FrameLayout) findViewById(R.id.icon_back);
		backButtonLayout.setOnClickListener(clickListener);

		voltageText = (TextView) findViewById(R.id.tv_voltage);
		healthText = (TextView) findViewById(R.id.tv_health);
		batteryTypeText = (TextView) findViewById(R.id.tv_battery_type);
		currentPowerText = (TextView) findViewById(R.id.tv_current_power);
		maxPowerText = (TextView) findViewById(R.id.tv_max_power);
		chargeCountText = (TextView) findViewById(R.id.tv_charge_count);
		batteryStatusText = (TextView) findViewById(R.id.tv_battery_status);
		chargingStatusText = (TextView) findViewById(R.id.tv_charging_status);

		voltageText.setTypeface(font);
		healthText.setTypeface(font);
		batteryTypeText.setTypeface(font);
		currentPowerText.setTypeface(font);
		maxPowerText.setTypeface(font);
		chargeCountText.setTypeface(font);
		batteryStatusText.setTypeface(font);
		chargingStatusText.setTypeface(font);

		// A TextView has to be selected for marquee ellipsizing to scroll, which lets a long
		// health string move across the field.
		healthText.setSelected(true);

		saveBatteryButton = (TextView) findViewById(R.id.btn_save_battery);
		coolDownButton = (TextView) findViewById(R.id.btn_cool_down);

		batteryTitleText = (TextView) findViewById(R.id.tv_battery_title);

		saveBatteryButton.setOnClickListener(clickListener);
		coolDownButton.setOnClickListener(clickListener);

		contentFrame = (FrameLayout) findViewById(R.id.frameview);

		cpuTitleText = (TextView) findViewById(R.id.tv_cpu_title);
		modelText = (TextView) findViewById(R.id.tv_model);
		coresText = (TextView) findViewById(R.id.tv_cores);
		clockRangeText = (TextView) findViewById(R.id.tv_clock_range);

		cpuCore0Text = (TextView) findViewById(R.id.tv_cpu0);
		cpuCore1Text = (TextView) findViewById(R.id.tv_cpu1);
		cpuCore2Text = (TextView) findViewById(R.id.tv_cpu2);
		cpuCore3Text = (TextView) findViewById(R.id.tv_cpu3);
		cpuCore4Text = (TextView) findViewById(R.id.tv_cpu4);
		cpuCore5Text = (TextView) findViewById(R.id.tv_cpu5);
		cpuCore6Text = (TextView) findViewById(R.id.tv_cpu6);
		cpuCore7Text = (TextView) findViewById(R.id.tv_cpu7);

		saveBatteryButton.setTypeface(font);
		coolDownButton.setTypeface(font);
		batteryTitleText.setTypeface(titleFont);
		cpuTitleText.setTypeface(titleFont);
		modelText.setTypeface(font);
		coresText.setTypeface(font);
		clockRangeText.setTypeface(font);

		cpuCore0Text.setTypeface(font);
		cpuCore1Text.setTypeface(font);
		cpuCore2Text.setTypeface(font);
		cpuCore3Text.setTypeface(font);
		cpuCore4Text.setTypeface(font);
		cpuCore5Text.setTypeface(font);
		cpuCore6Text.setTypeface(font);
		cpuCore7Text.setTypeface(font);

		currentClockButtonImage = (ImageView) findViewById(R.id.img_current_clock_btn);
		chargeCountLayout = (FrameLayout) findViewById(R.id.fl_charge_count);
		currentClockButtonLayout = (FrameLayout) findViewById(R.id.ll_current_clock_btn);

		currentClock2Layout = (LinearLayout) findViewById(R.id.ll_current_clock_2);
		currentClock4Layout = (LinearLayout) findViewById(R.id.ll_current_clock_4);
		currentClock6Layout = (LinearLayout) findViewById(R.id.ll_current_clock_6);
		currentClock8Layout = (LinearLayout) findViewById(R.id.ll_current_clock_8);

		currentClockButtonLayout.setOnClickListener(clickListener);

		scrollView = (ScrollView) findViewById(R.id.scroll_view);

		batteryTitleImage = (ImageView) findViewById(R.id.image_battery_title);
		cpuTitleImage = (ImageView) findViewById(R.id.image_cpu_title);

		settingIconImage = (ImageView) findViewById(R.id.img_icon_setting);
		settingIconImage.setColorFilter(getResources().getColor(
				R.color.color_white));
		settingButtonLayout = (FrameLayout) findViewById(R.id.icon_setting);
		settingButtonLayout.setOnClickListener(clickListener);

		// Placed after every view it colors has been found; moving it above those lookups would
		// give a NullPointerException.
		applyThemeColors();

		// Runs once the CPU text fields and wheels it writes to are assigned; the label lookups
		// after it only set fonts and do not depend on it.
		loadBatteryData();
		TextView batteryInfoTitle = (TextView) findViewById(R.id.title_name);
		batteryInfoTitle.setTypeface(titleFont);

		TextView batteryLabelText = (TextView) findViewById(R.id.tv_battery);
		batteryLabelText.setTypeface(font);

		TextView temperatureInfoText = (TextView) findViewById(R.id.tv_temperature);
		temperatureInfoText.setTypeface(font);

		TextView cpuLabelText = (TextView) findViewById(R.id.tv_cpu);
		cpuLabelText.setTypeface(font);

		TextView temperatureCpuInfoText = (TextView) findViewById(R.id.tv_temperature_cpu);
		temperatureCpuInfoText.setTypeface(font);

		TextView healthNameText = (TextView) findViewById(R.id.tv_health_name);
		healthNameText.setTypeface(font);

		TextView voltageNameText = (TextView) findViewById(R.id.tv_voltage_name);
		voltageNameText.setTypeface(font);

		TextView batteryTypeNameText = (TextView) findViewById(R.id.tv_battery_type_name);
		batteryTypeNameText.setTypeface(font);

		TextView batteryStatusNameText = (TextView) findViewById(R.id.tv_battery_status_name);
		batteryStatusNameText.setTypeface(font);

		TextView chargingStatusNameText = (TextView) findViewById(R.id.tv_charging_status_name);
		chargingStatusNameText.setTypeface(font);

		TextView currentPowerNameText = (TextView) findViewById(R.id.tv_current_power_name);
		currentPowerNameText.setTypeface(font);

		TextView maxPowerNameText = (TextView) findViewById(R.id.tv_max_power_name);
		maxPowerNameText.setTypeface(font);

		TextView modelNameText = (TextView) findViewById(R.id.tv_model_name);
		modelNameText.setTypeface(font);

		TextView coresNameText = (TextView) findViewById(R.id.tv_cores_name);
		coresNameText.setTypeface(font);

		TextView clockRangeNameText = (TextView) findViewById(R.id.tv_clock_range_name);
		clockRangeNameText.setTypeface(font);

		TextView currentClockNameText = (TextView) findViewById(R.id.tv_current_clock_name);
		currentClockNameText.setTypeface(font);

		TextView cpu0NameText = (TextView) findViewById(R.id.tv_cpu0_name);
		cpu0NameText.setTypeface(font);

		TextView cpu1NameText = (TextView) findViewById(R.id.tv_cpu1_name);
		cpu1NameText.setTypeface(font);

		TextView cpu2NameText = (TextView) findViewById(R.id.tv_cpu2_name);
		cpu2NameText.setTypeface(font);

		TextView cpu3NameText = (TextView) findViewById(R.id.tv_cpu3_name);
		cpu3NameText.setTypeface(font);

		TextView cpu4NameText = (TextView) findViewById(R.id.tv_cpu4_name);
		cpu4NameText.setTypeface(font);

		TextView cpu5NameText = (TextView) findViewById(R.id.tv_cpu5_name);
		cpu5NameText.setTypeface(font);

		TextView cpu6NameText = (TextView) findViewById(R.id.tv_cpu6_name);
		cpu6NameText.setTypeface(font);

		TextView cpu7NameText = (TextView) findViewById(R.id.tv_cpu7_name);
		cpu7NameText.setTypeface(font);

		TextView chargeCountNameText = (TextView) findViewById(R.id.tv_charge_count_name);
		chargeCountNameText.setTypeface(font);

	}

	private void resetProgressWheels() {
		batteryProgress.setValues(0, 0, 0, 0);
		temperatureProgress.setValues(0, 0, 0, 0);
	}

	/**
	 * Called from initViews and again from onActivityResult, so a changed theme can be reapplied
	 * without rebuilding the activity.
	 */
	public void applyThemeColors() {

		// From Lollipop the window paints the status bar itself, so its color can be set directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// finally change the color
			window.setStatusBarColor(ActivityQC.themeColorSecondary);
		} else {
			// Before Lollipop the color goes on a placeholder view in the layout that sits under
			// the status bar instead.
			tintStatusBarView(findViewById(R.id.statusBarBackground),
					ActivityQC.themeColorSecondary);
		}

		contentFrame.setBackgroundColor(ActivityQC.themeColorPrimary);

		saveBatteryButton.setTextColor(ActivityQC.themeColorTertiary);
		coolDownButton.setTextColor(ActivityQC.themeColorTertiary);
		batteryTitleText.setTextColor(ActivityQC.themeColorTertiary);

		voltageText.setTextColor(ActivityQC.themeColorTertiary);
		healthText.setTextColor(ActivityQC.themeColorTertiary);
		batteryTypeText.setTextColor(ActivityQC.themeColorTertiary);
		currentPowerText.setTextColor(ActivityQC.themeColorTertiary);
		maxPowerText.setTextColor(ActivityQC.themeColorTertiary);
		chargeCountText.setTextColor(ActivityQC.themeColorTertiary);
		batteryStatusText.setTextColor(ActivityQC.themeColorTertiary);
		chargingStatusText.setTextColor(ActivityQC.themeColorTertiary);

		cpuTitleText.setTextColor(ActivityQC.themeColorTertiary);
		modelText.setTextColor(ActivityQC.themeColorTertiary);
		coresText.setTextColor(ActivityQC.themeColorTertiary);
		clockRangeText.setTextColor(ActivityQC.themeColorTertiary);

		cpuCore0Text.setTextColor(ActivityQC.themeColorTertiary);
		cpuCore1Text.setTextColor(ActivityQC.themeColorTertiary);
		cpuCore2Text.setTextColor(ActivityQC.themeColorTertiary);
		cpuCore3Text.setTextColor(ActivityQC.themeColorTertiary);
		cpuCore4Text.setTextColor(ActivityQC.themeColorTertiary);
		cpuCore5Text.setTextColor(ActivityQC.themeColorTertiary);
		cpuCore6Text.setTextColor(ActivityQC.themeColorTertiary);
		cpuCore7Text.setTextColor(ActivityQC.themeColorTertiary);

		// Stored in a field and used for both title icons, so one change swaps the backdrop of the
		// two.
		grayBackgroundRes = R.drawable.icon_gray_bg;

		batteryTitleImage.setColorFilter(ActivityQC.themeColorTertiary);
		batteryTitleImage.setBackgroundResource(grayBackgroundRes);
		cpuTitleImage.setColorFilter(ActivityQC.themeColorTertiary);
		cpuTitleImage.setBackgroundResource(grayBackgroundRes);

	}

	/**
	 * On KitKat it makes the status bar translucent and sizes the given view to the bar's height
	 * so the tint shows through; below KitKat it does nothing.
	 */
	public void tintStatusBarView(View statusBar, int tintColor) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// transparent statusbar
			getWindow()
					.setFlags(
							WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
							WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			// Can be 0 when the system dimension is not found, which leaves the placeholder with
			// no height.
			int statusBarHeight = getStatusBarHeight();
			statusBar.getLayoutParams().height = statusBarHeight;
			statusBar.setBackgroundColor(tintColor);
		}
	}

	/**
	 * Starts the background info task, then synchronously reads CPU model, core count, clock
	 * range, temperature and usage into the CPU section. It turns temperature and usage into wheel
	 * angles and colors, and finally starts the two CPU wheel tasks.
	 */
	public void loadBatteryData() {
		infoLoadTask = new BackgroundInfoTask(this);
		// The thread-pool executor lets this task run in parallel with the wheel tasks below
		// rather than queue behind them on AsyncTask's default serial executor.
		infoLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		HardwareInfo.loadCpuInfo();

		// Keeps "N/A" or a one-word model as is, otherwise the first two words: "Alpha Beta Gamma"
		// becomes "Alpha Beta".
		String cpuModel[] = HardwareInfo.getCpuModel().split(" ");
		if (cpuModel[0].equals("N/A") || cpuModel.length == 1)
			modelText.setText(cpuModel[0]);
		else
			modelText.setText(cpuModel[0] + " " + cpuModel[1]);

		coreCount = HardwareInfo.getCoreCount();

		// Appending "" turns the int into text; setText(int) would treat the number as a resource
		// id.
		coresText.setText(coreCount + "");

		clockRangeText.setText(HardwareInfo.getClockRange() + "");

		cpuTemperature = HardwareInfo.getCpuTemperature();

		cpuUsage = HardwareInfo.getCpuUsage();
		// Full scale is 100°C, that is 1000 tenths: 450 (45.0°C) gives 450 * 360 / 1000 = 162
		// degrees.
		if (isCelsius) {
			cpuTempSweepAngle = ((cpuTemperature * 360) / 1000.0f);
		} else {
			// Converts tenths of °C to tenths of °F (t * 1.8 + 320) against a 212°F full scale:
			// 450 gives (810 + 320) * 360 / 2120, about 191.9 degrees.
			cpuTempSweepAngle = (((((cpuTemperature * 1.8) + (10 * 32)) * 360) / 2120.0));
		}

		// Usage is a percentage, so 50 gives 180 degrees, half the wheel.
		cpuUsageSweepAngle = ((cpuUsage * 360) / 100.0f);

		// Dividing the tenths by 10 makes this a 60°C threshold: 600 or more turns the wheel and
		// text deep orange, 599 stays blue.
		if (cpuTemperature / 10.0f >= 60f) {
			cpuTemperatureProgress.setBarColor(getResources().getColor(
					R.color.color_deep_orange));
			cpuTemperatureProgress.setRimColor(getResources().getColor(
					R.color.color_deep_orange_dim));
			cpuTempText.setTextColor(getResources().getColor(
					R.color.color_deep_orange));
		} else {

			cpuTemperatureProgress.setBarColor(getResources().getColor(
					R.color.color_blue_1));
			cpuTemperatureProgress.setRimColor(getResources().getColor(
					R.color.color_blue_1_dim));
			cpuTempText
					.setTextColor(getResources().getColor(R.color.color_blue_1));
		}

		// At 80% usage or more the CPU wheel turns deep orange; below that it uses indigo with the
		// normal text color.
		if (cpuUsage >= 80.0f) {
			cpuProgress.setBarColor(getResources().getColor(
					R.color.color_deep_orange));
			cpuProgress.setRimColor(getResources().getColor(
					R.color.color_deep_orange_dim));

			cpuInfoText.setTextColor(getResources().getColor(
					R.color.color_deep_orange));
		} else {
			cpuProgress.setBarColor(getResources().getColor(
					R.color.color_idigo_1));
			cpuProgress.setRimColor(getResources().getColor(
					R.color.color_idigo_1_dim));
			cpuInfoText.setTextColor(getResources().getColor(
					R.color.color_tv_battery_normal));
		}

		// Both wheel tasks are skipped while isLeaving or isTaskRunning is true, so a call in
		// either state updates only the text and colors.
		if (!isLeaving)
			if (!isTaskRunning) {
				// Each counter and wheel is cleared just before its task starts, so a reload
				// restarts from zero instead of from the last value.
				temperatureProgressValue = 0;
				cpuTemperatureProgress.resetProgress();
				new TemperatureLoadTask(this)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				cpuProgressValue = 0;
				cpuProgress.resetProgress();
				new CpuLoadTask(this)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
	}

	/**
	 * Called from onCreate before the preferences are read; the interstitialAd field is assigned
	 * here and nowhere else in this class.
	 */
	public void loadInterstitialAd() {
		// Create an ad.
		interstitialAd = new com.google.android.gms.ads.f(this);
		interstitialAd.a(getResources().getString(R.string.ad_interstitial_unit_id));

		// Set the AdListener.
		interstitialAd.a(new InterstitialAdListener(this, this));

		interstitialAd.a(new d_2().a());
	}

	/**
	 * Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0 when it
	 * is missing, and the method then returns 0 pixels.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	@Override
	public void finish() {
		super.finish();
		// infoLoadTask is assigned in loadBatteryData during onCreate, so it exists by the time
		// finish can be called; true allows the running thread to be interrupted.
		infoLoadTask.cancel(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 2 is handled; results for any other code are ignored.
		if (requestCode == 2) {
			// recreate rebuilds the activity from onCreate, which reapplies colors and the unit,
			// so nothing else needs doing on that branch.
			if (ActivityQC.recreateNeeded) {
				recreate();
			} else {
				applyThemeColors();
				// 1 means Celsius and any other number Fahrenheit; a missing or non-numeric value
				// makes Integer.parseInt throw NumberFormatException.
				if (Integer
						.parseInt(settings.getValue("TEMP_UNIT")) == 1)
					isCelsius = true;
				else
					isCelsius = false;

				if (isCelsius) {
					// Only the text is redrawn from stored readings, so the wheels keep their
					// arcs: 315 shows as "31.5°C".
					batteryTempText.setText(String.format("%.1f\u00B0C",
							(batteryTemperature / 10.0)));
				} else {
					// Uses F = 32 + 1.8 * C: 315 tenths is 31.5°C, which shows as "88.7°F".
					batteryTempText.setText(String.format("%.1f\u00B0F",
							(32.0 + 1.8 * batteryTemperature / 10.0)));
				}

				if (isCelsius) {
					cpuTempText.setText(String.format("%.1f\u00B0C",
							(cpuTemperature / 10.0)));
				} else {
					cpuTempText.setText(String.format("%.1f\u00B0F",
							(32.0 + 1.8 * cpuTemperature / 10.0)));
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// While isLeaving is true the back press is swallowed and the activity stays open.
		if (!isLeaving) {
			Intent intent = new Intent();
			// Set before super.onBackPressed, whose finish sends the result to the caller.
			setResult(RESULT_OK, intent);
			super.onBackPressed();
			// Applied after finish has been requested so it replaces the default closing
			// animation.
			overridePendingTransition(R.anim.slide_out_left, R.anim.fade_out);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews, since every findViewById there reads from it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_battery_info);
		loadInterstitialAd();
		// Created before initViews because loadBatteryData, reached from initViews, reads
		// isCelsius to pick the temperature scale.
		settings = new PreferenceStore(getApplicationContext());
		if (Integer
				.parseInt(settings.getValue("TEMP_UNIT")) == 1)
			isCelsius = true;
		else
			isCelsius = false;

		initViews();
	}

	@Override
	public void onStart() {
		super.onStart();
		// we need battery info
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// Registering with ACTION_BATTERY_CHANGED, a sticky broadcast, delivers the current
		// battery state at once, so the battery section fills without waiting for a change.
		registerReceiver(batteryReceiver, ifilter);
	}

	@Override
	public void onStop() {
		super.onStop();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; matching every onStop with the register in onStart keeps each unregister
		// paired with one register.
		unregisterReceiver(batteryReceiver);
	}

	/**
	 * Field initializers run during construction, before onCreate, so this listener already exists
	 * when initViews attaches it to the buttons.
	 */
	View.OnClickListener clickListener = new ButtonClickListener(this);

}
