// Stand-in for Huawei's ad SDK, which no registry here serves: the request carries no options.
package com.huawei.hms.ads;

public final class AdParam
{
    private AdParam(){}

    public static final class Builder
    {
        public AdParam build() { return new AdParam(); }
    }
}
