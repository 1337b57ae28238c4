/*
 * Gathers app-wide constant values: string keys, a splash time, password length bounds and integer
 * codes grouped into nested holder classes for location state and for tags. Nothing here holds
 * state or runs logic, because every member is a static final string or int.
 */
package com.quanoto.bbzf.base;

public class Constants{

    public static final String TAG_TABLE = "tag_table";
    public static final String STRING = "STRING";
    public static final String RESERVATION_JUMP_POSITION = "reservation_jump_position";
    /**
     * Kept as a plain int with no unit in its name, so the code that reads it decides how 3000 is
     * taken.
     */
    public static final int SPLASHTIME = 3000;
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    /**
     * The two bounds form a length range for passwords, so PWD_MIN must stay no greater than
     * PWD_MAX (6 and 20 here).
     */
    public static final int PWD_MIN = 6;
    public static final int PWD_MAX = 20;

    /**
     * 定位状态
     */
    public static class LocateState {
        /**
         * The three states use distinct, widely spaced values (111, 888, 666), so a state can be
         * told apart by an equality check alone.
         */
        public static final int LOCATING = 111; //正在定位
        public static final int SUCCESS = 888; // 定位成功
        public static final int FAILED = 666; // 定位失败
    }


    /**
     * Each code here is unique, but the values are not contiguous (33 to 41, 48 to 57, 64 to 71),
     * so a new code must be checked against every existing one and not simply taken as the next
     * number.
     */
    public static class Tag {
        public static final int REGIST_SUCCESS = 33;//注册成功
        public static final int CHANGE_PASSWORD_SUCCESS = 34;//设置密码成功

        public static final int SURVEY_SCANNER_IMAGE_DELETE = 35;//删除图片
        public static final int LOCATION_SUCCESS = 36;//定位成功
        public static final int LOCATION_FAILING = 37;//定位失败
        public static final int UPDATE_SELECTED_CITY = 38;//更新更换城市后的出租群
        public static final int LOGIN = 39;//登录
        public static final int LOGOUT = 40;//退出
        public static final int EDIT_NAME = 41;//编辑昵称或性别
        /**
         * 49 is listed before 48, so the order of the listing does not match the order of the
         * values.
         */
        public static final int EDIT_COMPANY_NAME = 49;//编辑公司名称
        public static final int COMMIT_EVALUATION_SUCCESS = 48;//提交点评成功
        public static final int CANCLE_RESERVATION_SUCCESS = 50;//取消预约成功
        public static final int UPDATE_USERINFO_SUCCESS = 51;//提交个人资料成功
        public static final int LOOK_HOUSE_REFRESH_TAB = 52;//刷新看房tab
        public static final int BROKER_BESPAEK_SUCCESS = 53;//二手房经纪人带看预约成功
        public static final int BROKER_NO_BESPAEK_SUCCESS = 54;//租房经纪人预约成功
        public static final int GET_CITYLIST_SUCCESS = 55;//成功获取城市列表数据
        public static final int NEED_SHOW_LOADING_DIALOG = 56;
        public static final int UPDATE_COLLECT_RENT = 57;
        public static final int UPDATE_COLLECT_COMMUNITY = 64;
        public static final int UPDATE_NOTEBOOK = 65;
        public static final int UNREAD_COUNT_CHANGED = 66;
        public static final int LOCATION_SAVE_LOCAL_SUCCESS = 67;//定位成功保存成功
        public static final int GET_INDEX_AD_SUCCESS = 68;//成功获取到轮播广告
        public static final int UPDATE_CLAIM_COMMUNITY_SUCCESS = 69;//认领小区成功
        public static final int LOOK_HOUSE_TAB_QIANGDAN = 70;//跳到看房tab抢单
        public static final int LOOK_HOUSE_TAB_DAIKAN = 71;//跳到看房tab待看房
    }
}
