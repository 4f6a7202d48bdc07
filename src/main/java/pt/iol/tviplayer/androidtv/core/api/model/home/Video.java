package pt.iol.tviplayer.androidtv.core.api.model.home;

import java.io.Serializable;

/**
 * A video of the older home API (a highlight's or popular item's video); read by no job.
 */
public class Video implements Serializable {

    private static final long serialVersionUID = 1L;
}
