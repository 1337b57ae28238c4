package com.quanoto.bbzf.api.basemodel;

/**
 * Envelope whose data is a string.
 */
public class RespString extends BaseResp<String> {
}
