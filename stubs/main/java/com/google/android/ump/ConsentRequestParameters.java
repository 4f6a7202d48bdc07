package com.google.android.ump;

/** Stand-in for the ad-consent service's request parameters (user-messaging-platform): none. */
public final class ConsentRequestParameters {
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
