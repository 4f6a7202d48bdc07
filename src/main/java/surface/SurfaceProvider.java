package surface;

import android.view.Surface;

/**
 * The surface of the player's video view.
 */
public interface SurfaceProvider {
    Surface getSurface();
}
