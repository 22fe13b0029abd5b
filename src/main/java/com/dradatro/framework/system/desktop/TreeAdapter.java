package com.dradatro.framework.system.desktop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.framework.base.GlobalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 桌面设置树的适配器：allsCache按树的先序保存所有节点，alls保存当前可见的行
 */
public class TreeAdapter extends BaseAdapter {

    private List<Node> allsCache = new ArrayList<Node>();
    private List<Node> alls = new ArrayList<Node>();
    private LayoutInflater inflater;
    private boolean hasCheckBox = true;
    private int expandedIcon = -1;
    private int collapsedIcon = -1;

    public TreeAdapter(Context context, Node root) {
        inflater = LayoutInflater.from(context);
        addNode(root);
    }

    private void addNode(Node n) {
        alls.add(n);
        allsCache.add(n);
        for (Node child : n.getChildren()) {
            addNode(child);
        }
    }

    /** 展开或收缩可见行position上的节点 */
    public void ExpandOrCollapse(int position) {
        Node n = alls.get(position);
        if (n.isLeaf()) {
            return;
        }
        n.setExpanded(!n.isExpanded());
        filterNode();
        notifyDataSetChanged();
    }

    /** 返回所有选中的节点 */
    public List<Node> getSeletedNodes() {
        List<Node> nodes = new ArrayList<Node>();
        for (Node n : allsCache) {
            if (n.isChecked()) {
                nodes.add(n);
            }
        }
        return nodes;
    }

    // 只保留上级节点都已展开的节点
    private void filterNode() {
        alls.clear();
        for (Node n : allsCache) {
            if (!n.isParentCollapsed() || n.isRoot()) {
                alls.add(n);
            }
        }
    }

    /** 是否显示复选框 */
    public void setCheckBox(boolean hasCheckBox) {
        this.hasCheckBox = hasCheckBox;
    }

    public void setExpandedCollapsedIcon(int expandedIcon, int collapsedIcon) {
        this.expandedIcon = expandedIcon;
        this.collapsedIcon = collapsedIcon;
    }

    /** 展开到第level级：低于level的节点展开，第level级的节点收缩 */
    public void setExpandLevel(int level) {
        for (Node n : allsCache) {
            n.setExpanded(n.getLevel() < level);
        }
        filterNode();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return alls.size();
    }

    @Override
    public Object getItem(int position) {
        return alls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(GlobalInfo.getResourceId("sys_tree_listview_item_tree", "layout"), null);
            holder = new ViewHolder();
            holder.chbSelect = (CheckBox) convertView.findViewById(GlobalInfo.getResourceId("tree_chbSelect", "id"));
            holder.ivIcon = (ImageView) convertView.findViewById(GlobalInfo.getResourceId("tree_ivIcon", "id"));
            holder.tvText = (TextView) convertView.findViewById(GlobalInfo.getResourceId("tree_tvText", "id"));
            holder.ivExEc = (ImageView) convertView.findViewById(GlobalInfo.getResourceId("tree_ivExEc", "id"));
            // 复选框不抢焦点，行点击才能到达列表的OnItemClickListener
            holder.chbSelect.setFocusable(false);
            holder.chbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Node n = (Node) v.getTag();
                    n.setChecked(((CheckBox) v).isChecked());
                    notifyDataSetChanged();
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Node n = alls.get(position);
        holder.chbSelect.setTag(n);
        holder.chbSelect.setChecked(n.isChecked());
        holder.chbSelect.setVisibility(n.hasCheckBox() && hasCheckBox ? View.VISIBLE : View.GONE);
        if (n.getIcon() == -1) {
            holder.ivIcon.setVisibility(View.GONE);
        } else {
            holder.ivIcon.setVisibility(View.VISIBLE);
            holder.ivIcon.setImageResource(n.getIcon());
        }
        holder.tvText.setText(n.getText());
        if (n.isLeaf()) {
            holder.ivExEc.setVisibility(View.GONE);
        } else {
            holder.ivExEc.setVisibility(View.VISIBLE);
            int icon = n.isExpanded() ? expandedIcon : collapsedIcon;
            if (icon != -1) {
                holder.ivExEc.setImageResource(icon);
            }
        }
        // 每级缩进35像素
        convertView.setPadding(n.getLevel() * 35, 3, 3, 3);
        return convertView;
    }

    private class ViewHolder {
        CheckBox chbSelect;
        ImageView ivIcon;
        TextView tvText;
        ImageView ivExEc;
    }
}
