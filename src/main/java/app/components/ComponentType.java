package app.components;

/**
 * The player's on-screen components, as the config shows or hides them.
 */
public enum ComponentType {
    PLAYER_CONTROLS_CONTAINER,
    SETTINGS_MENU,
    SETTINGS_QUALITY_SUBMENU,
    SETTINGS_CAPTIONS_SUBMENU,
    SETTINGS_PLAYBACK_SUBMENU,
    SETTINGS_AUDIOTRACKS_SUBMENU,
    CASTING_MENU,
    CHAPTERS,
    OVERLAY_VIEW,
    CONTROLBAR_VIEW,
    CENTER_CONTROLS_VIEW,
    NEXTUP_VIEW,
    SIDE_SEEK_VIEW,
    ERROR_VIEW,
    PLAYLIST_VIEW,
    VAST_VIEW
}
