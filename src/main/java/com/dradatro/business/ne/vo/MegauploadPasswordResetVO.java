/*
 * Holds an error code and error text as plain strings with getters and setters; nothing here
 * checks or fills them.
 */
package com.dradatro.business.ne.vo;

public class MegauploadPasswordResetVO {

    private String error_Code;
    private String error_Info;

    public String getError_Code() {
        return error_Code;
    }

    public void setError_Code(String error_Code) {
        this.error_Code = error_Code;
    }

    public String getError_Info() {
        return error_Info;
    }

    public void setError_Info(String error_Info) {
        this.error_Info = error_Info;
    }

}
