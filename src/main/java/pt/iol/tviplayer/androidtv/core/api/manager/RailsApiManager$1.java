/*
 * Gson type token for HomeFeatureList, made by subclassing TypeToken at runtime.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import pt.iol.tviplayer.androidtv.core.api.model.home.HomeFeatureList;

class RailsApiManagerHomeFeatureListTypeToken extends TypeToken<HomeFeatureList> {
}
