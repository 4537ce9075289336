package com.dradaria.model;

/**
 * The school API's answer to a stored location fix: status 1 when it was taken.
 */
public class StoreVehicleLogModel {

    private int status;

    public int getStatus() {
        return status;
    }
}
