/*
 * Gson type token for ContentItem, made by subclassing TypeToken.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import pt.iol.tviplayer.androidtv.core.api.model.home.ContentItem;

class ContentItemTypeToken_45_1 extends TypeToken<ContentItem> {
}
