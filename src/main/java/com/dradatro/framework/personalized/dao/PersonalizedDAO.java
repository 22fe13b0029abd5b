/*
 * Turns MOP_CL_PERSONALIZED rows into PersonalizedVO objects. BaseDAO receives the table name and
 * personalizedId, the column PersonalizedVO.getID returns.
 */
package com.dradatro.framework.personalized.dao;

import android.database.Cursor;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.personalized.vo.PersonalizedVO;

public class PersonalizedDAO extends BaseDAO<PersonalizedVO>{

	public PersonalizedDAO(){
		super("MOP_CL_PERSONALIZED","personalizedId");
	}
	
	@Override
	protected PersonalizedVO loadVO(Cursor cursor) {
		PersonalizedVO personalizedVO = new PersonalizedVO();
		// These four column names are the keys PersonalizedVO.toContVals writes, so a rename must
		// be made in both classes together.
		personalizedVO.personalizedId = cursor.getString(cursor.getColumnIndex("personalizedId"));
		personalizedVO.userId = cursor.getString(cursor.getColumnIndex("userId"));
		personalizedVO.configCode = cursor.getString(cursor.getColumnIndex("configCode"));
		personalizedVO.configValue = cursor.getString(cursor.getColumnIndex("configValue"));
		return personalizedVO;
	}

}
