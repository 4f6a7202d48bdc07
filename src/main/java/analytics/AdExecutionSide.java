/*
 * Where an ad break runs; AdBreakStartedTask maps each value to a placement.
 */
package analytics;

public enum AdExecutionSide {
    CLIENT_SIDE,
    SERVER_SIDE,
}
