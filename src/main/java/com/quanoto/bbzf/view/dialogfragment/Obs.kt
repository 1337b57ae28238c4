package com.quanoto.bbzf.view.dialogfragment

import java.util.Observable

/**
 * An Observable whose changed flag its owner can set, so a dialog can notify its observers.
 */
class Obs : Observable() {
    /**
     * Protected in Observable; public here because notifyObservers does nothing until the flag is
     * set.
     */
    public override fun setChanged() {
        super.setChanged()
    }
}
