/*
 * Groups the line and EPON data as new and old pairs, so the before and after state of a line can
 * be held side by side. Each of the four references stays null until it is set.
 */
package com.dradatro.business.bill.openbill.vo;

public class LineInfoVO {
	// 新IPOSS线路信息
	private LineVO newLineInfo;
	// 旧IPOSS线路信息
	private LineVO oldLineInfo;
	// 新EPON信息
	private EponInfoVO newEponInfoVO;
	// 旧EPON信息
	private EponInfoVO oldEponInfoVO;

	/**
	 * The getters return the stored reference itself, so changes made to the returned LineVO or
	 * EponInfoVO show through this object.
	 */
	public LineVO getNewLineInfo() {
		return newLineInfo;
	}

	public void setNewLineInfo(LineVO newLineInfo) {
		this.newLineInfo = newLineInfo;
	}

	public LineVO getOldLineInfo() {
		return oldLineInfo;
	}

	public void setOldLineInfo(LineVO oldLineInfo) {
		this.oldLineInfo = oldLineInfo;
	}

	public EponInfoVO getNewEponInfoVO() {
		return newEponInfoVO;
	}

	public void setNewEponInfoVO(EponInfoVO newEponInfoVO) {
		this.newEponInfoVO = newEponInfoVO;
	}

	public EponInfoVO getOldEponInfoVO() {
		return oldEponInfoVO;
	}

	public void setOldEponInfoVO(EponInfoVO oldEponInfoVO) {
		this.oldEponInfoVO = oldEponInfoVO;
	}
}
