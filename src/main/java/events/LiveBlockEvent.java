package events;

/**
 * The rights check refused a live channel; messageType tells why, as in BlockVideoPlayerEvent.
 */
public class LiveBlockEvent {
    public final String messageType;

    public LiveBlockEvent(String messageType) {
        this.messageType = messageType;
    }
}
