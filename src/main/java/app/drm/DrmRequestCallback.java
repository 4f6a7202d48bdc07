/*
 * Performs DRM key and provisioning requests for a scheme UUID, returning the response bytes or
 * throwing; as a Parcelable it can be written to a Parcel.
 */
package app.drm;

import android.annotation.TargetApi;
import android.os.Parcelable;

import com.google.android.exoplayer2.drm.ExoMediaDrm;

import java.util.UUID;

@TargetApi(18)
public interface DrmRequestCallback extends Parcelable {
    byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest keyRequest) throws Exception;

    byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest provisionRequest) throws Exception;
}
