package ads;

import java.util.Locale;

/**
 * The ad clients an ad config names: 1 VAST, 2 IMA, 3 IMA DAI.
 */
public final class AdClientTypes {
    /**
     * Case aside; an unknown name throws IllegalArgumentException.
     */
    public static int fromName(String name) {
        switch (name.toUpperCase(Locale.US)) {
            case "VAST":
                return 1;
            case "IMA":
                return 2;
            case "IMA_DAI":
                return 3;
            default:
                throw new IllegalArgumentException("No ad client " + name);
        }
    }
}
