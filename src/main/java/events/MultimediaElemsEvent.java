package events;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.MultimediaElems;

/**
 * A page of a programme's episodes or clips arrived; type is "episodios" or "clips", append
 * is false for a first page.
 */
public class MultimediaElemsEvent {
    public final boolean append;
    public final String type;
    public final MultimediaElems elems;

    public MultimediaElemsEvent(boolean append, String type, MultimediaElems elems) {
        this.append = append;
        this.type = type;
        this.elems = elems;
    }
}
