package events;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.ProgramDetails;

/**
 * A programme's details arrived; seasonSelected is the season the request was made for.
 */
public class ProgramDetailsEvent {
    public final ProgramDetails program;
    public final String seasonSelected;

    public ProgramDetailsEvent(ProgramDetails program, String seasonSelected) {
        this.program = program;
        this.seasonSelected = seasonSelected;
    }
}
