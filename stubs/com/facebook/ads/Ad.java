package com.facebook.ads;

/** Stand-in for Facebook Audience Network (stubs/): what every ad is. */
public interface Ad {
}
