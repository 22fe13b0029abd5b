/*
 * Records the photos taken for one inspection item, keyed by record, template and item. It is the
 * only VO here whose BaseVO overrides return data: recordId as the ID, and all five fields as
 * ContentValues.
 */
package com.dradatro.quickcheck.room.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class PictureRecordVO extends BaseVO {

	private static final long serialVersionUID = 1L;
	
	/* 入库记录*/
	private String recordId;       //核查记录PK
	private String templateid;	  //核查模板
	private String itemid;	     //核查项
	private String photoNameStr;  //一个核查项上传的照片名
	/**
	 * A string, like the uploadNum extra that UnUploadCamera trims and parses.
	 */
	private String uploadNum;     //一个核查项已经上传的图片数目
	
	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getTemplateid() {
		return templateid;
	}

	public void setTemplateid(String templateid) {
		this.templateid = templateid;
	}

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public String getPhotoNameStr() {
		return photoNameStr;
	}

	public void setPhotoNameStr(String photoNameStr) {
		this.photoNameStr = photoNameStr;
	}

	public String getUploadNum() {
		return uploadNum;
	}

	public void setUploadNum(String uploadNum) {
		this.uploadNum = uploadNum;
	}

	@Override
	public String getID() {
		// recordId alone serves as the ID, so templateid and itemid do not form part of it.
		return this.recordId;
	}

	@Override
	protected ContentValues toContVals() {
		// Each key spells its field's name exactly, and null fields are stored as null values.
		ContentValues faultCauseContent = new ContentValues();
		faultCauseContent.put("recordId", this.recordId);
		faultCauseContent.put("templateid", this.templateid);
		faultCauseContent.put("itemid", this.itemid);
		faultCauseContent.put("photoNameStr", this.photoNameStr);
		faultCauseContent.put("uploadNum", this.uploadNum);
		return faultCauseContent;
	}

}
