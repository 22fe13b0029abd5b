/*
 * Grid menu screen. displayGridView loads the top-level menus when the code is empty, or the
 * children of the given code otherwise, and binds them to ImageAdapter with a click listener. A
 * click handles the entry in one of four ways: an external app (with credentials only for a
 * matching signature), a reflectively created BaseLinkTarget, another package's activity named
 * with "@", or an activity in this app's package. Each cell shows the menu's background icon and
 * name, plus an animated indicator while its run state is 1. onResume refreshes the grid so
 * run-state changes made elsewhere appear.
 */
package com.dradatro.framework.base;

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

import com.dradatro.framework.log.Logger;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.List;

public class BaseSquareActivity extends BaseActivity {
	
	private MenuBO menuBO;
	/**
	 * Reference to this activity used inside the inner classes; onResume sets it again if it is
	 * null.
	 */
	private BaseSquareActivity squaredActivity;
	private ImageAdapter imageAdapter;
	/**
	 * The failure message format is read once, when the activity is constructed.
	 */
	private String startFail = GlobalInfo.getString("start_fail");

    /**
     * @return the imageAdapter
     */
    public ImageAdapter getImageAdapter() {
        return imageAdapter;
    }

    /**
     * @param imageAdapter the imageAdapter to set
     */
    public void setImageAdapter(ImageAdapter imageAdapter) {
        this.imageAdapter = imageAdapter;
    }

    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		squaredActivity = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(squaredActivity == null){
			squaredActivity = this;
		}
		Logger.debug("BaseSquareActivity---->onResume,squaredActivity"+squaredActivity.toString());
		// Refreshing on resume shows run states changed while another screen was in front.
		if(imageAdapter != null){
			imageAdapter.notifyDataSetChanged();
		}
	}
	
	
	
	protected final void displayGridView(String menuCode) {
		List<MenuVO> menuList = loadMenuList(menuCode);
		// An empty or missing menu list leaves the grid without an adapter.
		if(menuList == null || menuList.size() ==0){
			return ;
		}
		// The layout must contain a view with the id "gridview", which is dereferenced without a
		// check.
		GridView gridview = (GridView) findViewById(GlobalInfo.getResourceId("gridview", "id"));
		imageAdapter = new ImageAdapter(this, menuList);
		gridview.setAdapter(imageAdapter);
		gridview.setOnItemClickListener(new ItemClickListener());
	}
	
	private List<MenuVO> loadMenuList(String menuCode) {
		if (menuBO == null)
			menuBO = new MenuBO();
		// TextUtils.isEmpty treats both null and "" as empty, so both load the top-level menus.
		return (TextUtils.isEmpty(menuCode)) ? menuBO.finTop() : menuBO.findChildren(menuCode);
	}

	/**
	 * 七巧板方式主页面相应位置的事件监听器
	 */
	private class ItemClickListener implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> parent, View view, int location, long id) {
			MenuVO menuVO = (MenuVO) parent.getItemAtPosition(location);
			try {
			    // External link: linkUri is split on "@" into a package and a class suffix, and
			    // the class is the package plus the suffix. For example, "a.b@.C" starts class
			    // "a.b.C" in package "a.b".
			    if("1".equals(menuVO.linkOut)){
			        String[] linkUri = menuVO.linkUri.split("@");
			        
			        Intent in = new Intent();
			        in.putExtra("menuVO", menuVO);
			        // Login name, password and the user VO are added only when the target package
			        // is signed with the same certificate as this app.
			        if (getPackageManager().checkSignatures(getPackageName(), linkUri[0]) == PackageManager.SIGNATURE_MATCH) {
			            in.putExtra("loginName", Session.currUserVO.loginName);
			            in.putExtra("password", Session.currUserVO.password);
			            in.putExtra("dradatro.userVO", Session.currUserVO);
			        }
			        in.setComponent(new ComponentName(linkUri[0],linkUri[0] + linkUri[1]));
			        startActivity(in);
			        return;
			    }
			    // Link target: linkUri with every "@" removed is the class name of a
			    // BaseLinkTarget subclass, created through its no-argument constructor. Here
			    // doPreLink runs and no activity is started.
			    if("1".equals(menuVO.linkTarget)){
			        // 链接上的事件
	                String clzz = menuVO.linkUri.replace("@", "");
	                BaseLinkTarget o = (BaseLinkTarget) Class.forName(clzz).newInstance();
	                o.setActivity(squaredActivity);
	                o.setAdapter(imageAdapter);
	                o.setMenuVO(menuVO);
	                o.doPreLink();
                    return;
			    }
			    

				// Internal "@" link: the package and class are built as for external links, but no
				// credentials are added.
				if(menuVO.linkUri.indexOf("@")>-1){
					String[] linkUri = menuVO.linkUri.split("@");
					
					Intent in = new Intent();
					in.putExtra("menuVO", menuVO);
					in.setComponent(new ComponentName(linkUri[0],linkUri[0] + linkUri[1]));
					startActivity(in);
					return;
				}
				
			    // 直接链接
				Intent in = new Intent();
				in.putExtra("menuVO", menuVO);
				// Without "@", linkUri is a class name resolved in this app's own package.
				in.setComponent( new ComponentName(squaredActivity, menuVO.linkUri) );
				
				startActivity(in);

			} catch (Exception e) {
                // Any exception on an external "@" link opens a question dialog offering to
                // install the app from menuVO.parameter. Other failures are logged and shown as a
                // toast using startFail.
                if("1".equals(menuVO.linkOut) && menuVO.linkUri.indexOf("@")>-1){
                    // 未安装该应用
                    DialogUtil.displayQuestion(squaredActivity,
                            GlobalInfo.getString("system_tip"),
                            String.format(GlobalInfo.getString("sys_uninstall_tip"), menuVO.menuName),
                            new android.view.View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    // 安卓端安装应用
                                    new SoftwareManager(squaredActivity).installOtherApk(null, menuVO.parameter ,menuVO.menuName);
                                }
                            }, null);
                }else{
                    Logger.error("sys_error", e, String.format(startFail, menuVO.menuName));
                    Toast.makeText(squaredActivity, String.format(startFail, menuVO.menuName), Toast.LENGTH_LONG).show();
                }

			}
		}
	}

	/**
	 * Adapter over the menu list for the grid. Items are MenuVO objects, which onItemClick casts
	 * back, and each item id is its position.
	 */
	private class ImageAdapter extends BaseAdapter {

		private Context context;
		private List<MenuVO> menuList;

		public ImageAdapter(Context context, List<MenuVO> menuList) {
			this.context = context;
			this.menuList = menuList;
		}

		@Override
		public int getCount() {
			return (menuList == null)? 0 : menuList.size();
		}

		@Override
		public Object getItem(int position) {
			return menuList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ImgTextWrapper wrapper = null;

			// Recycled cells keep their holder in the view tag, so the running indicator built
			// once for a cell is reused.
			if (convertView == null) {
				wrapper = new ImgTextWrapper();
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(GlobalInfo.getResourceId("sys_square_item","layout"), null);
				convertView.setTag(wrapper);
			} else {
				wrapper = (ImgTextWrapper) convertView.getTag();
			}
			
			// The views are looked up again on every call, even for recycled cells.
			wrapper.linearLayout = (LinearLayout) convertView.findViewById(GlobalInfo.getResourceId("ItemBackgroud$layout", "id"));
			wrapper.linearLayout.setBackgroundResource(menuList.get(position).getIconId());
			wrapper.textView = (TextView) convertView.findViewById(GlobalInfo.getResourceId("ItemText", "id"));
			// 设置文字
			wrapper.textView.setText(menuList.get(position).menuName);
			
			//处理右上角的小图标，运行态的表现方式
			if(menuList.get(position).getRunState() == 1){
				// The indicator is created the first time a running state appears in this cell;
				// after that it is only shown or hidden.
				if(wrapper.imageView != null){
					wrapper.imageView.setVisibility(View.VISIBLE);
				}else{
					wrapper.imageView = new ImageView(squaredActivity);
					wrapper.imageView.setLayoutParams(new AbsListView.LayoutParams(11, 11));
					wrapper.imageView.setAdjustViewBounds(false);
					wrapper.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					// The left padding is the background's intrinsic width minus 22, which pushes
					// the 11 by 11 indicator toward the right edge. For example, a 100-pixel
					// background gets a left padding of 78.
					wrapper.linearLayout.setPadding(wrapper.linearLayout.getBackground().getIntrinsicWidth()-22, 5, 5, 0);
					wrapper.linearLayout.addView(wrapper.imageView);
					wrapper.imageView.setBackgroundResource(GlobalInfo.getResourceId("sys_ani_running","anim"));
				    // The background resource is an animation that is cast to AnimationDrawable
				    // and started, so the indicator animates.
				    AnimationDrawable animation = (AnimationDrawable) wrapper.imageView.getBackground();
				    animation.start();
				}
			}else {
				// Cells that are not running hide an indicator left over from recycling.
				if(wrapper.imageView != null){
					wrapper.imageView.setVisibility(View.GONE);
				}
			}
			return convertView;
		}
	}

	/**
	 * View holder stored as the cell's tag; imageView stays null until the cell first shows a
	 * running state.
	 */
	private class ImgTextWrapper {
		ImageView imageView;
		LinearLayout linearLayout;
		TextView textView;
	}

}
