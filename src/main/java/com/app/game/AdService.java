/*
 * Wraps one stored activity and the ads SDK's reward video, interstitial and banner ads behind
 * static calls. Initialize must run first: it stores the activity in context, initializes the SDK
 * and starts loading all three ad kinds, and every other method reads context and the ad fields it
 * fills. The show methods check whether an ad has loaded; if not, they start a new load, and for
 * interstitials they also set a flag so the load listener shows the ad once it arrives. The banner
 * lives in a layout container whose visibility is toggled and, while auto-banner is on, rechecked
 * by delayed posts on the decor view.
 */
package com.app.game;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

public final class AdService
{
    /**
     * Set only by Initialize; ad objects, toasts and delayed posts are all built from it, so
     * Initialize must run before the show methods.
     */
    private static Activity context;
    /**
     * Private constructor; every member is static.
     */
    private AdService(){}
    private static RewardAd rewardAd;
    private static InterstitialAd interstitialAd;
    private static FrameLayout bannerContainer;
    /**
     * Written by the banner listener; ShowBannerAd reveals the container only while this is true.
     */
    private static boolean bannerLoaded;
    /**
     * Set when ShowInterstitialAd finds no loaded ad; the interstitial's onAdLoaded clears it and
     * shows the ad, so a request made too early is served once the load finishes.
     */
    private static boolean deferShowInterstitial;

    /**
     * Order matters: context must be stored before HwAds.init and the loaders, which read it.
     * InitializeBannerAd also needs the activity's layout to already contain the banner container.
     */
    public static void Initialize(Activity activity)
    {
        context = activity;
        HwAds.init(context);
        LoadRewardVideoAd();
        LoadInterstitialAd();
        InitializeBannerAd();
    }

    private static void InitializeBannerAd()
    {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Keeps the 360x57 banner's aspect ratio at full screen width. For example, 1080 px wide
        // gives 1080 * 57 / 360 = 171 px; integer division truncates any fraction.
        int height = screenWidth * 57 / 360;

        bannerContainer = context.findViewById(R.id.activity_main_banner);
        bannerContainer.setBackgroundColor(Color.WHITE);
        // Hidden until ShowBannerAd finds a loaded banner.
        bannerContainer.setVisibility(View.GONE);
        bannerContainer.getLayoutParams().height = height;

        BannerView bannerView = new BannerView(context);
        bannerView.setAdId(Configs.BannerId);
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        bannerContainer.addView(bannerView);

        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded()
            {
                Log.d("BannerAd", "onAdLoaded");
                bannerLoaded = true;
            }

            @Override
            public void onAdFailed(int errorCode)
            {
                Log.e("BannerAd", "onAdFailed, code: " + errorCode);
                bannerLoaded = false;
            }

            @Override
            public void onAdClosed()
            {
                Log.d("BannerAd", "onAdClosed");
                // Closing the banner hides it, and HideBannerAd then schedules a reshow after 30 s
                // when auto-banner is on.
                HideBannerAd();
            }
        });

        AdParam.Builder builder = new AdParam.Builder();
        bannerView.loadAd(builder.build());

        // With auto-banner on, the first show attempt comes 3 s after setup; ShowBannerAd keeps
        // retrying every 3 s until the banner has loaded.
        if(Configs.EnabledAutoBanner) {
            context.getWindow().getDecorView().postDelayed(AdService::ShowBannerAd, 3000);
        }
    }

    private static void LoadRewardVideoAd()
    {
        // The RewardAd object is created once and reused; later calls only issue a new load
        // request.
        if (null == rewardAd) {
            rewardAd = new RewardAd(context, Configs.RewardVideoId);
        }

        RewardAdLoadListener listener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                Log.d("RewardVideoAd", "onRewardedLoaded");
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                Log.e("RewardVideoAd", "onRewardAdFailedToLoad, code: " + errorCode);
            }
        };

        AdParam.Builder builder = new AdParam.Builder();
        rewardAd.loadAd(builder.build(), listener);
    }

    private static void LoadInterstitialAd()
    {
        // The listener is attached only on first creation, so repeated loads reuse it; every call
        // still requests a fresh ad.
        if (null == interstitialAd) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdId(Configs.InterstitialId);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d("InterstitialAd", "onAdLoaded");
                    if(deferShowInterstitial) {
                        deferShowInterstitial = false;
                        ShowInterstitialAd();
                    }
                }

                @Override
                public void onAdFailed(int errorCode) {
                    Log.e("InterstitialAd", "onAdFailed, code: " + errorCode);
                }
            });
        }

        AdParam.Builder builder = new AdParam.Builder();
        interstitialAd.loadAd(builder.build());
    }

    /**
     * The callback receives true only when onRewarded fired before the ad closed. Closing early, a
     * show error, or having no loaded ad all pass false. With no loaded ad it answers false at
     * once and then starts a new load.
     */
    public static void ShowRewardVideoAd(final BooleanCallback callback)
    {
        if (rewardAd != null && rewardAd.isLoaded())
        {
            VideoConfiguration.Builder builder = new VideoConfiguration.Builder();
            builder.setAutoPlayNetwork(0);
            builder.setStartMuted(true);
            rewardAd.setVideoConfiguration(builder.build());
            rewardAd.show(context, new RewardAdStatusListener() {
                // Starts as "Failed" so closing before onRewarded counts as not watched;
                // onRewarded and onRewardAdFailedToShow overwrite it.
                String result = "Failed";
                @Override
                public void onRewardAdOpened()
                {
                    Log.d("RewardVideoAd", "onRewardAdOpened");
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode)
                {
                    Log.e("RewardVideoAd", "onRewardAdFailedToShow, code: " + errorCode);
                    result = "Error";
                    Resolve();
                }

                @Override
                public void onRewardAdClosed()
                {
                    Log.d("RewardVideoAd", "onRewardAdClosed");
                    // A shown reward ad is used up, so the next one is requested before the
                    // outcome is reported.
                    LoadRewardVideoAd();
                    Resolve();
                }

                @Override
                public void onRewarded(Reward reward)
                {
                    Log.d("RewardVideoAd", "onRewarded");
                    result = "Reward";
                }

                // Maps result to a toast and callback value: "Reward" toasts and passes true,
                // while "Failed" and "Error" toast their own message and fall through to false. It
                // runs from close or show failure.
                private void Resolve()
                {
                    if("Reward".equals(result)) {
                        ShowToast("奖励领取成功");
                        callback.run(true);
                        return;
                    } else if("Failed".equals(result)) {
                        ShowToast("看完视频才能获得奖励");
                    } else if("Error".equals(result)) {
                        ShowToast("出错了，请稍后再试");
                    }
                    callback.run(false);
                }
            });
        }
        else {
            ShowToast("正在加载，请稍后再试");
            callback.run(false);
            // Reloads after answering so a later call may find an ad ready.
            LoadRewardVideoAd();
        }
    }

    public static void ShowInterstitialAd()
    {
        // When not loaded, a load is started and the request is remembered, so onAdLoaded shows
        // the ad later.
        if(interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show(context);
        }
        else {
            LoadInterstitialAd();
            deferShowInterstitial = true;
        }
    }

    /**
     * Does nothing until InitializeBannerAd has set the container. If the banner hasn't loaded and
     * auto-banner is on, it reschedules itself every 3 s.
     */
    public static void ShowBannerAd()
    {
        Log.i("AdService", "ShowBanner");
        if(bannerContainer != null) {
            if(bannerLoaded) {
                bannerContainer.setVisibility(View.VISIBLE);
            }
            else if(Configs.EnabledAutoBanner) {
                context.getWindow().getDecorView().postDelayed(AdService::ShowBannerAd, 3000);
            }
        }
    }

    /**
     * With auto-banner on, hiding schedules ShowBannerAd after 30 s, so the banner comes back on
     * its own.
     */
    public static void HideBannerAd()
    {
        Log.i("AdService", "HideBanner");
        if(bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
            if(Configs.EnabledAutoBanner) {
                context.getWindow().getDecorView().postDelayed(AdService::ShowBannerAd, 30000);
            }
        }
    }

    /**
     * Shows message as a short toast whose view is a padded black-text label on the rounded_corner
     * drawable, built from the stored activity.
     */
    private static void ShowToast(String message)
    {
        Log.i("ShowToast", "显示Toast：" + message);
        TextView textView = new TextView(context);
        textView.setBackground(AppCompatResources.getDrawable(context, R.drawable.rounded_corner));
        textView.setTextColor(Color.BLACK);
        textView.setPadding(20,20,20,20);
        textView.setText(message);
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setView(textView);
        toast.show();
    }
}
