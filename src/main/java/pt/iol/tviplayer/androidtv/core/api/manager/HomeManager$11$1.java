/*
 * Subclassing TypeToken keeps the generic type LinkedHashMap<String, Channel> available to Gson at
 * runtime.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

import pt.iol.tviplayer.androidtv.core.api.model.home.Channel;

class ChannelMapTypeToken_11_1 extends TypeToken<LinkedHashMap<String, Channel>> {
}
