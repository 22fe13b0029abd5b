/*
 * Pairs one support bill with the list of its handling steps. The getters return the stored
 * objects themselves, so changes the caller makes show up here.
 */
package com.dradatro.support.vo;

import java.util.ArrayList;

/**
 * 功能介绍：通用请求详单
 * 
 */
public class CommonSupportDetailVO {
	private CommonSupportBillVO commonSupportVO;
	private ArrayList<CommonSupportActinInfoVO> actionVOList;// 通用请求处理信息列表

	public CommonSupportBillVO getCommonSupportVO() {
		return commonSupportVO;
	}

	public void setCommonSupportVO(CommonSupportBillVO commonSupportVO) {
		this.commonSupportVO = commonSupportVO;
	}

	public ArrayList<CommonSupportActinInfoVO> getActionVOList() {
		return actionVOList;
	}

	public void setActionVOList(ArrayList<CommonSupportActinInfoVO> actionVOList) {
		this.actionVOList = actionVOList;
	}

}
