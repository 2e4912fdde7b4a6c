/*
 * Collects every setting a picker view needs into one object of public fields: container, dialog
 * mode, date range, listeners, texts, colors, sizes and per-wheel specs. Values are gathered in
 * the nested Builder, which starts from defaults, and build() hands the Builder to the private
 * constructor, which copies each field across. Two values are resolved during that copy rather
 * than taken as given. The layout resource is chosen from the picker type when none was set, and
 * the wheel config spec is chosen by a three-step fallback. The fields are not final, so code
 * holding the config can still change them.
 */
package com.base.pickerview.configure;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.view.View;
import android.view.ViewGroup;

import com.base.pickerview.R;
import com.base.pickerview.listener.OnCustomListener;
import com.base.pickerview.listener.OnOptionsSelectChangeListener;
import com.base.pickerview.listener.OnOptionsSelectListener;
import com.base.pickerview.listener.OnTimeSelectChangeListener;
import com.base.pickerview.listener.OnTimeSelectListener;
import com.base.wheelview.view.WheelSpec;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;

public class PickerConfig {
    public ViewGroup decorView;
    public Context context;

    public boolean isDialog;
    public boolean cancelable;


    /**
     * These three Calendars stay null unless set on the builder; nothing fills them in.
     */
    public Calendar currentDate;
    public Calendar startDate;
    public Calendar endDate;
    /**
     * Both years are -1 unless setRangYear was called.
     */
    public int startYear;
    public int endYear;
    /**
     * Six flags read by index. They keep the builder's default when the setter was given anything
     * other than a six-element array.
     */
    public boolean[] timeDisplayType;
    public boolean isLunarCalendar;

    public View.OnClickListener cancelListener;
    public OnCustomListener onCustomListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;

    /**
     * Never null after construction, because each branch of the constructor's fallback assigns a
     * non-null spec.
     */
    public PickerConfigSpec mConfigSpec;
    public boolean isRestoreItem;

    public int outSideColor;
    /**
     * Either the builder's explicit resource or a default picked by picker type; it is 0 when
     * neither applies.
     */
    public int layoutRes;
    public int textSizeSubmitCancel;
    public int textSizeTitle;
    public int bgColorWheel;
    public int bgColorTitle;
    public int textColorCancel;
    public int textColorConfirm;
    public int textColorTitle;

    public String textContentConfirm;
    public String textContentCancel;
    public String textContentTitle;

    /**
     * Opaque ARGB defaults (alpha byte 0xFF) used as the starting values of the builder's color
     * fields.
     */
    private static final int PICKER_VIEW_BG_COLOR_TITLE = 0xFFF5F5F5;
    private static final int PICKER_VIEW_BG_COLOR_DEFAULT = 0xFFFFFFFF;
    private static final int PICKER_VIEW_BTN_COLOR_NORMAL = 0xFF057dff;
    private static final int PICKER_VIEW_COLOR_TITLE = 0xFF000000;

    private PickerConfig(Builder builder) {
        optionsSelectListener = builder.optionsSelectListener;
        timeSelectListener = builder.timeSelectListener;
        timeSelectChangeListener = builder.timeSelectChangeListener;
        optionsSelectChangeListener = builder.optionsSelectChangeListener;
        onCustomListener = builder.onCustomListener;
        cancelListener = builder.cancelListener;

        isRestoreItem = builder.isRestoreItem;

        timeDisplayType = builder.timeDisplayType;
        currentDate = builder.currentDate;
        startDate = builder.startDate;
        endDate = builder.endDate;
        startYear = builder.startYear;
        endYear = builder.endYear;
        isLunarCalendar = builder.isLunarCalendar;
        // -1 is the builder's "not set" marker. Any other value, including 0, is used as it is.
        if (builder.layoutRes != -1) {
            layoutRes = builder.layoutRes;
        } else {
            // Example: pickerType TYPE_PICKER_TIME with no layoutRes gives
            // R.layout.picker_view_time. A pickerType outside the two constants matches no case
            // and leaves layoutRes at 0.
            switch (builder.pickerType) {
                case PickerType.TYPE_PICKER_OPTIONS:
                    layoutRes = R.layout.picker_view_options;
                    break;
                case PickerType.TYPE_PICKER_TIME:
                    layoutRes = R.layout.picker_view_time;
                    break;
            }
        }

        decorView = builder.decorView;
        context = builder.context;

        textContentConfirm = builder.textContentConfirm;
        textContentCancel = builder.textContentCancel;
        textContentTitle = builder.textContentTitle;

        textColorConfirm = builder.textColorConfirm;
        textColorCancel = builder.textColorCancel;
        textColorTitle = builder.textColorTitle;

        bgColorWheel = builder.bgColorWheel;
        bgColorTitle = builder.bgColorTitle;

        textSizeSubmitCancel = builder.textSizeSubmitCancel;
        textSizeTitle = builder.textSizeTitle;
        outSideColor = builder.outSideColor;

        isDialog = builder.isDialog;
        cancelable = builder.cancelable;

        // Precedence runs in three steps. A full PickerConfigSpec wins. Next, a WheelSpec.Builder
        // is wrapped in a spec with default labels, loops, items and offsets. Last, a spec is
        // built from a fresh WheelSpec.Builder with isCenterLabel(false). The last two branches
        // pass on context, which comes from the Builder constructor.
        if (builder.mConfigSpec != null) {
            mConfigSpec = builder.mConfigSpec;
        } else if (builder.mSpec != null) {
            mConfigSpec = new PickerConfigSpec.Builder(context, builder.mSpec).build();
        } else {
            mConfigSpec = new PickerConfigSpec.Builder(context, new WheelSpec.Builder(context).isCenterLabel(false)).build();
        }

    }

    /**
     * Mutable collector for PickerConfig; each setter stores its argument and returns this for
     * chaining. build() may be called more than once, and each call produces a new PickerConfig
     * that shares the builder's Calendar, array, spec and listener objects.
     */
    public static final class Builder {
        /**
         * Highest-priority spec source; when it is set, mSpec is ignored.
         */
        private PickerConfigSpec mConfigSpec;
        private WheelSpec.Builder mSpec;

        private Context context;
        private boolean isDialog;
        /**
         * cancelable defaults to true, and isDialog to false.
         */
        private boolean cancelable = true;

        // 设置监听事件
        private OnOptionsSelectListener optionsSelectListener;
        private OnTimeSelectListener timeSelectListener;
        private OnTimeSelectChangeListener timeSelectChangeListener;
        private OnOptionsSelectChangeListener optionsSelectChangeListener;
        private OnCustomListener onCustomListener;
        private View.OnClickListener cancelListener;
        private boolean isRestoreItem;


        // 时间设置
        private Calendar currentDate;// 当前日期
        private Calendar startDate;// 开始日期
        private Calendar endDate;// 终止日期
        /**
         * By default the first three of the six time units are shown and the last three are
         * hidden.
         */
        private boolean[] timeDisplayType = new boolean[]{true, true, true, false, false, false};
        /**
         * -1 marks a year bound as unset.
         */
        private int startYear = -1;
        private int endYear = -1;
        private boolean isLunarCalendar;

        // 内容设置
        private ViewGroup decorView;
        private String textContentConfirm;
        private String textContentCancel;
        private String textContentTitle;
        /**
         * Only drives the default layout; it has no effect once layoutRes is given.
         */
        private int pickerType = PickerType.TYPE_PICKER_OPTIONS;
        private int layoutRes = -1;
        @ColorInt
        private int textColorConfirm = PICKER_VIEW_BTN_COLOR_NORMAL;
        @ColorInt
        private int textColorCancel = PICKER_VIEW_BTN_COLOR_NORMAL;
        @ColorInt
        private int textColorTitle = PICKER_VIEW_COLOR_TITLE;
        @ColorInt
        private int bgColorWheel = PICKER_VIEW_BG_COLOR_DEFAULT;
        @ColorInt
        private int bgColorTitle = PICKER_VIEW_BG_COLOR_TITLE;
        @IntRange(from = 10)
        private int textSizeSubmitCancel = 16;
        @IntRange(from = 10)
        private int textSizeTitle = 18;
        @ColorInt
        private int outSideColor = PICKER_VIEW_BG_COLOR_DEFAULT;

        public Builder(Context context) {
            this.context = context;
        }

        public final Builder optionsSelectListener(OnOptionsSelectListener pickerOptionsLis) {
            optionsSelectListener = pickerOptionsLis;
            return this;
        }

        public final Builder timeSelectListener(OnTimeSelectListener pickerTimeLis) {
            timeSelectListener = pickerTimeLis;
            return this;
        }

        public final Builder timeSelectChangeListener(OnTimeSelectChangeListener pickerTimeSelectChangeListener) {
            timeSelectChangeListener = pickerTimeSelectChangeListener;
            return this;
        }

        public final Builder optionsSelectChangeListener(OnOptionsSelectChangeListener pickerOptionsSelectChangeLis) {
            optionsSelectChangeListener = pickerOptionsSelectChangeLis;
            return this;
        }

        public final Builder customListener(OnCustomListener val) {
            onCustomListener = val;
            return this;
        }

        public final Builder cancelListener(final View.OnClickListener val) {
            cancelListener = val;
            return this;
        }

        public final Builder isRestoreItem(boolean isRestoreItem) {
            this.isRestoreItem = isRestoreItem;
            return this;
        }

        /**
         * 设置显示的时间项（年月日时分秒），数组长度须为6
         */
        public final Builder timeDisplayType(boolean[] type) {
            // Null or any length other than 6 is silently ignored and the previous array is kept.
            // An accepted array is stored by reference, so later writes to it change the config.
            if (type != null && type.length == 6) {
                timeDisplayType = type;
            }
            return this;
        }

        /**
         * 设置选中的年月日时分
         */
        public final Builder currentDate(Calendar date) {
            this.currentDate = date;
            return this;
        }

        /**
         * 设置起始时间
         * 起始时间要早于结束时间
         */
        public final Builder setRangDate(Calendar startDate, Calendar endDate) {
            // Neither bound is checked against the other here, and either may be null.
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /**
         * 设置年份范围
         */
        public final Builder setRangYear(int startYear, int endYear) {
            // Stored without validation; passing -1 leaves that bound marked as unset.
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        public final Builder isLunarCalendar(boolean lunarCalendar) {
            this.isLunarCalendar = lunarCalendar;
            return this;
        }

        public final Builder pickerType(int val) {
            // Expected to be one of the PickerType constants; the constructor shows what other
            // values lead to.
            this.pickerType = val;
            return this;
        }


        /**
         * 自定义布局
         */
        public final Builder layoutRes(int res) {
            // Any value except -1 overrides the type-based default layout.
            this.layoutRes = res;
            return this;
        }

        /**
         * 设置显示的父容器
         */
        public final Builder decorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }


        public final Builder textContentConfirm(String textContentConfirm) {
            this.textContentConfirm = textContentConfirm;
            return this;
        }

        public final Builder textContentCancel(String textContentCancel) {
            this.textContentCancel = textContentCancel;
            return this;
        }

        public final Builder textContentTitle(String textContentTitle) {
            this.textContentTitle = textContentTitle;
            return this;
        }

        public final Builder textColorConfirm(@ColorInt int textColorConfirm) {
            this.textColorConfirm = textColorConfirm;
            return this;
        }

        public final Builder textColorCancel(@ColorInt int textColorCancel) {
            this.textColorCancel = textColorCancel;
            return this;
        }

        public final Builder textColorTitle(@ColorInt int textColorTitle) {
            this.textColorTitle = textColorTitle;
            return this;
        }

        /**
         * 内容区域的背景色
         */
        public final Builder bgColorWheel(@ColorInt int totalLineColor) {
            this.bgColorWheel = totalLineColor;
            return this;
        }

        /**
         * 标题区域的背景色
         */
        public final Builder bgColorTitle(@ColorInt int bgColorTitle) {
            this.bgColorTitle = bgColorTitle;
            return this;
        }

        /**
         * 确定和取消文字大小
         */
        public final Builder textSizeSubmitCancel(@IntRange(from = 10) int textSizeSubmitCancel) {
            this.textSizeSubmitCancel = textSizeSubmitCancel;
            return this;
        }

        /**
         * 标题文字大小
         */
        public final Builder textSizeTitle(@IntRange(from = 10) int textSizeTitle) {
            this.textSizeTitle = textSizeTitle;
            return this;
        }

        /**
         * pickerview 外部背景色
         */
        public final Builder outSideColor(@ColorInt int outSideColor) {
            this.outSideColor = outSideColor;
            return this;
        }

        public final Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public final Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public final Builder mConfigSpec(PickerConfigSpec mConfigSpec) {
            // Takes precedence over mSpec whatever order the two setters are called in.
            this.mConfigSpec = mConfigSpec;
            return this;
        }

        public final Builder mSpec(WheelSpec.Builder mSpec) {
            // Used only when no PickerConfigSpec was supplied, and then wrapped with default
            // per-wheel settings.
            this.mSpec = mSpec;
            return this;
        }


        public final PickerConfig build() {
            // Each call builds a new config from the builder's current state.
            return new PickerConfig(this);
        }

    }

    /**
     * Source-retained constants for pickerType(); TYPE_PICKER_OPTIONS is the builder's default.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PickerType {
        int TYPE_PICKER_OPTIONS = 1;
        int TYPE_PICKER_TIME = 2;
    }

}
