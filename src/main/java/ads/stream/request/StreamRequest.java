package ads.stream.request;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import json.StreamRequestJsonMapper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * StreamRequest holds the properties of a stream request.
 * It is parcelled as a JSON string.
 */
public class StreamRequest implements Parcelable {

    /**
     * Reverses writeToParcel. It reads the single JSON string that method wrote and rebuilds the
     * request through StreamRequestJsonMapper.
     */
    public static final Creator<StreamRequest> CREATOR =
            new Creator<StreamRequest>() {
                @Override
                public StreamRequest createFromParcel(Parcel source) {
                    StreamRequestJsonMapper mapper = new StreamRequestJsonMapper();
                    String json = source.readString();
                    // Falls back to an empty request when the JSON cannot be parsed
                    StreamRequest sr = new StreamRequest(null, null, null);
                    try {
                        // On JSONException sr stays the fallback above, whose fields are all null,
                        // streamType included.
                        sr = mapper.parseStreamRequest(new JSONObject(json));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return sr;
                }

                @Override
                public StreamRequest[] newArray(int size) {
                    return new StreamRequest[size];
                }
            };

    @Nullable
    public String videoId = null;
    @Nullable
    public String cmsId = null;
    @Nullable
    public String assetKey = null;
    @Nullable
    public String apiKey = null;
    @Nullable
    public Map<String, String> adTagParameters = null;
    @NonNull
    public StreamFormat streamType;

    /**
     * Create a stream request from a video id and a cmsId.
     *
     * @param videoId    the stream video id
     * @param cmsId      the stream cmsId
     * @param streamType the stream format for the request
     * @param apiKey     the stream apiKey, may be null
     */
    public StreamRequest(@NonNull String videoId,
                         @NonNull String cmsId,
                         @NonNull StreamFormat streamType,
                         @Nullable String apiKey) {
        // This form leaves assetKey null. The asset-key constructor leaves videoId and cmsId null
        // instead.
        this.videoId = videoId;
        this.cmsId = cmsId;
        this.streamType = streamType;
        this.apiKey = apiKey;
    }


    /**
     * Create a stream request from an asset key.
     *
     * @param assetKey   the stream assetKey
     * @param streamType the stream format for the request
     * @param apiKey     the stream apiKey, may be null
     */
    public StreamRequest(@NonNull String assetKey,
                         @NonNull StreamFormat streamType,
                         @Nullable String apiKey) {
        this.assetKey = assetKey;
        this.streamType = streamType;
        this.apiKey = apiKey;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, only one string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JSONObject streamRequestJson = new JSONObject();
        try {
            // putOpt skips null values, so unset fields are left out of the JSON rather than
            // stored as null.
            streamRequestJson.putOpt("videoId", videoId);
            streamRequestJson.putOpt("cmsId", cmsId);
            streamRequestJson.putOpt("assetKey", assetKey);
            streamRequestJson.putOpt("apiKey", apiKey);
            streamRequestJson.putOpt("streamType", streamType);

            // A null map omits the adTagParameters key entirely. An empty map writes an empty
            // object.
            if (adTagParameters != null) {
                JSONObject adTagParams = new JSONObject();
                for (String key : adTagParameters.keySet()) {
                    // Android's JSONObject.put with a null value removes the key, so a parameter
                    // mapped to null is dropped.
                    adTagParams.put(key, adTagParameters.get(key));
                }

                streamRequestJson.put("adTagParameters", adTagParams);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Always writes exactly one string, even after a JSONException, so the single readString
        // in CREATOR stays aligned.
        dest.writeString(streamRequestJson.toString());
    }

    /**
     * Supported stream format protocol
     */
    public enum StreamFormat {
        /**
         * HTTP Live Streaming
         */
        HLS,
        /**
         * Dynamic Adaptive Streaming over HTTP.
         */
        DASH
    }
}
