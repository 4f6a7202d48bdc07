package app.license;

/**
 * The licence edition. A key that cannot be read gives INVALID.
 */
public enum Edition {
    INVALID
}
