package com.jwplayer.modules;

/**
 * Present when the app holds the IMA ads module (ima.bridge, app.ads2): the player's setup then
 * adds the ad plugins and wraps the ad schedules for them.
 */
public final class ImaModuleIndicator {
}
