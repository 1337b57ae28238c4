package com.quanoto.bbzf.ui.main.common.bean;

import com.quanoto.bbzf.api.basemodel.BaseResp;
import com.quanoto.bbzf.mvp.model.bean.Image;

/**
 * Answer of the base64 image upload: data.picName is the stored picture's URL.
 */
public class RespImage extends BaseResp<Image> {
}
