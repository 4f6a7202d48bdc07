/*
 * Carries a list of ExoPlayer event messages in a field that is not final, so holders of the event
 * can reassign it after construction.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import base.ClientScope;
import client.ClientHost;

import java.util.List;

public class MessageListEvent extends ClientScope {
    public List<EventMessage> messages;
    public MessageListEvent(@NonNull ClientHost clientHost, List<EventMessage> messages) {
        super(clientHost);
        this.messages = messages;
    }
}
