/*
 * Gson type token for LinkedHashMap<String, DestaqueItem>, which maps string keys to DestaqueItem
 * objects in insertion order.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.DestaqueItem;

class TVIPlayerManager$27 extends TypeToken<LinkedHashMap<String, DestaqueItem>> {
    TVIPlayerManager$27() {
    }
}
