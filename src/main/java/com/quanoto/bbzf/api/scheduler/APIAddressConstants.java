package com.quanoto.bbzf.api.scheduler;

import com.quanoto.bbzf.Consts;

/**
 * A URL given through bbzf.api.url must end with "/". Retrofit rejects a base URL without it, and
 * the relative paths like api/... resolve against it.
 */
public class APIAddressConstants {

    /** The API server; the system property bbzf.api.url points it elsewhere (e.g. http://127.0.0.1:8080/). */
    public static final String BASE_URL = System.getProperty("bbzf.api.url", "http://api.rental.example/");

    /** 用户协议 */
    public static final String URL_XIEYI = Consts.URL_XIEYI;

    /** 法律与免责声明 */
    public static final String RENT_URL = Consts.URL_SHENGMING;
}
