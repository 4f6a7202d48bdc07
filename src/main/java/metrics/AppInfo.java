package metrics;

/**
 * What the player tells the ad requests about the app and the device.
 */
public class AppInfo {
    public final String applicationName;
    public final String bundleId;
    public final String iosSdkVersion;
    public final String sdkPlatform;
    public final boolean textToSpeech;
    public final boolean systemCaptions;
    public final boolean hardwareAcceleration;

    public AppInfo(String applicationName, String bundleId, String iosSdkVersion, String sdkPlatform,
                   boolean textToSpeech, boolean systemCaptions, boolean hardwareAcceleration) {
        this.applicationName = applicationName;
        this.bundleId = bundleId;
        this.iosSdkVersion = iosSdkVersion;
        this.sdkPlatform = sdkPlatform;
        this.textToSpeech = textToSpeech;
        this.systemCaptions = systemCaptions;
        this.hardwareAcceleration = hardwareAcceleration;
    }
}
