package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (stubs/): video options; this stand-in plays no video. */
public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
