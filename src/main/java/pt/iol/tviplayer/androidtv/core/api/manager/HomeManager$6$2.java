/*
 * Subclassing TypeToken keeps the generic type LinkedHashMap<String, PopularModel> available to
 * Gson at runtime.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

import pt.iol.tviplayer.androidtv.core.api.model.home.PopularModel;

class PopularModelMapTypeToken_6_2 extends TypeToken<LinkedHashMap<String, PopularModel>> {
}
