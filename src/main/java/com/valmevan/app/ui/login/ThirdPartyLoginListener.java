/*
 * Turns a third-party platform login into a call to the activity's register method, choosing the
 * user identifier by the activity's platformType. For type 5 the identifier is the unionid entry
 * of the result map. For type 4 an extra asynchronous request fetches it. For any other type the
 * platform token is used. In every branch the name and icon come from the platform's stored user
 * data, and the password argument is passed as an empty string.
 */
package com.valmevan.app.ui.login;

import android.util.Log;

import cn.sharesdk.framework.Platform;

import com.valmevan.app.bean.UnionIdResult;
import com.valmevan.app.login.LoginResultListener;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.utils.AppUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 第三方登录结果监听器
 * 处理第三方平台登录成功后提取用户标识并触发注册流程
 */
class ThirdPartyLoginListener implements LoginResultListener {
    final LoginActivity activity;

    ThirdPartyLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(Platform platform, HashMap<String, Object> res) {
        Log.d("wh", "OnLoginClick");
        String userId = "";
        if (activity.platformType == 5) {
            userId = String.valueOf(res.get("unionid"));
            org.xutils.common.util.LogUtil.v("*********************** unionid" + res);
        } else if (activity.platformType == 4) {
            // The request runs on the io scheduler and its result is handled on the main thread,
            // so the toast and the register call happen on the UI thread.
            ApiClient.INSTANCES.generateNomralRequest().getQqUserInfo(platform.getDb().getToken(), "1").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
                org.xutils.common.util.LogUtil.v("***********************the result is" + result);
                // The response may wrap a JSON object in other text, so the first brace-delimited
                // span with no nested closing brace is taken; for example, cb( {"a":1} ); yields
                // just {"a":1}.
                Pattern pattern = Pattern.compile("\\{[^}]*\\}");
                Matcher matcher = pattern.matcher(result);
                String json = "";
                if (matcher.find()) {
                    json = matcher.group();
                }

                UnionIdResult unionIdResult = (new Gson()).fromJson(json, UnionIdResult.class);
                String unionId;
                if (unionIdResult.getUnionid() != null) {
                    unionId = unionIdResult.getUnionid();
                } else {
                    // When no unionid comes back, the platform token is used instead and the error
                    // description is shown as a toast.
                    unionId = platform.getDb().getToken();
                    AppUtils.showToast(unionIdResult.getError_description());
                }

                String name = platform.getDb().getUserName();
                String icon = platform.getDb().getUserIcon();
                activity.register(unionId, "", name, icon, activity.platformType);
            }, (error) -> {
                org.xutils.common.util.LogUtil.v("***********************error" + error.getMessage());
                AppUtils.showToast("第三方登录失败");
            });
            // Returns here because registration happens inside the asynchronous callback; falling
            // through would also register at once with an empty identifier.
            return;
        } else {
            userId = platform.getDb().getToken();
        }

        // 用户标识可能是登录令牌，不写入日志
        Log.d("wh", "第三方登录");
        String userName = platform.getDb().getUserName();
        String userIcon = platform.getDb().getUserIcon();
        activity.register(userId, "", userName, userIcon, activity.platformType);
    }
}
