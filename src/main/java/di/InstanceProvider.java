package di;

/**
 * Supplies an instance of T each time it is asked; the component's providers and the manager
 * factories share this type.
 */
public interface InstanceProvider<T> {
    T get();
}
