package com.quanoto.bbzf.base

/**
 * One choice of the booking picker: a day ("12月14日(今天)") or a time slot ("09:00-11:00").
 */
class AppointTime(val appointTime: String) {

    /**
     * The picker wheel shows toString(), so this text is what the user sees.
     */
    override fun toString(): String = appointTime
}
