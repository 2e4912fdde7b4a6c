/*
 * Base dialog fragment that builds its dialog with the CustomDialog style and lets callers attach
 * any tag object, stored with setTag and read back with getTagEx.
 */
package com.alvatix.xxgj.utility.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.alvatix.xxgj.R;

public class BaseDialogFragment extends DialogFragment {
    protected Object mTagEx;

    public Object getTagEx() {
        return mTagEx;
    }

    public void setTag(Object tagEx) {
        this.mTagEx = tagEx;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.CustomDialog);
    }

}
