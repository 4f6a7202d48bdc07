/*
 * Volley error listener for related-feed requests. It passes the error to RelatedErrorHandler and
 * then stops the request queue. Both mode values, 0 for XML and 1 for JSON as set by loadFile,
 * take the same steps.
 */
package app.related;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class RelatedErrorCallback implements Response.ErrorListener {
    public final int mode;
    public final RelatedErrorHandler errorHandler;
    public final RequestQueue completion;

    public RelatedErrorCallback(RelatedErrorHandler errorHandler, RequestQueue completion, int mode) {
        this.mode = mode;
        this.errorHandler = errorHandler;
        this.completion = completion;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (mode) {
            case 0:
                errorHandler.handleError(error);
                completion.stop();
                break;
            default:
                errorHandler.handleError(error);
                completion.stop();
                break;
        }
    }
}
