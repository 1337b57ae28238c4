package com.quanoto.bbzf.ui.main.community.bean;

import com.quanoto.bbzf.api.basemodel.BaseResp;

/**
 * 小区详情
 */
public class RespCommunity extends BaseResp<Community> {
}
