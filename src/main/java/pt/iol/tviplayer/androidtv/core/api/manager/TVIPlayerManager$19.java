/*
 * Gson type token for LinkedHashMap<String, MultimediaItem>, which keeps its map entries in the
 * order Gson reads them.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.MultimediaItem;

class TVIPlayerManager$19 extends TypeToken<LinkedHashMap<String, MultimediaItem>> {
    TVIPlayerManager$19() {
    }
}
