package app.scope;

import org.json.JSONException;
import org.json.JSONObject;

import app.locale.LocaleInfo;

/**
 * Builds the web player's localisation block ("intl"): an entry for the device's language, whose
 * texts the page keeps as its own (the native side overrides none).
 */
public final class ClientScope {
    public final int kind;

    public ClientScope(int kind) {
        this.kind = kind;
    }

    public JSONObject format(LocaleInfo localeInfo) {
        JSONObject intl = new JSONObject();
        try {
            intl.put(localeInfo.locale.getLanguage(), new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return intl;
    }
}
