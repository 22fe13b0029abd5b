/*
 * Loads tree definitions from the MOP_CL_TREE table and uses them to query one level of a tree at
 * a time. loadVO turns a definition row into a TreeVO and splits its '#'-separated image,
 * parameter and column lists. listChildren wraps the definition's own sql in an outer query, binds
 * the caller's parameter values, and maps each result row to a TreeNodeVO through the column names
 * that the TreeVO holds.
 */
package com.dradatro.framework.tree.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.tree.vo.TreeNodeVO;
import com.dradatro.framework.tree.vo.TreeVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TreeDAO extends BaseDAO<TreeVO> {
	public TreeDAO() {
		super("MOP_CL_TREE", "treeId");
	}

	protected TreeVO loadVO(Cursor cursor) {
		TreeVO treeVO = new TreeVO();
		treeVO.sql = cursor.getString(cursor.getColumnIndex("sql"));
		treeVO.idFile = cursor.getString(cursor.getColumnIndex("idFile"));
		treeVO.nameFile = cursor.getString(cursor.getColumnIndex("nameFile"));
		treeVO.parentIdFile = cursor.getString(cursor.getColumnIndex("parentIdFile"));
		treeVO.isLeafFile = cursor.getString(cursor.getColumnIndex("isLeafFile"));
		treeVO.typeFile = cursor.getString(cursor.getColumnIndex("typeFile"));

		// The image column holds '#'-separated entries of the form type=image, so
		// "A=a.png#B=b.png" gives {A=a.png, B=b.png}; each entry needs an '=' or images[1] throws,
		// and a repeated type keeps its last value.
		String image = cursor.getString(cursor.getColumnIndex("image"));
		if (!TextUtils.isEmpty(image)) {
			treeVO.imageMap = new HashMap<String, String>();
			String[] imageArr = image.split("#");
			for (String s : imageArr) {
				String[] images = s.split("=");
				treeVO.imageMap.put(images[0], images[1]);
			}
		}

		String paramter = cursor.getString(cursor.getColumnIndex("paramter"));
		if (!TextUtils.isEmpty(paramter)) {
			treeVO.paramterList = paramter.split("#");
		}

		String fileList = cursor.getString(cursor.getColumnIndex("fileList"));
		if (!TextUtils.isEmpty(fileList)) {
			treeVO.fileList = fileList.split("#");
		}

		return treeVO;
	}

	/**
	 * An empty or null parentId returns the root nodes, otherwise the direct children of parentId;
	 * defaulValue lists ids to pre-select, and selectAble lists the node types that may be
	 * selected.
	 */
	public List<TreeNodeVO> listChildren(TreeVO treeVO, String[] paramterValues,
			String parentId, List<String> defaulValue, List<String> selectAble) {

		List<TreeNodeVO> list = null;
		Cursor cursor;
		if (TextUtils.isEmpty(parentId)) {
			String[] paramtersIn = null;
			// Root rows are those whose parent id matches no id in the same result set: the left
			// join finds no b row for them, so b's id column is null.
			String sql = "select a.* from (" + treeVO.sql + ") a left join(" + treeVO.sql
					+ ")b on a." + treeVO.parentIdFile + "=b." + treeVO.idFile + " where b."
					+ treeVO.idFile + " is null";

			// the tree sql appears twice, so its parameters are bound twice
			if (null != paramterValues && paramterValues.length > 0) {
				// With paramterValues {"x","y"} this builds {"x","y","x","y"}, filling the
				// placeholders of the first copy of the sql and then the second.
				paramtersIn = new String[paramterValues.length * 2];
				System.arraycopy(paramterValues, 0, paramtersIn, 0, paramterValues.length);
				System.arraycopy(paramterValues, 0, paramtersIn, paramterValues.length,
						paramterValues.length);
			}

			cursor = db.rawQuery(sql, paramtersIn);
		} else {
			String sql = "select * from (" + treeVO.sql + ") where " + treeVO.parentIdFile
					+ "=?";
			// parentId is bound after the tree sql's own parameters
			String[] paramtersIn = new String[(null == paramterValues ? 0 : paramterValues.length) + 1];
			if (null != paramterValues) {
				System.arraycopy(paramterValues, 0, paramtersIn, 0, paramterValues.length);
			}
			// For example {"x"} with parentId "p" binds as {"x","p"}.
			paramtersIn[paramtersIn.length - 1] = parentId;
			cursor = db.rawQuery(sql, paramtersIn);
		}

		if (null != cursor) {
			list = new ArrayList<TreeNodeVO>();

			while (cursor.moveToNext()) {
				TreeNodeVO treeNodeVO = new TreeNodeVO();
				treeNodeVO.fileMap = new HashMap<String, String>();
				treeNodeVO.id = cursor.getString(cursor.getColumnIndex(treeVO.idFile));
				treeNodeVO.name = cursor.getString(cursor.getColumnIndex(treeVO.nameFile));
				treeNodeVO.parentId = cursor.getString(cursor.getColumnIndex(treeVO.parentIdFile));
				if (!TextUtils.isEmpty(treeVO.isLeafFile))
					treeNodeVO.isLeaf = cursor.getString(cursor.getColumnIndex(treeVO.isLeafFile));
				if (!TextUtils.isEmpty(treeVO.typeFile))
					treeNodeVO.type = cursor.getString(cursor.getColumnIndex(treeVO.typeFile));
				if (null != treeVO.imageMap)
					treeNodeVO.image = treeVO.imageMap.get(treeNodeVO.type);
				if (null != treeVO.fileList) {
					for (String file : treeVO.fileList)
						treeNodeVO.fileMap.put(file, cursor.getString(cursor.getColumnIndex(file)));
				}
				if (null != defaulValue && defaulValue.contains(treeNodeVO.id))
					treeNodeVO.isSelected = true;
				// A null selectAble makes every node selectable, while an empty list makes none
				// selectable.
				if (null == selectAble || selectAble.contains(treeNodeVO.type))
					treeNodeVO.selectAble = true;

				// These standard keys are written after the fileList columns, so a listed column
				// with one of these names is replaced by the node's own value.
				treeNodeVO.fileMap.put("id", treeNodeVO.id);
				treeNodeVO.fileMap.put("name", treeNodeVO.name);
				treeNodeVO.fileMap.put("parentId", treeNodeVO.parentId);
				treeNodeVO.fileMap.put("type", treeNodeVO.type);
				treeNodeVO.fileMap.put("isLeaf", treeNodeVO.isLeaf);

				list.add(treeNodeVO);
			}
		}
		cursor.close();
		return list;
	}
}
