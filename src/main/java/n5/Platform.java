package n5;

/** The HTTP client's internal access, installed when the client class loads. */
public abstract class Platform {
    public static Platform instance;
}
