// Stand-in for Huawei's game SDK, which no registry here serves: hands out the client that initialises it.
package com.huawei.hms.jos;

import android.app.Activity;

public final class JosApps
{
    private JosApps(){}

    public static JosAppsClient getJosAppsClient(Activity activity) { return new JosAppsClient(); }
}
