// Stand-in for Huawei's ad SDK, which no registry here serves: what a shown reward ad reports.
package com.huawei.hms.ads.reward;

public abstract class RewardAdStatusListener
{
    public void onRewardAdOpened() {}

    public void onRewardAdFailedToShow(int errorCode) {}

    public void onRewardAdClosed() {}

    public void onRewarded(Reward reward) {}
}
