/*
 * Adds Basic credentials and a JSON content type to each request sent by ApiClient's OkHttp
 * client. The credential pair is chosen from the request path.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Request originalRequest = realChain.request();


        Request.Builder newRequestBuilder = originalRequest.newBuilder();
        newRequestBuilder.url(originalRequest.url().newBuilder().build());
        // Default pair, used for any path that matches neither check below.
        String authKey = Credentials.basic("<default-client-id>", "<default-client-secret>");


        // The credentials sent depend on the endpoint being called.
        if (originalRequest.url().uri().getPath().contains("oauth/") || originalRequest.url().uri().getPath().contains("register/")) {
            // This check runs first, so a path containing both oauth/ and proxy/services2 gets
            // this pair.
            authKey = Credentials.basic("<oauth-client-id>", "<oauth-client-secret>");
        }
        else if(originalRequest.url().uri().getPath().contains("proxy/services2")){
            authKey = Credentials.basic("<proxy-client-id>", "<proxy-client-secret>");
        }

        // addHeader appends rather than replaces, so any header of that name already on the
        // request is kept as well.
        newRequestBuilder.addHeader("Authorization", authKey);

        newRequestBuilder.addHeader("Content-Type", "application/json");
        // Keeps the original method and body on the rebuilt request.
        newRequestBuilder.method(originalRequest.method(), originalRequest.body());
        Request newRequest = newRequestBuilder.build();

        return realChain.proceed(newRequest);
    }
}
