/*
 * Listens to orientation sensor callbacks and forwards a portrait flag to the owning tracker's
 * callback only when the flag changes. The raw angle is not used. The flag is recomputed from the
 * activity's current display rotation, and the tracker's orientation field holds the last value
 * sent.
 */
package app.metrics;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import app.media2.MediaUtils;

public final class OrientationListener extends OrientationEventListener {
    public final OrientationTracker owner;

    public OrientationListener(final OrientationTracker owner, final Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.owner = owner;
    }

    @Override
    public void onOrientationChanged(final int angle) {
        final Context context = owner.context;
        // Only an Activity context supplies the display rotation here; with any other context
        // every callback does nothing.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            final int orientation = MediaUtils.toPortraitFlag(MediaUtils.getDeviceRotation(activity));
            if (orientation != owner.orientation) {
                owner.orientation = orientation;
                owner.callback.setOrientation(owner.orientation);
            }
        }
    }
}
