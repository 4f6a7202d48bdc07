/*
 * Builds a lookup from each IMA AdError.AdErrorCode ordinal to a small case number, 1 through 7,
 * for seven listed codes. Every other code keeps the array default of 0. The table is filled once,
 * in the static initializer, when the class is first loaded.
 */
package ima.bridge;

import com.google.ads.interactivemedia.v3.api.AdError;

// Switch table over IMA ad error codes.
public final class AdErrorCodeMap
{
    /**
     * Sized to the enum's constant count at run time, so indexing by any ordinal of the loaded
     * enum stays in range. For example, INTERNAL_ERROR.ordinal() leads to 4.
     */
    public static final int[] $SwitchMap$com$google$ads$interactivemedia$v3$api$AdError$AdErrorCode = new int[AdError.AdErrorCode.values().length];

    static
    {
        // Each assignment has its own try. If one constant cannot be resolved at run time, the
        // NoSuchFieldError affects that entry only: its slot stays 0 and the remaining entries are
        // still filled.
        try
        {
            $SwitchMap$com$google$ads$interactivemedia$v3$api$AdError$AdErrorCode[AdError.AdErrorCode.ADS_REQUEST_NETWORK_ERROR.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$google$ads$interactivemedia$v3$api$AdError$AdErrorCode[AdError.AdErrorCode.FAILED_TO_REQUEST_ADS.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$google$ads$interactivemedia$v3$api$AdError$AdErrorCode[AdError.AdErrorCode.UNKNOWN_AD_RESPONSE.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$google$ads$interactivemedia$v3$api$AdError$AdErrorCode[AdError.AdErrorCode.INTERNAL_ERROR.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$google$ads$interactivemedia$v3$api$AdError$AdErrorCode[AdError.AdErrorCode.UNKNOWN_ERROR.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$google$ads$interactivemedia$v3$api$AdError$AdErrorCode[AdError.AdErrorCode.INVALID_ARGUMENTS.ordinal()] = 6;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$google$ads$interactivemedia$v3$api$AdError$AdErrorCode[AdError.AdErrorCode.PLAYLIST_NO_CONTENT_TRACKING.ordinal()] = 7;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
