/*
 * Service layer over PictureRecordDAO. Each method gets the database from BaseBO, hands it to the
 * DAO, runs one query or delete, and closes in a finally block, whether the DAO returns or throws.
 */
package com.dradatro.quickcheck.room.service;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.quickcheck.room.vo.PictureRecordVO;

import java.util.List;

/**
 * 机楼及层次素材信息查询
 *
 */
public class PictureRecordBO extends BaseBO<PictureRecordVO, PictureRecordDAO> {

	public PictureRecordBO() {
		// One DAO per BO. It is given its database handle afresh inside each method.
		dao = new PictureRecordDAO();
	}
	
	public PictureRecordVO findWithTemplateidAItemid(String templateid,String itemid){
		try {
			// Must come before the DAO call, because the DAO queries through the handle set here.
			dao.setDB(super.getDB());
			return dao.findWithTemplateidAItemid(templateid,itemid);
		
		} finally {
			super.close();
		}
		
	}
	
	public void deleteWithTemplateId(String templateid){
		try {
			dao.setDB(super.getDB());
			dao.deleteWithTemplateId(templateid);
		
		} finally {
			super.close();
		}
	}
	
	public List<PictureRecordVO> findWithTemplateid(String templateid){
		try {
			dao.setDB(super.getDB());
			return dao.findWithTemplateid(templateid);
		
		} finally {
			super.close();
		}
	}
	
	public void deleteWithItemids(String... itemids){
		try {
			dao.setDB(super.getDB());
			dao.deleteWithItemids(itemids);
		
		} finally {
			super.close();
		}		
	}

}
