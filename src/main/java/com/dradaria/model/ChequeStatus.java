package com.dradaria.model;

/**
 * A fee screen's choice: its code and its label.
 */
public class ChequeStatus {

    private final int id;
    private final String name;

    public ChequeStatus(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
