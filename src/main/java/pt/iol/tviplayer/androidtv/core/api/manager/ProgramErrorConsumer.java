/*
 * Sends any error from a program-details request on to the manager's shared errorHandler instead
 * of handling it here.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class ProgramErrorConsumer implements Consumer<Throwable> {

    public final TVIPlayerManager manager;

    public ProgramErrorConsumer(TVIPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        manager.errorHandler.accept(throwable);

    }
}
