package annotation;

/**
 * An ad break annotation. Only as much as the player event payloads need so far.
 */
public class Annotation {
}
