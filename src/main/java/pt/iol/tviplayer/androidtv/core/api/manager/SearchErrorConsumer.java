/*
 * Sends any error from a search-details request on to the manager's shared errorHandler instead of
 * handling it here.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class SearchErrorConsumer implements Consumer<Throwable> {

    public final TVIPlayerManager manager;

    public SearchErrorConsumer(TVIPlayerManager managerParam) {
        manager = managerParam;
    }


    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        manager.errorHandler.accept(throwable);

    }
}
