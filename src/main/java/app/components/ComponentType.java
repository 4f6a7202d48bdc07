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
    CHAPTERS
}
