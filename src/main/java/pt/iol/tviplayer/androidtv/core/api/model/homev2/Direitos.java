/*
 * Carries two rights flags from JSON. Each getter returns true when the matching rights are
 * absent, and both flags stay false when their keys are missing.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import java.io.Serializable;

public class Direitos implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean semDireitosVod;
    private boolean semDireitosLive;

    public boolean liveHasNoRights() {
        return semDireitosLive;
    }

    public boolean vodHasNoRights() {
        return semDireitosVod;
    }
}
