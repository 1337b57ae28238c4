package com.quanoto.bbzf.api.scheduler;

/**
 * A request that got no envelope: the reason to show, and the details behind it.
 */
public class ErrorResponseBean {

    /**
     * The text shown to the user.
     */
    private String message;
    /**
     * May be null when the server sent no error body.
     */
    private String detail;

    public ErrorResponseBean(String message, String detail) {
        this.message = message;
        this.detail = detail;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }
}
