/*
 * Loads and edits the current user's profile for a view. `start` shows a loading message and
 * fetches the user info into the view. `uploadHead` posts a local file and, once the reply passes
 * the view's code check, takes the returned data as the new head picture and chains into
 * `updateUserInfo`. The view can also call `updateUserInfo` directly. Each path reaches
 * `view.finished` through `onFailure`, `onFinish` or a rejected reply.
 */
package com.alvatix.xxgj.mvp.presenter;

import com.alvatix.network.hefieditie.FileUploadReq;
import com.alvatix.network.hefieditie.callback.CallBack;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.action.HttpAction;
import com.alvatix.xxgj.action.bean.UpdateUserInfo;
import com.alvatix.xxgj.action.callback.AbsHttpCallBack;
import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.json.UserInfoJSON;
import com.alvatix.xxgj.mvp.view.PersonalView;
import com.alvatix.xxgj.utility.T;

public class PersonalPresenter {
    private PersonalView view;

    public PersonalPresenter(PersonalView view) {
        this.view = view;
    }

    public void start() {
        view.startLoad("加载中...");
        reqData();
    }

    private void reqData() {
        HttpAction.getUserInfo(view.getActivity(), new AbsHttpCallBack<UserInfoJSON>() {
            @Override
            public void onFailure(String info) {
                view.finished();
            }

            @Override
            public void onFinish() {
                view.finished();
            }

            @Override
            public void onResponse(UserInfoJSON response) {
                view.showUserInfo(response);
            }
        });
    }

    public void uploadHead(String url) {
        // Uploads the file at the given path to the upload address under the form field "file".
        new FileUploadReq(NU.UP_LOAD_FILE, "file", url).doRequest(new CallBack<BaseRec>() {
            @Override
            public void onFailure(String info) {
                T.showShort(info);
                view.finished();
            }

            @Override
            public void onResponse(Object response, BaseRec rec) {
                if (view.verifyCode(rec)) {
                    UpdateUserInfo bean = new UpdateUserInfo();
                    // The reply's data, turned into a string, becomes the head picture value sent
                    // in the profile update.
                    bean.setHeadPic(rec.getData().toString());
                    updateUserInfo(bean);
                } else {
                    // Only the rejected branch calls finished here, because the accepted branch
                    // leaves finishing to the callbacks of `updateUserInfo`.
                    view.finished();
                }
            }
        });
    }

    public void updateUserInfo(UpdateUserInfo userInfo) {
        // A raw callback type is used here, so `onResponse` receives a plain Object.
        HttpAction.updateUserInfo(view.getActivity(), userInfo, new AbsHttpCallBack() {
            @Override
            public void onFailure(String info) {
                view.finished();
            }

            @Override
            public void onFinish() {
                view.finished();
            }

            @Override
            public void onResponse(Object response) {
                view.updateSuccess();
            }
        });
    }
}
