/*
 * Builds a consent dialog that cannot be cancelled. Its message holds two tappable links, to the
 * privacy policy and the user agreement URLs in Configs. The positive button saves consent through
 * UserService and then runs the caller's continuation; the negative one finishes the activity.
 */
package com.app.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

public class PrivacyPolicyDialog extends AlertDialog
{
    /**
     * 同意 stores the consent and runs onAgreed; 不同意 leaves the app. The links open in the browser.
     */
    public PrivacyPolicyDialog(Activity activity, Runnable onAgreed)
    {
        super(activity);
        setTitle("隐私政策");
        // Back or an outside tap cannot close the dialog, so the user must pick one of the two
        // buttons.
        setCancelable(false);

        SpannableStringBuilder sb = new SpannableStringBuilder("请阅读并同意");
        AppendLink(sb, "《隐私政策》", Configs.PrivacyPolicyURL);
        sb.append("和");
        AppendLink(sb, "《用户协议》", Configs.UserAgreementURL);
        sb.append("后开始游戏。");
        TextView textView = new TextView(activity);
        textView.setText(sb);
        // Without LinkMovementMethod the URLSpans would still draw, but taps would not reach them.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setPadding(60, 30, 60, 0);
        setView(textView);

        // Consent is stored before onAgreed runs, so the continuation already reads it as agreed.
        setButton(BUTTON_POSITIVE, "同意", (dialog, which) -> {
            UserService.setPrivacyPolicyAgreed(activity, true);
            onAgreed.run();
        });
        setButton(BUTTON_NEGATIVE, "不同意", (dialog, which) -> activity.finish());
    }

    private static void AppendLink(SpannableStringBuilder sb, String text, String url)
    {
        // Records where the link text starts so the span covers exactly the appended text; after
        // "请阅读并同意" (6 chars) the first link spans 6 to 12.
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new URLSpan(url), start, sb.length(), 0);
    }
}
