/*
 * Success consumer for a subscription check whose value is a Boolean saying whether the
 * subscription is active. It stores that value under isSubscribed and posts it in a
 * PremiumUserEvent. With kind 0 the owner must be a UserSessionManager, and the event is posted
 * before the value is stored. With any other kind the owner must be a LoginCallback: it stores the
 * value, calls onSubscriptionChecked, then posts on the activity's bus.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import android.content.SharedPreferences;

import io.reactivex.functions.Consumer;

import events.PremiumUserEvent;
import pt.iol.tviplayer.androidtv.ui.base.activities.LoginCallback;

public final class SubscriptionResultConsumer implements Consumer {

    public final int kind;
    public final Object owner;
    public final SharedPreferences preferences;

    public SubscriptionResultConsumer(Object owner, SharedPreferences preferences, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.preferences = preferences;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                // Subscription check from UserSessionManager succeeded
                UserSessionManager manager = (UserSessionManager) this.owner;
                // value must be a non-null Boolean. Any other type fails the cast, and null fails
                // when putBoolean unboxes it.
                Boolean isSubscribed = (Boolean) value;
                manager.bus.post(new PremiumUserEvent(isSubscribed));
                preferences.edit().putBoolean("isSubscribed", isSubscribed).commit();
                break;
            }
            default: {
                // Subscription check from the splash screen succeeded
                LoginCallback loginCallback = (LoginCallback) this.owner;
                Boolean isSubscribed = (Boolean) value;
                preferences.edit().putBoolean("isSubscribed", isSubscribed)
                        .commit();
                // The commit above comes first, so the stored flag already matches the result when
                // the activity is told the check finished.
                loginCallback.activity.onSubscriptionChecked();
                loginCallback.activity.bus.post(new PremiumUserEvent(isSubscribed));
                break;
            }
        }
    }
}
