package player.events;

/**
 * What sends the web player its script calls: the event trigger and the network bridge.
 */
public interface ScriptHost {
}
