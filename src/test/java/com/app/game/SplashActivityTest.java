/*
 * Robolectric tests of the splash screen. Without consent the launcher activity hands over to
 * FirstActivity and finishes. With consent it shows the slogan in a SplashView and moves on once,
 * when the ad is dismissed. It also moves on after a stop and restart, and leaves no scheduled
 * main-looper work once destroyed.
 */
package com.app.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hms.ads.splash.SplashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest
{
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent nextStarted()
    {
        // Each call removes and returns the next started intent, so null after one hand-off proves
        // there was no second start.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launcherWithoutConsentGoesStraightToFirstScreen() throws Exception
    {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolves the launcher class from the package's launch intent instead of naming
        // SplashActivity, so the test checks what actually launches.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(FirstActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withConsentShowsSloganThenGoesOnOnceAfterDismiss()
    {
        UserService.setPrivacyPolicyAgreed(app, true);
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        FrameLayout content = activity.findViewById(android.R.id.content);
        SplashView splash = (SplashView) content.getChildAt(0);
        assertNotNull(((ImageView) splash.getChildAt(0)).getDrawable());
        assertNull(nextStarted());

        // The dismissal arrives after 3 s; the further 10 s must start nothing more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(FirstActivity.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(nextStarted());
    }

    @Test
    public void restartAfterStopGoesOnToFirstScreen()
    {
        UserService.setPrivacyPolicyAgreed(app, true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // While stopped, even 10 s of idling starts nothing; the restart itself moves on.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(nextStarted());
        controller.restart();
        assertEquals(FirstActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void finishingWhileAdPlaysReleasesTheAdView()
    {
        UserService.setPrivacyPolicyAgreed(app, true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The restart finishes the activity. Destroying it must leave no task queued on the main
        // looper, so the splash view's pending callbacks are gone.
        controller.pause().stop().restart();
        assertTrue(controller.get().isFinishing());
        controller.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
