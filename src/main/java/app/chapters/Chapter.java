package app.chapters;

/**
 * A chapter of the item: where it starts, in seconds, and its title.
 */
public final class Chapter {
    public final long time;
    public final String title;

    public Chapter(long time, String title) {
        this.time = time;
        this.title = title;
    }
}
