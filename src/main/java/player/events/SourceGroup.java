package player.events;

import script.ScriptSource;

public final class SourceGroup {
    public final String name;
    public final ScriptSource[] sources;
    public final boolean preload;

    /**
     * The sources array itself is stored, not a copy.
     */
    public SourceGroup(String name, boolean preload, ScriptSource... sources) {
        this.name = name;
        this.sources = sources;
        this.preload = preload;
    }
}
