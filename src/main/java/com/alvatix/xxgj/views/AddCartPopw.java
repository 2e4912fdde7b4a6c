/*
 * Shows a full-screen popup from the popw_add_cart layout, centred on the screen, and closes it on
 * its own three seconds after each show. One Handler and one Runnable are kept together for the
 * life of the object. Every show restarts the timer. Any dismissal, whether by the timer or by a
 * touch, removes the pending runnable.
 */
package com.alvatix.xxgj.views;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alvatix.xxgj.R;

public class AddCartPopw {
    PopupWindow popw;
    Activity activity;
    Handler handler;
    public AddCartPopw(Activity activ){
        activity = activ;
        handler = new Handler();
        View v = LayoutInflater.from(activity).inflate(R.layout.popw_add_cart,null);
        popw = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background drawable lets outside touches and the back key dismiss a
        // PopupWindow on older platform versions.
        popw.setBackgroundDrawable(new BitmapDrawable());
        popw.setFocusable(true);
        popw.setOutsideTouchable(true);
        popw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Stops the timer once the popup is gone, so a closed popup does not leave a
                // queued dismissal behind.
                handler.removeCallbacks(runnable);
            }
        });
    }

    public void ShowPopw(View v){
        if (popw!=null){
            if (popw.isShowing()){
                popw.dismiss();
            }
            popw.showAtLocation(v, Gravity.CENTER,0,0);
            // Removing the runnable before posting it means a repeated show restarts the three
            // seconds rather than keeping an earlier, shorter deadline.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable,3000);

        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (popw!=null)
                popw.dismiss();
        }
    };
}
