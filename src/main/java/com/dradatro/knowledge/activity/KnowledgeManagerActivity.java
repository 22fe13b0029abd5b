/*
 * Shows the knowledge module's menu entries as pages of up to nine icons in a grid and starts the
 * screen behind a tapped entry. inflaterView loads the child menus of the MenuVO passed in the
 * intent and splits them into pages of nine. Each page's GridView gets its own ImageAdapter and
 * ItemClickListener, and the pages are added to the inherited flipper. ImageAdapter draws each
 * entry's icon, its name and, for running entries, an animated indicator. ItemClickListener turns
 * the entry's linkUri into a component name and starts it, and offers to install an external app
 * when that launch fails.
 */
package com.dradatro.knowledge.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.SoftwareManager;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ShowToast")
public class KnowledgeManagerActivity extends BillDetailsBaseActivity {

	private ImageAdapter imageAdapter;
	/**
	 * Reference to the activity itself, so the inner classes and the dialog callback can pass it
	 * as a Context.
	 */
	private KnowledgeManagerActivity knowledgeManagerActivity;
	/**
	 * Full menu list for this screen, set in inflaterView; each page adapter holds only its own
	 * slice of it.
	 */
	List menuList = null;
	private MenuBO menuBO;
	private List<View> arrViews = null;
	/**
	 * Format string read when the activity object is created; the tapped entry's menu name fills
	 * it for the failure log and the toast.
	 */
	private String startFail = GlobalInfo.getString("start_fail");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.knowledgeManagerActivity = this;
		setModuleTitle(R.string.knowledge, false);
		// Starts a background CommonActionRegisterAsyTask with these four fixed arguments, the
		// third naming this knowledge screen.
		new CommonActionRegisterAsyTask().execute("", "TOUCH", "IDM_PDA_ANDROID_KNOWLEDGE", "");
	}

	/**
	 * Creates the MenuBO on first use; an empty or null parent code returns the top-level menus,
	 * and any other code returns that menu's children.
	 */
	private List loadMenuList(String parentCode) {
		if (menuBO == null)
			menuBO = new MenuBO();
		if (TextUtils.isEmpty(parentCode))
			return menuBO.finTop();
		else
			return menuBO.findChildren(parentCode);
	}

	@Override
	protected void inflaterView() {
		arrViews = new ArrayList<View>();
		LayoutInflater mInflater = LayoutInflater.from(this);
		// The MenuVO extra must be present, since its menuCode selects which children are shown.
		MenuVO menuVO = (MenuVO) this.getIntent().getSerializableExtra("menuVO");
		menuList = new ArrayList();
		menuList = loadMenuList(menuVO.menuCode);
		int number = 0;
		//初始化数据
		if (menuList != null && menuList.size() > 0) {
			// Ceiling division into pages of nine: 20 entries give (20 + 8) / 9 = 3 pages holding
			// 9, 9 and 2, while exactly 9 entries give 1 page.
			number = (menuList.size() + 8) / 9;
		} else {
			// With no entries one page is still built, so the flipper shows an empty grid.
			number = 1;
		}

		for (int i = 1; i < number + 1; i++) {
			if (i == number) {//最后一部分不够9个快捷方式
				View viewiew = mInflater.inflate(R.layout.knowledge_manager_square_one, null);
				GridView gridview = (GridView) (viewiew.findViewById(R.id.square_gird_one));
				List newMenuList = new ArrayList();
				// The last page takes everything from 9 * (i - 1) to the end; with 20 entries and
				// i = 3 that is indices 18 and 19. The null check lets the empty case produce an
				// empty list.
				for (int j = 9 * (i - 1); menuList != null && j < menuList.size(); j++) {
					newMenuList.add(menuList.get(j));
				}
				gridview.setAdapter(new ImageAdapter(this, newMenuList));
				gridview.setOnItemClickListener(new ItemClickListener());
				arrViews.add(viewiew);
			} else {
				View viewiew = mInflater.inflate(R.layout.knowledge_manager_square_one, null);
				GridView gridview = (GridView) (viewiew.findViewById(R.id.square_gird_one));
				List newMenuList = new ArrayList();
				// Pages before the last are full, taking indices 9 * (i - 1) through 9 * i - 1.
				for (int j = 9 * (i - 1); j < 9 * i; j++) {
					newMenuList.add(menuList.get(j));
				}
				gridview.setAdapter(new ImageAdapter(this, newMenuList));
				gridview.setOnItemClickListener(new ItemClickListener());
				arrViews.add(viewiew);
			}
		}
		//添加页面
		this.addFlipperViews(arrViews);
	}

	/**
	 * Adds the pages to the inherited flipper in list order, so page order follows menu order.
	 */
	public void addFlipperViews(List<View> arrayViews) {
		for (int i = 0; i < arrayViews.size(); i++) {
			flipper.addView(arrayViews.get(i));
		}
	}

	public ImageAdapter getImageAdapter() {
		return imageAdapter;
	}

	public void setImageAdapter(ImageAdapter imageAdapter) {
		this.imageAdapter = imageAdapter;
	}

	private class ImageAdapter extends BaseAdapter {
		private Context context;
		private List menuList;

		public ImageAdapter(Context context, List menuList) {
			this.context = context;
			this.menuList = menuList;
		}

		public int getCount() {
			return menuList != null ? menuList.size() : 0;
		}

		public Object getItem(int position) {
			return menuList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImgTextWrapper wrapper;
			// A recycled view brings its wrapper in its tag, but the child views are still looked
			// up and the icon and name rebound on every call, since the view may have shown
			// another entry.
			if (convertView == null) {
				wrapper = new ImgTextWrapper();
				LayoutInflater mInflater = LayoutInflater.from(context);
				convertView = mInflater.inflate(GlobalInfo.getResourceId("sys_square_item", "layout"), null);
				convertView.setTag(wrapper);
			} else {
				wrapper = (ImgTextWrapper) convertView.getTag();
			}

			wrapper.linearLayout = (LinearLayout) convertView.findViewById(GlobalInfo.getResourceId("ItemBackgroud$layout", "id"));
			wrapper.linearLayout.setBackgroundResource(((MenuVO) menuList.get(position)).getIconId());
			wrapper.textView = (TextView) convertView.findViewById(GlobalInfo.getResourceId("ItemText", "id"));
			wrapper.textView.setText(((MenuVO) menuList.get(position)).menuName);

			// Run state 1 shows the animated indicator; its ImageView is created once per wrapper
			// and afterwards only switched between visible and gone, so a recycled cell never gets
			// a second one.
			if (((MenuVO) menuList.get(position)).getRunState() == 1) {
				if (wrapper.imageView != null) {
					wrapper.imageView.setVisibility(View.VISIBLE);
				} else {
					wrapper.imageView = new ImageView(knowledgeManagerActivity);
					wrapper.imageView.setLayoutParams(new AbsListView.LayoutParams(11, 11));
					wrapper.imageView.setAdjustViewBounds(false);
					wrapper.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					// A left padding of the background's intrinsic width minus 22 places the 11 by
					// 11 indicator toward the right side of the icon.
					wrapper.linearLayout.setPadding((wrapper.linearLayout.getBackground().getIntrinsicWidth() - 22), 5, 5, 0);
					wrapper.linearLayout.addView(wrapper.imageView);
					wrapper.imageView.setBackgroundResource(GlobalInfo.getResourceId("sys_ani_running", "anim"));
					AnimationDrawable animation = (AnimationDrawable) wrapper.imageView.getBackground();
					animation.start();					
				}
			} else {
				if (wrapper.imageView != null) {
					wrapper.imageView.setVisibility(View.GONE);
				}
			}
			return convertView;
		}

	}

	private class ImgTextWrapper {
		ImageView imageView;//状态标志
		LinearLayout linearLayout;
		TextView textView;//标题
	}

	private class ItemClickListener implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView adapterView,// The AdapterView where the click happened 
				View view,// The view within the AdapterView that was clicked 
				int position, // The position of the view in the adapter 
				long id// The row id of the item that was clicked 
		) {
			// Items come from the clicked grid's own ImageAdapter, so the page-local position maps
			// to that page's MenuVO.
			final MenuVO menuVO = (MenuVO) adapterView.getItemAtPosition(position);
			// 在本例中position=id
			try {
				// With linkOut "1", linkUri is split at "@" into a package and a class suffix that
				// is appended to it, so "com.a@.Main" gives package com.a and class com.a.Main.
				if ("1".equals(menuVO.linkOut)) {
					String uri[] = menuVO.linkUri.split("@");
					Intent i = new Intent();
					i.putExtra("menuVO", menuVO);
					// Login name, password and user object are added only when the target
					// package's signature matches this app's.
					if (getPackageManager().checkSignatures(getPackageName(), uri[0]) == PackageManager.SIGNATURE_MATCH) {
						i.putExtra("loginName", Session.currUserVO.loginName);
						i.putExtra("password", Session.currUserVO.password);
						i.putExtra("dradatro.userVO", Session.currUserVO);
					}
					i.setComponent(new ComponentName(uri[0], uri[0] + uri[1]));
					KnowledgeManagerActivity.this.startActivity(i);
				} else if (menuVO.linkUri.indexOf("@") > -1) {
					String uri[] = menuVO.linkUri.split("@");
					Intent i = new Intent();
					i.putExtra("menuVO", menuVO);
					i.setComponent(new ComponentName(uri[0], uri[0] + uri[1]));
					KnowledgeManagerActivity.this.startActivity(i);
				} else {
					Intent i = new Intent();
					i.putExtra("menuVO", menuVO);
					// Otherwise linkUri is taken as a class name inside this app's package.
					i.setComponent(new ComponentName(knowledgeManagerActivity, menuVO.linkUri));
					KnowledgeManagerActivity.this.startActivity(i);
				}
			} catch (Exception e) {
				// Only an entry with linkOut "1" and an "@" gets the install prompt, whose confirm
				// action hands menuVO.parameter and the menu name to SoftwareManager. Every other
				// failure is logged and shown as a long toast.
				if ("1".equals(menuVO.linkOut) && menuVO.linkUri.indexOf("@") > -1) {// 外部应用启动失败时提示安装

					DialogUtil.displayQuestion(knowledgeManagerActivity,
							GlobalInfo.getString("system_tip"),
							String.format(GlobalInfo.getString("sys_uninstall_tip"), menuVO.menuName),
							new View.OnClickListener() {

								public void onClick(View v) {
									new SoftwareManager(knowledgeManagerActivity).installOtherApk(null, menuVO.parameter, menuVO.menuName);
								}
							},
							null);
				} else {

					Logger.error("sys_error", e, String.format(startFail, menuVO.menuName));
					Toast.makeText(knowledgeManagerActivity, String.format(startFail, menuVO.menuName), Toast.LENGTH_LONG).show();
				}
			}
		}

	}

}
