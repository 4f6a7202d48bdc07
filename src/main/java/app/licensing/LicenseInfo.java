package app.licensing;

import app.license.Edition;

/**
 * What the player knows of its licence key.
 */
public final class LicenseInfo {
    public final Edition edition;

    public LicenseInfo(Edition edition) {
        this.edition = edition;
    }
}
