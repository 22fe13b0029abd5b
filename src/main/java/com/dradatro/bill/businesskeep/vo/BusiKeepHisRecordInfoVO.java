/*
 * Holds one history record filled by the history-record parser, with seven string fields. The
 * parser uses the setters, but the fields are also public and can be read or changed directly.
 * getID and toContVals return null.
 */
package com.dradatro.bill.businesskeep.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class BusiKeepHisRecordInfoVO extends BaseVO {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Public, so a direct write skips the setter; both routes change the same value.
	 */
	public String campName;//活动名称
	public String channelName;//申请渠道
	public String inacModeName;//安装方式
	/**
	 * The application time is kept as received, with no date parsing.
	 */
	public String replyDate;//申请时间
	public String resultName;//处理结果
	public String causeName;//失败原因
	public String remark;//备注
	
	public String getCampName() {
		return campName;
	}
	public void setCampName(String campName) {
		this.campName = campName;
	}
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
	/**
	 * Always null, so records cannot be told apart by identifier.
	 */
	@Override
	public String getID() {
		return null;
	}
	/**
	 * Always null, so no ContentValues are produced.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}
	
}
