// Stand-in for Huawei's game SDK, which no registry here serves: hands out the players client.
package com.huawei.hms.jos.games;

import android.app.Activity;

public final class Games
{
    private Games(){}

    public static PlayersClient getPlayersClient(Activity activity) { return new PlayersClient(activity); }
}
