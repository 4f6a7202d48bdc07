package app.components;

/**
 * Holder of companion-ad items.
 */
public interface ItemContainer {
}
