package playerconfig;

import java.util.EnumSet;
import java.util.Set;

import app.components.ComponentType;

/**
 * Which of the player's components are hidden; all are shown by default.
 */
public final class UiConfig {
    public final Set<ComponentType> hidden;
    public final boolean displayTitle;
    public final boolean displayDescription;
    public final boolean showHeader;
    public final boolean rateSettingsEnabled;

    public UiConfig(Builder builder) {
        hidden = builder.hidden;
        displayTitle = builder.displayTitle;
        displayDescription = builder.displayDescription;
        showHeader = builder.showHeader;
        rateSettingsEnabled = builder.rateSettingsEnabled;
    }

    public final boolean isShown(ComponentType type) {
        return !hidden.contains(type);
    }

    public static final class Builder {
        public final Set<ComponentType> hidden = EnumSet.noneOf(ComponentType.class);
        public boolean displayTitle = true;
        public boolean displayDescription = true;
        public boolean showHeader = true;
        public boolean rateSettingsEnabled = true;

        public Builder() {
        }

        public Builder(UiConfig config) {
            hidden.addAll(config.hidden);
            displayTitle = config.displayTitle;
            displayDescription = config.displayDescription;
            showHeader = config.showHeader;
            rateSettingsEnabled = config.rateSettingsEnabled;
        }

        public final Builder show(ComponentType type) {
            hidden.remove(type);
            return this;
        }

        public final Builder hide(ComponentType type) {
            hidden.add(type);
            return this;
        }

        public final UiConfig build() {
            return new UiConfig(this);
        }
    }
}
