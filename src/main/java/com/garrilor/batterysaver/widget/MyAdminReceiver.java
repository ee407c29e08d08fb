package com.garrilor.batterysaver.widget;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device admin, which lets it lock the screen (policies in res/xml/device_admin.xml).
 */
public class MyAdminReceiver extends DeviceAdminReceiver {
}
