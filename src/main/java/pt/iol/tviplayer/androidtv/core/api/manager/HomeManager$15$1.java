/*
 * Subclassing TypeToken keeps the generic type LinkedHashMap<String, ChannelStream> available to
 * Gson at runtime.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

import pt.iol.tviplayer.androidtv.core.api.model.home.ChannelStream;

class ChannelStreamMapTypeToken_15_1 extends TypeToken<LinkedHashMap<String, ChannelStream>> {
}
