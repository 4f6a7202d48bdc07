/*
 * Subclassing TypeToken keeps the generic type List<ProgramModel> available to Gson at runtime.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import pt.iol.tviplayer.androidtv.core.api.model.home.ProgramModel;

class ProgramModelListTypeToken_41_1 extends TypeToken<List<ProgramModel>> {
}
