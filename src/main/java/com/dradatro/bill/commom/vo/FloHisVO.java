package com.dradatro.bill.commom.vo;

import java.io.Serializable;

/**
 * One follow-up (return visit) record of a customer-fault bill.
 */
public class FloHisVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String channelName;
    private String inacModeName;
    private String replyDate;
    private String resultName;
    private String causeName;
    private String remark;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getInacModeName() {
        return inacModeName;
    }

    public void setInacModeName(String inacModeName) {
        this.inacModeName = inacModeName;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }

    public String getResultName() {
        return resultName;
    }

    public void setResultName(String resultName) {
        this.resultName = resultName;
    }

    public String getCauseName() {
        return causeName;
    }

    public void setCauseName(String causeName) {
        this.causeName = causeName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
