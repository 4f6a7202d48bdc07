package visitors;

/**
 * Receives the native player's metadata messages.
 */
public interface PlaylistObserver extends MessageListVisitor {
}
