// Stand-in for Huawei's ad SDK, which no registry here serves: a plain view with the word 广告 and a
// close button; a load with an ad id succeeds, one without fails, answered later on the main thread.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends FrameLayout
{
    private String adId;
    private AdListener listener;

    public BannerView(Context context)
    {
        super(context);
        TextView text = new TextView(context);
        text.setText("广告");
        text.setTextColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(v -> listener.onAdClosed());
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    public void setAdId(String adId) { this.adId = adId; }

    public void setBannerAdSize(BannerAdSize size) {}

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdParam param)
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adId)) {
                // 1: invalid request
                listener.onAdFailed(1);
            } else {
                listener.onAdLoaded();
            }
        });
    }
}
