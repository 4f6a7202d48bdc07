/*
 * Gson type token for SeasonsDTO, made by subclassing TypeToken.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import pt.iol.tviplayer.androidtv.core.api.model.home.SeasonsDTO;

class SeasonsDtoTypeToken_70_1 extends TypeToken<SeasonsDTO> {
}
