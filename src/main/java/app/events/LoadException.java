/*
 * A FailureEvent for load failures that forwards host, name, cause and code to its superclass and
 * stores a separate errorCode.
 */
package app.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.event.FailureEvent;

import client.ClientHost;

public final class LoadException extends FailureEvent {

    /**
     * 错误编码
     */
    public final int errorCode;

    public LoadException(
            @NonNull ClientHost dataSpec
            , String name
            , @Nullable Exception cause
            , int errorCode
            , int code
    ) {
        super(
                dataSpec
                , name
                , cause
                , code
        );
        // errorCode is kept only here, while the superclass receives code, so the two values can
        // differ.
        this.errorCode = errorCode;
    }
}
