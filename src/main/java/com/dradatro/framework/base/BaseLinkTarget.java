/*
 * Hook that BaseSquareActivity's grid runs for menus marked as link targets. The activity creates
 * it by reflection, calls setActivity, setAdapter and setMenuVO, then calls doPreLink. Subclasses
 * read or change the menu's run state through getRunState and setRunState, and a change refreshes
 * the grid adapter so the running indicator is redrawn.
 */
package com.dradatro.framework.base;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.dradatro.framework.menu.vo.MenuVO;

/**
 * 主菜单页面上点击菜单选择执行时，在执行页面连接之前调用的接口
 */
public abstract class BaseLinkTarget {

	//私有属性
	private MenuVO menuVO;
	//私有属性
	private BaseSquareActivity activity;
	//界面的适配器，用于在修改菜单运行状态的时候刷新界面
	private BaseAdapter adapter;
	
	/**
	 * 在设置MenuVO的运行状态的时候，如果adapter不为空，就刷新界面
	 * @param adapter 
	 * 
	 */
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * 获得当前运行态的值
	 * @return
	 */
	public int getRunState() {
		// Returns 0 when no menu has been set.
		return (menuVO != null) ? menuVO.getRunState() : 0;
	} 
	/**
	 * 设置当前运行态的值，如果界面adapter不为空，就刷新界面
	 * @param runState
	 */
	public void setRunState(int runState) {
		// Does nothing when no menu is set or the state is unchanged, which avoids a needless
		// redraw.
		if(menuVO != null && menuVO.getRunState() != runState) {
			menuVO.setRunState(runState);
			if(adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 设置当前菜单
	 * @param menuVO 要设置的menuVO
	 */
	public void setMenuVO(MenuVO menuVO) {
		this.menuVO = menuVO;
	}
	
	/**
	 * 获取现在选择的menuVO
	 * @return 当前menuVO
	 */
	public MenuVO getMenuVO() {
		return menuVO;
	}
	
	/**
	 * 获取Activity
	 * @return activity
	 * @throws RuntimeException，如不存在Activity，抛出RuntimeException
	 */
	public Activity getActivity() {
		// Throws if setActivity was never called.
		if(activity == null) {
			throw new RuntimeException("No Activity Exist");
		} else {
			return activity;
		}
	}
	
	/**
	 * @param activity
	 * 设置当前Activity
	 */
	public void setActivity(BaseSquareActivity activity) {
		this.activity = activity;
	}



	/**
	 * Called only after all three setters, so subclasses can rely on the menu, activity and
	 * adapter.
	 */
	public abstract void doPreLink();

}
