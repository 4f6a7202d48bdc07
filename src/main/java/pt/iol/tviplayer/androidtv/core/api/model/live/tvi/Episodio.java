/*
 * An episode of a live-TV program, carrying its parent Programa through a setter and a getter.
 * Equality compares ids only, returning false for a null argument or when the other episode's id
 * is null.
 */
package pt.iol.tviplayer.androidtv.core.api.model.live.tvi;

import pt.iol.tviplayer.androidtv.core.api.model.home.ItemBase;

public class Episodio extends ItemBase {

    private static final long serialVersionUID = 1L;

    private Programa programa;

    @Override
    public boolean equals(Object object ) {

        if (null != object) {

            Episodio episodio = (Episodio) object;

            if (episodio.getId() != null)
                return episodio.getId().equals(this.getId());
        }

        return false;
    }

    public Programa getPrograma() {
        return programa;
    }

    public void setPrograma(Programa programa) {
        this.programa = programa;
    }
}
