package app.pool;

/** The pooled state of an object that FactoryPools hands out and takes back. */
public abstract class PoolState {
    public static final class DefaultPoolState extends PoolState {
        public volatile boolean isReleased;
    }
}
