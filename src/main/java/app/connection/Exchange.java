package app.connection;

import okhttp3.internal.http.ExchangeCodec;

/** One request and its response on a connection, written and read through the codec. */
public final class Exchange {
    public final ExchangeCodec codec;
    public final RealConnection connection;

    public Exchange(ExchangeCodec codec, RealConnection connection) {
        this.codec = codec;
        this.connection = connection;
    }

    public RealConnection connection() {
        return connection;
    }
}
