package com.quanoto.bbzf.util;

import android.content.Context;
import android.text.TextUtils;

import com.quanoto.bbzf.ui.main.mine.bean.UserInfo;

import java.util.LinkedHashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Push registration of the logged-in user: the phone number is the device's alias, the role and
 * the city are its tags, so that pushes can be sent to one user or to all agents of a city.
 */
public class JPushHelper {
    /**
     * Every alias or tag request gets a new number: register uses two, unRegister two.
     */
    private static int sequence;

    public static void register(Context context, UserInfo user) {
        // Without a phone nothing is set, neither alias nor tags.
        if (user == null || TextUtils.isEmpty(user.getPhone())) {
            return;
        }
        JPushInterface.setAlias(context, ++sequence, user.getPhone());
        Set<String> tags = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(user.getUserRole())) {
            tags.add(user.getUserRole());
        }
        if (!TextUtils.isEmpty(user.getCityId())) {
            tags.add(user.getCityId());
        }
        // Sent even when both tags are blank, as an empty set.
        JPushInterface.setTags(context, ++sequence, tags);
    }

    public static void unRegister(Context context, UserInfo user) {
        JPushInterface.deleteAlias(context, ++sequence);
        JPushInterface.cleanTags(context, ++sequence);
    }
}
