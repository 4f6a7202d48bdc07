package player.events;

/**
 * The web player's event trigger.
 */
public interface TriggerTarget extends ScriptHost {
}
