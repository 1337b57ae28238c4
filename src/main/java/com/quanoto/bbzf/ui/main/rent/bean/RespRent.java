/*
 * Typed response wrapper that binds BaseResp to a single Rent payload.
 */
package com.quanoto.bbzf.ui.main.rent.bean;

import com.quanoto.bbzf.api.basemodel.BaseResp;

public class RespRent extends BaseResp<Rent> {
}
