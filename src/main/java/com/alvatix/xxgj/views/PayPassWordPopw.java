/*
 * Shows a full-screen popup from the popw_pay_password layout that collects a payment password.
 * The cancel button dismisses it. The confirm button hands the typed text to the registered
 * OnPayPass callback but leaves the popup open, so the caller closes it with DissPopw when it has
 * handled the password. With no callback set, confirm does nothing.
 */
package com.alvatix.xxgj.views;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alvatix.xxgj.R;

public class PayPassWordPopw {
    PopupWindow popw;
    Activity activity;
    OnPayPass onPayPass;
    EditText ed_pass;
    public PayPassWordPopw(Activity activ){
        activity = activ;
        View v = LayoutInflater.from(activity).inflate(R.layout.popw_pay_password,null);
        popw = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popw.setBackgroundDrawable(new BitmapDrawable());
        popw.setFocusable(true);
        popw.setOutsideTouchable(true);
        popw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        popw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // SOFT_INPUT_ADJUST_RESIZE shrinks the popup window when the keyboard opens, which keeps
        // the password field and buttons in view.
        popw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ed_pass = v.findViewById(R.id.ed_pass);
        v.findViewById(R.id.dialog_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popw.dismiss();
            }
        });
        v.findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed exactly as typed and may be empty. Checking it is the
                // callback's job.
                if (onPayPass!=null)
                    onPayPass.sureOnClick(ed_pass.getText().toString());
            }
        });
    }

    public void ShowPopw(View v){
        if (popw!=null){
            // An already-showing popup is dismissed first, so showAtLocation always starts from a
            // closed popup.
            if (popw.isShowing()){
                popw.dismiss();
            }
            popw.showAtLocation(v, Gravity.CENTER,0,0);
        }
    }

    public void DissPopw(){
        if (popw!=null)
            popw.dismiss();
    }

    /**
     * Implemented by the caller to receive the password when the confirm button is pressed.
     */
    public interface OnPayPass{
        public void sureOnClick(String pass_word);
    }

    public OnPayPass getOnPayPass() {
        return onPayPass;
    }

    public void setOnPayPass(OnPayPass onPayPass) {
        this.onPayPass = onPayPass;
    }
}
