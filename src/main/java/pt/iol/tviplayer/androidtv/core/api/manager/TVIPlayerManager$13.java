/*
 * Another Gson type token for LinkedHashMap<String, LiveItem>, which reads a JSON object into
 * LiveItem entries that keep their order.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.LiveItem;

class TVIPlayerManager$13 extends TypeToken<LinkedHashMap<String, LiveItem>> {
    TVIPlayerManager$13() {
    }
}
