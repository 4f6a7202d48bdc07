package events;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.SearchItemProgram;

/**
 * A further page of programmes found by a search.
 */
public class SearchProgramsEvent {
    public final SearchItemProgram programs;

    public SearchProgramsEvent(SearchItemProgram programs) {
        this.programs = programs;
    }
}
