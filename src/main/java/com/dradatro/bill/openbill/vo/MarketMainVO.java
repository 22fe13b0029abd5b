/*
 * Groups a text baseInfo with a list of MarketingVO entries that callers add one at a time.
 */
package com.dradatro.bill.openbill.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

import java.util.ArrayList;

public class MarketMainVO extends BaseVO{
	
	private String baseInfo;
	
	private ArrayList<MarketingVO> list;  //----一级营销list，即：装移等级类型（信息完善的时候使用）
	/**
	 * Starts with an empty list so setToList works at once; after setList(null), a later setToList
	 * throws NullPointerException.
	 */
	public MarketMainVO(){
		list = new ArrayList<MarketingVO>();
	}
	public String getBaseInfo() {
		return baseInfo;
	}
	public void setBaseInfo(String baseInfo) {
		this.baseInfo = baseInfo;
	}
	public ArrayList<MarketingVO> getList() {
		return list;
	}
	public void setList(ArrayList<MarketingVO> list) {
		this.list = list;
	}
	@Override
	public String getID() {
		return null;
	}
	@Override
	protected ContentValues toContVals() {
		return null;
	}
	public void setToList(MarketingVO maVo){
		list.add(maVo);
	}

}
