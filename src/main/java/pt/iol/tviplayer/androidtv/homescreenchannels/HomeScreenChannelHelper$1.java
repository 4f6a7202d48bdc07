/*
 * Captures the generic type LinkedHashMap of String to Multimedia as a Gson TypeToken, so the type
 * arguments are kept at runtime.
 */
package pt.iol.tviplayer.androidtv.homescreenchannels;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;

class HomeScreenChannelHelper$1 extends TypeToken<LinkedHashMap<String, Multimedia>> {
    HomeScreenChannelHelper$1() {
    }
}
