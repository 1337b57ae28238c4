/*
 * Response type whose payload is a City, typed through BaseResp.
 */
package com.quanoto.bbzf.ui.main.common.bean;

import com.quanoto.bbzf.api.basemodel.BaseResp;

public class RespCity extends BaseResp<City> {
}
