package app.state;

import androidx.lifecycle.MutableLiveData;

import app.components.PlaybackStatus;

/**
 * The controls' view of the player: whether it was released and its playback status. The controls
 * keep one and hand it to each of their view models.
 */
public class StateHolder {
    public boolean isReleased;
    public final MutableLiveData<PlaybackStatus> state = new MutableLiveData<>();
}
