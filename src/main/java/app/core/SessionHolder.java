/*
 * Process-wide static slot for the current SessionRepository; it reads null until some code
 * assigns it.
 */
package app.core;

import app.repository.SessionRepository;

public final class SessionHolder {

    public static SessionRepository session;
}
