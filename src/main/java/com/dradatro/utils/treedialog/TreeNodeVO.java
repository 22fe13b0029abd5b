package com.dradatro.utils.treedialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of the fault-cause tree of TreeDialog: code, name, node type, parent code, the parent
 * node and the child nodes. A node without children is a leaf (a cause that can be picked).
 */
public class TreeNodeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public String type;
    public String parentId;
    public TreeNodeVO parent;
    public List<TreeNodeVO> children = new ArrayList<TreeNodeVO>();

    public TreeNodeVO(String id, String name, String type, String parentId) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.parentId = parentId;
    }

    public void add(TreeNodeVO child) {
        children.add(child);
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }
}
