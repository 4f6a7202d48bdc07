package playerconfig;

import java.util.EnumSet;
import java.util.Set;

import app.components.ComponentType;

/**
 * Which of the player's components are hidden; all are shown by default.
 */
public final class UiConfig {
    public final Set<ComponentType> hidden;

    public UiConfig(Builder builder) {
        hidden = builder.hidden;
    }

    public final boolean isShown(ComponentType type) {
        return !hidden.contains(type);
    }

    public static final class Builder {
        public final Set<ComponentType> hidden = EnumSet.noneOf(ComponentType.class);

        public Builder() {
        }

        public Builder(UiConfig config) {
            hidden.addAll(config.hidden);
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
