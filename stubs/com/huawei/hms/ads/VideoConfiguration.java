// Stand-in for Huawei's ad SDK, which no registry here serves: the stand-in's ad screen plays no sound, so the options change nothing.
package com.huawei.hms.ads;

public final class VideoConfiguration
{
    private VideoConfiguration(){}

    public static final class Builder
    {
        public void setAutoPlayNetwork(int network) {}

        public void setStartMuted(boolean muted) {}

        public VideoConfiguration build() { return new VideoConfiguration(); }
    }
}
