/*
 * RxJava error consumer that does nothing with any Throwable it gets, so a stream using it ends on
 * error without reporting it.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class IgnoreErrorConsumer implements Consumer<Throwable> {

    public IgnoreErrorConsumer(UserSessionManager manager) {}

    @Override
    public void accept(@NonNull Throwable throwable) {
        // The error is intentionally ignored
    }
}
