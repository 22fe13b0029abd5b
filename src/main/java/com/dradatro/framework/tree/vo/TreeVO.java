/*
 * Holds one tree definition as loaded by TreeDAO.loadVO: the sql yielding its nodes, the column
 * names for id, name, parent, leaf flag and type, and the parsed image map and lists.
 */
package com.dradatro.framework.tree.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

import java.util.Map;

public class TreeVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	public String treeId;
	public String sql;
	public String idFile;
	public String nameFile;
	public String parentIdFile;
	public String isLeafFile;
	public String typeFile;
	public String[] paramterList;
	public Map<String, String> imageMap;
	public String[] fileList;

	public String getID() {
		return treeId;

	}

	@Override
	protected ContentValues toContVals() {
		return null;
	}

}
