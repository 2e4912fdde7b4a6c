/*
 * Personal-info view through which a presenter shows fetched user data and reports a successful
 * profile update.
 */
package com.alvatix.xxgj.mvp.view;

import android.support.v4.app.FragmentActivity;

import com.alvatix.xxgj.bean.json.UserInfoJSON;
import com.alvatix.xxgj.mvp.view.base.BaseView;

public interface PersonalView extends BaseView{

    FragmentActivity getActivity();

    void showUserInfo(UserInfoJSON data);

    void updateSuccess();
}
