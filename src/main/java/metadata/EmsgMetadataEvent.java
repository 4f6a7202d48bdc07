package metadata;

import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.util.List;

import timing.Anchor;

/**
 * In-band event messages (emsg) as a cue at the time they arrive.
 */
public class EmsgMetadataEvent extends Anchor {
    public final List<EventMessage> messages;

    public EmsgMetadataEvent(List<EventMessage> messages) {
        super(0);
        this.messages = messages;
    }
}
