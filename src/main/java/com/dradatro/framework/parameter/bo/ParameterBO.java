/*
 * Business object for parameter rows: it passes the database to BaseBO, and the Context argument
 * is not kept.
 */
package com.dradatro.framework.parameter.bo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.parameter.dao.ParameterDAO;
import com.dradatro.framework.parameter.vo.ParameterVO;

public class ParameterBO extends BaseBO<ParameterVO, ParameterDAO> {

	public ParameterBO(Context context, SQLiteDatabase db) {
		super(db);
	}
}
