package timing;

/**
 * A metadata cue, with the time in seconds it belongs to.
 */
public class Anchor {
    public final double start;

    public Anchor(double start) {
        this.start = start;
    }

    public double getStart() {
        return start;
    }
}
