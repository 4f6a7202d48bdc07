/*
 * Error consumer for a subscription check that marks the user as not subscribed. kind decides the
 * owner's type. With 0, the owner must be a UserSessionManager: it posts PremiumUserEvent(false)
 * on that manager's bus, then stores false. With any other value, the owner must be a
 * LoginCallback: it stores false, calls the activity's onSubscriptionChecked, then posts the event
 * on the activity's bus.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import android.content.SharedPreferences;

import io.reactivex.functions.Consumer;

import events.PremiumUserEvent;
import pt.iol.tviplayer.androidtv.ui.base.activities.LoginCallback;

public final class SubscriptionFailureConsumer implements Consumer {

    public final int kind;
    public final Object owner;
    public final SharedPreferences preferences;

    public SubscriptionFailureConsumer(Object owner, SharedPreferences preferences, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.preferences = preferences;
    }

    @Override
    public final void accept(Object value) {
        // If the owner's type does not match kind, the cast fails with ClassCastException before
        // anything is posted or stored.
        switch (this.kind){
            case 0: {
                // Subscription check from UserSessionManager failed
                UserSessionManager manager = (UserSessionManager) this.owner;
                manager.bus.post(new PremiumUserEvent(false));
                // commit() writes synchronously, so isSubscribed is already false when accept
                // returns.
                preferences.edit().putBoolean("isSubscribed", false).commit();
                break;
            }
            default: {
                // Subscription check from the splash screen failed
                LoginCallback loginCallback = (LoginCallback) this.owner;
                // value is the error: not premium.
                preferences.edit().putBoolean("isSubscribed", false).commit();
                // The flag is committed before this call, so the stored value is already false
                // when the activity is notified.
                loginCallback.activity.onSubscriptionChecked();
                loginCallback.activity.bus.post(new PremiumUserEvent(false));
                break;
            }
        }


    }
}
