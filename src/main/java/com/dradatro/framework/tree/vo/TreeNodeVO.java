/*
 * Holds one tree node as built by TreeDAO.listChildren: its id, name, type, parent, leaf flag and
 * image, the extra column values in fileMap, and whether it starts selected and may be selected.
 */
package com.dradatro.framework.tree.vo;

import java.util.HashMap;
import java.util.Map;

public class TreeNodeVO {
	public String id;
	public String name;
	public String type;
	public String parentId;
	public String isLeaf;
	public String image;
	public Map<String, String> fileMap;
	public boolean isSelected;
	public boolean selectAble;

	public TreeNodeVO() {
	}

	public TreeNodeVO(String id, String name, String type, String parentId, String isLeaf,
			HashMap<String, String> fileMap, String image, boolean isSelected) {
		this.id = id;
		this.name = name;
		this.type = type;
		this.parentId = parentId;
		this.isLeaf = isLeaf;
		this.fileMap = fileMap;
		this.image = image;
		this.isSelected = isSelected;
	}

}
