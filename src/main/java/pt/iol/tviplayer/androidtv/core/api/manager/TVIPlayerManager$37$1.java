/*
 * Gson type token for reading a JSON object into SearchDetails; its constructor takes a
 * SearchDetailsParser argument.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.SearchDetails;

class TVIPlayerManager$37$1 extends TypeToken<SearchDetails> {
    public TVIPlayerManager$37$1(SearchDetailsParser searchDetailsParser) {
    }
}
