package com.valmevan.app.model.house;

import java.io.Serializable;

/**
 * Result of saving or updating a smart-pick card: falg "1" saved, "2" refused with msg, "3" too
 * many cards (msg says so); cardid is the saved card's id.
 */
public class BrainChooseResult implements Serializable {

    private String falg;
    private String msg;
    private String cardid;

    public String getFalg() {
        return falg;
    }

    public String getMsg() {
        return msg;
    }

    public String getCardid() {
        return cardid;
    }

    @Override
    public String toString() {
        return "BrainChooseResult{falg='" + falg + "', msg='" + msg + "', cardid='" + cardid + "'}";
    }
}
