package com.quanoto.bbzf.ui.main.mine.bean;

import com.quanoto.bbzf.api.basemodel.BaseResp;

/**
 * 验证短信实体类
 */
public class CheckShortMessageEntity extends BaseResp<UserInfo> {
}
