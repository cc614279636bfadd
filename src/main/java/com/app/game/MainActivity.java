/*
 * Shows the game screen and starts the ad service for this activity. The root view is padded down
 * by the display cutout's safe top inset.
 */
package com.app.game;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;

public class MainActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Keeps the content below the display cutout while Configs.EnabledSafeTop is on.
        findViewById(R.id.activity_main_root).setOnApplyWindowInsetsListener((v, insets) -> {
            // Cutout insets exist only from Android P, so on older versions the cutout counts as
            // absent and the padding is zero.
            DisplayCutout cutout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? insets.getDisplayCutout() : null;
            int top = Configs.EnabledSafeTop && cutout != null ? cutout.getSafeInsetTop() : 0;
            v.setPadding(0, top, 0, 0);
            return insets;
        });

        AdService.Initialize(this);
    }
}
