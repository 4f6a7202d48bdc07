/*
 * Subclassing TypeToken keeps the generic type LinkedHashMap<String, VideoProgram> available to
 * Gson at runtime.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

import pt.iol.tviplayer.androidtv.core.api.model.home.VideoProgram;

class VideoProgramMapTypeToken_41_2 extends TypeToken<LinkedHashMap<String, VideoProgram>> {
}
