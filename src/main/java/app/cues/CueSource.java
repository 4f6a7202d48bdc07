package app.cues;

/**
 * Where the web bridge's ad cues come from; the bridge is handed one and keeps none of it.
 */
public final class CueSource {
}
