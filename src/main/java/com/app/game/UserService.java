/*
 * Keeps the privacy-consent flag in the private "UserService" preferences and wraps the game SDK.
 * InitializeSDK initialises the apps client, and Login asks the players client for the current
 * game player. Login reports the outcome through a BooleanCallback. The players client checks for
 * that init, so Login reports failure if InitializeSDK has not been called first.
 */
package com.app.game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;

public final class UserService
{
    private static final String PRIVACY_POLICY_AGREED = "PrivacyPolicyAgreed";

    private UserService(){}

    private static SharedPreferences getPreferences(Context context)
    {
        return context.getSharedPreferences("UserService", Context.MODE_PRIVATE);
    }

    // 是否已同意隐私政策，保存在SharedPreferences中
    public static boolean getPrivacyPolicyAgreed(Context context)
    {
        return getPreferences(context).getBoolean(PRIVACY_POLICY_AGREED, false);
    }

    public static void setPrivacyPolicyAgreed(Context context, boolean agreed)
    {
        // apply writes to disk later, but the in-memory value changes at once, so a following
        // getPrivacyPolicyAgreed already sees it.
        getPreferences(context).edit().putBoolean(PRIVACY_POLICY_AGREED, agreed).apply();
    }

    public static void InitializeSDK(Activity activity)
    {
        JosApps.getJosAppsClient(activity).init();
    }

    public static void Login(Activity activity, final BooleanCallback callback)
    {
        // The callback runs once, later, from whichever listener the task fires; Login itself
        // returns before any result.
        Games.getPlayersClient(activity).getGamePlayer()
                .addOnSuccessListener(player -> {
                    Log.d("UserService", "Login success: " + player.getDisplayName());
                    callback.run(true);
                })
                .addOnFailureListener(e -> {
                    Log.e("UserService", "Login failed", e);
                    callback.run(false);
                });
    }
}
