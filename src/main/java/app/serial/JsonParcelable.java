/*
 * Parcels the object as a single JSON string. writeToParcel serializes it with a fresh
 * MetricsCollector, and CREATOR reads the string back and parses it with another one, so writing
 * and reading depend on the same mapping.
 */
package app.serial;

import android.os.Parcel;
import android.os.Parcelable;

import ads.schedule.BaseSchedule;
import app.media2.MediaUtils;
import json.MetricsCollector;

import org.json.JSONException;

public class JsonParcelable extends BaseSchedule implements Parcelable {
    
    protected JsonParcelable() {
        super(null);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(MediaUtils.createMetricsCollector().toJson(this).toString());
    }
    
    public static final Creator<JsonParcelable> CREATOR = new Creator<JsonParcelable>() {
        @Override
        public JsonParcelable createFromParcel(Parcel source) {
            MetricsCollector mapper = MediaUtils.createMetricsCollector();
            String json = source.readString();
            
            try {
                // The parsed result is cast to JsonParcelable; a JSONException is printed and null
                // is returned instead of throwing.
                return (JsonParcelable) mapper.fromJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
            return null;
        }
        
        @Override
        public JsonParcelable[] newArray(int size) {
            return new JsonParcelable[size];
        }
    };
}
