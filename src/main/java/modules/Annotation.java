package modules;

import app.bridge.HandlerRegistry;
import app.bridge.ModuleBundle;

/**
 * The player's two sets of dispatchers and its event bridges, as the native player's factory
 * takes them.
 */
public final class Annotation {
    public final ModuleBundle fullScreenModules;
    public final ModuleBundle interactiveModules;
    public final HandlerRegistry handlerRegistry;

    public Annotation(ModuleBundle fullScreenModules, ModuleBundle interactiveModules, HandlerRegistry handlerRegistry) {
        this.fullScreenModules = fullScreenModules;
        this.interactiveModules = interactiveModules;
        this.handlerRegistry = handlerRegistry;
    }
}
