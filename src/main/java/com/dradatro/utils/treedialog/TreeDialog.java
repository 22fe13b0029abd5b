/*
 * Builds a navigable tree from a flat list of fault causes linked by parent ids and lets the user
 * pick one leaf in a dialog. The constructor turns the list into TreeNodeVO nodes through
 * findTreeNode and hooks the given view so that clicking it shows the dialog. onCreate binds
 * ItemListAdapter to rootList, and the adapter then swaps its own item list to move down into a
 * folder or back up through the back entry placed first in each child list. A radio click stores
 * the chosen leaf in itemListSelected, and the confirm button hands it to onConfirm, which
 * subclasses override.
 */
package com.dradatro.utils.treedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.common.vo.FaultcauseVO;

import java.util.ArrayList;
import java.util.List;

public class TreeDialog extends Dialog{

    private Context context;
    
    private String title;
    
    private ListView tree;
    
    private TextView tree_title;
    
    private Button tree_positiveButton;
    
    private Button tree_negativeButton; 
    
    /**
     * Top-level nodes, whose parentId is empty; shown when the dialog first opens and whenever the
     * user climbs back out of a first-level folder.
     */
    private List<TreeNodeVO> rootList = new ArrayList<TreeNodeVO>();
    
    private ItemListAdapter itemListAdapter;
    
    private LinearLayout tree_layout;
    
    /**所有被选中的项*/
    private List<TreeNodeVO> itemListSelected;
    
    /**
     * Screen width in pixels, read once here; onCreate sizes the dialog layout to this minus 20,
     * so a 1080 px screen gives a 1060 px wide dialog.
     */
    private int width;
    
    public TreeDialog(Context context , String title , List<FaultcauseVO> faultCauseList , View view) {
        super(context, R.style.confirm_dialog);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
        Display display = windowManager.getDefaultDisplay();
        width = display.getWidth();  
        this.context = context;
        this.title = title;
        // Consumes faultCauseList: each matched entry is removed from the caller's list, so
        // whatever is left afterwards had no reachable parent and never appears in the tree.
        findTreeNode(faultCauseList, null);
        // The dialog is not shown here but on each click of the passed view; onCreate runs only on
        // the first show, so the current level and the selection carry over between openings.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                show();
            }
        });
    }
    
    /**
     * With a null parent it collects the roots, otherwise the entries whose parentId equals
     * parent.id, then recurses into each new node; a null or empty list ends the recursion.
     * Example: entries A and B with empty parentId give rootList [B, A], since the scan runs from
     * the end and rootList.add appends.
     */
    private void findTreeNode(List<FaultcauseVO> faultCauseList , TreeNodeVO parent){
        if(null != faultCauseList && faultCauseList.size() > 0){
            
            // Scans backwards so that removing index j does not shift the entries still to be
            // visited.
            for(int j = faultCauseList.size() - 1; j >= 0; j--){
                FaultcauseVO faultVO = faultCauseList.get(j);
                if(parent == null){
                    if(TextUtils.isEmpty(faultVO.parentId)){
                        TreeNodeVO vo = new TreeNodeVO(faultVO.faultCode, faultVO.faultName, faultVO.nodeType, faultVO.parentId);
                        vo.parent = null;
                        rootList.add(vo);
                        faultCauseList.remove(j);
                    }
                } else if(parent.id.equals(faultVO.parentId)) {
                    TreeNodeVO vo = new TreeNodeVO(faultVO.faultCode, faultVO.faultName, faultVO.nodeType, faultVO.parentId);
                    vo.parent = parent;
                    parent.add(vo);
                    faultCauseList.remove(j);
                }
            }
            // Recursion starts only after this level's scan, so deeper calls see a list already
            // stripped of this level's nodes.
            if(parent == null){
                for(int i = 0; i < rootList.size(); i++){
                    findTreeNode(faultCauseList , rootList.get(i));
                }
            } else {
                // A back entry is added only to nodes that received children, so leaves stay
                // childless; its empty id is how the adapter recognises it, and its parent is the
                // node whose list it heads.
                if(parent.children.size() > 0){
                    TreeNodeVO backNode = new TreeNodeVO("", "返回上层","","");
                    parent.children.add(0, backNode);
                    backNode.parent = parent;
                    // Starts at 1 to skip the back entry just inserted at index 0.
                    for(int i = 1; i < parent.children.size(); i++){
                        findTreeNode(faultCauseList , parent.children.get(i));
                    }
                }
            }
        }        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_tree);
        tree = (ListView) findViewById(R.id.tree_id);
        tree_title = (TextView) findViewById(R.id.tree_title);
        tree_positiveButton = (Button) findViewById(R.id.tree_positiveButton);
        tree_negativeButton = (Button) findViewById(R.id.tree_negativeButton);
        tree_layout = (LinearLayout) findViewById(R.id.tree_layout);
        itemListAdapter = new ItemListAdapter(context);
        // The adapter is given rootList itself, and later replaces that reference as the user
        // navigates.
        itemListAdapter.setItem(rootList);
        tree.setAdapter(itemListAdapter);
        tree_title.setText(title);
        tree_layout.getLayoutParams().width = width - 20;
        tree_positiveButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Confirm needs the leaf stored by a radio click; without one a short toast asks
                // for a selection and the dialog stays open.
                if(itemListSelected != null && itemListSelected.size() >  0){
                    onConfirm(itemListSelected);
                    cancel();
                } else {
                    Toast.makeText(context, "请选择一项", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tree_negativeButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }
    
    /**
     * Empty hook called with the selected leaf just before the dialog is cancelled; override it to
     * receive the choice.
     */
    public void onConfirm(List<TreeNodeVO> list){};
    
    /**
     * Shows one level of the tree at a time; itemList is the children list currently on screen and
     * is reassigned to move between levels.
     */
    class ItemListAdapter extends BaseAdapter {
        
        @Override
        public int getCount() {
            return itemList == null ? 0 : itemList.size();
        }
        @Override
        public Object getItem(int position) {
            return itemList == null ? null : itemList.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        public void setItem(List<TreeNodeVO> itemList){
            this.itemList = itemList;
        }

        private List<TreeNodeVO> itemList;
        
        private LayoutInflater mInflater;

        public ItemListAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            TreeNodeVO nodeVO = itemList.get(position);
            
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.sys_tree_item, null);
                holder.TreeItemIcon = (ImageView) convertView.findViewById(R.id.TreeItemIcon);
                holder.TreeItemRadio = (RadioButton) convertView .findViewById(R.id.TreeItemRadio);
                holder.TreeItemCheckBox = (CheckBox) convertView .findViewById(R.id.TreeItemCheckBox);
                holder.TreeItemTitle = (TextView) convertView .findViewById(R.id.TreeItemTitle);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // An empty id marks the back entry added by findTreeNode; it gets the up icon and no
            // selection control.
            if(TextUtils.isEmpty(nodeVO.id)){
                holder.TreeItemTitle.setText(nodeVO.name);
                holder.TreeItemCheckBox.setVisibility(TextView.GONE);
                holder.TreeItemRadio.setVisibility(TextView.GONE);
                holder.TreeItemIcon.setImageResource(R.drawable.sys_tree_icon_up);
                holder.TreeItemTitle.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        // nodeVO.parent owns the list now shown, so its parent is the level to
                        // return to; null there means the owner is a root, whose siblings are
                        // rootList under the dialog title.
                        if(nodeVO.parent.parent == null){
                            tree_title.setText(title);
                            setItem(rootList);
                        } else {
                            tree_title.setText(nodeVO.parent.parent.name);
                            itemList = nodeVO.parent.parent.children;
                        }
                        notifyDataSetChanged();
                    }
                });
            } else {
                holder.TreeItemTitle.setText(nodeVO.name);
                holder.TreeItemCheckBox.setVisibility(TextView.GONE);
                // Only leaves can be selected; the radio state is recomputed from itemListSelected
                // on every bind so a reused row never keeps a stale check.
                if(nodeVO.isLeaf()){
                    holder.TreeItemRadio.setVisibility(TextView.VISIBLE);
                    holder.TreeItemIcon.setImageResource(R.drawable.sys_record);
                    if(itemListSelected != null && itemListSelected.size() > 0){
                        if(nodeVO.id.equals(itemListSelected.get(0).id)){
                            holder.TreeItemRadio.setChecked(true);
                        } else {
                            holder.TreeItemRadio.setChecked(false);
                        }
                    } else {
                        holder.TreeItemRadio.setChecked(false);
                    }
                } else {
                    holder.TreeItemRadio.setVisibility(TextView.GONE);
                    holder.TreeItemIcon.setImageResource(R.drawable.sys_tree_icon_folder);
                }
                holder.TreeItemTitle.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // Clicking a folder's title descends into its children, which begin with
                        // the back entry.
                        if(!nodeVO.isLeaf()){
                            tree_title.setText(nodeVO.name);
                            itemList = nodeVO.children;
                            notifyDataSetChanged();
                        }
                    }
                    
                });
                holder.TreeItemRadio.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        RadioButton rb = null;
                        // Unchecks the radios of all rows on screen before checking this one,
                        // giving single selection; rows scrolled off screen get the right state
                        // from getView when rebound.
                        for(int i = 0; i < tree.getChildCount(); i++){
                            rb = (RadioButton)tree.getChildAt(i).findViewById(R.id.TreeItemRadio);
                            rb.setChecked(false);
                        }
                        rb = (RadioButton)v;
                        rb.setChecked(true);
                        if(itemListSelected == null){
                            itemListSelected = new ArrayList<TreeNodeVO>();
                        }
                        // The list holds at most one node, the leaf clicked last, which the
                        // confirm button passes to onConfirm.
                        itemListSelected.clear();
                        itemListSelected.add(nodeVO);
                    }
                });
            }
            
            return convertView;
        }
    }
    
    /**
     * Caches a row's child views in the row's tag so reused rows skip the findViewById lookups.
     */
    private final class ViewHolder {
        TextView TreeItemTitle;
        ImageView TreeItemIcon;
        RadioButton TreeItemRadio;
        CheckBox TreeItemCheckBox;
    }
}
