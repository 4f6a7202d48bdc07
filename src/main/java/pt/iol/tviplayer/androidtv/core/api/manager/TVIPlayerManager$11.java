/*
 * Gson type token that captures List<LiveItem>, so that a JSON array can be read into LiveItem
 * objects.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.LiveItem;

class TVIPlayerManager$11 extends TypeToken<List<LiveItem>> {
    TVIPlayerManager$11() {
    }
}
