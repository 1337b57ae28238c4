package com.quanoto.bbzf.base;

import com.quanoto.bbzf.api.basemodel.BaseResp;

/**
 * The server's envelope {error_code, message, data} as the Kotlin screens read it; page tells
 * how many pages a paged list has.
 */
public class BaseBean<T> extends BaseResp<T> {

    /**
     * Stays null unless filled in, so check it before calling getPageCount().
     */
    private Page page;

    public Page getPage() {
        return page;
    }

    public static class Page {
        private int pageCount;

        public int getPageCount() {
            return pageCount;
        }
    }
}
