package creative;

/**
 * An ad break read from a VMAP entry (id, item, break id, time offset). Nothing reads it yet.
 */
public class Creative {

    public Creative(String id, Integer item, String breakId, String timeOffset) {
    }
}
