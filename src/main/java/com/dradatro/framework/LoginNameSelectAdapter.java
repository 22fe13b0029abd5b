/*
 * Fills a login-name drop-down with every user that a UserBO returns, one row per user showing its
 * login name and a delete icon. Rows reuse recycled views through a ViewHolder stored in the view
 * tag. Each bind attaches a new DelClick bound to that row's UserVO. A click deletes the user
 * through the same UserBO and, only when the delete reports more than zero affected rows, drops
 * the object from the list and refreshes, so the stored users and the shown rows stay in step.
 */
package com.dradatro.framework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.user.bo.UserBO;
import com.dradatro.framework.user.vo.UserVO;

import java.util.List;

/**
 * 用户名下拉列表删除按钮适配器
 */
public class LoginNameSelectAdapter extends BaseAdapter{
	
	private LayoutInflater _inInflater = null;
	private List<UserVO> _data = null;
	private UserBO _userBO = null;
	
	
	public LoginNameSelectAdapter(Context context) {
		this._inInflater = LayoutInflater.from(context);
        this._userBO = new UserBO(null);
        // The list is read once here, so users added elsewhere later only appear in a newly built
        // adapter.
        this._data = this._userBO.getAll();
    }
	
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so getItem and getView are never asked for a position.
		return this._data != null ? this._data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this._data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id changes when an earlier row is deleted.
		return new Long(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
        if (convertView == null) {
        	viewHolder = new ViewHolder();
            // 加载布局视图
        	convertView = this._inInflater.inflate(
        			GlobalInfo.getResourceId("sys_login_popup_win_listitem", "layout"), null);
            // 寻找显示控件
        	viewHolder.textView = (TextView)convertView.findViewById(
        			GlobalInfo.getResourceId("login$userSel$tv_userName", "id"));
        	// 寻找删除控件
        	viewHolder.imageView = (ImageView)convertView.findViewById(
        			GlobalInfo.getResourceId("login$userSel$iv_delUser", "id"));
        	// 对控件进行缓存
            convertView.setTag(viewHolder);
        } else {
            // A recycled view always carries the holder set when it was first inflated.
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // 显示列表项
        UserVO vo = this._data.get(position);
        viewHolder.textView.setText(vo.loginName);
        // The listener is replaced on every bind, so a recycled row deletes the user it now shows,
        // not the one it showed before.
        viewHolder.imageView.setOnClickListener(new DelClick(vo));
		return convertView;
	}
	
	
	private final class ViewHolder { // 不需要暴露类型，内部使用
		TextView textView = null;
		ImageView imageView = null;
    }
	
	
	private class DelClick implements View.OnClickListener {
		
		private UserVO userVO = null;
		
		public DelClick(UserVO userVO) {
			this.userVO = userVO;
		}
		
		@Override
		public void onClick(View v) {
			if (_userBO.delete(userVO.userId) > 0) {
				// Removal matches this exact UserVO instance, which came from _data in getView.
				_data.remove(userVO);
				notifyDataSetChanged();
			}
		}
		
	}

}
