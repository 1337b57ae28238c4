/*
 * Holds app-wide constant values, grouped in nested static classes.
 */
package com.quanoto.bbzf.Utils;

public class Constants {
    /**
     * 用于activity跳转的传值的标识
     */
    public static class Tag {
        public static final int UPDATE_APPOINTMENT_TIME = 1;//修改预约时间
    }
}
