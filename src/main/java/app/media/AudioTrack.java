/*
 * Describes one audio track with a name, language, group id and two flags, and parcels it as a
 * single JSON object string. writeToParcel writes lower-case keys and CREATOR reads the same keys
 * back, so the key spellings in both methods must match.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioTrack implements Parcelable {

    public final String name;

    public final String language;

    public final String groupId;

    public final boolean defaultTrack;

    public final boolean autoSelect;

    public AudioTrack(String name, String language, String groupId, boolean defaultTrack, boolean autoSelect) {
        this.name = name;
        this.language = language;
        this.groupId = groupId;
        this.defaultTrack = defaultTrack;
        this.autoSelect = autoSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("name", name);
            json.putOpt("language", language);
            // All keys are lower case; for example, groupId is stored as groupid. putOpt drops
            // null strings, so their keys are absent.
            json.putOpt("groupid", groupId);
            json.putOpt("defaulttrack", defaultTrack);
            json.putOpt("autoselect", autoSelect);
        } catch (JSONException e) {
            // If a put fails, the stack trace is printed and the object built so far is still
            // written.
            e.printStackTrace();
        }
        out.writeString(json.toString());
    }

    public static final Creator<AudioTrack> CREATOR =
            new Creator<AudioTrack>() {
                @Override
                public AudioTrack createFromParcel(Parcel in) {
                    String jsonStr = in.readString();
                    // Starts from an all-null, all-false track so that a JSONException below still
                    // returns this default instead of null.
                    AudioTrack track = new AudioTrack(null, null, null, false, false);
                    if (jsonStr != null) {
                        try {
                            JSONObject json = new JSONObject(jsonStr);
                            // optString with a null fallback returns null for a missing key, so a
                            // field that was null before parcelling comes back as null.
                            String name = json.optString("name", null);
                            String language = json.optString("language", null);
                            String groupid = json.optString("groupid", null);
                            // Missing booleans default to false. For example, {"name":"English"}
                            // becomes a track named English with a null language and group id and
                            // both flags false.
                            boolean defaultTrack = json.optBoolean("defaulttrack", false);
                            boolean autoSelect = json.optBoolean("autoselect", false);
                            track = new AudioTrack(name, language, groupid, defaultTrack, autoSelect);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A null string read from the parcel gives a null result, unlike the parse
                        // failure case above, which returns the default track.
                        track = null;
                    }
                    return track;
                }

                @Override
                public AudioTrack[] newArray(int size) {
                    return new AudioTrack[size];
                }
            };
}
