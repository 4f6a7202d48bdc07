/*
 * Describes one selectable video quality by bitrate, size, label, index and playlist position,
 * with -1 meaning unset. Levels are ordered by bitrate, and any automatic level sorts after all
 * fixed ones. Parcelling goes through a JSON string: writeToParcel stores the display label rather
 * than the raw label, so a level without a label comes back from createFromParcel with the
 * computed text as its label.
 */
package player.quality;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class QualityLevel implements Parcelable, Comparable {

    public static final Parcelable.Creator<QualityLevel> CREATOR = new Parcelable.Creator() {
        @Override
        public QualityLevel createFromParcel(Parcel parcel) {
            String qualityLevelAsString = parcel.readString();
            // Starts as a default level with every number -1 and no label, which is what the
            // method returns when the JSON cannot be parsed.
            QualityLevel qualityLevel = new Builder().build();
            if (qualityLevelAsString == null) {
                // A null string yields a null entry rather than a default level.
                qualityLevel = null;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(qualityLevelAsString);
                    String label = jsonObject.optString("label");
                    // Missing keys fall back to -1, matching the builder defaults.
                    int bitrate = jsonObject.optInt("bitrate", -1);
                    int width = jsonObject.optInt("width", -1);
                    int height = jsonObject.optInt("height", -1);
                    int index = jsonObject.optInt("index", -1);
                    int playlistPosition = jsonObject.optInt("playlistPosition", -1);
                    Builder builder = new Builder();
                    builder.bitrate = bitrate;
                    builder.height = height;
                    builder.width = width;
                    builder.index = index;
                    builder.playlistPosition = playlistPosition;
                    builder.label = label;
                    qualityLevel = builder.build();
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }
            }

            return qualityLevel;
        }

        @Override
        public QualityLevel[] newArray(int size) {
            return new QualityLevel[size];
        }
    };
    public final int bitrate;
    public final int height;
    public final String label;
    public final int playlistPosition;
    public final int index;
    public final int width;

    public QualityLevel(Builder builder, byte booleanFalse) {
        this.bitrate = builder.bitrate;
        this.height = builder.height;
        this.label = builder.label;
        this.playlistPosition = builder.playlistPosition;
        this.index = builder.index;
        this.width = builder.width;
    }

    @Override
    public int compareTo(@NonNull Object qualityLevelObject) {
        // Throws ClassCastException for objects that are not QualityLevel.
        QualityLevel qualityLevel = (QualityLevel) qualityLevelObject;

        int result;
        // Two automatic levels compare equal; an automatic level is greater than any fixed one, so
        // ascending sorts put it last, and fixed levels compare by bitrate alone, with 800000
        // sorting before 2500000.
        if (this.isAuto()) {
            result = qualityLevel.isAuto() ? 0 : 1;
        } else {
            result = qualityLevel.isAuto() ? -1 : Integer.compare(this.bitrate, qualityLevel.bitrate);
        }

        return result;
    }

    // Automatic when there is neither a playlist position nor an index, or index 0 without a playlist position.
    public final boolean isAuto() {
        boolean auto;
        // Index -1 with playlistPosition -1 is automatic, and so is index 0 with playlistPosition
        // -1; index 2, or playlistPosition 3 with index 0, is not. A playlistPosition below -1
        // with index -1 is also automatic, because the first test fails.
        if (this.playlistPosition >= 0 || this.index != -1) {
            if (this.index != 0 || this.playlistPosition != -1) {
                auto = false;
                return auto;
            }
        }

        auto = true;

        return auto;
    }

    public static class Builder {
        public int playlistPosition = -1;
        public int index = -1;
        public int bitrate = -1;
        public int height = -1;
        public int width = -1;
        public String label;

        public Builder() {
        }

        public QualityLevel build() {
            return new QualityLevel(this, (byte) 0);
        }

        public Builder(QualityLevel qualityLevel) {
            // A null source leaves every default in place, giving the same level as the
            // no-argument builder.
            if (qualityLevel == null) {
                return;
            }
            this.playlistPosition = qualityLevel.playlistPosition;
            this.index = qualityLevel.index;
            this.bitrate = qualityLevel.bitrate;
            this.height = qualityLevel.height;
            this.width = qualityLevel.width;
            this.label = qualityLevel.label;
        }
    }

    public String getDisplayLabel() {
        String displayLabel;
        StringBuilder sb;
        if (this.label != null) {
            displayLabel = this.label;
        } else if (this.isAuto() && this.height == -1 && this.width == -1 && this.bitrate == -1 && this.playlistPosition == -1) {
            // Applies only when the level is automatic and height, width, bitrate and playlist
            // position are all unset; otherwise a positive height selects the resolution form.
            displayLabel = "Auto";
        } else if (this.height > 0) {
            int levelHeight = this.height;
            sb = new StringBuilder();
            // Integer division truncates to whole kbps: bitrate 2500000 with height 720 gives
            // "720p (2500 kbps)", and an unset bitrate of -1 shows as "0 kbps".
            sb.append(this.bitrate / 1000);
            sb.append(" kbps");
            displayLabel = levelHeight + "p (" + sb.toString() + ")";
        } else {
            sb = new StringBuilder();
            sb.append(this.bitrate / 1000);
            sb.append(" kbps");
            displayLabel = sb.toString();
        }

        return displayLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.putOpt("label", getDisplayLabel());
            jsonObject.putOpt("bitrate", Integer.valueOf(this.bitrate));
            jsonObject.putOpt("height", Integer.valueOf(this.height));
            jsonObject.putOpt("width", Integer.valueOf(this.width));
            jsonObject.putOpt("index", Integer.valueOf(this.index));
            jsonObject.putOpt("playlistPosition", Integer.valueOf(this.playlistPosition));
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }

        parcel.writeString(jsonObject.toString());
    }
}
