package pt.iol.tviplayer.androidtv.core.api.model.home;

import java.io.Serializable;

/**
 * A multimedia entry of a highlight of the older home API; read by no job.
 */
public class MultimediaModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
