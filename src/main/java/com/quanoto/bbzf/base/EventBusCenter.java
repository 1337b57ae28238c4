package com.quanoto.bbzf.base;

/**
 * An EventBus event: a code saying what happened and an optional payload.
 */
public class EventBusCenter<T> {

    /**
     * Subscribers tell events apart by this code.
     */
    private final int evenCode;
    /**
     * null when built with the code alone.
     */
    private T data;

    public EventBusCenter(int evenCode) {
        this.evenCode = evenCode;
    }

    public EventBusCenter(int evenCode, T data) {
        this.evenCode = evenCode;
        this.data = data;
    }

    public int getEvenCode() {
        return evenCode;
    }

    public T getData() {
        return data;
    }
}
