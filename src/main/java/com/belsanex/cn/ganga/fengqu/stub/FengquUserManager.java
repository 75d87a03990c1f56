/*
 * Bridges an SDK login to the game: login is delegated to the SdkUserManager instance for the
 * activity. The game's listener is both handed to that manager and kept here, so outcomes reach
 * the game, including the local logout. Every callback is dropped silently until setUserListener
 * has supplied a listener.
 */
package com.belsanex.cn.ganga.fengqu.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

/**
 * 登陆相关类
 * 
 */
public final class FengquUserManager implements IUserManager
        , SFOnlineLoginListener {
    // 游戏的回调
    private SFOnlineLoginListener userListener;

    @Override
    public final void login(Activity activity, Object object) {
        SdkUserManager.getInstance(activity).login(activity, object);
    }

    @Override
    public final void logout(Activity activity, Object object) {
        // Logout does not go through the SDK manager; it only reports the logout straight to the
        // stored game listener.
        onLogout(object);
    }

    @Override
    public final void setUserListener(Activity activity,
                                      SFOnlineLoginListener listener) {
        // 需要存起listener，在onLogout中回调给游戏
        SdkUserManager.getInstance(activity).setUserListener(
                activity, listener);
        userListener = listener;
    }

    @Override
    public final void onLogout(Object object) {
        if (userListener != null)
            userListener.onLogout(object);
    }

    @Override
    public final void onLoginSuccess(SFOnlineUser user, Object object) {
        if (userListener != null) {
            userListener.onLoginSuccess(user, object);
        }
    }

    @Override
    public final void onLoginFailed(String error, Object object) {
        if (userListener != null)
            userListener.onLoginFailed(error, object);
    }

}
