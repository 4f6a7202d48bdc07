package json;

/**
 * The standard set of mappers RequestJsonMapper.createDefault builds.
 */
public final class JsonMappers {
    public final ThreadPolicy playlistMapper;
    public final ErrorSubscriber errorSubscriber;
    public final MetricsCollector adsMapper;
    public final MapperSettings settings;

    public JsonMappers(ThreadPolicy playlistMapper, ErrorSubscriber errorSubscriber, MetricsCollector adsMapper,
                       MapperSettings settings) {
        this.playlistMapper = playlistMapper;
        this.errorSubscriber = errorSubscriber;
        this.adsMapper = adsMapper;
        this.settings = settings;
    }
}
