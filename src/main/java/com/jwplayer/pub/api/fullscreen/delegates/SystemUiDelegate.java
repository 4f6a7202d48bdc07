package com.jwplayer.pub.api.fullscreen.delegates;

/**
 * A fullscreen controller's delegate (the system bars).
 */
public class SystemUiDelegate {
}
