package app.metrics;

/**
 * What a player session reports its bandwidth to; MetricsCollector is the one.
 */
public interface BandwidthProvider {
}
