/*
 * Gson type token for LinkedHashMap<String, Video>, which maps string keys to Video objects in
 * insertion order.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

import pt.iol.tviplayer.androidtv.core.api.model.home.Video;

class TVIPlayerManager$26 extends TypeToken<LinkedHashMap<String, Video>> {
    TVIPlayerManager$26() {
    }
}
