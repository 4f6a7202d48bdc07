package messaging;

import java.util.HashMap;
import java.util.Map;

import playlist.Source;

/**
 * The cues that the player's messages reach: each cue is QUEUED until the queue is ready, and
 * FIRED once dispatched.
 */
public class MessageQueue {
    public enum State { QUEUED, FIRED }

    public boolean ready;
    public final Map<Source, State> states = new HashMap<>();

    public void dispatch(Source source) {
        states.put(source, State.FIRED);
    }
}
