package app.source;

/**
 * Resolves the media and caption URLs the page hands the native provider: a protocol-relative
 * URL ("//host/path") gets https, anything else is used as given.
 */
public final class SourceHub {
    public final String resolveUrl(String url) {
        if (url != null && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }
}
