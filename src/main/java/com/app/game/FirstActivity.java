package com.app.game;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

public class FirstActivity extends Activity
{
    /**
     * True while a login attempt runs; it is cleared only when the policy is not agreed or a login
     * fails.
     */
    private boolean isLogging = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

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
        // Hides the status and navigation bars and lays content out behind them; the sticky
        // immersive flag lets a swipe show the bars briefly before they hide again.
        int systemUIOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(systemUIOptions);

        // 初始化账号SDK
        UserService.InitializeSDK(this);

        ShowFirst();
    }

    private void ShowFirst()
    {
        setContentView(R.layout.activity_first);

        View root = findViewById(R.id.activity_first_root);
        TextView srnText = findViewById(R.id.activity_first_srn);
        TextView srcText = findViewById(R.id.activity_first_src);
        ImageView roundingView = findViewById(R.id.activity_first_rounding);

        StringBuilder sb = new StringBuilder();
        sb.append("软著登记号：").append(Configs.SRN);
        srnText.setText(sb);
        sb.setLength(0);
        sb.append("著权人：").append(Configs.SRC);
        srcText.setText(sb);

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(roundingView,"rotation",0f,360f);
        objectAnimator.setDuration(1000L);
        objectAnimator.setInterpolator(new LinearInterpolator());
        // The spinner turns once per second for as long as this screen stays up.
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.start();

        // A tap acts as a manual retry; Login's isLogging guard ignores taps during an attempt.
        root.setOnClickListener((View v) -> Login());

        // After 500 ms, users who agreed to the policy log in directly, and others get the policy
        // dialog.
        root.postDelayed(() -> {
            if(UserService.getPrivacyPolicyAgreed(getApplicationContext())) {
                Login();
            } else {
                OpenPrivacyPolicyDialog();
            }
                }, 500L);
    }

    private void OpenPrivacyPolicyDialog()
    {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this,
                this::Login);
        dialog.show();
    }

    private void Login()
    {
        if(isLogging) return;
        isLogging = true;

        // Checked here too because taps can reach Login before the policy is agreed; the flag is
        // reset so a later attempt can run.
        if(!UserService.getPrivacyPolicyAgreed(this)) {
            ShowToast("请先同意隐私政策");
            isLogging = false;
            return;
        }

        // Runs on each attempt that passes the policy check.
        InstallHelper.InstallReport(this);

        View root = getWindow().getDecorView();
        View messageView = findViewById(R.id.activity_first_message);
        View roundingView = findViewById(R.id.activity_first_rounding);

        messageView.setVisibility(View.INVISIBLE);
        roundingView.setVisibility(View.VISIBLE);

        UserService.Login(this, success -> {
            if(success) {
                ShowToast("登录成功");
                // After 2 s it opens MainActivity and finishes this screen, so Back can't return
                // here. isLogging stays true in the meantime, so taps are ignored.
                root.postDelayed(() -> {
                    Intent intent = new Intent(FirstActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }, 2000L);
            } else {
                // isLogging is cleared after 250 ms rather than at once, so a tap that lands right
                // after the failure is still ignored.
                root.postDelayed(() -> isLogging = false, 250);
                messageView.setVisibility(View.VISIBLE);
                roundingView.setVisibility(View.INVISIBLE);
                ShowToast("登录失败");
            }
        });
    }


    @Override
    public void onBackPressed()
    {
        // 不允许返回
    }

    /**
     * Same custom toast as AdService's, built from this activity.
     */
    private void ShowToast(String message)
    {
        TextView textView = new TextView(this);
        textView.setBackground(AppCompatResources.getDrawable(this, R.drawable.rounded_corner));
        textView.setTextColor(Color.BLACK);
        textView.setPadding(20,20,20,20);
        textView.setText(message);
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setView(textView);
        toast.show();
    }
}
