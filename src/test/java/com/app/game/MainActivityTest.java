/*
 * Robolectric tests of the game screen's ads and cutout padding: the banner's visibility and
 * height, and its 30-second return after hiding or closing. They also check each reward-video
 * outcome passed to the callback and when the interstitial shows. A fresh MainActivity is set up
 * before each test, and results collects every value the reward callback receives.
 */
package com.app.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Insets;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private MainActivity activity;
    private ViewGroup banner;
    private final List<Boolean> results = new ArrayList<>();

    private static void idle(long millis)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static AlertDialog shownAd()
    {
        // Returns null when no dialog exists or the latest one is already dismissed, so a closed
        // ad does not count as shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Before
    public void openGameScreen()
    {
        activity = Robolectric.setupActivity(MainActivity.class);
        banner = activity.findViewById(R.id.activity_main_banner);
    }

    @Test
    public void gameScreenKeepsSafeTopAndShowsBannerOnceLoaded()
    {
        assertEquals(View.GONE, banner.getVisibility());
        // Height is screen width scaled by 57/360 in integer steps; a 720-px-wide screen gives
        // 720*57/360 = 114.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels * 57 / 360, banner.getLayoutParams().height);
        idle(3000);
        assertEquals(View.VISIBLE, banner.getVisibility());

        View root = activity.findViewById(R.id.activity_main_root);
        WindowInsets insets = new WindowInsets.Builder()
                .setDisplayCutout(new DisplayCutout(Insets.of(0, 80, 0, 0), null, null, null, null)).build();
        // An 80-px cutout top gives 80 px of top padding while EnabledSafeTop is on, and 0 when it
        // is off.
        root.dispatchApplyWindowInsets(insets);
        assertEquals(80, root.getPaddingTop());
        Configs.EnabledSafeTop = false;
        root.dispatchApplyWindowInsets(insets);
        // The static flag is restored at once so later tests start with it on.
        Configs.EnabledSafeTop = true;
        assertEquals(0, root.getPaddingTop());
    }

    @Test
    public void hiddenOrClosedBannerShowsAgainAfter30Seconds()
    {
        idle(3000);
        AdService.HideBannerAd();
        assertEquals(View.GONE, banner.getVisibility());
        idle(30000);
        assertEquals(View.VISIBLE, banner.getVisibility());

        ((ViewGroup) banner.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        idle(29000);
        assertEquals(View.GONE, banner.getVisibility());
        idle(1000);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void rewardVideoReportsEachOutcome()
    {
        idle(0);
        // The nested call runs while the reload after closing is still pending, so it must report
        // false with the loading toast.
        AdService.ShowRewardVideoAd(rewarded -> {
            results.add(rewarded);
            // The reload after the close has not answered yet.
            AdService.ShowRewardVideoAd(results::add);
        });
        // 5000 ms lets the ad screen open and the reward fire before it is closed.
        idle(5000);
        shownAd().dismiss();
        idle(0);
        assertTrue(ShadowToast.showedToast("奖励领取成功"));
        assertTrue(ShadowToast.showedToast("正在加载，请稍后再试"));

        AdService.ShowRewardVideoAd(results::add);
        // Closing at 4000 ms, before the reward at 5 s, must report false with the
        // watch-to-the-end toast.
        idle(4000);
        shownAd().dismiss();
        idle(0);
        assertEquals("看完视频才能获得奖励", ShadowToast.getTextOfLatestToast());

        // A finishing activity cannot show the ad, so the call must report false with the error
        // toast.
        activity.finish();
        AdService.ShowRewardVideoAd(results::add);
        idle(0);
        assertEquals("出错了，请稍后再试", ShadowToast.getTextOfLatestToast());
        // One reward, then the three failures in call order.
        assertEquals(List.of(true, false, false, false), results);
    }

    @Test
    public void interstitialShowsWhenLoadedOrAsSoonAsItLoads()
    {
        idle(0);
        // The interstitial loaded during idle(0) shows at once. The second call comes right after
        // the reload starts, so it shows nothing until the reload completes.
        AdService.ShowInterstitialAd();
        shownAd().dismiss();

        AdService.ShowInterstitialAd();
        assertNull(shownAd());
        idle(0);
        assertNotNull(shownAd());
    }
}
