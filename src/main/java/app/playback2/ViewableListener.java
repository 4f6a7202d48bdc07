package app.playback2;

import visitors.OnViewableListener;

/**
 * The same listener as {@link OnViewableListener}.
 */
public interface ViewableListener extends OnViewableListener {
}
