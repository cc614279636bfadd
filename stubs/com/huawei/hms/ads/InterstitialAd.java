// Stand-in for Huawei's ad SDK, which no registry here serves: a load with an ad id succeeds, one
// without fails; show opens a plain ad screen that the user closes. It answers later, on the main thread.
package com.huawei.hms.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd
{
    private String adId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdId(String adId) { this.adId = adId; }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public boolean isLoaded() { return loaded; }

    public void loadAd(AdParam param)
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adId)) {
                // 1: invalid request
                listener.onAdFailed(1);
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public void show(Activity activity)
    {
        if (!loaded) return;
        loaded = false;
        new AlertDialog.Builder(activity).setMessage("插屏广告").setPositiveButton("关闭", null)
                .setOnDismissListener(dialog -> listener.onAdClosed()).show();
    }
}
