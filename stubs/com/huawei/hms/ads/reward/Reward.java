// Stand-in for Huawei's ad SDK, which no registry here serves: what onRewarded hands over.
package com.huawei.hms.ads.reward;

public class Reward {}
