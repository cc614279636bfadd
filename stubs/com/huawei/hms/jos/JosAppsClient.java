// Stand-in for Huawei's game SDK, which no registry here serves: sign-in works only after init.
package com.huawei.hms.jos;

public class JosAppsClient
{
    private static boolean initialized;

    public void init() { initialized = true; }

    public static boolean isInitialized() { return initialized; }
}
