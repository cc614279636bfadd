// Stand-in for Huawei's ad SDK, which no registry here serves: the stand-in needs no set-up.
package com.huawei.hms.ads;

import android.content.Context;

public final class HwAds
{
    private HwAds(){}

    public static void init(Context context) {}
}
