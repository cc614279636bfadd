/*
 * Sends one install event to HiAnalytics with the package name, version name and first install
 * time. It then records in the private "InstallHelper" preferences that the event went out, so
 * later calls return at once.
 */
package com.app.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.analytics.HiAnalytics;

public final class InstallHelper
{
    private static final String INSTALL_REPORTED = "InstallReported";

    private InstallHelper(){}

    // 上报安装事件，只上报一次
    public static void InstallReport(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences("InstallHelper", Context.MODE_PRIVATE);
        // The flag defaults to false, so the first call on a fresh install goes on; after a
        // successful report every later call stops here.
        if (preferences.getBoolean(INSTALL_REPORTED, false)) return;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Bundle bundle = new Bundle();
            bundle.putString("package", info.packageName);
            bundle.putString("version", info.versionName);
            bundle.putLong("first_install_time", info.firstInstallTime);
            HiAnalytics.getInstance(context).onEvent("install", bundle);
            // The flag is written only after onEvent returns, so a failed package lookup leaves it
            // unset and the next call tries again.
            preferences.edit().putBoolean(INSTALL_REPORTED, true).apply();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("InstallHelper", "InstallReport failed", e);
        }
    }
}
