/*
 * Carries one user's configuration entry, a code and its value, identified by personalizedId.
 * toContVals maps the four fields to ContentValues keys named after them, and PersonalizedDAO
 * reads them back by the same names.
 */
package com.dradatro.framework.personalized.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class PersonalizedVO extends BaseVO{

	private static final long serialVersionUID = 1L;
	
	public String personalizedId; //配置ID
	public String userId; //用户id
	public String configCode; //配置码
	public String configValue;//配置内容
	
	@Override
	public String getID() {
		return personalizedId;
	}

	@Override
	protected ContentValues toContVals() {
		ContentValues personalizedContent = new ContentValues();
		personalizedContent.put("personalizedId", personalizedId);
		personalizedContent.put("userId", userId);
		personalizedContent.put("configCode", configCode);
		personalizedContent.put("configValue", configValue);
		return personalizedContent;
	}

}
