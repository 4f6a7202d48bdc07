/*
 * Consumer for parsed SearchDetails. It wraps each value in a SearchEvent and posts it on the
 * manager's event bus, where subscribers pick it up. Nothing is returned to the caller.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import events.SearchEvent;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.SearchDetails;

public class SearchDetailsConsumer implements Consumer<SearchDetails> {

    public final TVIPlayerManager manager;


    public SearchDetailsConsumer(TVIPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(@NonNull SearchDetails searchDetails) throws Exception {
        manager.eventBus.post(new SearchEvent(searchDetails));

    }
}
