/*
 * Lets the user pick nodes from a tree one level at a time, in single or multiple choice, and
 * passes the chosen nodes to the subclass's onConfirm. The constructor makes a tap on the given
 * view show the inner TreeView dialog. That dialog builds its content on first show, so the title,
 * the root or parent id and the starting selection should be set before then. Each level is loaded
 * through TreeBO, with a back row added in front when a parent id is known. Selection is kept
 * twice: in each node's isSelected flag and in the shared itemListSelected list, which onConfirm
 * receives.
 */
package com.dradatro.framework.view;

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

/**
 * 树形选择弹出框
 */
public abstract class TreeDialog {

	// 标题
	private String title = GlobalInfo.getString("tree_window");

	// 默认值
	private List<String> defaultValue;

	// 可被选择的节点
	private List<String> selectAble;

	// 是否多选
	private boolean multiable;

	// 已选择的节点
	private List<TreeNodeVO> itemListSelected;

	// 父节点
	private String parentId;

	// 父节点名称
	private String parentName;

	// 顶级节点的id
	private String rootId;

	/**
	 * treeCode, paramters and selectAble are only handed to TreeBO when the dialog first builds
	 * its content, so changing them later has no effect.
	 */
	private String treeCode;

	private String[] paramters;

	private TreeView treeView;

	/**
	 * 施化参数
	 * 
	 * @param treeCode
	 *            树形标识
	 * @param paramters
	 *            树形结构查询参数
	 * @param selectAble
	 *            树形结构中可被选择的节点
	 */
	public TreeDialog(Context context, View view, String treeCode,
			String[] paramters, List<String> selectAble) {
		this.treeCode = treeCode;
		this.paramters = paramters;
		this.selectAble = selectAble;
		// The listener reads treeView when the tap happens, so assigning it below is enough; every
		// tap reshows the same dialog, which keeps the current level and the selection between
		// shows.
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				treeView.show();
			}
		});
		treeView = new TreeView(context);
	}

	/**
	 * 是否多选
	 */
	public void setMultiable() {
		// One-way switch with no way back to single choice; the adapter reads it on each bind to
		// choose between checkbox and radio button.
		this.multiable = true;
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 *            标题
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 设置default节点
	 * 
	 * @param defaultValue
	 *            默认值
	 */
	public void setDefaultValue(List<String> defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * 设置需要被选中的节点
	 * 
	 * @param selectList
	 *            需要被选中的节点
	 */
	public void setSelectNodeList(List<TreeNodeVO> selectList) {
		// The list object itself is kept and changed as the user ticks nodes, so the caller's list
		// and the one passed to onConfirm are the same object.
		this.itemListSelected = selectList;
	}

	/**
	 * 设置显示树型结构的根节点
	 * 
	 * @param id
	 *            树型结构的根节点的id
	 */
	public void setRoot(String id) {
		// Also becomes the starting level when no parent was set, so setParentId called later
		// overrides it, while setParentId called earlier is kept.
		this.rootId = id;
		if (TextUtils.isEmpty(this.parentId))
			this.parentId = id;
	}

	/**
	 * 设置默认打开的父节点
	 * 
	 * @param id
	 *            父节点的id
	 */
	public void setParentId(String id) {
		this.parentId = id;
	}

	// 被选中节点
	public abstract void onConfirm(List<TreeNodeVO> itemListSelected);

	/**
	 * The dialog itself: holds the nodes of the level being shown and refills them in place on
	 * each navigation.
	 */
	private class TreeView extends Dialog {
		private List<TreeNodeVO> itemList = new ArrayList<TreeNodeVO>(); // 用于显示的节点列表
		private ListView tree;
		private TextView tree_title;
		private Button tree_positiveButton;
		private Button tree_negativeButton;
		private LinearLayout tree_layout;
		private int width;
		private Context context;
		private String defaultTreeItemIcon = "sys_tree_icon_folder";
		private ItemListAdapter itemListAdapter;
		private TreeBO treeBO;

		public TreeView(Context context) {
			super(context, GlobalInfo.getResourceId("confirm_dialog", "style"));
			WindowManager manager = (WindowManager) context.getSystemService(
					Context.WINDOW_SERVICE);
			Display display = manager.getDefaultDisplay();
			// Screen width at construction, used to size the dialog layout.
			this.width = display.getWidth();
			this.context = context;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(GlobalInfo.getResourceId("sys_tree", "layout"));

			// Built here rather than in the constructor, so the query settings are fixed at first
			// show.
			treeBO = new TreeBO(treeCode, paramters, selectAble);

			// 初始化各个组件
			this.tree = (ListView) findViewById(GlobalInfo
					.getResourceId("tree_id", "id"));
			this.tree_title = (TextView) findViewById(GlobalInfo
					.getResourceId("tree_title", "id"));
			this.tree_positiveButton = (Button) findViewById(GlobalInfo
					.getResourceId("tree_positiveButton", "id"));
			this.tree_negativeButton = (Button) findViewById(GlobalInfo
					.getResourceId("tree_negativeButton", "id"));
			this.tree_layout = (LinearLayout) findViewById(GlobalInfo
					.getResourceId("tree_layout", "id"));
			this.itemListAdapter = new ItemListAdapter(this.context);
			this.tree.setAdapter(this.itemListAdapter);

			// 设置ListView的Item为单选模式
			this.tree.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			this.tree_title.setText(title);

			// Leaves 20 pixels in total for margins, e.g. a 720-pixel screen gives a
			// 700-pixel-wide layout.
			this.tree_layout.getLayoutParams().width = this.width - 20;

			// Guarantees a list the checkbox and radio handlers can add to when no selection was
			// supplied.
			if (itemListSelected == null) {
				itemListSelected = new ArrayList<TreeNodeVO>();
			}
			// First load uses the parent id from setRoot or setParentId; when neither was called
			// it is null.
			this.setTreeItem(parentId);

			// 提交事件
			this.tree_positiveButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {
					if (itemListSelected == null
							|| itemListSelected.size() < 1) {
						Toast.makeText(context,
								GlobalInfo.getString("please_selectOne"), Toast.LENGTH_LONG)
								.show();
					} else {
						onConfirm(itemListSelected);
						cancel();
					}
				}
			});

			// 取消事件
			this.tree_negativeButton.setOnClickListener(
					new View.OnClickListener() {

						public void onClick(View view) {
							cancel();
						}
					});
		}

		// 查询下级节点的内容
		private void setTreeItem(String parentId) {
			// Passes the ids of the currently selected nodes (or the defaults) along with the
			// parent. A null or empty result leaves the shown level untouched, so tapping a node
			// without children changes nothing in the list.
			List<TreeNodeVO> nodeList = treeBO.listChildren(parentId,
					getSelectIdList());
			if (null != nodeList && nodeList.size() > 0) {
				itemList.clear();
				itemList.addAll(nodeList);
				// When the first child is not the root, its parentId becomes the dialog's current
				// parent, which the back row below is built with.
				if (!itemList.get(0).id.equals(rootId)) {
					TreeDialog.this.parentId = itemList.get(0).parentId;
				}
				// The back row uses the back_to_top text and the up icon; no back row is added
				// when the current parent id is empty.
				if (!TextUtils.isEmpty(TreeDialog.this.parentId)) {
					itemList.add(0, new TreeNodeVO("", GlobalInfo
							.getString("back_to_top"), "",
							TreeDialog.this.parentId, "", null,
							"sys_tree_icon_up", false));
				}
				this.itemListAdapter.notifyDataSetChanged();
			}
		}

		// 从itemListSelected或者defaultValue中获得已选中的节点的Id
		private List<String> getSelectIdList() {
			// Ids come from the user's selection when it has entries; otherwise the default values
			// are passed, which may be null. Once anything is picked, the defaults are no longer
			// sent.
			List<String> selectIdList = null;
			if (itemListSelected != null && itemListSelected.size() > 0) {
				selectIdList = new ArrayList<String>();
				for (TreeNodeVO nodeVO : itemListSelected) {
					selectIdList.add(nodeVO.id);
				}
			} else {
				selectIdList = defaultValue;
			}
			return selectIdList;
		}

		// 自定义适配器
		private class ItemListAdapter extends BaseAdapter {
			private LayoutInflater mInflater;

			public ItemListAdapter(Context context) {
				this.mInflater = LayoutInflater.from(context);
			}

			public int getCount() {
				if (null != itemList)
					return itemList.size();
				else
					return 0;
			}

			public Object getItem(int position) {
				return itemList.get(position);
			}

			public long getItemId(int position) {
				// Rows have no stable ids; the position stands in.
				return position;
			}

			public View getView(int position, View convertView,
					ViewGroup parent) {
				// A fresh holder is replaced by the cached one from the tag when the row is
				// recycled.
				ViewHolder holder = new ViewHolder();
				final TreeNodeVO nodeVO = itemList.get(position);
				if (convertView == null) {
					convertView = this.mInflater.inflate(GlobalInfo
							.getResourceId("sys_tree_item", "layout"), null);
					// 树形图标
					holder.TreeItemIcon = ((ImageView) convertView
							.findViewById(GlobalInfo
									.getResourceId("TreeItemIcon", "id")));
					// 单选按钮
					holder.TreeItemRadio = ((RadioButton) convertView
							.findViewById(GlobalInfo.getResourceId(
									"TreeItemRadio", "id")));
					// 多选按钮
					holder.TreeItemCheckBox = ((CheckBox) convertView
							.findViewById(GlobalInfo.getResourceId(
									"TreeItemCheckBox", "id")));
					// 树形节点名称
					holder.TreeItemTitle = ((TextView) convertView
							.findViewById(GlobalInfo.getResourceId(
									"TreeItemTitle", "id")));
					// The unused control is hidden once, when the row is inflated.
					if (TreeDialog.this.multiable) {
						holder.TreeItemRadio.setVisibility(View.GONE);
					} else {
						holder.TreeItemCheckBox.setVisibility(View.GONE);
					}

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				// Recycled rows carry the previous node's state, so the visibility and checked
				// state are set from this node on every bind.
				holder.TreeItemTitle.setText(nodeVO.name);
				if (TreeDialog.this.multiable) {
					// A checkbox is shown only for nodes with a non-empty id that are marked
					// selectable.
					if (!TextUtils.isEmpty(nodeVO.id) && nodeVO.selectAble) {
						holder.TreeItemCheckBox.setVisibility(View.VISIBLE);
					} else {
						holder.TreeItemCheckBox.setVisibility(View.GONE);
					}
					if (nodeVO.isSelected) {
						holder.TreeItemCheckBox.setChecked(true);
					} else {
						holder.TreeItemCheckBox.setChecked(false);
					}
				} else {
					if (!TextUtils.isEmpty(nodeVO.id) && nodeVO.selectAble) {
						holder.TreeItemRadio.setVisibility(View.VISIBLE);
					} else {
						holder.TreeItemRadio.setVisibility(View.GONE);
					}
					if (nodeVO.isSelected) {
						holder.TreeItemRadio.setChecked(true);
					} else {
						holder.TreeItemRadio.setChecked(false);
					}
				}
				// Icon order: the node's own drawable name, then sys_record for leaves marked "Y",
				// then the folder icon.
				if (!TextUtils.isEmpty(nodeVO.image)) {
					holder.TreeItemIcon.setImageResource(GlobalInfo
							.getResourceId(nodeVO.image, "drawable"));
				} else {
					if ("Y".equals(nodeVO.isLeaf)) {
						holder.TreeItemIcon.setImageResource(GlobalInfo
								.getResourceId("sys_record", "drawable"));
					} else {
						holder.TreeItemIcon.setImageResource(GlobalInfo
								.getResourceId(defaultTreeItemIcon, "drawable"));
					}
				}
				// Listeners are reattached on each bind so they capture the node now in this row;
				// tapping the name opens that node's children.
				holder.TreeItemTitle
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View view) {
								setTreeItem(nodeVO.id);
								// itemList keeps its entries after a load, so even a tap that
								// loaded nothing new retitles the dialog: to the node's name, or
								// back to the dialog title for the back row or an empty name.
								if (null != itemList && itemList.size() > 0) {
									parentName = nodeVO.name;
									if (!TextUtils.isEmpty(parentName)
											&& !GlobalInfo
													.getString(
															"back_to_top")
													.equals(parentName)) {
										tree_title.setText(parentName);
									} else {
										tree_title.setText(title);
									}
								}
							}
						});
				if (TreeDialog.this.multiable) {
					final CheckBox checkbox = holder.TreeItemCheckBox;
					if (null != checkbox) {
						checkbox.setOnClickListener(
								new View.OnClickListener() {
									public void onClick(View arg0) {
										// The checked state has already toggled when this runs, so
										// checked means add and unchecked means remove, keeping
										// the list and the node flag in step.
										if (checkbox.isChecked()) {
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
					final RadioButton radio = holder.TreeItemRadio;
					if (null != radio) {
						radio.setOnClickListener(
								new View.OnClickListener() {

									public void onClick(View arg0) {
										// Unchecks the radio button in every attached row before
										// checking this one.
										ListView tempList = tree;
										for (int i = 0; i < tempList
												.getChildCount(); ++i) {
											RadioButton tempRadio = (RadioButton) tempList
													.getChildAt(i).findViewById(
															GlobalInfo
																	.getResourceId(
																			"TreeItemRadio",
																			"id"));
											tempRadio.setChecked(false);
										}
										radio.setChecked(true);
										if (itemListSelected != null
												&& itemListSelected.size() > 0) {
											// Only the first entry's flag is reset here; the loop
											// below resets the flags of the nodes in the current
											// level.
											itemListSelected.get(0).isSelected = false;
											itemListSelected.clear();
										}
										// The nodes of rows not attached now, a default pick among
										// them, are cleared too, so a rebind shows this pick alone.
										for (TreeNodeVO node : itemList) {
											node.isSelected = false;
										}
										nodeVO.isSelected = true;
										itemListSelected.add(nodeVO);
									}
								});
					}
				}
				return convertView;
			}

			/**
			 * Caches a row's subviews in its tag so recycled rows skip the lookups.
			 */
			private final class ViewHolder {
				ImageView TreeItemIcon;
				RadioButton TreeItemRadio;
				CheckBox TreeItemCheckBox;
				TextView TreeItemTitle;
			}

		}
	}
}
