package com.quanoto.bbzf.mvp.model.bean;

import java.io.Serializable;

/**
 * System notices as the K screens read them: one notice is a DataListBean, the J version's notice.
 */
public class SysMessage implements Serializable {

    /**
     * Adds nothing; it only gives the J notice the name these screens use.
     */
    public static class DataListBean extends com.quanoto.bbzf.ui.main.showroom.bean.SysMessage {
    }
}
