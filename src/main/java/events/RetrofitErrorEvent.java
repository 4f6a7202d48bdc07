package events;

/**
 * A request failed without an HTTP answer, or in a way the app does not handle itself.
 */
public class RetrofitErrorEvent {
    public final Throwable throwable;

    public RetrofitErrorEvent(Throwable throwable) {
        this.throwable = throwable;
    }
}
