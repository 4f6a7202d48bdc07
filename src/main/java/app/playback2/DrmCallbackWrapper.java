package app.playback2;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;

import java.util.UUID;

import app.drm.DrmRequestCallback;

/**
 * Reports each DRM request's raw data to the listener, then runs the request through the delegate.
 */
public final class DrmCallbackWrapper implements MediaDrmCallback {
    public DrmRequestCallback delegate;
    public DrmRequestListener listener;

    public DrmCallbackWrapper(final DrmRequestCallback delegate, final DrmRequestListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public final byte[] executeKeyRequest(final UUID uuid, final ExoMediaDrm.KeyRequest keyRequest) {
        // The listener hears the request even when the delegate then fails.
        this.listener.onRequest(uuid, keyRequest.getData());
        try {
            return this.delegate.executeKeyRequest(uuid, keyRequest);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final byte[] executeProvisionRequest(final UUID uuid, final ExoMediaDrm.ProvisionRequest provisionRequest) {
        this.listener.onRequest(uuid, provisionRequest.getData());
        try {
            return this.delegate.executeProvisionRequest(uuid, provisionRequest);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public interface DrmRequestListener {
        void onRequest(final UUID p0, final byte[] p1);
    }
}
