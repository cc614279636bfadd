// Stand-in for Huawei's ad SDK, which no registry here serves: the one banner size the game asks for.
package com.huawei.hms.ads;

public final class BannerAdSize
{
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize();

    private BannerAdSize(){}
}
