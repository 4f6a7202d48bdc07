/*
 * Player state type that adds nothing to PlayerStateBase.
 */
package analytics;

public class ExtendedPlayerState extends PlayerStateBase {
    public ExtendedPlayerState(model.ClientSettings clientSettings) {
        super(clientSettings);
    }
}
