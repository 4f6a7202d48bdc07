/*
 * Subclassing TypeToken keeps the generic type List<PopularModel> available to Gson at runtime.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import pt.iol.tviplayer.androidtv.core.api.model.home.PopularModel;

class PopularModelListTypeToken_6_1 extends TypeToken<List<PopularModel>> {
}
