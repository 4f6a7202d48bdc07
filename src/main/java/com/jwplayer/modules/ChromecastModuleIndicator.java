package com.jwplayer.modules;

/**
 * Present when the app holds the casting module (player.viewmodel.CastViewModel and its views):
 * the casting menu then scans for cast routes and follows the cast sessions, and the player's
 * setup adds the casting plugin.
 */
public final class ChromecastModuleIndicator {
}
