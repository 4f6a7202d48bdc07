/*
 * Consumer for parsed SearchItemMultimedia results. It wraps each one in a SearchVodsEvent and
 * posts it on the manager's event bus, so subscribers get it instead of a return value.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import events.SearchVodsEvent;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.SearchItemMultimedia;

public class SearchItemMultimediaConsumer implements Consumer<SearchItemMultimedia> {
    public final TVIPlayerManager manager;

    public SearchItemMultimediaConsumer(TVIPlayerManager managerParam) {
        manager = managerParam;
    }

    @Override
    public void accept(@NonNull SearchItemMultimedia searchItemMultimedia) throws Exception {
        manager.eventBus.post(new SearchVodsEvent(searchItemMultimedia));

    }
}
