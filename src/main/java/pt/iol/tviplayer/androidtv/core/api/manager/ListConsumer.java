/*
 * Takes a parsed list, wraps it in a ListEvent and posts it on the manager's event bus.
 * Subscribers receive the result there, not as a return value.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

import events.ListEvent;

public class ListConsumer implements Consumer<List<Object>> {
    public final TVIPlayerManager manager;

    public ListConsumer(TVIPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(@NonNull List<Object> result) throws Exception {
        manager.eventBus.post(new ListEvent(result));

    }
}
