/*
 * Combines offset, value and item-index event callbacks into one listener type.
 */
package app.player2;

import visitors.ItemIndexEventListener;
import visitors.OffsetEventListener;
import visitors.ValueEventListener;

public interface AdEventListener
        extends OffsetEventListener, ValueEventListener, ItemIndexEventListener {}
