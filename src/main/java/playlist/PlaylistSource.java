package playlist;

import java.util.Map;

/**
 * One source of a playlist item: file, label, default flag, stream type (kind, 0 when unknown) and
 * request headers. The native provider plays it when its type is known (providerType).
 */
public class PlaylistSource {
    public final String file;
    public final String label;
    public final boolean isDefault;
    public final int kind;
    public final Map<String, String> httpHeaders;
    public final int providerType;

    public PlaylistSource(Builder builder, byte unused) {
        file = builder.file;
        label = builder.label;
        isDefault = builder.isDefault;
        kind = builder.kind;
        httpHeaders = builder.httpHeaders;
        providerType = builder.kind;
    }

    public static class Builder {
        public String file;
        public String label;
        public boolean isDefault;
        public int kind;
        public Map<String, String> httpHeaders;
    }
}
