package event.payload;

/**
 * The "playlistComplete" event as the event.listener interfaces receive it.
 */
public class PlaylistCompleteEvent {
}
