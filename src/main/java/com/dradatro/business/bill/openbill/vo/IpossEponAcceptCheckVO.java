package com.dradatro.business.bill.openbill.vo;

import java.io.Serializable;

/** IPOSS EPON acceptance check result: items 4 to 11 of the reply (IpossEponAcceptParser). */
public class IpossEponAcceptCheckVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String items4;
    private String items5;
    private String items6;
    private String items7;
    private String items8;
    private String items9;
    private String items10;
    private String items11;

    public String getItems4() {
        return items4;
    }

    public void setItems4(String items4) {
        this.items4 = items4;
    }

    public void setItems5(String items5) {
        this.items5 = items5;
    }

    public String getItems6() {
        return items6;
    }

    public void setItems6(String items6) {
        this.items6 = items6;
    }

    public String getItems7() {
        return items7;
    }

    public void setItems7(String items7) {
        this.items7 = items7;
    }

    public String getItems8() {
        return items8;
    }

    public void setItems8(String items8) {
        this.items8 = items8;
    }

    public String getItems9() {
        return items9;
    }

    public void setItems9(String items9) {
        this.items9 = items9;
    }

    public String getItems10() {
        return items10;
    }

    public void setItems10(String items10) {
        this.items10 = items10;
    }

    public String getItems11() {
        return items11;
    }

    public void setItems11(String items11) {
        this.items11 = items11;
    }
}

