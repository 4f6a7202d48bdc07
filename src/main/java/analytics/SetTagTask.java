/*
 * Stores one key/value tag in the tags map of the session looked up by id.
 */
package analytics;

import java.util.concurrent.Callable;

import session.SessionWrapper;

public class SetTagTask implements Callable<Object> {
    public final ClientInstance analytics;
    public final int sessionId;
    public final String tagKey;
    public final String tagValue;

    public SetTagTask(ClientInstance clientInstance, int i, String str, String str2) {
        analytics = clientInstance;
        sessionId = i;
        tagKey = str;
        tagValue = str2;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        // An unknown session id means nothing is stored.
        SessionWrapper session = analytics.sessionManager.getSession(sessionId);
        if (session != null) {
            String str = tagKey;
            String str2 = tagValue;
            // A repeated key replaces the earlier value.
            session.tags.put(str, str2);
        }
        return null;
    }
}
