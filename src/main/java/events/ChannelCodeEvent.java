package events;

/**
 * A live channel that this country opens by its channel code.
 */
public class ChannelCodeEvent {
    public final String code;

    public ChannelCodeEvent(String code) {
        this.code = code;
    }
}
