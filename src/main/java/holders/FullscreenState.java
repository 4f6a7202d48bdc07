package holders;

import handlers.FullscreenHandler;

/**
 * The player's fullscreen handler: the app's, or the default one made for an activity.
 */
public final class FullscreenState {
    public FullscreenHandler fullscreenHandler;
}
