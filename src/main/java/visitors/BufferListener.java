package visitors;

/**
 * The same listener as {@link OnBufferListener}.
 */
public interface BufferListener extends OnBufferListener {
}
