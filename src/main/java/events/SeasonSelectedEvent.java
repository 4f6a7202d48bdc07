package events;

/**
 * The season picked in the season picker; null stands for all seasons (posted sticky).
 */
public class SeasonSelectedEvent {
    public final String season;

    public SeasonSelectedEvent(String season) {
        this.season = season;
    }
}
