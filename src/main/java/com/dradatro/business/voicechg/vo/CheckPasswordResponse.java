package com.dradatro.business.voicechg.vo;

import java.io.Serializable;

/** Bean of CheckPasswordResponse (fields as its callers use them). */
public class CheckPasswordResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String result;
    private String resultMsg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
