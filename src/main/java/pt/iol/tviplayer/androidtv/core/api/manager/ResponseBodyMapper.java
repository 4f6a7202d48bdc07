/*
 * Raw Function that casts its input to ResponsePayload and returns the result of read(). apply
 * never looks at kind, so PRIMARY (0) and SECONDARY (1) map the same way.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import io.reactivex.functions.Function;

import java.io.IOException;

import http.ResponsePayload;

public final class ResponseBodyMapper implements Function {
    
    public static final ResponseBodyMapper PRIMARY = new ResponseBodyMapper(0);
    public static final ResponseBodyMapper SECONDARY = new ResponseBodyMapper(1);

    public final int kind;

    public ResponseBodyMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object body) throws IOException {
        // Input that is not a ResponsePayload throws ClassCastException. An IOException from
        // read() is thrown on to the caller.
        body = ((ResponsePayload) body).read();

        return body;
    }
}
