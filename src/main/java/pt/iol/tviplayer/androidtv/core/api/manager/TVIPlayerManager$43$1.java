/*
 * Gson type token for reading a JSON object into SearchItemMultimedia; its constructor takes a
 * SearchItemMultimediaParser argument.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.SearchItemMultimedia;

class TVIPlayerManager$43$1 extends TypeToken<SearchItemMultimedia> {
    public TVIPlayerManager$43$1(SearchItemMultimediaParser searchItemMultimediaParser) {
    }
}
