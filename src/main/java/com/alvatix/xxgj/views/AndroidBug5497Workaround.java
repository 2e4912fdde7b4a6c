/*
 * Resizes an Activity's content view so that it fits above the soft keyboard. It listens to every
 * global layout of the first child of android.R.id.content and sets that child's height to the
 * visible window height. The constructor reads child 0, so assistActivity must run after
 * setContentView. The height last seen is kept between layouts, so work is done only when it
 * changes.
 */
package com.alvatix.xxgj.views;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    public static void assistActivity(Activity activity) {

        new AndroidBug5497Workaround(activity);

    }

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout always applies a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {

        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {

                possiblyResizeChildOfContent();
            }
        });
        // The cast holds because android.R.id.content is a FrameLayout. The listener only fires on
        // a later layout, so this field is set before it is read.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {

        int usableHeightNow = computeUsableHeight();
        // Skipping unchanged heights matters because requestLayout triggers another global layout,
        // which would otherwise repeat this work on every pass.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // For example, with a root height of 1920 and a visible height of 1100, the difference
            // is 820. That is more than 480, so the height becomes 1100. With a visible height of
            // 1800, the difference of 120 restores the height to 1920.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }

    }

    private int computeUsableHeight() {

        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (computeUsableHeightOnly(r));
    }

    private int computeUsableHeightOnly(Rect r) {
        // The visible display frame excludes the area covered by the keyboard, so its height
        // shrinks while the keyboard is shown.
        return (r.bottom - r.top);
    }
}
