// Stand-in for Huawei's ad SDK, which no registry here serves: shows the slogan; a load with an ad id
// reports loaded, then dismissed 3 s later, one without fails. It answers later, on the main thread,
// until destroyView.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hms.ads.AdParam;

public class SplashView extends FrameLayout
{
    private final ImageView slogan;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashView(Context context)
    {
        super(context);
        slogan = new ImageView(context);
        addView(slogan, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSloganResId(int resId) { slogan.setImageResource(resId); }

    public void setAudioFocusType(int type) {}

    public void load(String adId, int orientation, AdParam param, SplashAdLoadListener listener)
    {
        handler.post(() -> {
            if (TextUtils.isEmpty(adId)) {
                // 1: invalid request
                listener.onAdFailedToLoad(1);
                return;
            }
            listener.onAdLoaded();
            handler.postDelayed(listener::onAdDismissed, 3000);
        });
    }

    // Drops the pending load and dismissal, and with them the listener.
    public void destroyView() { handler.removeCallbacksAndMessages(null); }

    public abstract static class SplashAdLoadListener
    {
        public void onAdLoaded() {}

        public void onAdFailedToLoad(int errorCode) {}

        public void onAdDismissed() {}
    }
}
