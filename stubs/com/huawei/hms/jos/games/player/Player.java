// Stand-in for Huawei's game SDK, which no registry here serves: the signed-in player.
package com.huawei.hms.jos.games.player;

public class Player
{
    private final String displayName;

    public Player(String displayName) { this.displayName = displayName; }

    public String getDisplayName() { return displayName; }
}
