/*
 * Turns one base WheelSpec.Builder plus per-wheel settings into six WheelSpec.Builder objects, one
 * per picker wheel. The nested Builder stores a label, loop flag, current item and text x offset
 * for each of six wheels, and its three-argument setters cover only the first three wheels. The
 * private constructor applies wheel 1's settings to the base spec and hands the result to a new
 * WheelSpec.Builder. It then repeats the same steps for wheels 2 through 6 in order.
 */
package com.base.pickerview.configure;

import android.content.Context;

import com.base.wheelview.view.WheelSpec;

public class PickerConfigSpec {
    public WheelSpec.Builder wv_spec1;
    public WheelSpec.Builder wv_spec2;
    public WheelSpec.Builder wv_spec3;
    public WheelSpec.Builder wv_spec4;
    public WheelSpec.Builder wv_spec5;
    public WheelSpec.Builder wv_spec6;

    private PickerConfigSpec(Builder builder) {
        // All six chains below call their setters on this one builder object, in wheel order 1 to
        // 6, each with isOptions(true).
        WheelSpec.Builder spec = builder.specBuilder;

        // Wheel 1 example: labels("Y", ...), cyclics(true, ...) and setCurrentItems(3, ...) lead
        // to label("Y"), isLoop(true) and setCurrentItem(3) in this chain.
        wv_spec1 = new WheelSpec.Builder(spec.isOptions(true)
                .label(builder.label1)
                .isLoop(builder.cyclic1)
                .textXOffset(builder.x_offset_one)
                .setCurrentItem(builder.option1));

        wv_spec2 = new WheelSpec.Builder(spec.isOptions(true)
                .label(builder.label2)
                .isLoop(builder.cyclic2)
                .textXOffset(builder.x_offset_two)
                .setCurrentItem(builder.option2));

        wv_spec3 = new WheelSpec.Builder(spec.isOptions(true)
                .label(builder.label3)
                .isLoop(builder.cyclic3)
                .textXOffset(builder.x_offset_three)
                .setCurrentItem(builder.option3));

        wv_spec4 = new WheelSpec.Builder(spec.isOptions(true)
                .label(builder.label4)
                .isLoop(builder.cyclic4)
                .textXOffset(builder.x_offset_four)
                .setCurrentItem(builder.option4));

        wv_spec5 = new WheelSpec.Builder(spec.isOptions(true)
                .label(builder.label5)
                .isLoop(builder.cyclic5)
                .textXOffset(builder.x_offset_five)
                .setCurrentItem(builder.option5));

        wv_spec6 = new WheelSpec.Builder(spec.isOptions(true)
                .label(builder.label6)
                .isLoop(builder.cyclic6)
                .textXOffset(builder.x_offset_six)
                .setCurrentItem(builder.option6));
    }

    public static final class Builder {
        /**
         * Per-wheel settings numbered 1 to 6. Unset labels stay null, loop flags stay false, and
         * current items and offsets stay 0.
         */
        private String label1;
        private String label2;
        private String label3;
        private String label4;
        private String label5;
        private String label6;
        private boolean cyclic1;
        private boolean cyclic2;
        private boolean cyclic3;
        private boolean cyclic4;
        private boolean cyclic5;
        private boolean cyclic6;
        private int option1 = 0;
        private int option2 = 0;
        private int option3 = 0;
        private int option4 = 0;
        private int option5 = 0;
        private int option6 = 0;
        private int x_offset_one = 0;
        private int x_offset_two = 0;
        private int x_offset_three = 0;
        private int x_offset_four = 0;
        private int x_offset_five = 0;
        private int x_offset_six = 0;

        /**
         * Never null: the constructor substitutes a new WheelSpec.Builder, and setWheelSpec
         * ignores null.
         */
        private WheelSpec.Builder specBuilder;

        public Builder(Context context, WheelSpec.Builder specBuilder) {
            // Null creates a default base spec from context. Otherwise the caller's builder object
            // itself is used, and it receives the per-wheel setter calls in the constructor.
            this.specBuilder = specBuilder == null ? new WheelSpec.Builder(context) : specBuilder;
        }

        public final Builder setWheelSpec(WheelSpec.Builder specBuilder) {
            // Null leaves the current base spec in place rather than clearing it.
            if (specBuilder != null) {
                this.specBuilder = specBuilder;
            }
            return this;
        }

        /**
         * 设置选项的单位
         *
         * @param label1 单位
         * @param label2 单位
         * @param label3 单位
         */
        public final Builder labels(String label1, String label2, String label3) {
            // Wheels 4 to 6 keep their previous labels, so calling the six-label form first and
            // this one after replaces only the first three.
            this.label1 = label1;
            this.label2 = label2;
            this.label3 = label3;
            return this;
        }

        /**
         * 设置六级单位
         */
        public final Builder labels(String labelYear, String labelMonth, String labelDay, String labelHours, String labelMins, String labelSecond) {
            // The parameter names follow time order from year to second, but the values go to
            // wheels 1 to 6 whatever the picker type.
            this.label1 = labelYear;
            this.label2 = labelMonth;
            this.label3 = labelDay;
            this.label4 = labelHours;
            this.label5 = labelMins;
            this.label6 = labelSecond;
            return this;
        }

        /**
         * 设置默认选中的项
         */
        public final Builder setCurrentItems(int option1, int option2, int option3) {
            // The values reach each wheel's setCurrentItem unchecked; wheels 4 to 6 are left as
            // they were.
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        /**
         * 设置默认选中的项
         */
        public final Builder setCurrentItems(int option1, int option2, int option3, int option4, int option5, int option6) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            this.option4 = option4;
            this.option5 = option5;
            this.option6 = option6;
            return this;
        }

        /**
         * 设置是否循环滚动
         */
        public final Builder cyclics(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            // Only wheels 1 to 3 change; wheels 4 to 6 stay false unless they were set earlier.
            this.cyclic1 = cyclic1;
            this.cyclic2 = cyclic2;
            this.cyclic3 = cyclic3;
            return this;
        }

        /**
         * 设置是否循环滚动
         */
        public final Builder cyclics(boolean cyclic1, boolean cyclic2, boolean cyclic3, boolean cyclic4, boolean cyclic5, boolean cyclic6) {
            this.cyclic1 = cyclic1;
            this.cyclic2 = cyclic2;
            this.cyclic3 = cyclic3;
            this.cyclic4 = cyclic4;
            this.cyclic5 = cyclic5;
            this.cyclic6 = cyclic6;
            return this;
        }

        /**
         * 设置文字X轴偏移
         */
        public final Builder textXOffset(int rotateX1, int rotateX2, int rotateX3) {
            // The rotateX values are stored in the x_offset fields and reach each wheel through
            // textXOffset; wheels 4 to 6 keep their offsets.
            this.x_offset_one = rotateX1;
            this.x_offset_two = rotateX2;
            this.x_offset_three = rotateX3;
            return this;
        }

        /**
         * 设置文字X轴偏移
         */
        public final Builder textXOffset(int rotateX1, int rotateX2, int rotateX3, int rotateX4, int rotateX5, int rotateX6) {
            this.x_offset_one = rotateX1;
            this.x_offset_two = rotateX2;
            this.x_offset_three = rotateX3;
            this.x_offset_four = rotateX4;
            this.x_offset_five = rotateX5;
            this.x_offset_six = rotateX6;
            return this;
        }

        public final PickerConfigSpec build() {
            // Each call runs the six setter chains again on the same base spec and returns a new
            // PickerConfigSpec.
            return new PickerConfigSpec(this);
        }
    }

}
