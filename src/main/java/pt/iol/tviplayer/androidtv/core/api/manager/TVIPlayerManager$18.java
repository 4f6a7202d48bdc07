/*
 * Gson type token that captures List<Multimedia>, so that a JSON array can be read into Multimedia
 * objects.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;

class TVIPlayerManager$18 extends TypeToken<List<Multimedia>> {
    TVIPlayerManager$18() {
    }
}
