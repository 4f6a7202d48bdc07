package com.google.android.ump;

/** Stand-in for the ad-consent service's error (user-messaging-platform). */
public final class FormError {
}
