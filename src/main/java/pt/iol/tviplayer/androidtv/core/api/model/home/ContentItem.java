package pt.iol.tviplayer.androidtv.core.api.model.home;

import java.io.Serializable;

/**
 * A content item of the older home API; read by no job.
 */
public class ContentItem implements Serializable {

    private static final long serialVersionUID = 1L;
}
