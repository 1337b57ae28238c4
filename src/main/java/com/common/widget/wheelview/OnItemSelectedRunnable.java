/*
 * Reports the wheel's current selection to its listener when the wheel posts this runnable.
 */
package com.common.widget.wheelview;

final class OnItemSelectedRunnable implements Runnable {

	final WheelView wheelView;

    public int oldIndex = -1;

    OnItemSelectedRunnable(WheelView wheelview) {
        wheelView = wheelview;
    }

    @Override
	public final void run() {
        // Only a non-negative position that differs from the last reported one is passed on, so
        // the first valid selection always fires because oldIndex starts at -1.
        if(wheelView.getSelectedPosition()>=0 && wheelView.getSelectedPosition() != oldIndex){
            oldIndex = wheelView.getSelectedPosition();
            wheelView.onItemSelectedListener.onItemSelected(wheelView.getSelectedPosition(),wheelView.getSelectedItem());
        }
    }
}
