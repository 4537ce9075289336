/*
 * Supplies fixed lists of payment modes and cheque statuses, each built as a new list whose ids
 * start at 0 and match list positions, plus two mutable static defaults.
 */
package com.dradaria.Utils;

import com.dradaria.model.ChequeStatus;
import com.dradaria.model.PaymentMode;

import java.util.ArrayList;

public class PaymentOptions {

    public static class Defaults {
     /**
      * A shared mutable default that starts at 1, the id that getPaymentModes gives Cheque.
      */
     public static    int mode = 1;
     public static    int count = 0;
    }

    public static ArrayList<PaymentMode> getPaymentModes() {
        ArrayList<PaymentMode> data = new ArrayList<>();
        data.add(new PaymentMode(0, "Cash"));
        data.add(new PaymentMode(1, "Cheque"));
        data.add(new PaymentMode(2, "Online"));
        data.add(new PaymentMode(3, "PayTM"));
        data.add(new PaymentMode(4, "DD"));
        data.add(new PaymentMode(5, "Others"));
        return data;
    }

    /**
     * Ids run from 0 to 3 in order, so a status id can index the returned list directly.
     */
    public static ArrayList<ChequeStatus> getChequeStatuses() {
        ArrayList<ChequeStatus> data = new ArrayList<>();
        data.add(new ChequeStatus(0, "Received"));
        data.add(new ChequeStatus(1, "Deposited"));
        data.add(new ChequeStatus(2, "Cleared"));
        data.add(new ChequeStatus(3, "Bounced/Returned/Wrong"));
        return data;
    }
}
