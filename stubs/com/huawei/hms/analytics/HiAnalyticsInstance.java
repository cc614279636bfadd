// Stand-in for Huawei's analytics SDK, which no registry here serves: writes each event it is given to the log.
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Log;

public class HiAnalyticsInstance
{
    public void onEvent(String name, Bundle params) { Log.i("HiAnalytics", "onEvent " + name + " " + params); }
}
