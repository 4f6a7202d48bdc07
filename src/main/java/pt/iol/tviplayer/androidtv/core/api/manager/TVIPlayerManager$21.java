/*
 * Gson type token that captures List<NewProgramModel>, the element type of the PROGRAMA rails read
 * in loadHomePage.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.NewProgramModel;

class TVIPlayerManager$21 extends TypeToken<List<NewProgramModel>> {
    TVIPlayerManager$21() {
    }
}
