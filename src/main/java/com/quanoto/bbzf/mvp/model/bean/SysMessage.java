package com.quanoto.bbzf.mvp.model.bean;

import java.io.Serializable;

/**
 * System notices as the K screens read them: one notice is a DataListBean.
 */
public class SysMessage implements Serializable {

    public static class DataListBean implements Serializable {
        private Integer id;
        private String title;
        private String content;
        private String createDate;
        private String isRead;

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getIsRead() {
            return isRead;
        }
    }
}
