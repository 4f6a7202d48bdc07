package app.advertising.ima;

import ads.loader.AdLoaderConfig;

/**
 * The client-side ads settings handed to the public player and, as its ads loader's settings, to the
 * IMA bridge.
 */
public final class ImaConfig implements AdLoaderConfig {
}
