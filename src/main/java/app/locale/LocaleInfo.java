package app.locale;

import java.util.Locale;

/**
 * The device's language, for the web player's localisation.
 */
public final class LocaleInfo {
    public final Locale locale;

    public LocaleInfo(Locale locale) {
        this.locale = locale;
    }
}
