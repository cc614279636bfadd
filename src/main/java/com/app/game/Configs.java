package com.app.game;

public class Configs
{
    // 软著登记号
    public static final String SRN = "2000SR0000000";

    // 著权人
    public static final String SRC = "示例工作室";

    // 隐私政策链接地址
    public static final String PrivacyPolicyURL = "https://app.example/game/cfg/hw/privacy/privacy.html";
    // 用户协议链接地址
    public static final String UserAgreementURL = "https://app.example/game/cfg/pphw/useragreement.html";

    public static boolean EnabledSafeTop = true;
    /**
     * Read by AdService to decide whether the banner shows itself after setup and reappears after
     * hiding. It is not final, so it can be changed at run time.
     */
    public static boolean EnabledAutoBanner = true;

    // 广告位ID
    private static final String RewardVideoIdRelease = "testx9dtjwj8hp";
    /**
     * Each public ad ID is taken from its Release constant.
     */
    public static final String RewardVideoId = RewardVideoIdRelease;
    private static final String BannerIdRelease = "YOUR_BANNER_AD_ID";
    public static final String BannerId = BannerIdRelease;
    private static final String InterstitialIdRelease = "YOUR_INTERSTITIAL_AD_ID";
    public static final String InterstitialId = InterstitialIdRelease;
    private static final String SplashIdRelease = "YOUR_SPLASH_AD_ID";
    public static final String SplashId = SplashIdRelease;

    // 是否使用测试广告位ID
    private static final boolean TestAd = false;
}
