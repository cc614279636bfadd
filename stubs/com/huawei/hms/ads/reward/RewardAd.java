// Stand-in for Huawei's ad SDK, which no registry here serves: a load with an ad id succeeds, one
// without fails; show opens a plain ad screen that rewards after 5 s while open and reports closed when
// the user closes it. It answers later, on the main thread.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;

public class RewardAd
{
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) { this.adId = adId; }

    public boolean isLoaded() { return loaded; }

    public void setVideoConfiguration(VideoConfiguration configuration) {}

    public void loadAd(AdParam param, RewardAdLoadListener listener)
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adId)) {
                // 1: invalid request
                listener.onRewardAdFailedToLoad(1);
            } else {
                loaded = true;
                listener.onRewardedLoaded();
            }
        });
    }

    public void show(Activity activity, RewardAdStatusListener listener)
    {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!loaded || activity.isFinishing()) {
            // 2: no ad loaded, or no screen to show it on
            handler.post(() -> listener.onRewardAdFailedToShow(2));
            return;
        }
        loaded = false;
        Runnable reward = () -> listener.onRewarded(new Reward());
        new AlertDialog.Builder(activity).setMessage("激励视频广告").setPositiveButton("关闭", null)
                .setOnDismissListener(dialog -> {
                    handler.removeCallbacks(reward);
                    listener.onRewardAdClosed();
                }).show();
        handler.post(listener::onRewardAdOpened);
        handler.postDelayed(reward, 5000);
    }
}
