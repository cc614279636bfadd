// Stand-in for Huawei's ad SDK, which no registry here serves: what a reward ad load reports.
package com.huawei.hms.ads.reward;

public abstract class RewardAdLoadListener
{
    public void onRewardedLoaded() {}

    public void onRewardAdFailedToLoad(int errorCode) {}
}
