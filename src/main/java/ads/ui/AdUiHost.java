package ads.ui;

/**
 * The view that hosts the ads' own UI, as the IMA bridge is given it; nothing reads a member of it
 * yet.
 */
public interface AdUiHost {
}
