package http;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A response body read as text, for the calls whose answer is not JSON (the stream token, the
 * country code).
 */
public final class ResponsePayload {
    /** Converts a response body to a ResponsePayload where an API method declares one. */
    public static final Converter.Factory CONVERTER = new Converter.Factory() {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return type == ResponsePayload.class ? body -> new ResponsePayload(body.string()) : null;
        }
    };

    private final String text;

    public ResponsePayload(String text) {
        this.text = text;
    }

    public String read() {
        return text;
    }
}
