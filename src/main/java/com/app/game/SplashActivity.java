/*
 * Shows a full-screen splash ad before FirstActivity, but only when the privacy policy has been
 * agreed; otherwise it moves straight on. jump is the single exit, and hasPaused keeps it from
 * starting FirstActivity repeatedly. It is reached through ad load failure, ad dismissal, the 10 s
 * timeout message and onRestart. onStop cancels the timeout and blocks jump while the app is in
 * the background. onRestart clears the block and jumps at once, so returning to the app skips the
 * rest of the ad.
 */
package com.app.game;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;

public class SplashActivity extends Activity
{
    /**
     * Created only when the policy is agreed; otherwise it stays null, and loadAd and onDestroy
     * check for that.
     */
    private SplashView splashView;
    private Handler timeoutHandler;

    private static final int MSG_AD_TIMEOUT = 1001;
    // 广告超时时间，毫秒
    private static final int AD_TIMEOUT = 10 * 1000;
    // 应用是否暂停，防止多次执行jump操作
    private boolean hasPaused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 开启硬件加速
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // 允许在刘海屏区域显示内容。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // 设置应用在前台时屏幕保持常亮。
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View decorView = window.getDecorView();
        int systemUIOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(systemUIOptions);

        if(UserService.getPrivacyPolicyAgreed(this)) {
            splashView = new SplashView(this);
            // Handles the timeout message. It jumps only when the window has focus, so a timeout
            // while something covers the splash does nothing.
            timeoutHandler = new Handler(msg -> {
                if (hasWindowFocus()) {
                    jump();
                }
                return false;
            });
            setContentView(splashView);

            loadAd();
        } else {
            // 如果隐私协议未同意，不显示开屏广告
            jump();
        }
    }

    /**
     * hasPaused also means the splash was already left. It is set before FirstActivity starts, so
     * a second trigger, such as the timeout after dismissal, is ignored.
     */
    private void jump()
    {
        if (!hasPaused)
        {
            hasPaused = true;
            Intent intent = new Intent(SplashActivity.this, FirstActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onStop()
    {
        // Cancels a pending timeout so it can't fire after the activity stops.
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        }
        hasPaused = true;
        super.onStop();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Clears the block set in onStop, then jumps, so coming back goes straight to
        // FirstActivity instead of resuming the ad.
        hasPaused = false;
        jump();
    }

    @Override
    protected void onDestroy()
    {
        if (splashView != null) {
            splashView.destroyView();
        }
        super.onDestroy();
    }

    private void loadAd()
    {
        if (splashView == null)
        {
            return;
        }

        Log.d("SplashAd", "loadAd");
        AdParam.Builder builder = new AdParam.Builder();

        SplashView.SplashAdLoadListener listener = new SplashView.SplashAdLoadListener()
        {
            @Override
            public void onAdLoaded()
            {
                Log.d("SplashAd", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                Log.e("SplashAd", "onAdFailedToLoad, code: " + errorCode);
                jump();
            }

            @Override
            public void onAdDismissed()
            {
                Log.d("SplashAd", "onAdDismissed");
                jump();
            }
        };

        // 锁定当前屏幕方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        // Passed to load so the ad matches the current layout. Landscape maps to landscape; any
        // other configuration value counts as portrait.
        int orientation = getScreenOrientation();

        // show slogan
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            splashView.setSloganResId(R.mipmap.slogan);
        } else {
            splashView.setSloganResId(R.mipmap.slogan);
        }
        // 静音时不获取音频焦点
        splashView.setAudioFocusType(1);

        splashView.load(Configs.SplashId, orientation, builder.build(), listener);

        if (timeoutHandler != null)
        {
            // 广告开始请求计时。
            timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
            // Any earlier pending timeout is removed so only one is queued. If neither failure nor
            // dismissal calls jump within 10 s, the handler does.
            timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
        }
    }

    /**
     * Obtains the current screen orientation.
     */
    private int getScreenOrientation()
    {
        Configuration configuration = getResources().getConfiguration();
        return (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
