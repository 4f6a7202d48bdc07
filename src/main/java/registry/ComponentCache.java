package registry;

import androidx.collection.ArrayMap;

import components.ComponentPart;
import components.CompositeComponent;
import converters.DefaultConverter;
import keys.CacheKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ComponentCache {

  // Shared fallback whose types are all Object, with one part that uses DefaultConverter.
  public static final CompositeComponent<?, ?, ?> DEFAULT =
      new CompositeComponent<>(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new ComponentPart<>(
                  Object.class,
                  Object.class,
                  Object.class,
                  Collections.emptyList(),
                  new DefaultConverter<>(),
                  null)),
          null);

  // ArrayMap is not synchronized, unlike lastKey, so concurrent use of cache needs outside
  // locking.
  public final ArrayMap<CacheKey, CompositeComponent<?, ?, ?>> cache = new ArrayMap<>();
  public final AtomicReference<CacheKey> lastKey = new AtomicReference<>();

}
