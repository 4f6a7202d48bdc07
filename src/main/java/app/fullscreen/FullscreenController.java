/*
 * Bundles the three collaborators fullscreen handling needs, a player controller, an orientation
 * delegate and a system UI delegate, which the constructor assigns once into public mutable
 * fields.
 */
package app.fullscreen;

import com.jwplayer.pub.api.fullscreen.delegates.DeviceOrientationDelegate;
import com.jwplayer.pub.api.fullscreen.delegates.SystemUiDelegate;

import app.player.PlayerController;

public class FullscreenController implements FullscreenHost
{
    public PlayerController controller;
    public SystemUiDelegate systemUiDelegate;
    public DeviceOrientationDelegate orientationDelegate;
    public FullscreenController(PlayerController controller, DeviceOrientationDelegate orientationDelegate, SystemUiDelegate systemUiDelegate)
    {
        this.controller = controller;
        this.orientationDelegate = orientationDelegate;
        this.systemUiDelegate = systemUiDelegate;
    }
}
