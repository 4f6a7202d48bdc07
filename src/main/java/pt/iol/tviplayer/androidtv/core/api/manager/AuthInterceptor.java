package pt.iol.tviplayer.androidtv.core.api.manager;

import java.io.IOException;

import m5.a0_2;
import m5.e0_2;
import m5.u_2;
import q5.f_2;

/**
 * Sets the Authorization header, chosen by request path, and a JSON Content-Type on every outgoing
 * request.
 */
public class AuthInterceptor implements u_2 {
    @Override
    public e0_2 a(u_2.a_2 chain) throws IOException {
        f_2 realChain = (f_2) chain;
        a0_2 originalRequest = realChain.e;


        a0_2.a_2 newRequestBuilder = new a0_2.a_2(originalRequest);
        newRequestBuilder.g(originalRequest.a.k().a());
        // Default credentials, replaced below when the path matches one of the special endpoints.
        String authKey = s4.j_2.f("<default-client-id>", "<default-client-secret>");


        // The credentials sent depend on the endpoint being called.
        if (originalRequest.a.t().getPath().contains("oauth/") || originalRequest.a.t().getPath().contains("register/")) {
            // The oauth/register check runs first, so a path that also contains proxy/services2
            // still gets these credentials.
            authKey = s4.j_2.f("<oauth-client-id>", "<oauth-client-secret>");
        }
        else if(originalRequest.a.t().getPath().contains("proxy/services2")){
            authKey = s4.j_2.f("<proxy-client-id>", "<proxy-client-secret>");
        }

        newRequestBuilder.c.a("Authorization", authKey);

        newRequestBuilder.c.a("Content-Type", "application/json");
        newRequestBuilder.d(originalRequest.b, originalRequest.d);
        a0_2 newRequest = newRequestBuilder.a();

        // The rebuilt request, not the original, is passed on down the chain.
        return realChain.b(newRequest, realChain.b, realChain.c);
    }
}
