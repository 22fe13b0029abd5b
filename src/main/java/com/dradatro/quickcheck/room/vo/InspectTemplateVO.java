/*
 * Holds the descriptive data of an inspection template: its ID, name, type, attributes, owning
 * department, room type and grade, specialty, routine flag, creator details and remark. Every
 * field is a string passed through plain accessors without checks. getID and toContVals return
 * null even though templateid exists, so the template's ID is reached only through getTemplateid.
 */
package com.dradatro.quickcheck.room.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 核查模板VO
 * 
 *
 */
public class InspectTemplateVO extends BaseVO{

	private static final long serialVersionUID = 1L;
	
	private String templateid;			// 核查模板ID
	private String templatename;		// 模板名称
	private String templatetype;		// 模板类型
	private String templateattri;		// 模板属性
	private String department;			// 归属部门
	private String roomtype;			// 机房类型
	private String roomgrade;			// 机房等级
	private String specialty;			// 核查专业
	/**
	 * A yes/no answer stored as text; no value set is enforced.
	 */
	private String isroutine;			// 是否日常核查
	private String creator;				// 创建人
	private String creatpost;			// 创建人岗位
	private String creatunit;			// 创建单位
	/**
	 * Creation time stays as the given text, with no parsing.
	 */
	private String creatdate;			// 创建时间
	private String remark;				// 备注
	
	public String getTemplateid() {
		return templateid;
	}
	public void setTemplateid(String templateid) {
		this.templateid = templateid;
	}
	public String getTemplatename() {
		return templatename;
	}
	public void setTemplatename(String templatename) {
		this.templatename = templatename;
	}
	public String getTemplatetype() {
		return templatetype;
	}
	public void setTemplatetype(String templatetype) {
		this.templatetype = templatetype;
	}
	public String getTemplateattri() {
		return templateattri;
	}
	public void setTemplateattri(String templateattri) {
		this.templateattri = templateattri;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public String getRoomtype() {
		return roomtype;
	}
	public void setRoomtype(String roomtype) {
		this.roomtype = roomtype;
	}
	public String getRoomgrade() {
		return roomgrade;
	}
	public void setRoomgrade(String roomgrade) {
		this.roomgrade = roomgrade;
	}
	public String getSpecialty() {
		return specialty;
	}
	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}
	public String getIsroutine() {
		return isroutine;
	}
	public void setIsroutine(String isroutine) {
		this.isroutine = isroutine;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public String getCreatpost() {
		return creatpost;
	}
	public void setCreatpost(String creatpost) {
		this.creatpost = creatpost;
	}
	public String getCreatunit() {
		return creatunit;
	}
	public void setCreatunit(String creatunit) {
		this.creatunit = creatunit;
	}
	public String getCreatdate() {
		return creatdate;
	}
	public void setCreatdate(String creatdate) {
		this.creatdate = creatdate;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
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
