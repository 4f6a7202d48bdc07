/*
 * Keeps one analytics listener attached to whichever player is current, registering itself with
 * the session host on construction and moving the listener when the player changes.
 */
package app.playback;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import app.playback2.PlayerController;
import app.player3.WebPlayer;
import session.SessionHost;
import app.util.ListenerRegistry;

public final class AnalyticsBinder implements SessionHost.Listener {
    public WebPlayer player;

    public SessionHost registry;

    public AnalyticsListener analyticsListener;

    public AnalyticsBinder(SessionHost r) {
            super();
            // The cast requires the host to be a ListenerRegistry; any other host makes
            // construction fail with ClassCastException.
            this.registry = r;
            ((ListenerRegistry) r).listeners.add(this);
        }

    @Override
    public final void setPlayer(WebPlayer p) {
            // detach the listener from the previous player before switching
            if (this.player != null) {
                ((PlayerController) this.player.getSessionInfo()).setAnalyticsListener(null);
            }
            // p must be non-null, since its session info is read on the next line.
            this.player = p;
            ((PlayerController) this.player.getSessionInfo()).setAnalyticsListener(analyticsListener);
        }
}
