/*
 * Lets the user choose between two delivery types and returns the choice to the caller as a string
 * extra named "sendType". start passes the current type as an int; init turns it into the string
 * form used by the click handler and loads a rich-text explanation into the WebView through
 * HttpAction.getSysMsg. Tapping tv_ok ends the activity with RESULT_OK, and the WebView helper
 * follows the activity lifecycle through onResume, onPause and onDestroy.
 */
package com.alvatix.xxgj.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.base.utils.WebViewUtils;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.action.HttpAction;
import com.alvatix.xxgj.action.callback.HttpCallBack;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.bean.json.RichTextJSON;

/**
 * 配送方式
 */
public class DeliveryMethod extends AActivity {
    private static final String TYPE = "type";
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;

    private WebViewUtils webViewUtils;

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Holds the current choice as "1" or "2"; init overwrites this starting value with the type
     * passed in the intent.
     */
    String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // tvTitle is assigned only through its BindView annotation, so binding must already have
        // happened by this line.
        tvTitle.setText("选择配送方式");
    }

    @Override
    public void init() {
        // An intent without the extra falls back to XxgjType.SendType.defaultType; after that, "1"
        // selects the first option and any other value selects the second.
        type = String.valueOf(getIntent().getIntExtra(TYPE, XxgjType.SendType.defaultType));
        iv1.setSelected("1".equals(type));
        iv2.setSelected(!"1".equals(type));
        webViewUtils = new WebViewUtils(webView);

        HttpAction.getSysMsg(activity, XxgjType.SysConfigType.deliver_way, new HttpCallBack<RichTextJSON>() {
            @Override
            public void onResponse(RichTextJSON data) {
                ((TextView) findViewById(R.id.tv_delivery_title)).setText(data.getTitle());
                // The content is loaded as an HTML string with no base URL, so it is shown as
                // inline markup.
                webView.loadDataWithBaseURL(null, data.getContent(), "text/html", "UTF-8", null);
            }
        });
    }


    @Override
    public int setLayout() {
        return R.layout.activity_delivery_method;
    }

    /**
     * The two rows only move the selection and update type; nothing is returned until tv_ok is
     * tapped.
     */
    @OnClick({R.id.lay1, R.id.lay2, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay1:
                iv1.setSelected(true);
                iv2.setSelected(false);
                type = "1";
                break;
            case R.id.lay2:
                iv1.setSelected(false);
                iv2.setSelected(true);
                type = "2";
                break;
            case R.id.tv_ok:
                // The choice is returned as the string "1" or "2", which ConfirmOrderActivity
                // parses back into an int.
                if (type.equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("sendType", type);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (type.equals("2")) {
                    Intent intent = new Intent();
                    intent.putExtra("sendType", type);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // webViewUtils is assigned in init, so these lifecycle calls depend on init having run
        // before them.
        webViewUtils.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webViewUtils.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webViewUtils.onDestroy();
    }

    /**
     * Opens the page for a result under req; the annotation limits type to the XxgjType.SendType
     * constants, and the current type is used to preselect a row.
     */
    public static void start(Activity activity, int req, @XxgjType.SendType int type) {
        Intent intent = new Intent(activity, DeliveryMethod.class);
        intent.putExtra(TYPE, type);
        activity.startActivityForResult(intent, req);
    }
}
