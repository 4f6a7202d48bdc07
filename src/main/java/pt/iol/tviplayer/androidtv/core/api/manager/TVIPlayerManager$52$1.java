/*
 * Gson type token that captures List<Emissao> for reading a JSON array; its constructor takes a
 * ListParser argument.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import pt.iol.tviplayer.androidtv.core.api.model.live.Emissao;

class TVIPlayerManager$52$1 extends TypeToken<List<Emissao>> {
    public TVIPlayerManager$52$1(ListParser listParser) {
    }
}
