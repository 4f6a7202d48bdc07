package json;

/**
 * A member of the standard mapper set; nothing in the tree calls on it.
 */
public final class ErrorSubscriber {
}
