package events;

/**
 * A season's first page of episodes came back empty.
 */
public class SeasonsReceivedEvent {
}
