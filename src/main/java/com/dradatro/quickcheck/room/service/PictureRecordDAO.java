/*
 * Reads and deletes rows of table MOP_CL_IDA_PICTURERECORD, keyed by recordId, through the db
 * handle inherited from BaseDAO, which must be set before any method runs. loadVO turns the
 * current cursor row into a PictureRecordVO. The finders return null, not an empty list, when
 * nothing matches. Each cursor opened is closed before returning.
 */
package com.dradatro.quickcheck.room.service;

import android.database.Cursor;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.quickcheck.room.vo.PictureRecordVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 机楼及层次素材
 *
 */
public class PictureRecordDAO extends BaseDAO<PictureRecordVO> {

	public PictureRecordDAO() {
		super("MOP_CL_IDA_PICTURERECORD", "recordId");
	}

	@Override
	protected PictureRecordVO loadVO(Cursor cur) {
		PictureRecordVO picRecordVO = new PictureRecordVO();
		// Each named column must be present in the cursor, which is why both queries select every
		// column.
		picRecordVO.setRecordId(cur.getString(cur.getColumnIndex("recordId")));
		picRecordVO.setTemplateid(cur.getString(cur.getColumnIndex("templateid")));
		picRecordVO.setItemid(cur.getString(cur.getColumnIndex("itemid")));
		picRecordVO.setPhotoNameStr(cur.getString(cur.getColumnIndex("photoNameStr")));
		picRecordVO.setUploadNum(cur.getString(cur.getColumnIndex("uploadNum")));
		return picRecordVO;
	}

	/**
	 * 通过templateid和itemid查找
	 */
	public PictureRecordVO findWithTemplateidAItemid(String templateid,String itemid) {
		PictureRecordVO picExecutVO = null;
		// A null or empty templateid or itemid skips the query and returns null.
		if(!TextUtils.isEmpty(templateid) && !TextUtils.isEmpty(itemid)){
			Cursor cur = db.rawQuery("select c.* from MOP_CL_IDA_PICTURERECORD c where templateid=? and itemid=?", 
					new String[] { templateid,itemid });
			if(cur!=null && cur.getCount()>=1){
				// If several rows match, only the first is loaded.
				if (cur.moveToNext()) {
					picExecutVO = loadVO(cur);
				}
				cur.close();
			}else if(cur!=null){
				cur.close();
			}
			
		}
		return picExecutVO;
	}
	
	/**
	 * 通过templateid查找列表，templateid为空时查找全部
	 */
	public List<PictureRecordVO> findWithTemplateid(String templateid) {
		String sql="select * from MOP_CL_IDA_PICTURERECORD ";
		// With no filter the bind array is empty, matching a query with no placeholders.
		String[] pa=new String[0];
		if(!TextUtils.isEmpty(templateid)){
			sql+= "where templateid=? ";
			pa=new String[]{templateid};
		}
		
		Cursor cur = db.rawQuery(sql, pa);
		if(cur!=null && cur.getCount()>=1){
			List<PictureRecordVO> list=new ArrayList<PictureRecordVO>();
			while (cur.moveToNext()) {
				PictureRecordVO vo=loadVO(cur);
				list.add(vo);
			}
			cur.close();
			return list;
		}else if(cur!=null){
			cur.close();
		}
		// Zero rows gives null, so callers must check for null and not for an empty list.
		return null;
	}
	

	public void deleteWithItemids(String... itemids){
		// No ids means no delete. For ("a","b") the loop builds "?,?,", and the trailing comma is
		// then trimmed, giving "itemid in (?,?)".
		if(itemids.length>0){
			StringBuffer ps=new StringBuffer();
			String[] pa=new String[itemids.length];
			for(int i=0;i<itemids.length;i++){
				ps.append('?').append(',');
				pa[i]=itemids[i];
			}
			ps.deleteCharAt(ps.length()-1);
			db.delete("MOP_CL_IDA_PICTURERECORD", "itemid in ("+ps+")", pa);
		}
	}

	/**
	 * 通过templateid删除
	 */
	public void deleteWithTemplateId(String templateid) {
		// A null or empty templateid deletes nothing, so it never becomes a delete of all rows.
		if(!TextUtils.isEmpty(templateid)){
			String[] pa=new String[]{templateid};
			String where="templateid = ?";
			db.delete("MOP_CL_IDA_PICTURERECORD", where, pa);
		}
	}
}
