package com.dradatro.bill.openbill.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 一条营销推荐（详情 SxtjInfo）：申请序号、产品号码、推荐类型、推荐产品名称。
 */
public class MarketingVO extends BaseVO {

	private static final long serialVersionUID = 1L;

	private String numSer;
	private String productNum;
	private String productType;
	private String content;

	public String getNumSer() {
		return numSer;
	}

	public void setNumSer(String numSer) {
		this.numSer = numSer;
	}

	public String getProductNum() {
		return productNum;
	}

	public void setProductNum(String productNum) {
		this.productNum = productNum;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String getID() {
		return null;
	}

	@Override
	protected ContentValues toContVals() {
		return null;
	}
}
