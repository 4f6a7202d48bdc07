package app.pipeline;

/**
 * Whether the player is idle: nothing loaded or playing.
 */
public interface PipelineStateReader {
    boolean isIdle();
}
