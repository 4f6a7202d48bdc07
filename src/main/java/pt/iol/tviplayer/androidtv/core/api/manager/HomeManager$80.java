/*
 * Gives Gson the full generic type LinkedHashMap<String, Video> for deserializing at runtime.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

import pt.iol.tviplayer.androidtv.core.api.model.home.Video;

class VideoMapTypeToken_80 extends TypeToken<LinkedHashMap<String, Video>> {
}
