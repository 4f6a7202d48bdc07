package app.model2;

/**
 * An item of a session schedule's list (SessionBase.items); nothing reads a member of it yet.
 */
public interface ClientBase {
}
