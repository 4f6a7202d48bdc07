package enums;

/**
 * Names of the ad types (1 linear, 2 non-linear) and of the companion resource types (1 static,
 * 2 iframe, 3 html); unknown names throw IllegalArgumentException.
 */
public final class EnumConversions {
    private static final String[] AD_TYPES = {"LINEAR", "NONLINEAR"};
    private static final String[] RESOURCE_TYPES = {"STATIC", "IFRAME", "HTML"};

    private static int fromName(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No type " + name);
    }

    public static int adTypeFromName(String name) {
        return fromName(AD_TYPES, name);
    }

    public static String adTypeName(int type) {
        return AD_TYPES[type - 1];
    }

    public static int resourceTypeFromName(String name) {
        return fromName(RESOURCE_TYPES, name);
    }
}
