package com.app.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest
{
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle(long millis)
    {
        // Runs every main-looper task due within the given time, which is how posted dialogs and
        // delayed activity starts are reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static AlertDialog clickInLatestDialog(int button)
    {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idling for zero lets work posted by the click, such as the next dialog, run before the
        // caller asserts.
        idle(0);
        return dialog;
    }

    private static long installEvents()
    {
        // Counts logged install events, so a second report would make the count 2 instead of 1.
        return ShadowLog.getLogsForTag("HiAnalytics").stream().filter(l -> l.msg.startsWith("onEvent install")).count();
    }

    @Test
    public void showsCopyrightAndIgnoresBack()
    {
        FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
        assertEquals("软著登记号：2000SR0000000", ((TextView) activity.findViewById(R.id.activity_first_srn)).getText().toString());
        assertEquals("著权人：示例工作室", ((TextView) activity.findViewById(R.id.activity_first_src)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_first_rounding).getVisibility());
        // Back must be ignored on this screen, so the activity must not start finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void consentDialogGuardsSignInAndOpensLinks()
    {
        FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
        // Advances 500 ms before expecting the consent dialog to be the latest one.
        idle(500);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);

        // A tap before consenting must only show a toast and must not report the install.
        activity.findViewById(R.id.activity_first_root).performClick();
        assertEquals("请先同意隐私政策", ShadowToast.getTextOfLatestToast());
        assertEquals(0, installEvents());

        FrameLayout custom = dialog.findViewById(android.R.id.custom);
        Spanned spanned = (Spanned) ((TextView) custom.getChildAt(0)).getText();
        URLSpan[] links = spanned.getSpans(0, spanned.length(), URLSpan.class);
        // links[1] is the user-agreement link because it is appended second; clicking it must
        // start a VIEW intent for that URL.
        links[1].onClick(activity.findViewById(R.id.activity_first_root));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Configs.UserAgreementURL, browser.getDataString());

        clickInLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(UserService.getPrivacyPolicyAgreed(app));
        // Agreeing must bring up a new dialog in its place as the latest one.
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void decliningLeavesTheApp()
    {
        FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
        idle(500);
        clickInLatestDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertFalse(UserService.getPrivacyPolicyAgreed(app));
    }

    @Test
    public void signInSuccessOpensGameScreen()
    {
        UserService.setPrivacyPolicyAgreed(app, true);
        FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
        idle(500);
        clickInLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The game screen does not start at once; after a further 2000 ms it does, and this screen
        // finishes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(2000);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInFailureShowsMessageAndTapRetriesReportingInstallOnce()
    {
        UserService.setPrivacyPolicyAgreed(app, true);
        FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
        idle(500);
        // Cancelling the sign-in dialog fails the login, shows the message and hides the rounding
        // view.
        AlertDialog signIn = clickInLatestDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_first_message).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.activity_first_rounding).getVisibility());

        // After 250 ms a tap on the root retries sign-in. That opens a new dialog, hides the
        // message and reports the install exactly once.
        idle(250);
        activity.findViewById(R.id.activity_first_root).performClick();
        idle(0);
        assertNotSame(signIn, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.activity_first_message).getVisibility());
        assertEquals(1, installEvents());
    }
}
