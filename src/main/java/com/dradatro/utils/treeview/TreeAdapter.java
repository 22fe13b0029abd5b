/*
 * Adapts a tree of Node objects to a ListView, drawing each visible node as a row indented by
 * level, with an optional checkbox, an icon chosen by type and state, and an expand marker. Two
 * lists share the work: allsCache holds every known node in pre-order, and alls holds only the
 * rows on screen. Expanding inserts children into both lists, and collapsing rebuilds alls from
 * allsCache. Clicking an unloaded folder, department or post node runs GetOrgInfoAsyncTask. That
 * task calls a web service, builds child nodes filtered by selectType, puts the node back in place
 * and expands it. getSeletedNodes reports checked nodes from the cache.
 */
package com.dradatro.utils.treeview;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class TreeAdapter extends BaseAdapter
{
	/**
	 * Every node known so far, in pre-order (each parent before its children); source for
	 * filtering, selection and cache positions when expanding.
	 */
	private List<Node>    allsCache  = new ArrayList<Node>();
	/**
	 * Rows currently shown; getCount, getItem and getView index into it, and it keeps the same
	 * relative order as allsCache.
	 */
	private List<Node>    alls       = new ArrayList<Node>();
	
	private TreeAdapter   oThis      = this; 
	private LayoutInflater inflater;
	/**
	 * A row shows its checkbox only when both this switch and the node's own flag are true.
	 */
	private boolean hasCheckBox = true;
	/**
	 * -1 means no expander image is set, so getView leaves whatever image the row's ImageView
	 * already had.
	 */
	private int expandedIcon    = -1;
	private int collapsedIcon   = -1;
	private Activity activity;
	/**
	 * When true, a checkbox click cascades to all descendants through checkNode; otherwise only
	 * the clicked node changes.
	 */
	private boolean isCheckNode = false;
	private String selectType;   //选择的类型
	
	private String rightTag = null;
	//业务编码
	private String businessCode = null;
	private String treeId = null;
	/**
	 * Set by clickNode and read by the async task when it finishes, together with position, so
	 * both hold the row clicked most recently.
	 */
	Node selectedNode;
	private int position;
	/*----------------------------初始化树的结构----------------------------*/
	public TreeAdapter(Context context, Node root,String rightTag,String businessCode,String treeId,String selectType){
		// The context must be an Activity; it hosts the loading dialog and warning dialogs.
		activity = (Activity) context;
		this.rightTag = rightTag;
		this.businessCode = businessCode;
		this.treeId = treeId;
		this.selectType = selectType;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Flattens the whole initial tree into both lists, so every node starts visible whatever
		// its expanded flag; setExpandLevel can trim this afterwards.
		addNode(root);
	}
	
	/**
	 * Pre-order recursion: a root R with children A (which has child B) and C yields R, A, B, C in
	 * both lists.
	 */
	private void addNode(Node n){
		alls.add(n);
		allsCache.add(n);
		if(!n.isLeaf()){
			for (int i = 0; i < n.getChildren().size(); i++) {
				addNode(n.getChildren().get(i));
			}
		}
	}	
	
	//展开和收缩,desc:当前视图可见的范围的多少
	public void ExpandOrCollapsed(Node n,int position){
		// Expands only a node that has children and is not expanded; the branch below collapses an
		// expanded one.
		if(n!=null && n.getChildren().size()>0 && !n.isExpanded()){//展开
			if(!n.isLeaf()){
				for (int i = 0; i < n.getChildren().size(); i++) {
					Node node = n.getChildren().get(i);
					// A child already on screen is skipped; otherwise child i goes to row
					// position+1+i, directly under its parent, e.g. a parent at row 3 with two
					// children fills rows 4 and 5.
					if(!alls.contains(node)){
						alls.add(position+1+i, n.getChildren().get(i));
						// The cache slot is computed from the parent's own cache index in the same
						// way, keeping the cache in pre-order.
						if(!allsCache.contains(node))
							allsCache.add(allsCache.indexOf(n)+1+i, n.getChildren().get(i));
					}
				}
		    	n.setExpanded(!n.isExpanded());
		    	notifyDataSetChanged();
			}
		}else if(n!=null && n.getChildren().size()>0 && n.isExpanded()){//收缩
	    	n.setExpanded(!n.isExpanded());
	    	filterNode();
	    	notifyDataSetChanged();
		}	
	}
	
	//同步选择和不选择选项
	private void checkNode(Node n,boolean IsChecked){
		// Sets the flag on the whole subtree, depth first.
		n.setChecked(IsChecked);
		for (int i = 0; i < n.getChildren().size(); i++) {
			checkNode(n.getChildren().get(i), IsChecked);
		}
	}
	
	//系统公共方法调用该方法用于返回当前选择的选项
	public List<Node> getSeletedNodes(){
		// Walks the cache, not the visible rows, so checked nodes inside collapsed branches are
		// still returned, in pre-order.
		List<Node> newNodes = new ArrayList<Node>();
		for (int i = 0; i < allsCache.size(); i++) {
			Node n = allsCache.get(i);
			if(n.isChecked()){
				newNodes.add(n);
			}
		}
		return newNodes;
	}
	
	//过滤可见节点，每次值显示每次展开时的节点
	private void filterNode(){
		// Rebuilt in cache order, so rows stay in tree order; the root is always kept.
		alls.clear();
		for (int i = 0; i < allsCache.size(); i++) {
			Node n = allsCache.get(i);
			if(!n.isParentCollapsed() || n.isRoot()){
				alls.add(n);
			}
		}
	}
	
	//是否显示复选框
	public void setCheckBox(boolean ishidden){
		// Despite the parameter name, true shows checkboxes.
		hasCheckBox = ishidden;
	}
	
	public void setExpandedCollapsedIcon(int id1,int id2){
		// id1 is drawn for expanded rows and id2 for collapsed ones.
		expandedIcon = id1;
		collapsedIcon = id2;
	}
	
	//设置树节点展开 level 级别
	public void setExpandLevel(int level){
		// Rebuilds from scratch: with level 1, level-0 nodes are marked expanded, level-1 nodes
		// are shown collapsed, and deeper nodes are left out.
		alls.clear();
		for (int i = 0; i < allsCache.size(); i++) {
			Node n = allsCache.get(i);
			if(n.getLevel()<=level){
				if(n.getLevel()<level)
					n.setExpanded(true);
				else
					n.setExpanded(false);
					
				alls.add(n);			
			}
		}
		notifyDataSetChanged();
	}
	
	public void clickNode(int position){
		// Three cases: a folder, department or post node not yet loaded is fetched; once loaded it
		// toggles open or closed; any other checkable leaf toggles its check mark.
		selectedNode = alls.get(position);
	    if(selectedNode !=null &&(selectedNode.getIcon() == R.drawable.sys_tree_folder || selectedNode.getIcon() == R.drawable.department
	      || selectedNode.getIcon() == R.drawable.post) && selectedNode.isGetchildren() == false){
	    	//异步获取树节点下面的机构列表
	    	String orgId = selectedNode.getValue();
	    	// The fetch is asynchronous; expansion happens later in onPostExecute.
	    	getTreeData(orgId,position);
	    }else if(selectedNode !=null &&(selectedNode.getIcon() == R.drawable.sys_tree_folder || selectedNode.getIcon() == R.drawable.department
	      || selectedNode.getIcon() == R.drawable.post) && selectedNode.isGetchildren() == true){
	    	ExpandOrCollapsed(selectedNode, position);
	    }else if(selectedNode.hasCheckBox() && selectedNode.isLeaf()){
	    	// 切换复选框选中状态
	    	selectedNode.setChecked(!selectedNode.isChecked());
		    // 更新树结构视图
		    notifyDataSetChanged();
	    }
	}
	
	//@desc:以下是ListView的方法重写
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
		// The row index doubles as the id, so ids shift whenever rows are inserted or removed.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// Rows are recycled: the layout, holder and click listener are created once per view and
		// reused for later positions.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.sys_tree_listview_item_tree,null);
			holder = new ViewHolder();
			holder.chbSelect = (CheckBox)convertView.findViewById(R.id.tree_chbSelect);
		    holder.ivIcon	 = (ImageView)convertView.findViewById(R.id.tree_ivIcon);
			holder.tvText 	 = (TextView)convertView.findViewById(R.id.tree_tvText);
			holder.ivExEc 	 = (ImageView)convertView.findViewById(R.id.tree_ivExEc);
			
			holder.chbSelect.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// The node is read from the tag set in getView, so a recycled checkbox always
					// acts on the row it currently shows.
					Node n = (Node)v.getTag();
					if(isCheckNode)
						checkNode(n,((CheckBox)v).isChecked());
					else
					    n.setChecked(((CheckBox)v).isChecked());
					// Refresh so cascaded changes and the checked-state icons redraw.
					oThis.notifyDataSetChanged();
				}});
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		Node n = alls.get(position);
		if(n != null){
			// setChecked does not fire the OnClickListener, so syncing the box here never writes
			// back to the node.
			holder.chbSelect.setTag(n);
			holder.chbSelect.setChecked(n.isChecked());
			
			// 是否有CheckBox
			if(n.hasCheckBox() && hasCheckBox){
				holder.chbSelect.setVisibility(View.VISIBLE);
			}else{
				holder.chbSelect.setVisibility(View.GONE);
			}
			
			// 是否有Icon
			if(n.getIcon()==-1){
				holder.ivIcon.setVisibility(View.GONE);
			}else{
				holder.ivIcon.setVisibility(View.VISIBLE);
				holder.ivIcon.setImageResource(getIconbyIsExpandedofNode(n));
			}
			
			holder.tvText.setText(n.getText());

			//子结点
			if(n.isLeaf()){
				holder.ivExEc.setVisibility(View.GONE);
			}else{
				holder.ivExEc.setVisibility(View.VISIBLE);
				if(n.isExpanded()){
					if(expandedIcon!=-1)
					   holder.ivExEc.setImageResource(expandedIcon);
				}else{
					if(collapsedIcon!=-1)
					   holder.ivExEc.setImageResource(collapsedIcon);
				}
			}
			// 35 pixels of left padding per level, e.g. a level-2 node is indented 70.
			convertView.setPadding(n.getLevel()*35, 3, 3, 3);
		}
		return convertView;
	}
	
	/**
	 * Caches the four child views so findViewById runs only when a row is first inflated.
	 */
	public class ViewHolder {
        CheckBox  chbSelect;
        ImageView ivIcon;
        TextView  tvText;
        ImageView ivExEc;
	}
	
	/**
	 * Every branch overwrites the starting value, so the result depends only on type and the
	 * expanded or checked state; e.g. an expanded POST gives post_open, and an unknown or null
	 * type gives the folder icons.
	 */
	private int getIconbyIsExpandedofNode(Node n) {
		int iconId = n.getIcon();
		String type = n.getType();
		if ("UNIT".equals(type)) {//单位
			if (n.isExpanded() || n.isChecked()) {
				iconId = R.drawable.department_close;
			} else {
				iconId = R.drawable.department;
			}
		} else if("POST".equals(type)){//岗位
			if (n.isExpanded() || n.isChecked()) {
				iconId = R.drawable.post_open;
			} else {
				iconId = R.drawable.post;
			}
		} else if("USER".equals(type)){//人员
			if (n.isExpanded() || n.isChecked()) {
				iconId = R.drawable.person_select;
			} else {
				iconId = R.drawable.person;
			}
		}else {
			if (n.isExpanded() || n.isChecked()) {
				iconId = R.drawable.sys_tree_folder_select;
			} else {
				iconId = R.drawable.sys_tree_folder;
			}
		}
		return iconId;
	}
	
	//异步获取树节点列表数据
	private void getTreeData(String orgId,int positon){
		// Remembered so onPostExecute can take out and reinsert the node at the same row.
		this.position = positon;
		// Arguments in order: login name, org id, rightTag, businessCode, treeId, matching the
		// indices read in doInBackground.
		new GetOrgInfoAsyncTask().execute(Session.currUserVO.loginName,orgId,rightTag,businessCode,treeId);	
	}
	
	//异步获取下级组织机构
	public class GetOrgInfoAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {
		protected LoadingDialog proDialog = null;
		private String loginName = null;
		private String orgId = null;
		private String rightTag = null;
		//业务编码
		private String businessCode = null;
		private String treeId = null;
	
		@Override
		protected BaseWsResponse doInBackground(String... params) {
			// Copies the positional arguments into the task's own fields, which shadow the
			// adapter's fields of the same names.
			if(params.length >= 4){
			    this.loginName = params[0];
			    this.orgId = params[1];
			    this.rightTag = params[2];
			    this.businessCode = params[3];
			    this.treeId = params[4];
			}
			
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName",loginName);
			templateData.putString("OrgId",orgId);
			templateData.putString("RightTag",rightTag);
			templateData.putString("BusinessCode",businessCode);
			// An empty or null treeId selects the direct org-list service; otherwise the
			// tree-specific service is called with treeId added.
			if("".equals(treeId) || treeId == null){
				return new WsCaller<>(templateData,
						Session.currUserVO.loginName, new GetOrgParser()).invoke("common_getDirectOrgTreeList");
			}else{
				templateData.putString("treeId", treeId);
				return new WsCaller<>(templateData,
						Session.currUserVO.loginName, new GetOrgParser()).invoke("common_getOneTreeOrgList");
			}
		}

	        @Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Not cancelable, so the UI stays blocked until onPostExecute dismisses it.
			proDialog = new LoadingDialog(activity);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}
	
		@Override
		protected void onPostExecute(BaseWsResponse resultResponse) {
			super.onPostExecute(resultResponse);
			// Dismissed before any branching, so every outcome closes the dialog.
			proDialog.dismiss();
			
			if (resultResponse != null) {
				// A non-empty fault code means failure; without one, only status "0" is handled,
				// and other statuses show nothing.
				if(resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())){
					DialogUtil.displayWarning(activity, "系统信息", "获取组织机构失败！",false, null);
				}else{
					Object status = resultResponse.getHashMap().get("status");
					if("0".equals(status)){
						@SuppressWarnings("unchecked")
						List<OrgVO> orgList = (List<OrgVO>) resultResponse.getHashMap().get("orgList");
						if(orgList!=null&&orgList.size()>0){
							//替换当前节点前，先把selectedNode从其父节点删除
							int childIndex = -1;
							if(selectedNode.getParent() != null){
								childIndex = selectedNode.getParent().getChildren().indexOf(selectedNode);
								selectedNode.getParent().remove(selectedNode);
							}
							// Set only after a non-empty list arrives, so an empty result leaves
							// the node unloaded and the next click fetches again.
							selectedNode.setGetchildren(true);//标志给当前机构下面已获取下级数据
							alls.remove(position);
							int cachePosition = allsCache.indexOf(selectedNode);
							allsCache.remove(cachePosition);
							// Each OrgVO becomes a node; selectType decides which org types are
							// kept and which are checkable, and any type not matched by a branch
							// is dropped without being attached.
							for(int i=0;i<orgList.size(); i++){
								OrgVO vo = orgList.get(i);
								Node temp = new Node(vo.getOrgName(),vo.getOrgId());
								temp.setType(vo.getOrgType());
								// Department mode keeps only units, each checkable.
								if("department".equals(selectType)){
									if("UNIT".equalsIgnoreCase(vo.getOrgType())){
										//添加机构
										temp.setIcon(R.drawable.department);
										temp.setParent(selectedNode);
										selectedNode.add(temp);
										temp.setLeaf(false);
										temp.setCheckBox(true);
									}
								}else if("post".equals(selectType)){
									// Post mode makes posts checkable, while units are added only
									// to navigate deeper.
									if("POST".equalsIgnoreCase(vo.getOrgType())){
										//添加岗位
										temp.setIcon(R.drawable.post);
										temp.setParent(selectedNode);
										selectedNode.add(temp);	
										temp.setCheckBox(true);
										temp.setLeaf(false);
									}else if("UNIT".equalsIgnoreCase(vo.getOrgType())){
										//添加机构
										temp.setIcon(R.drawable.department);
										temp.setParent(selectedNode);
										selectedNode.add(temp);	
										temp.setLeaf(false);
										temp.setCheckBox(false);
									}
								}else if("user".equals(selectType)){
									// User mode makes only persons checkable; persons are leaves,
									// while posts and units stay expandable.
									if("POST".equalsIgnoreCase(vo.getOrgType())){
										//选择人员时，岗位不可选
										temp.setIcon(R.drawable.post);
										temp.setParent(selectedNode);
										selectedNode.add(temp);	
										temp.setCheckBox(false);
										temp.setLeaf(false);
									}else if("UNIT".equalsIgnoreCase(vo.getOrgType())){
										//添加机构
										temp.setIcon(R.drawable.department);
										temp.setParent(selectedNode);
										selectedNode.add(temp);	
										temp.setLeaf(false);
										temp.setCheckBox(false);
									}else if("USER".equalsIgnoreCase(vo.getOrgType())){
										//添加人员
										temp.setCheckBox(true);
										temp.setIcon(R.drawable.person);
										temp.setParent(selectedNode);
										selectedNode.add(temp);
										temp.setLeaf(true);
									}
								}else if("post$user".equals(selectType)){
									// Posts and persons are checkable; units are only navigable.
									if("POST".equalsIgnoreCase(vo.getOrgType())){
										//添加岗位
										temp.setIcon(R.drawable.post);
										temp.setParent(selectedNode);
										selectedNode.add(temp);	
										temp.setCheckBox(true);
										temp.setLeaf(false);
									}else if("UNIT".equalsIgnoreCase(vo.getOrgType())){
										//添加机构
										temp.setIcon(R.drawable.department);
										temp.setParent(selectedNode);
										selectedNode.add(temp);	
										temp.setLeaf(false);
										temp.setCheckBox(false);
									}else if("USER".equalsIgnoreCase(vo.getOrgType())){
										//添加人员
										temp.setCheckBox(true);
										temp.setIcon(R.drawable.person);
										temp.setParent(selectedNode);
										selectedNode.add(temp);
										temp.setLeaf(true);
									}
								}else if("department$user".equals(selectType)){
									// Units and persons are checkable; posts are only navigable.
									if("POST".equalsIgnoreCase(vo.getOrgType())){
										//添加岗位
										temp.setIcon(R.drawable.post);
										temp.setParent(selectedNode);
										selectedNode.add(temp);	
										temp.setCheckBox(false);
										temp.setLeaf(false);
									}else if("UNIT".equalsIgnoreCase(vo.getOrgType())){
										//添加机构
										temp.setIcon(R.drawable.department);
										temp.setParent(selectedNode);
										selectedNode.add(temp);	
										temp.setLeaf(false);
										temp.setCheckBox(true);
									}else if("USER".equalsIgnoreCase(vo.getOrgType())){
										//添加人员
										temp.setCheckBox(true);
										temp.setIcon(R.drawable.person);
										temp.setParent(selectedNode);
										selectedNode.add(temp);
										temp.setLeaf(true);
									}
								}else if("post$department$user".equals(selectType)){
									// Posts, units and persons are all checkable.
									if("POST".equalsIgnoreCase(vo.getOrgType())){
										//添加岗位
										temp.setIcon(R.drawable.post);
										temp.setParent(selectedNode);
										selectedNode.add(temp);
										temp.setCheckBox(true);
										temp.setLeaf(false);
									}else if("UNIT".equalsIgnoreCase(vo.getOrgType())){
										//添加机构
										temp.setIcon(R.drawable.department);
										temp.setParent(selectedNode);
										selectedNode.add(temp);
										temp.setLeaf(false);
										temp.setCheckBox(true);
									}else if("USER".equalsIgnoreCase(vo.getOrgType())){
										//添加人员
										temp.setCheckBox(true);
										temp.setIcon(R.drawable.person);
										temp.setParent(selectedNode);
										selectedNode.add(temp);
										temp.setLeaf(true);
									}
								}else if("UNIT".equalsIgnoreCase(vo.getOrgType())){
									//添加机构
									temp.setIcon(R.drawable.department);
									// When selectType matches none of the modes, units are added
									// as non-checkable folders.
									temp.setParent(selectedNode);
									selectedNode.add(temp);	
									temp.setLeaf(false);
									temp.setCheckBox(false);
								}else if("USER".equalsIgnoreCase(vo.getOrgType())){
									//添加人员
									temp.setCheckBox(true);
									// For a USER entry here, the nested chain re-tests the type,
									// and only its USER branch matches, attaching the person as a
									// checkable leaf.
									temp.setIcon(R.drawable.person);
									temp.setParent(selectedNode);
									temp.setLeaf(true);
									
									if("POST".equalsIgnoreCase(vo.getOrgType())){
										//添加岗位
										temp.setIcon(R.drawable.post);
										temp.setParent(selectedNode);
										selectedNode.add(temp);	
										temp.setCheckBox(true);
										temp.setLeaf(false);
									}else if("UNIT".equalsIgnoreCase(vo.getOrgType())){
										//添加机构
										temp.setIcon(R.drawable.department);
										temp.setParent(selectedNode);
										selectedNode.add(temp);	
										temp.setLeaf(false);
										temp.setCheckBox(true);
									}else if("USER".equalsIgnoreCase(vo.getOrgType())){
										//添加人员
										temp.setCheckBox(true);
										temp.setIcon(R.drawable.person);
										temp.setParent(selectedNode);
										selectedNode.add(temp);
										temp.setLeaf(true);
									}
								}
							}
							// Restores the node to its original index among its siblings.
							if(selectedNode.getParent() != null) {
								selectedNode.getParent().getChildren().add(childIndex, selectedNode);
							}
							
							alls.add(position, selectedNode);
							allsCache.add(cachePosition, selectedNode);
							
							// The reinserted node is expanded, which inserts the new children
							// right below its row and refreshes the list; if every entry was
							// filtered out, the node has no children and nothing expands.
							ExpandOrCollapsed(selectedNode,position);
						}else{
							DialogUtil.displayWarning(activity, "系统提示", "无相关组织或人员!",false, null);
						}
					}
				}
			}else{
				// A null response gets the same kind of failure warning as a fault code.
				DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！",false, null);
			 }
		}
	}
}
