package admodel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An ad of a schedule: its tags, offset, skip offset, type and custom parameters.
 */
public class AdItem {
    public final List<String> tags;
    public final String offset;
    public final Integer skipOffset;
    public final int type;
    public final Map<String, String> customParams;

    public AdItem(AdItemBuilder builder) {
        tags = builder.tags;
        offset = builder.offset;
        skipOffset = builder.skipOffset;
        type = builder.type;
        customParams = builder.customParams;
    }

    public final String getOffset() {
        return offset;
    }

    public static class AdItemBuilder {
        public List<String> tags;
        public String offset;
        public Integer skipOffset;
        /**
         * 1 linear (the default, as for JSON without a type) or 2 non-linear.
         */
        public int type = 1;
        public Map<String, String> customParams;

        public final void setTag(String tag) {
            tags = new ArrayList<>();
            tags.add(tag);
        }

        public AdItem build() {
            return new AdItem(this);
        }
    }
}
