// Stand-in for UpdateAppUtils (packages update, model, listener): shows the update dialog; nothing can be downloaded here.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import listener.OnBtnClickListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;

import java.lang.ref.WeakReference;

/**
 * Builder-style singleton whose update() shows a non-cancelable dialog over the last resumed
 * activity that init tracked: the custom layout when the UI config names one, with title, content
 * and buttons found by id name, otherwise a plain AlertDialog. Unlike the library, the UI type is
 * ignored and nothing is downloaded.
 */
public class UpdateAppUtils {
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static Application application;
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);
    private String apkUrl;
    private CharSequence title;
    private CharSequence content;
    private UiConfig uiConfig;
    private OnBtnClickListener cancelBtnClickListener;
    private UpdateDownloadListener downloadListener;

    // Follows the resumed activity, which the dialog is shown over.
    public static void init(Context context) {
        if (context instanceof Activity) {
            topActivity = new WeakReference<>((Activity) context);
        }
        Application app = (Application) context.getApplicationContext();
        if (app == application) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public UpdateAppUtils updateContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    /**
     * The config is dropped here, so its notification icon has no effect; the library uses it for
     * the download.
     */
    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        return this;
    }

    public UpdateAppUtils setCancelBtnClickListener(OnBtnClickListener listener) {
        cancelBtnClickListener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        downloadListener = listener;
        return this;
    }

    public void update() {
        Activity activity = topActivity.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Integer layoutId = uiConfig == null ? null : uiConfig.getCustomLayoutId();
        Dialog dialog;
        View sure;
        View cancel;
        if (layoutId != null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // the library shows the custom layout across the screen
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(false);
            View titleView = find(activity, dialog, "tv_update_title");
            View contentView = find(activity, dialog, "tv_update_content");
            if (titleView instanceof TextView) {
                ((TextView) titleView).setText(title);
            }
            if (contentView instanceof TextView) {
                ((TextView) contentView).setText(content);
            }
            sure = find(activity, dialog, "btn_update_sure");
            cancel = find(activity, dialog, "btn_update_cancel");
            dialog.show();
        } else {
            AlertDialog alert = new AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                    .setPositiveButton("立即更新", null).setNegativeButton("暂不更新", null).setCancelable(false).show();
            dialog = alert;
            sure = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            cancel = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        }
        UpdateDownloadListener download = downloadListener;
        OnBtnClickListener onCancel = cancelBtnClickListener;
        String url = apkUrl;
        if (sure != null) {
            // Where the library starts downloading the apk, this only closes the dialog and
            // reports an UnsupportedOperationException to the download listener.
            sure.setOnClickListener(v -> {
                dialog.dismiss();
                if (download != null) {
                    download.onError(new UnsupportedOperationException("Downloads are not available here: " + url));
                }
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(v -> {
                if (onCancel == null || !onCancel.onClick()) {
                    dialog.dismiss();
                }
            });
        }
    }

    private static View find(Activity activity, Dialog dialog, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }
}
