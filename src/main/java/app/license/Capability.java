package app.license;

/**
 * A feature that a script needs and that the licence edition must allow.
 */
public enum Capability {
    ADS,
    DRM,
    IMA_DAI
}
