// Stand-in for Huawei's game SDK, which no registry here serves: after init, a plain dialog asks the user
// to sign in (success, with a player) or cancel (failure). It answers later, on the main thread.
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.player.Player;

public class PlayersClient
{
    private final Activity activity;

    PlayersClient(Activity activity) { this.activity = activity; }

    public Task<Player> getGamePlayer()
    {
        Task<Player> task = new Task<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!JosAppsClient.isInitialized()) {
                task.setException(new IllegalStateException("JosAppsClient.init was not called"));
                return;
            }
            new AlertDialog.Builder(activity).setMessage("使用华为帐号登录游戏").setCancelable(false)
                    .setPositiveButton("登录", (dialog, which) -> task.setResult(new Player("玩家")))
                    .setNegativeButton("取消", (dialog, which) -> task.setException(new Exception("sign-in cancelled")))
                    .show();
        });
        return task;
    }
}
