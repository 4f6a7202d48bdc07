/*
 * Holds a placeholder Glide LoadPath, a map from MultiClassKey to LoadPath, and an atomic slot for
 * one key. There are no methods, so callers read and update the fields directly.
 */
package registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ComponentCache {

  // Uses Object for every class slot and a single DecodePath with an empty decoder list and a
  // UnitTranscoder.
  public static final LoadPath<?, ?, ?> DEFAULT =
      new LoadPath<>(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new DecodePath<>(
                  Object.class,
                  Object.class,
                  Object.class,
                  Collections.emptyList(),
                  new UnitTranscoder<>(),
                  null)),
          null);

  // ArrayMap does no locking of its own, unlike the AtomicReference beside it.
  public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
  public final AtomicReference<MultiClassKey> lastKey = new AtomicReference<>();

}
