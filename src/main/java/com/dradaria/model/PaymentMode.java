package com.dradaria.model;

/**
 * A fee screen's choice: its code and its label.
 */
public class PaymentMode {

    private final int id;
    private final String name;

    public PaymentMode(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
