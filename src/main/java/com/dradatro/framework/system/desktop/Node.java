package com.dradatro.framework.system.desktop;

import java.util.ArrayList;
import java.util.List;

/**
 * 桌面设置树的节点：显示文字text，节点值value（菜单编码）
 */
public class Node {

    private String text;
    private String value;
    private Node parent;
    private List<Node> children = new ArrayList<Node>();
    private int icon = -1;
    private boolean isChecked = false;
    private boolean isExpanded = true;
    private boolean hasCheckBox = true;

    public Node(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public Node getParent() {
        return parent;
    }

    public void add(Node node) {
        if (!children.contains(node)) {
            children.add(node);
        }
    }

    public List<Node> getChildren() {
        return children;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean hasCheckBox() {
        return hasCheckBox;
    }

    /** 没有子节点即为叶子节点 */
    public boolean isLeaf() {
        return children.size() == 0;
    }

    public boolean isRoot() {
        return parent == null;
    }

    /** 节点层级，根节点为0 */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /** 是否有某一级上级节点处于收缩状态 */
    public boolean isParentCollapsed() {
        if (parent == null) {
            return false;
        }
        return !parent.isExpanded() || parent.isParentCollapsed();
    }
}
