package app.overlay;

/**
 * An item of the overlay holder that the DAI controller gives a slot among its overlays; nothing
 * reads a member of it yet.
 */
public interface OverlayItem {
}
