/*
 * Gson type token for LinkedHashMap<String, NewRail>, whose entries stay in the order that Gson
 * reads them.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.NewRail;

class TVIPlayerManager$24 extends TypeToken<LinkedHashMap<String, NewRail>> {
    TVIPlayerManager$24() {
    }
}
