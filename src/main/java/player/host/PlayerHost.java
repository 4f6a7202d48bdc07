package player.host;

/**
 * The player as the control bar sees it when media loads.
 */
public interface PlayerHost {
    interface Callback {
        void onMediaLoaded(PlayerHost playerHost);
    }
}
