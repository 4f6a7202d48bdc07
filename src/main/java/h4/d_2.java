package h4;

/** A value computed on first use (the lazy holder's contract as its callers use it). */
public interface d_2<T> {
    T getValue();
}
