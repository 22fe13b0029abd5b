/*
 * Lets the user pick nodes of a tree in a dialog, browsing one level at a time. Two static maps
 * are shared by all instances: childList holds the children of each opened parent id, and treeMap
 * holds every node by id; TreeView seeds both with thirteen nodes under "0000017". Clicking a
 * non-leaf title calls setTreeItem, which shows cached children or starts a CommonService query,
 * and getDataList turns result rows into cached nodes and refreshes the list. Confirming passes
 * the selection by reflection to selectTree on the callback object.
 */
package com.dradatro.component;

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

import com.dradatro.common.calliface.CommonService;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.tree.vo.TreeNodeVO;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 树形组件
 */
public class MyTreeDialog {
	/** 树对象 */
	private TreeView treeView;
	
	/** title标题 */
	private String title;
	/** 当前选中的所有节点 */
	private List<TreeNodeVO> itemListSelected;
	/** 默认选中的节点集合 */
	private List<String> defaultValue;
	/** 回调或者回调接口 */
	private Object obj;
	/** 选中最多节点控制 */
	private boolean multiable;
	/** 可选择的节点集合id */
	private List<String> selectAble;
	private String parentName;//父元素名称
	private String rootId;//树的根节点
	private String parentId;//展开元素ID
	private String startParentId;//初始展开元素ID

	/** 最原始的根节点 */
	private String rootIdTemp = "0000017";
	/** 所有已展开的节点集合 */
	public static Map<String, List<TreeNodeVO>> childList = new HashMap<String, List<TreeNodeVO>>();

	/**
	 * Maps each id to its node so a shown level can climb to its parent and grandparent;
	 * createNode and getDataList fill it, and a later node with the same id replaces the earlier
	 * one.
	 */
	private static Map<String, TreeNodeVO> treeMap = new HashMap<String, TreeNodeVO>();
	/**
	 * Class whose public selectTree(List) method onConfirm looks up; it is invoked on obj.
	 */
	private Class classType;

	/**
	 * The opening node and the root both start at "0000017"; setRoot changes only the root, and
	 * setParentId changes the opening node.
	 */
	public MyTreeDialog(Context context, View view, List<String> selectAble, Class classType, Object obj) {
		this.title = GlobalInfo.getString("tree_window");
		this.selectAble = selectAble;
		
		this.classType = classType;
		parentId = "0000017";// 树的初始展开节点
		rootId = "0000017";// 树的根节点
		this.obj = obj;
		this.treeView = new TreeView(context);
	}

	public void show() {
		if (TextUtils.isEmpty(startParentId)) {
			startParentId = parentId;
		}
		treeView.show();
		// Only a start other than "0000017" needs a second setTreeItem, because onCreate already
		// showed parentId on the first show. rootIdTemp is set to it so the back row cannot climb
		// above the starting node.
		if (!startParentId.equals("0000017")) {
			// 展开指定的元素
			parentId = startParentId;
			rootIdTemp = parentId;
			TreeNodeVO nodeVo = treeMap.get(parentId);
			treeView.setTreeItem(parentId, nodeVo==null?null:nodeVo.name);
			treeView.tree_title.setText(parentName);
		}
	}

	/**
	 *  树菜单视图
	 */
	private class TreeView extends Dialog {
		/**
		 * Rows currently shown; it starts with the seeded children so the adapter has data before
		 * any query.
		 */
		private List<TreeNodeVO> itemList = new ArrayList<TreeNodeVO>();
		private ListView tree;
		private TextView tree_title;
		private Button tree_positiveButton, tree_negativeButton;
		private LinearLayout tree_layout;
		private ItemListAdapter itemListAdapter;
		private String defaultTreeItemIcon = "sys_tree_icon_folder";
		private Context context;
		private int width;
		
		public TreeView(Context context) {
			super(context);
			// defaultInitList also replaces the static entry for "0000017" each time a dialog is
			// built, dropping any fetched list stored under that key.
			itemList.addAll(defaultInitList());
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			width = display.getWidth();
			this.context = context;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(GlobalInfo.getResourceId("sys_tree", "layout"));
			this.tree = (ListView) findViewById(GlobalInfo.getResourceId("tree_id", "id"));
			this.tree_title = (TextView) findViewById(GlobalInfo.getResourceId("tree_title", "id"));
			this.tree_positiveButton = (Button) findViewById(GlobalInfo.getResourceId("tree_positiveButton", "id"));
			this.tree_negativeButton = (Button) findViewById(GlobalInfo.getResourceId("tree_negativeButton", "id"));
			this.tree_layout = (LinearLayout) findViewById(GlobalInfo.getResourceId("tree_layout", "id"));
			this.itemListAdapter = new ItemListAdapter(context);
			this.tree.setAdapter(this.itemListAdapter);
			this.tree.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			this.tree_title.setText(title);
			// The dialog layout width is the display width captured in the constructor minus 20
			// pixels.
			tree_layout.getLayoutParams().width = width - 20;

			// getView and the click handlers read itemListSelected directly, so it must exist
			// before any row is bound.
			if (itemListSelected == null){
				itemListSelected = new ArrayList<TreeNodeVO>();
			}
			setTreeItem(parentId, null);

			this.tree_positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirm needs at least one selected node; otherwise a toast is shown and the
					// dialog stays open.
					if (itemListSelected == null || itemListSelected.size() < 1) {
						Toast.makeText(TreeView.this.context, GlobalInfo.getString("please_selectOne"), Toast.LENGTH_LONG).show();
					} else {
						// The dialog is cancelled even if the reflective callback fails, because
						// onConfirm swallows exceptions.
						onConfirm(itemListSelected);
						cancel();
					}
				}
			});

			this.tree_negativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancel();
				}
			});
		}
		
		/**
		 * 初始化默认树
		 */
		private List<TreeNodeVO> defaultInitList(){
			List<TreeNodeVO> nodeList = new ArrayList<TreeNodeVO>();
			nodeList.add(createNode("0000003", "N", "南京", "0000017", false));
			nodeList.add(createNode("0000004", "N", "无锡", "0000017", false));
			nodeList.add(createNode("0000005", "N", "徐州", "0000017", false));
			nodeList.add(createNode("0000006", "N", "常州", "0000017", false));
			nodeList.add(createNode("0000007", "N", "苏州", "0000017", false));
			nodeList.add(createNode("0000008", "N", "南通", "0000017", false));
			nodeList.add(createNode("0000009", "N", "连云港", "0000017", false));
			nodeList.add(createNode("0000010", "N", "淮安", "0000017", false));
			nodeList.add(createNode("0000011", "N", "盐城", "0000017", false));
			nodeList.add(createNode("0000012", "N", "扬州", "0000017", false));
			nodeList.add(createNode("0000013", "N", "镇江", "0000017", false));
			nodeList.add(createNode("0000014", "N", "泰州", "0000017", false));
			nodeList.add(createNode("0000015", "N", "宿迁", "0000017", false));
			MyTreeDialog.childList.put("0000017", nodeList);
			return nodeList;
		}
		
		
		/**
		 * Each seeded node is also registered in treeMap so back navigation can find its parent.
		 */
		private TreeNodeVO createNode(String id, String isLeaf, String name, String parentId, boolean selectAble) {
			TreeNodeVO pNode = new TreeNodeVO();
			pNode.id = id;
			pNode.isLeaf = isLeaf;
			pNode.name = name;
			pNode.parentId = parentId;
			pNode.selectAble = selectAble;
			MyTreeDialog.treeMap.put(id, pNode);
			return pNode;
		}
		
		/**
		 * 展开树
		 * @param pid
		 * @param pName 父元素的名称
		 */
		private void setTreeItem(String pid, String pName){
			String oldPid = pid;
			
			// An empty pid reuses the current parentId, and the result becomes the level being
			// opened, whether it comes from the cache or from a query.
			pid = pid.equals("") ? parentId : pid;
			parentId = pid;//当前展开的元素id
			if (pName!=null) {
				parentName = pName;
			}
			// On a cache miss a query is started with orgId set to pid and this dialog passed as
			// its owner; the shown list is not changed here.
			if (MyTreeDialog.childList.get(pid)==null) {
				Map<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("orgId", pid);
				CommonService queryService = new CommonService(MyTreeDialog.this, context,
						paramsMap, MyTreeDialog.class, "coInterfaceBO.selectAllObjectByOrgId","objectVO");
				queryService.execute();
			} else {
				// 树中已经存在该子列表,直接展示在listview中
				List<TreeNodeVO> childrenList = MyTreeDialog.childList.get(oldPid);
				// The cached list is read with the pid as passed; an empty or missing list leaves
				// the shown rows as they were.
				if (childrenList!=null&&childrenList.size()>0) {
					this.itemList.clear();
					this.itemList.addAll(childrenList);
					// parentId becomes the id whose children are shown, taken from the first
					// child. For example, showing the children of "0000003" sets parentId to
					// "0000003"; a first row equal to rootId keeps the previous value.
					if (!(this.itemList.get(0).id.equals(rootId))) {
						// 获取当前项的父id
						parentId = this.itemList.get(0).parentId;
					}
					// The back row has an empty id and is not selectable, which the adapter uses
					// to hide its radio or checkbox and to recognise it on click.
					if (!TextUtils.isEmpty(parentId)) {
						// 把上级菜单“返回到顶层组织”设置到列表顶部
						this.itemList.add(0, new TreeNodeVO("", GlobalInfo.getString("back_to_top"), "", parentId,"", null, "sys_tree_icon_up", false));
					}
					itemListAdapter.notifyDataSetChanged();
				}
			}
		}
		
		/**
		 * Returns the ids of the current selection, or falls back to defaultValue, which may be
		 * null, when nothing is selected.
		 */
		private List<String> getSelectIdList(){
			List<String> selectList;
			if(itemListSelected != null && itemListSelected.size() >0){
				selectList = new ArrayList<String>();
				for(TreeNodeVO item:itemListSelected){
					selectList.add(item.id);
				}
			}else{
				selectList = defaultValue;
			}
			return selectList;
		}
		
		/**
		 * 树形菜单项列表，点击标题展开树的子项
		 */
		private class ItemListAdapter extends BaseAdapter {

			private LayoutInflater mInflater;

			public ItemListAdapter(Context context) {
				this.mInflater = LayoutInflater.from(context);
			}

			public int getCount() {
				return itemList != null ? itemList.size() : 0;
			}

			public Object getItem(int position) {
				return itemList.get(position);
			}

			public long getItemId(int position) {
				return position;
			}
			
			public View getView(final int position, View convertView, ViewGroup parent) {
				// A fresh holder is built on each call, but for a recycled view it is replaced by
				// the one stored in the tag.
				ViewHolder holder = new ViewHolder();
				final TreeNodeVO nodeVO = TreeView.this.itemList.get(position);
				if (convertView == null) {
					convertView = this.mInflater.inflate(GlobalInfo.getResourceId("sys_tree_item", "layout"), null);
					holder.TreeItemIcon = ((ImageView) convertView.findViewById(GlobalInfo.getResourceId("TreeItemIcon", "id")));
					holder.TreeItemRadio = ((RadioButton) convertView.findViewById(GlobalInfo.getResourceId("TreeItemRadio", "id")));
					holder.TreeItemCheckBox = ((CheckBox) convertView.findViewById(GlobalInfo.getResourceId("TreeItemCheckBox", "id")));
					holder.TreeItemTitle = ((TextView) convertView.findViewById(GlobalInfo.getResourceId("TreeItemTitle", "id")));
					// Which control is hidden is decided only when a row view is inflated, so
					// multiable must be set before rows are first drawn.
					if(multiable){
						holder.TreeItemRadio.setVisibility(View.GONE);
					}else{
						holder.TreeItemCheckBox.setVisibility(View.GONE);
					}
					
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				holder.TreeItemTitle.setText(nodeVO.name);
				// A control is visible only for rows with a non-empty id and selectAble set. The
				// checked state comes from List.contains, so it depends on TreeNodeVO equality.
				if(multiable){
					// 是否可选
					if (!TextUtils.isEmpty(nodeVO.id)&&nodeVO.selectAble) {
						holder.TreeItemCheckBox.setVisibility(View.VISIBLE);
					} else {
						holder.TreeItemCheckBox.setVisibility(View.GONE);
					}
					// 是否选中
					if (itemListSelected.contains(nodeVO)) {
						holder.TreeItemCheckBox.setChecked(true);
					} else {
						holder.TreeItemCheckBox.setChecked(false);
					}
				}else{
					// 是否可选
					if (!TextUtils.isEmpty(nodeVO.id)&&nodeVO.selectAble) {
						holder.TreeItemRadio.setVisibility(View.VISIBLE);
					} else {
						holder.TreeItemRadio.setVisibility(View.GONE);
					}
					// 是否选中
					if (itemListSelected.contains(nodeVO)) {
						holder.TreeItemRadio.setChecked(true);
					} else {
						holder.TreeItemRadio.setChecked(false);
					}
				}
				
				// An explicit image name wins; otherwise leaves ("Y") get user_icon and other
				// nodes get the folder icon.
				if(!TextUtils.isEmpty(nodeVO.image)){
					holder.TreeItemIcon.setImageResource(GlobalInfo.getResourceId(nodeVO.image, "drawable"));
				} else {
					if ("Y".equals(nodeVO.isLeaf)) {
						holder.TreeItemIcon.setImageResource(GlobalInfo.getResourceId("user_icon", "drawable"));
					} else {
						holder.TreeItemIcon.setImageResource(GlobalInfo.getResourceId(defaultTreeItemIcon, "drawable"));
					}
				}
				//点击标题立即进行树展开
				holder.TreeItemTitle.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Leaf titles do nothing; only non-leaf rows open a level.
						if(!nodeVO.isLeaf.equals("Y")){
							if(nodeVO.id.equals("") && nodeVO.name.equals(GlobalInfo.getString("back_to_top"))){//点击“返回上级组织”按钮
								// Back goes to the grandparent of the shown level, using treeMap.
								// It stops when parentId is rootIdTemp or has no treeMap entry; at
								// "0000017" the seed registers only the children, so the click
								// returns there unless a result row adds that id.
								if(treeMap.get(parentId)!=null && !parentId.equals(rootIdTemp)){
									TreeNodeVO preNode = treeMap.get(treeMap.get(parentId).parentId);
									String preName = preNode==null?null:preNode.name;
									
									setTreeItem(treeMap.get(parentId).parentId, preName);
								}else{
									return;
								}
							}else{
								setTreeItem(nodeVO.id, nodeVO.name);
							}
							// The title shows the opened node's name, or the dialog title when
							// that name is empty or is the back-row label.
							if (itemList != null && itemList.size() > 0) {
								if(!TextUtils.isEmpty(parentName) && !GlobalInfo.getString("back_to_top").equals(parentName)){//显示父元素的名称
									tree_title.setText(parentName);
								}else{
									tree_title.setText(title);
								}
								
							}
						}
					}
				});
				
				if(multiable){
					final CheckBox checkbox = holder.TreeItemCheckBox;
					if(checkbox != null){
						checkbox.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (checkbox.isChecked()) {
									itemListSelected.add(nodeVO);
								} else {
									itemListSelected.remove(nodeVO);
								}
							}
						});
					}
					
				}else{
					final RadioButton radio = holder.TreeItemRadio;
					if(radio != null){
						radio.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Only rows currently attached to the ListView are unchecked here;
								// rows scrolled out get their state from itemListSelected when
								// rebound, which is why the selection is reset to this single
								// node.
								for(int i=0; i<tree.getChildCount();i++){
									View view = tree.getChildAt(i);
									RadioButton rb = (RadioButton) view.findViewById(GlobalInfo.getResourceId("TreeItemRadio", "id"));
									rb.setChecked(false);
								}
								radio.setChecked(true);
								if(itemListSelected!=null && itemListSelected.size() > 0){
									itemListSelected.clear();
								}
								itemListSelected.add(nodeVO);
							}
						});
					}
				}
				return convertView;
			}

			private final class ViewHolder {
				ImageView TreeItemIcon;
				RadioButton TreeItemRadio;
				CheckBox TreeItemCheckBox;
				TextView TreeItemTitle;
			}
		}
	}
	
	// ************************************回调函数************************************ //
	/**树结点选中确认，通过反射调用回调对象的selectTree方法***/
	public void onConfirm(List<TreeNodeVO> itemListSelected){
		try {
			// The method is looked up on classType by exact name with a single List parameter; any
			// lookup or invocation failure is printed and ignored.
			Method method = classType.getMethod("selectTree", List.class);
			method.invoke(obj, itemListSelected);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setMultiable() {
		this.multiable = true;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setDefaultValue(List<String> defaultValue) {
		this.defaultValue = defaultValue;
	}
	
	/**
	 * The given list becomes the live selection as is, so later checks and unchecks change it.
	 */
	public void setSelectNodeList(List<TreeNodeVO> selectNodeList){
		itemListSelected = selectNodeList;
	}

	/**
	 * 设置树的根节点
	 * @param rootId
	 */
	public void setRoot(String rootId) {
		this.rootId = rootId;//树的根节点
		// parentId takes the new root only when empty; since the constructor sets it to "0000017",
		// the opening node usually stays.
		if (TextUtils.isEmpty(parentId)) {
			parentId = rootId;
		}
	}

	/**
	 * 设置展开的元素
	 * @param parentId
	 */
	public void setParentId(String parentId) {
		// Also recorded as startParentId so show() opens this node and stops back navigation at
		// it.
		this.parentId = parentId;//展开的元素
		this.startParentId = parentId;
	}

	/**
	 * 获得响应的节点
	 */
	public void getDataList(List<Map<String, String>> list, Map<String, String> map) {
		// Empty rows mean the queried node has no children: the shown list is kept, and parentId
		// steps back to that node's parent, with the title set to the parent's name or the dialog
		// title.
		if (list==null || list.size()==0) {
			TreeNodeVO tapped = treeMap.get(parentId);
			if (tapped != null && !TextUtils.isEmpty(tapped.parentId)) {
				parentId = tapped.parentId;
				TreeNodeVO prev = treeMap.get(parentId);
				parentName = prev==null?null:prev.name;
				treeView.tree_title.setText(TextUtils.isEmpty(parentName)?title:parentName);
			}
			return;
		}
		List<TreeNodeVO> streeList = new ArrayList<TreeNodeVO>();
		for (Map<String, String> map2 : list) {
			TreeNodeVO nodes = new TreeNodeVO();
			nodes.id = map2.get("objectId");
			nodes.name = map2.get("objectName");
			// Rows with objectType "E" become leaves; every fetched node is selectable and
			// registered in treeMap.
			if (map2.get("objectType").equals("E")) {
				nodes.isLeaf = "Y";
			}else{
				nodes.isLeaf = "N";
			}
			nodes.parentId = map2.get("objectPid");
			nodes.selectAble = true;
			streeList.add(nodes);
			
			treeMap.put(nodes.id, nodes);
		}
		if (streeList!=null && streeList.size()>0) {
			// The list is stored under the id that was queried, so reopening that node later is
			// served from childList without a new query.
			childList.put(parentId, streeList);//把先前点击的组织的下级组织存放起来
			
			treeView.itemList.clear();
			treeView.itemList.addAll(streeList);
			
			// 判断是否点击的是根节点
			if (!(treeView.itemList.get(0).id.equals(rootId))) {
				// Same rule as in setTreeItem: parentId becomes the first row's parent unless that
				// row is the root, and then the back row is prepended.
				parentId = treeView.itemList.get(0).parentId;
			}
			
			if(!TextUtils.isEmpty(parentId)){
				treeView.itemList.add(0, new TreeNodeVO("", GlobalInfo.getString("back_to_top"), "", parentId, "", null, "sys_tree_icon_up", false));
			}
			
			treeView.itemListAdapter.notifyDataSetChanged();
		}
	}
	

	
}
