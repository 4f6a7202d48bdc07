/*
 * Holds ad request settings as immutable fields and parcels them as a single JSON object string.
 * writeToParcel stores each field under its own key and CREATOR reads the same keys back, so the
 * key names in the two methods must stay identical. Two booleans are stored under keys that differ
 * from their field names: isDebugMode for debugMode and doesRestrictToCustomPlayer for
 * restrictToCustomPlayer.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class AdParams implements Parcelable {

    @Nullable
    public final String sessionId;

    @Nullable
    public final String ppid;

    public final int maxRedirects;

    @Nullable
    public final String language;

    public final boolean restrictToCustomPlayer;

    @Nullable
    public final String playerType;

    @Nullable
    public final String playerVersion;

    public final boolean autoPlayAdBreaks;

    public final boolean debugMode;

    public AdParams(
            @Nullable String sessionId, @Nullable String ppid, int maxRedirects, @Nullable String language, boolean restrictToCustomPlayer
            , @Nullable String playerType, @Nullable String playerVersion
            , boolean autoPlayAdBreaks, boolean debugMode
    ) {
        this.sessionId = sessionId;
        this.ppid = ppid;
        this.maxRedirects = maxRedirects;
        this.language = language;

        this.restrictToCustomPlayer = restrictToCustomPlayer;
        this.playerType = playerType;
        this.playerVersion = playerVersion;

        this.autoPlayAdBreaks = autoPlayAdBreaks;
        this.debugMode = debugMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips a null value, so a null String field leaves its key out entirely, and
            // the reader then falls back to null for it.
            json.putOpt("autoPlayAdBreaks", autoPlayAdBreaks);
            json.putOpt("language", language);
            json.putOpt("maxRedirects", maxRedirects);
            json.putOpt("playerType", playerType);
            json.putOpt("playerVersion", playerVersion);
            json.putOpt("ppid", ppid);
            json.putOpt("sessionId", sessionId);
            json.putOpt("isDebugMode", debugMode);
            json.putOpt("doesRestrictToCustomPlayer", restrictToCustomPlayer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put throws, the stack trace is printed and the keys added up to that point are
        // still written.
        out.writeString(json.toString());
    }

    /**
     * {@linkplain Parcelable.Creator Parcelable.Creator} instance for
     * {@linkplain AdParams}.
     */
    public static final Creator<AdParams> CREATOR =
            new Creator<AdParams>() {
                @Override
                public AdParams createFromParcel(Parcel in) {
                    String jsonStr = in.readString();
                    AdParams params = null;
                    try {
                        JSONObject json = new JSONObject(jsonStr);
                        // Missing keys fall back to null strings, 0 redirects and false flags. For
                        // example, a parcel holding only {"maxRedirects":5} yields an AdParams
                        // with five redirects and every other field null or false.
                        params = new AdParams(
                                json.optString("sessionId", null),
                                json.optString("ppid", null),
                                json.optInt("maxRedirects", 0),
                                json.optString("language", null),
                                json.optBoolean("doesRestrictToCustomPlayer", false),
                                json.optString("playerType", null),
                                json.optString("playerVersion", null),
                                json.optBoolean("autoPlayAdBreaks", false),
                                json.optBoolean("isDebugMode", false)
                        );
                    } catch (JSONException e) {
                        // When the text cannot be parsed, the JSONException is printed and the
                        // creator returns null rather than an AdParams.
                        e.printStackTrace();
                    }
                    return params;
                }

                @Override
                public AdParams[] newArray(int size) {
                    return new AdParams[size];
                }
            };
}
