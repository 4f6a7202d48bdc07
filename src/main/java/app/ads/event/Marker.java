/*
 * Has a constructor that takes four values but stores none of them.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import java.util.List;

public class Marker {
    public Marker(int i, @NonNull String s, @NonNull List<String> min720p, @NonNull String key) {
    }
}
