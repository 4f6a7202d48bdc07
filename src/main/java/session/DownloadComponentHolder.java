package session;

import app.repository.SessionRepository;

/**
 * The download stack, built by the first load and shared by every later one.
 */
public final class DownloadComponentHolder {
    public static SessionRepository repository;
}
