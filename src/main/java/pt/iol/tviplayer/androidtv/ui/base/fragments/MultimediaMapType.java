/*
 * Gson type token for LinkedHashMap<String, Multimedia>, used to cache popular items by id.
 */
package pt.iol.tviplayer.androidtv.ui.base.fragments;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;

class MultimediaMapType extends TypeToken<LinkedHashMap<String, Multimedia>> { }
