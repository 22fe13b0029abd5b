/*
 * Business object for per-user configuration rows: it passes the database to BaseBO, then sets the
 * inherited dao field to a new PersonalizedDAO.
 */
package com.dradatro.framework.personalized.bo;

import android.database.sqlite.SQLiteDatabase;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.personalized.dao.PersonalizedDAO;
import com.dradatro.framework.personalized.vo.PersonalizedVO;

public class PersonalizedBO extends BaseBO<PersonalizedVO, PersonalizedDAO> {

	public PersonalizedBO(SQLiteDatabase db) {
		super(db);
		this.dao = new PersonalizedDAO();
	}

}
