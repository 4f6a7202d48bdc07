/*
 * Abstract schedule base that carries AdParams from its builder; the builder presets the inherited
 * index to 2.
 */
package app.ads;

import ads.schedule.BaseSchedule;

public abstract class AdBase extends BaseSchedule {

    public final AdParams params;

    public AdBase(Builder builder) {
        super(builder);
        this.params = builder.params;
    }

    public abstract static class Builder extends BaseScheduleBuilder {

        public AdParams params;

        public Builder() {
            index = 2;
        }
    }
}
