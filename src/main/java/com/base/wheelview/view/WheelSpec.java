/*
 * Holds wheel style settings only through its nested Builder, whose setters each store one value
 * and return the builder for chaining. Unset values default to false, null or 0, except
 * isCenterLabel, which starts as true.
 */
package com.base.wheelview.view;

import android.content.Context;

/**
 * Style settings of one wheel.
 */
public class WheelSpec {

    public static class Builder {
        /**
         * The context is final: the first constructor sets it, and the copy constructor takes it
         * from another builder.
         */
        private final Context context;
        private boolean isOptions;
        private String label;
        private boolean isLoop;
        private int textXOffset;
        private int currentItem;
        private boolean isCenterLabel = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Copies every setting of another builder, its context included, so a shared base can be
         * varied without changing the original.
         */
        public Builder(Builder builder) {
            context = builder.context;
            isOptions = builder.isOptions;
            label = builder.label;
            isLoop = builder.isLoop;
            textXOffset = builder.textXOffset;
            currentItem = builder.currentItem;
            isCenterLabel = builder.isCenterLabel;
        }

        public Builder isOptions(boolean isOptions) {
            this.isOptions = isOptions;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder isLoop(boolean isLoop) {
            this.isLoop = isLoop;
            return this;
        }

        public Builder textXOffset(int textXOffset) {
            this.textXOffset = textXOffset;
            return this;
        }

        public Builder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            this.isCenterLabel = isCenterLabel;
            return this;
        }
    }
}
