/*
 * A SessionBase with no fields of its own, made Parcelable by writing itself as one JSON string
 * from MetricsCollector and reading it back in createFromParcel. Its constructor passes a null
 * builder, so items starts as a new empty list. The constructor is protected.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import app.media2.MediaUtils;
import json.MetricsCollector;

import org.json.JSONException;

public class SessionParcel extends SessionBase implements Parcelable {
    protected SessionParcel() {
        super(null);
    }

    public static final Creator<SessionParcel> CREATOR = new Creator<SessionParcel>() {
        @Override
        public SessionParcel createFromParcel(Parcel in) {
            SessionParcel event=null;
            MetricsCollector mapper = MediaUtils.createMetricsCollector();
            try{
                // The parsed object must be a SessionParcel, or the cast throws
                // ClassCastException, which is not caught.
                event=(SessionParcel) mapper.fromJson(in.readString());
            } catch (JSONException e) {
                // A JSON parse error is printed, and createFromParcel returns null to the caller.
                e.printStackTrace();
            }
            return event;
        }

        @Override
        public SessionParcel[] newArray(int size) {
            return new SessionParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        MetricsCollector mapper =MediaUtils.createMetricsCollector();
        out.writeString(mapper.toJson(this).toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
