package com.dradatro.utils.treeview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of the org/person tree shown by TreeActivity and TreeAdapter: text shown, value (org or
 * user id), type (UNIT, POST, USER), icon and the check / expand / children-loaded states. A node
 * is a leaf when set so, otherwise when it has no children.
 */
public class Node implements Serializable {

    private static final long serialVersionUID = 1L;

    private String text;
    private String value;
    private String type;
    private Node parent;
    private List<Node> children = new ArrayList<Node>();
    private int icon = -1;
    private boolean checked = false;
    private boolean expanded = false;
    private boolean hasCheckBox = true;
    private Boolean leaf;
    private boolean getchildren = false;

    public Node(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    /** Adds a child once. */
    public void add(Node node) {
        if (!children.contains(node)) {
            children.add(node);
        }
    }

    public void remove(Node node) {
        children.remove(node);
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean hasCheckBox() {
        return hasCheckBox;
    }

    public void setCheckBox(boolean hasCheckBox) {
        this.hasCheckBox = hasCheckBox;
    }

    public boolean isLeaf() {
        return leaf != null ? leaf : children.isEmpty();
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    /** True once the children of this node were loaded from the server. */
    public boolean isGetchildren() {
        return getchildren;
    }

    public void setGetchildren(boolean getchildren) {
        this.getchildren = getchildren;
    }

    public boolean isRoot() {
        return parent == null;
    }

    /** Depth below the root (the root is level 0). */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /** True when some ancestor is collapsed, so the node is not shown. */
    public boolean isParentCollapsed() {
        for (Node p = parent; p != null; p = p.getParent()) {
            if (!p.isExpanded()) {
                return true;
            }
        }
        return false;
    }
}
