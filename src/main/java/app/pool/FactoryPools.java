/*
 * Wraps a synchronized object pool so that an empty pool falls back to the factory instead of
 * handing out null, logging the new class at verbose level. Poolable objects have their released
 * flag cleared on acquire and set on release. The resetter runs before an object goes back to the
 * delegate.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {
    public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
        }
    };

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> create(int i, @NonNull Factory<T> factory) {
        // i is the pool's capacity; SynchronizedPool synchronizes acquire and release, and the
        // resetter used here does nothing.
        return new FactoryPool(new Pools.SynchronizedPool(i), factory, EMPTY_RESETTER);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> delegate;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.delegate = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T acquire = this.delegate.acquire();
            if (acquire == null) {
                acquire = this.factory.newInstance();
                // Level 2 is Log.VERBOSE, so the message is built only when verbose logging is on
                // for this tag.
                if (Log.isLoggable("FactoryPools", 2)) {
                    StringBuilder message = android.support.v4.media.StringHelpers.newBuilder("Created new ");
                    message.append(acquire.getClass());
                    Log.v("FactoryPools", message.toString());
                }
            }
            // The state must be a DefaultPoolState; the flag becomes false for reused and newly
            // created objects alike.
            if (acquire instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) acquire).getState()).isReleased = false;
            }
            return acquire;
        }

        @Override
        public boolean release(@NonNull T t) {
            if (t instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) t).getState()).isReleased = true;
            }
            // The flag and the reset happen before the delegate decides, so an object refused by a
            // full pool is still reset and marked released; the return value reports whether it
            // was kept.
            this.resetter.reset(t);
            return this.delegate.release(t);
        }
    }

    public interface Factory<T> {
        T newInstance();
    }

    public interface Poolable {
        @NonNull
        PoolState getState();
    }

    public interface Resetter<T> {
        void reset(@NonNull T t);
    }
}
