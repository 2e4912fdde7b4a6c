/*
 * Shows a centered dialog that collects one trimmed text value and posts it to "/invoice/add" with
 * the session token and a fixed type of "3". onStart sizes the window, and init wires the close,
 * cancel and confirm views to the shared onClick. Close and cancel only dismiss. Confirm rejects
 * empty input with a tip and otherwise calls addReceipt. Only a response whose code is 0 closes
 * the dialog and then notifies the optional OnSelectClickListener.
 */
package com.alvatix.xxgj.utility.dialog;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.alvatix.base.dialog.BasicsDialogFragment;
import com.alvatix.base.listener.OnSelectClickListener;
import com.alvatix.base.utils.DisplayUtils;
import com.alvatix.base.utils.text.Tip;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NoInvoiceDialogFragment extends BasicsDialogFragment implements View.OnClickListener {
    /**
     * Log tag for request failures reported in addReceipt.
     */
    private static final String TAG = NoInvoiceDialogFragment.class.getSimpleName();
    private EditText etContent;
    private OnSelectClickListener onSelectClickListener;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Width is 80% of the screen width, truncated by the cast: a 1080 px screen gives 864
            // px. Height wraps the content. The window is null-checked because getWindow may
            // return null.
            window.setLayout((int) (DisplayUtils.getScreenWidth(getActivity()) * 0.80f), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected void init() {
        // itemView must already hold the layout named by getLayoutId. Both the cancel and close
        // views reach the same dismiss branch in onClick.
        etContent = itemView.findViewById(R.id.et_content);
        itemView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        itemView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        itemView.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_no_invoice;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Trimming makes whitespace-only input count as empty, so it stops at the tip and
                // sends no request.
                String taxNum = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(taxNum)) {
                    Tip.showShort("请输入身份证号");
                    return;
                }
                addReceipt(taxNum);
                break;
        }
    }

    /**
     * Being public, this can be called directly, which skips the empty-input check done in
     * onClick.
     */
    public void addReceipt(String taxNum) {
        Map<String, String> params = new HashMap<>();
        params.put("token", BaseMgrImpl.getToken());
        params.put("type", "3");
        params.put("taxNum", taxNum);
        MyHttpUtils.post(getActivity(), "/invoice/add", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Tip.showShort(errorMsg);
                Log.e(TAG, "onFailure:" + errorMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject obj = new JSONObject(response);
                // Only code 0 counts as success. Any other code leaves the dialog open and shows
                // nothing. A body without "code" makes getInt throw JSONException, which this
                // callback declares.
                if (obj.getInt("code") == 0) {
                    Tip.showShort("添加成功");
                    dismiss();
                    // Runs after dismiss and hands the listener the confirm view looked up again
                    // from itemView.
                    if (onSelectClickListener != null)
                        onSelectClickListener.onConfirm(itemView.findViewById(R.id.tv_confirm));
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public NoInvoiceDialogFragment setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
        return this;
    }

}
