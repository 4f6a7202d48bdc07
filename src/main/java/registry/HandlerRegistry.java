/*
 * Keeps a list of entries, each pairing a data class with a Glide Encoder for it; entries stay in
 * the order they are added.
 */
package registry;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

/** Registry of handlers for data types. */
public class HandlerRegistry {

  public static final class Entry<T> {
    public final Class<T> type;
    public final Encoder<T> factory;

    public Entry(@NonNull final Class<T> type, @NonNull final Encoder<T> factory) {
      this.type = type;
      this.factory = factory;
    }
  }

  public final List<Entry<?>> entries = new ArrayList<>();

}
