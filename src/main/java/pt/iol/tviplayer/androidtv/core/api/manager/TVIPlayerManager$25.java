/*
 * Gson type token that captures List<DestaqueItem>, the element type of the DESTAQUE rails read in
 * loadHomePage.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.DestaqueItem;

class TVIPlayerManager$25 extends TypeToken<List<DestaqueItem>> {
    TVIPlayerManager$25() {
    }
}
