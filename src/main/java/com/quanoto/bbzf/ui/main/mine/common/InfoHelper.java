/*
 * Sends profile edits and profile reloads to the server and stores the returned user in UserCache,
 * marked as logged in. updateUserInfo sends only the non-empty arguments and shows a loading
 * dialog on the running activity while the request runs. It passes either the updated user or the
 * server message to the callback, and the dialog closes on completion or error. refreshUserInfo
 * fetches the profile with the cached token and updates the cache with no dialog or callback.
 */
package com.quanoto.bbzf.ui.main.mine.common;

import com.common.basic.BaseActivity;
import com.quanoto.bbzf.BibiApp;
import com.common.callback.ResultCallback;
import com.common.utils.CheckUtil;
import com.common.utils.GsonUtil;
import com.common.utils.LogUtil;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseResp;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo;
import com.quanoto.bbzf.ui.main.mine.net.MineManager;

import java.util.HashMap;

public class InfoHelper {
    private static final String TAG = "MainActivity";

    /**
     * 更新用户信息
     */
    public static void updateUserInfo(String userName, String userHeadImageUrl, String companyId, String userSex,
                                      String workImageUrl, String isMute, final ResultCallback<UserInfo> resultCallback) {
        // Same update without a service city; the null leaves that key out of the request.
        updateUserInfo(userName, userHeadImageUrl, companyId, userSex, workImageUrl, isMute, null, resultCallback);

    }

    /**
     * 更新用户信息
     */
    public static void updateUserInfo(String userName, String userHeadImageUrl, String companyId, String userSex,
                                      String workImageUrl, String isMute, String serviceCityId, final ResultCallback<UserInfo> resultCallback) {
        // Null or empty arguments are skipped, so only the given fields are sent; with just
        // userName and isMute set, the map holds those two keys.
        HashMap<String, Object> requestMap = new HashMap<>();
        if (!CheckUtil.isEmpty(userName)) {
            requestMap.put("userName", userName);
        }
        if (!CheckUtil.isEmpty(userHeadImageUrl)) {
            requestMap.put("userHeadImage", userHeadImageUrl);
        }
        if (!CheckUtil.isEmpty(companyId)) {
            requestMap.put("companyId", companyId);
        }
        if (!CheckUtil.isEmpty(userSex)) {
            requestMap.put("userSex", userSex);
        }
        if (!CheckUtil.isEmpty(workImageUrl)) {
            requestMap.put("workImage", workImageUrl);
        }
        if (!CheckUtil.isEmpty(isMute)) {
            requestMap.put("isMute", isMute);
        }
        if (!CheckUtil.isEmpty(serviceCityId)) {
            requestMap.put("serviceCityId", serviceCityId);
        }
        ((BaseActivity) BibiApp.getRunningActivity()).showLoadingDialog();
        // The loading dialog is shown first on the running activity, which the cast requires to be
        // a BaseActivity both here and when the dialog is closed.
        ServiceManager.getHttpTool(MineManager.class).updateUserInfo(requestMap).subscribe(new MySubscriber<BaseResp<UserInfo>>() {
            @Override
            public void onNext(BaseResp<UserInfo> areaBaseListResp) {
                if (areaBaseListResp != null && areaBaseListResp.isSuccess()) {
                    // The login flag is set before caching, so the stored user counts as logged
                    // in.
                    areaBaseListResp.getData().setLogin(true);
                    UserCache.setUser(areaBaseListResp.getData());
                    resultCallback.onResult(areaBaseListResp.getData());
                } else {
                    // On failure the callback gets the server's message instead of a user.
                    resultCallback.onResult(areaBaseListResp.getMessage());
                }
            }


            @Override
            public void onCompleted() {
                super.onCompleted();
                ((BaseActivity) BibiApp.getRunningActivity()).dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Closing the dialog here as well as in onCompleted covers both the success path
                // and the failure path.
                super.onError(e);
                ((BaseActivity) BibiApp.getRunningActivity()).dismissDialog();

            }
        });
    }

    /**
     * 刷新用户信息
     */
    public static void refreshUserInfo() {
        ServiceManager.getHttpTool(MineManager.class).getUserInfo(UserCache.getToken()).subscribe(new MySubscriber<BaseResp<UserInfo>>() {
            @Override
            public void onNext(BaseResp<UserInfo> baseEntity) {
                LogUtil.e(TAG, GsonUtil.objectToString(baseEntity));
                // An unsuccessful response is ignored and the cache keeps its previous user.
                if (baseEntity.isSuccess()) {
                    baseEntity.getData().setLogin(true);
                    UserCache.setUser(baseEntity.getData());
                }
            }
        });
    }
}
