// Stand-in for Huawei's ad SDK, which no registry here serves: what banner and interstitial ads report.
package com.huawei.hms.ads;

public abstract class AdListener
{
    public void onAdLoaded() {}

    public void onAdFailed(int errorCode) {}

    public void onAdClosed() {}
}
