package com.facebook.ads;

/** Stand-in for Facebook Audience Network (stubs/): the error that a failed load reports. */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
