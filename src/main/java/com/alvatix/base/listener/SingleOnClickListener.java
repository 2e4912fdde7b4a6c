/*
 * Click listener that drops repeated taps. The final onClick filters taps and forwards the rest to
 * onClickSub.
 */
package com.alvatix.base.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Ignores a repeated tap on the same view within 500 ms.
 */
public abstract class SingleOnClickListener implements View.OnClickListener {
    private View lastClickView;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Ignored taps keep the old time. Taps at 0, 300 and 600 ms run the first and third; a tap
        // on another view always runs.
        if (v == lastClickView && now - lastClickTime < 500) return;
        lastClickView = v;
        lastClickTime = now;
        onClickSub(v);
    }

    public abstract void onClickSub(View v);
}
