package model;

/**
 * Which player plays the ads of a break: the content player itself, or a separate one.
 */
public enum AdBreakType {
    CONTENT,
    SEPARATE
}
