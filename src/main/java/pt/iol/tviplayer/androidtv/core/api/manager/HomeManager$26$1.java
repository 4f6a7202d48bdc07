/*
 * Subclassing TypeToken keeps the generic type LinkedHashMap<String, Destaque> available to Gson
 * at runtime.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

import pt.iol.tviplayer.androidtv.core.api.model.home.Destaque;

class DestaqueMapTypeToken_26_1 extends TypeToken<LinkedHashMap<String, Destaque>> {
}
