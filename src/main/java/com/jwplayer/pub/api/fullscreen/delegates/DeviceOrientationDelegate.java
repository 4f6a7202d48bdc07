package com.jwplayer.pub.api.fullscreen.delegates;

/**
 * A fullscreen controller's delegate (the screen's orientation).
 */
public class DeviceOrientationDelegate {
}
