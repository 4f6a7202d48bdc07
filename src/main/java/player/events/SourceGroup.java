/*
 * Plain holder pairing a name and preload flag with capability sources; the varargs array is
 * stored as passed.
 */
package player.events;

import app.license.Capability;

public final class SourceGroup {
    public final String name;
    public final Capability[] sources;
    public final boolean preload;

    public SourceGroup(String name, boolean preload, Capability... sources) {
        this.name = name;
        this.sources = sources;
        this.preload = preload;
    }
}
