package app.license;

import java.util.HashMap;
import java.util.Set;

/**
 * Which capabilities each edition allows. No edition is listed, so none allows any.
 */
public final class LicenseChecker {
    public static final HashMap<Edition, Set<Capability>> capabilityMap = new HashMap<>();

    public static boolean isEnabled(Capability capability, Edition edition) {
        Set<Capability> allowed = capabilityMap.get(edition);
        return allowed != null && allowed.contains(capability);
    }
}
