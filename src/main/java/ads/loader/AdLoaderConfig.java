package ads.loader;

/**
 * The ads loader's settings, as the IMA bridge is given them; nothing reads a member of them yet.
 */
public interface AdLoaderConfig {
}
