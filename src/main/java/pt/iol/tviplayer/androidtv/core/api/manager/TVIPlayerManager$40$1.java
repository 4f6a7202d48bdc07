/*
 * Gson type token for reading a JSON object into SearchItemProgram; its constructor takes a
 * SearchItemProgramParser argument.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.SearchItemProgram;

class TVIPlayerManager$40$1 extends TypeToken<SearchItemProgram> {
    public TVIPlayerManager$40$1(SearchItemProgramParser searchItemProgramParser) {
    }
}
