/*
 * Serializable pair of int values rentalL and rentalH, both defaulting to 0; the class keeps no
 * rule between them.
 */
package com.quanoto.bbzf.ui.main.common.bean;

import java.io.Serializable;

public class Rental implements Serializable {
    private int rentalL;
    private int rentalH;

    public int getRentalL() {
        return rentalL;
    }

    public void setRentalL(int rentalL) {
        this.rentalL = rentalL;
    }

    public int getRentalH() {
        return rentalH;
    }

    public void setRentalH(int rentalH) {
        this.rentalH = rentalH;
    }
}
