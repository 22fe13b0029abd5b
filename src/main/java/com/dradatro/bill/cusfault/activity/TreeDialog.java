/*
 * Attaches a tree picker to a trigger view: clicking the view shows an inner Dialog that lists one
 * level of tree nodes at a time and lets the user pick one node or, after setMultiable, several.
 * Node data comes from a TreeBO built in the dialog's onCreate from treeCode, paramters and
 * selectAble, so title, parentId and the preselected list take effect only if set before the
 * dialog is first shown. Navigation and selection share state: parentId moves as levels load, and
 * itemListSelected collects the chosen nodes. Confirming with at least one selection passes that
 * list to the subclass's onConfirm and closes the dialog.
 */
package com.dradatro.bill.cusfault.activity;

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

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.tree.bo.TreeBO;
import com.dradatro.framework.tree.vo.TreeNodeVO;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeDialog{
	private String rootId;//树的根节点id
	private boolean multiable;//是否多选
	private String title = GlobalInfo.getString("tree_window");//树的标题
	private String parentId;//默认加载node节点
	private String parentName;//默认加载node节点的名称，配置tree的title
	private String treeCode;//树的tree_code
	private String[] paramters;//查询树的参数
	private List<String> selectAble;//树所有可选择的元素集合
	private TreeView treeView;
	private List<String> defaultValue;//默认选中区域集合
	/**
	 * Holds the chosen nodes; selection handlers add, remove and clear entries here directly.
	 */
	private List<TreeNodeVO> itemListSelected;//已经选中的区域集合
	
	/**
	 * 作业树构造器
	 * @param context
	 * @param view 点击按钮
	 * @param treeCode 显示节点类型
	 * @param paramters 从其它模块获取过来需要传递过来的参数
	 * @param selectAble 可以选择的区域集合
	 */
	public TreeDialog(Context context, View view, String treeCode, String[] paramters, List<String> selectAble) {
		this.treeCode = treeCode;
		this.paramters = paramters;
		this.selectAble = selectAble;
		
		// The listener reads treeView only when clicked, after the assignment below has run.
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				treeView.show();
			}
		});
		treeView = new TreeView(context);
	}

	/**
	 * 设置多选属性
	 */
	public void setMultiable() {
		this.multiable = true;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setDefaultValue(List<String> value) {
		this.defaultValue = value;
	}
	
	/**
	 * The given list is kept, not copied, so the caller's list is changed in place as the user
	 * selects and deselects.
	 */
	public void setSelectNodeList(List<TreeNodeVO> selectList) {
		this.itemListSelected = selectList;
	}

	/**
	 * parentId follows rootId only while it is empty, so setParentId before setRoot keeps the
	 * explicit start node, while setParentId after setRoot overrides it.
	 */
	public void setRoot(String rootId) {
		this.rootId = rootId;
		if(TextUtils.isEmpty(parentId)) {
			this.parentId = rootId;
		}
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * 需要重写的确定点击的类
	 * @param selectList
	 */
	public abstract void onConfirm(List<TreeNodeVO> selectList);
	
	//树对话框
	private class TreeView extends Dialog {
		private TextView tree_title;
		private Button tree_positiveButton;
		private Button tree_negativeButton;

		private LinearLayout tree_layout;
		private ListView tree;

		private int width;
		private Context context;
		private TreeBO treeBO;
		private ItemListAdapter itemListAdapter;
		private List<TreeNodeVO> itemList = new ArrayList<TreeNodeVO>();
		
		private String defaultTreeItemIcon = "sys_tree_icon_folder";
	
		public TreeView(Context context) {
			//配置style样式
			super(context, GlobalInfo.getResourceId("confirm_dialog", "style"));
			WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE); 
			Display display = wm.getDefaultDisplay(); 
			// Screen width in pixels, kept for sizing the dialog layout in onCreate.
			width = display.getWidth();
			this.context = context;
		}
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(GlobalInfo.getResourceId("sys_tree", "layout"));
			
			treeBO = new TreeBO(treeCode, paramters, selectAble);
	
			tree = (ListView)findViewById(GlobalInfo.getResourceId("tree_id", "id"));
			tree_title = (TextView) findViewById(GlobalInfo.getResourceId("tree_title", "id"));
	
			tree_positiveButton = (Button) findViewById(GlobalInfo.getResourceId("tree_positiveButton", "id"));
			tree_negativeButton = (Button) findViewById(GlobalInfo.getResourceId("tree_negativeButton", "id"));
			
			tree_layout = (LinearLayout) findViewById(GlobalInfo.getResourceId("tree_layout", "id"));
	
			itemListAdapter = new ItemListAdapter(context);
			tree.setAdapter(itemListAdapter);
			tree.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	
			tree_title.setText(title);
			// Leaves a small margin: on a 720-pixel-wide display the tree layout becomes 700
			// pixels wide.
			tree_layout.getLayoutParams().width = width - 20;
	
			// Guarantees a list for the selection handlers to add to when no preselection was
			// supplied.
			if(itemListSelected == null) {
				itemListSelected = new ArrayList<TreeNodeVO>();
			}
			setTreeItem(parentId);
			
	
			tree_positiveButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// With nothing selected a toast is shown and the dialog stays open; otherwise
					// the subclass receives the live selection list.
					if(itemListSelected != null && itemListSelected.size() >= 1) {
						onConfirm(itemListSelected);
						cancel();
					} else {
						Toast.makeText(context, GlobalInfo.getString("please_selectOne"), Toast.LENGTH_LONG).show();
						return;
					}
				}
			});
	
			tree_negativeButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					cancel();
				}
			});
		}
	
		/**
		 * Loads the children of id, passing the current selection ids to TreeBO; an empty or null
		 * result leaves the shown level unchanged, so clicking a node without children keeps the
		 * current list.
		 */
		private void setTreeItem(String id) {
			List<TreeNodeVO> nodeList = treeBO.listChildren(id, getSelectIdList());
			if(nodeList != null && nodeList.size() > 0) {
				itemList.clear();
				itemList.addAll(nodeList);
				// When the first node is not the root, parentId is moved to that node's parentId,
				// so the back row below refers to the level just loaded.
				if(!itemList.get(0).id.equals(rootId)) {
					parentId = itemList.get(0).parentId;
				}
				if(!TextUtils.isEmpty(parentId)) {
					// Prepends a navigation row with an empty id, the back_to_top label and the
					// current parentId; its empty id makes getView show an icon instead of a radio
					// or checkbox, and title clicks never select it.
					itemList.add(0, new TreeNodeVO("", GlobalInfo.getString("back_to_top"), "", parentId, "", null, "sys_tree_icon_up", false));
				}
				itemListAdapter.notifyDataSetChanged();
			}
		}
	
		/**
		 * Prefers the ids of nodes chosen in this dialog; with none chosen it falls back to
		 * defaultValue, which may be null.
		 */
		private List<String> getSelectIdList() {
			List selectIdList = null;
			if(itemListSelected != null && itemListSelected.size() > 0) {
				selectIdList = new ArrayList();
				for (TreeNodeVO nodeItem : itemListSelected) {
					selectIdList.add(nodeItem.id);
				}
			} else {
				selectIdList = defaultValue;
			}
			return selectIdList;
		}
	
		private class ItemListAdapter extends BaseAdapter {
			private LayoutInflater mInflater;
	
			public ItemListAdapter(Context context) {
				super();
				mInflater = LayoutInflater.from(context);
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
	
			/* 生成每一个节点的视图 */
			public View getView(final int position, View convertView, ViewGroup parent) {
				// A new holder is built for every call but replaced by the tagged one when the row
				// view is reused.
				TreeView.ItemListAdapter.ViewHolder holder = new TreeView.ItemListAdapter.ViewHolder();
				final TreeNodeVO nodeVO = itemList.get(position);
				if(convertView == null) {
					convertView = mInflater.inflate(GlobalInfo.getResourceId("sys_tree_item", "layout"), null);
	
					holder.TreeItemIcon = (ImageView) convertView.findViewById(GlobalInfo.getResourceId("TreeItemIcon", "id"));
					holder.TreeItemRadio = (RadioButton) convertView.findViewById(GlobalInfo.getResourceId("TreeItemRadio", "id"));
					holder.TreeItemCheckBox = (CheckBox) convertView.findViewById(GlobalInfo.getResourceId("TreeItemCheckBox", "id"));
					holder.TreeItemTitle = (TextView) convertView.findViewById(GlobalInfo.getResourceId("TreeItemTitle", "id"));
	
					// Only the control for the current mode is kept on a freshly inflated row; the
					// other is hidden once and stays hidden.
					if(multiable) {
						holder.TreeItemRadio.setVisibility(View.GONE);
					} else {
						holder.TreeItemCheckBox.setVisibility(View.GONE);
					}

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
	
				holder.TreeItemTitle.setText(nodeVO.name);
				if(multiable) {
					// A row gets a checkbox only when it has an id and is selectable; otherwise
					// its icon is shown instead.
					if(!TextUtils.isEmpty(nodeVO.id) && nodeVO.selectAble) {
						holder.TreeItemCheckBox.setVisibility(View.VISIBLE);
						holder.TreeItemIcon.setVisibility(View.GONE);
					} else {
						holder.TreeItemCheckBox.setVisibility(View.GONE);
						holder.TreeItemIcon.setVisibility(View.VISIBLE);
					}
					
					if(nodeVO.isSelected) {
						holder.TreeItemCheckBox.setChecked(true);
					} else {
						holder.TreeItemCheckBox.setChecked(false);
					}
				} else {
					if(!TextUtils.isEmpty(nodeVO.id) && nodeVO.selectAble) {
						holder.TreeItemRadio.setVisibility(View.VISIBLE);
						holder.TreeItemIcon.setVisibility(View.GONE);
					} else {
						holder.TreeItemRadio.setVisibility(View.GONE);
						holder.TreeItemIcon.setVisibility(View.VISIBLE);
					}
					
					if(nodeVO.isSelected) {
						holder.TreeItemRadio.setChecked(true);
					} else {
						holder.TreeItemRadio.setChecked(false);
					}
				}
	
				// The icon is the node's own image name when set, else sys_record for a node with
				// isLeaf "Y", else the folder icon.
				if(TextUtils.isEmpty(nodeVO.image)) {
					if("Y".equals(nodeVO.isLeaf)){
						holder.TreeItemIcon.setImageResource(GlobalInfo.getResourceId("sys_record", "drawable"));
					} else {
						holder.TreeItemIcon.setImageResource(GlobalInfo.getResourceId(defaultTreeItemIcon, "drawable"));
					}
				} else {
					holder.TreeItemIcon.setImageResource(GlobalInfo.getResourceId(nodeVO.image, "drawable"));
				}
				
				// Clicking a title both drills into the node and, when the node is selectable,
				// toggles its selection; the tree title shows the node name, or the configured
				// title for the back row or an empty name.
				holder.TreeItemTitle.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						setTreeItem(nodeVO.id);
	
						if(itemList != null && itemList.size() > 0) {
							parentName = nodeVO.name;
							if(!TextUtils.isEmpty(parentName) && !GlobalInfo.getString("back_to_top").equals(parentName)) {
								tree_title.setText(parentName);
							} else {
								tree_title.setText(title);
							}
							if(nodeVO.selectAble && !TextUtils.isEmpty(nodeVO.id)) {
								if(multiable){
									if(!nodeVO.isSelected) {
										itemListSelected.add(nodeVO);
										nodeVO.isSelected = true;
									} else {
										itemListSelected.remove(nodeVO);
										nodeVO.isSelected = false;
									}
								} else {
									// Single mode keeps at most one entry: the previous node is
									// unflagged and removed before this one is added.
									if(itemListSelected != null && itemListSelected.size() > 0) {
										TreeNodeVO node = itemListSelected.get(0);
										node.isSelected = false;
										itemListSelected.clear();
									}
									nodeVO.isSelected = true;
									itemListSelected.add(nodeVO);
								}
								itemListAdapter.notifyDataSetChanged();
							}
						}
					}
				});

				// The controls copy their checked state into nodeVO.isSelected and
				// itemListSelected so that redrawn rows and onConfirm see the same selection.
				if(multiable){
					// 多选的节点
					final CheckBox checkbox = holder.TreeItemCheckBox;
					if(checkbox != null) {
						checkbox.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								if(checkbox.isChecked()) {
									itemListSelected.add(nodeVO);
									nodeVO.isSelected = true;
								} else {
									itemListSelected.remove(nodeVO);
									nodeVO.isSelected = false;
								}
							}
						});
					}
				} else {
					// 单选的节点
					final RadioButton radio = holder.TreeItemRadio;
					if(radio != null) {
						radio.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// Unchecks the radio on every row view currently in the ListView,
								// then checks this one and makes its node the only entry in the
								// selection.
								for(int i=0;i<tree.getChildCount();i++) {
									((RadioButton)tree.getChildAt(i).findViewById(GlobalInfo.getResourceId("TreeItemRadio", "id"))).setChecked(false);
								}
								radio.setChecked(true);
								if(itemListSelected != null && itemListSelected.size() > 0) {
									itemListSelected.get(0).isSelected = false;
									itemListSelected.clear();
								}
								nodeVO.isSelected = true;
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

}
