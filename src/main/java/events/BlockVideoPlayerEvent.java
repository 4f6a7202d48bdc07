package events;

/**
 * The rights check refused a video; messageType tells why (geoblock0, geoblock1, login,
 * subscribe, block).
 */
public class BlockVideoPlayerEvent {
    public final String messageType;

    public BlockVideoPlayerEvent(String messageType) {
        this.messageType = messageType;
    }
}
