package json;

/**
 * The advertising-config mapper, with the mappers it is built from (what it reads and writes
 * comes with the ads' classes).
 */
public final class MetricsCollector {
    public final StreamRequestJsonMapper streamRequestMapper;
    public final RequestJsonMapper requestMapper;
    public final AdJsonMapper adMapper;
    public final AdSettingsJsonMapper adSettingsMapper;

    public MetricsCollector(StreamRequestJsonMapper streamRequestMapper, RequestJsonMapper requestMapper,
                            AdJsonMapper adMapper, AdSettingsJsonMapper adSettingsMapper) {
        this.streamRequestMapper = streamRequestMapper;
        this.requestMapper = requestMapper;
        this.adMapper = adMapper;
        this.adSettingsMapper = adSettingsMapper;
    }
}
