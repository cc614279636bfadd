// Stand-in for Huawei's analytics SDK, which no registry here serves: hands out the instance that takes events.
package com.huawei.hms.analytics;

import android.content.Context;

public final class HiAnalytics
{
    private HiAnalytics(){}

    public static HiAnalyticsInstance getInstance(Context context) { return new HiAnalyticsInstance(); }
}
