/*
 * Sends any error from a program search request on to the manager's shared errorHandler, the same
 * way the other search error consumers do.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class SearchItemProgramErrorConsumer implements Consumer<Throwable> {

    public final TVIPlayerManager manager;

    public SearchItemProgramErrorConsumer(TVIPlayerManager managerParam) {
        manager = managerParam;
    }

    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        manager.errorHandler.accept(throwable);

    }
}
