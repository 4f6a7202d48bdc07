/*
 * Consumer for parsed SearchItemProgram results. It wraps each one in a SearchProgramsEvent and
 * posts it on the manager's event bus for subscribers, instead of returning it.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import events.SearchProgramsEvent;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.SearchItemProgram;

public class SearchItemProgramConsumer implements Consumer<SearchItemProgram> {

    public final TVIPlayerManager manager;

    public SearchItemProgramConsumer(TVIPlayerManager managerParam) {
        manager = managerParam;
    }

    @Override
    public void accept(@NonNull SearchItemProgram searchItemProgram) throws Exception {
        manager.eventBus.post(new SearchProgramsEvent(searchItemProgram));


    }
}
