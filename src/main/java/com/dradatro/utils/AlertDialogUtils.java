package com.dradatro.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.dradatro.R;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.framework.view.LoadingDialog;

/**
 * Static helpers that show dialogs and report their state to callers through the return value or
 * the view tag.
 */
public class AlertDialogUtils {

	/**
	 * 弹出确认信息对话框，填充视图是文本
	 * 
	 * @param context
	 *            当前运行环境
	 * @param resource
	 *            填充视图的布局资源ID
	 * @param pBtnText
	 *            按钮上显示的内容
	 * @param pBtnListener
	 *            按钮上点击监听事件
	 */
	public static View alertTextDialog(Context context, int resource,
			String title, String pBtnText,
			android.content.DialogInterface.OnClickListener pBtnListener) {
		View mEntryView = LayoutInflater.from(context).inflate(resource, null);
		CustomDialog mDialog = new CustomDialog(context);
		mDialog.show();
		// The dialog rides on the view's tag so a caller holding only the returned view can reach
		// it, for example to dismiss it.
		mEntryView.setTag(mDialog);
		return mEntryView;
	}

	/**
	 * 弹出确认信息对话框，填充视图是文本
	 * 
	 * @param context
	 *            当前运行环境
	 * @param resource
	 *            填充视图的布局资源ID
	 * @param pBtnText
	 *            按钮上显示的内容
	 * @param pBtnListener
	 *            按钮上点击监听事件
	 */
	public static View alertTextDialog(Context context, int resource,
			String title, String pBtnText,
			android.content.DialogInterface.OnClickListener pBtnListener,
			android.content.DialogInterface.OnClickListener canBtnListerner) {
		View mEntryView = LayoutInflater.from(context).inflate(resource, null);
		CustomDialog mDialog = new CustomDialog(context);
		// Only this overload marks the dialog cancelable; the other overloads leave the default
		// unchanged.
		mDialog.setCancelable(true);
		mDialog.show();
		mEntryView.setTag(mDialog);
		return mEntryView;
	}
	
	/**
	 * 单选集合
	 * 
	 * @param context
	 * @param title
	 * @param singleChoiceItems
	 * @param pBtnText
	 * @param pBtnListener
	 */
	public static <T> void alertSingleChoiceList(Context context, String title,
			T singleChoiceItems, String labelColumn, DialogInterface.OnClickListener itemOnClickListener,
			String pBtnText,
			android.content.DialogInterface.OnClickListener pBtnListener) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				context)
				.setTitle(title)
				.setPositiveButton(pBtnText, pBtnListener)
				.setNegativeButton("取消", null);
		
		// Dispatch is on the exact runtime class name (cursors match by type), so other subclasses
		// do not match, and a type outside these branches leaves the dialog with no list.
		String itemsTypeString = singleChoiceItems.getClass().getName();
		
		if("java.lang.Integer".equals(itemsTypeString)) {
			// int
			Integer items = (Integer)singleChoiceItems;
			// Here the Integer is an array resource ID; -1 means no item is preselected.
			builder.setSingleChoiceItems(items, -1, itemOnClickListener);
		} else if("[Ljava.lang.CharSequence;".equals(itemsTypeString)) {
			// CharSequence[]
			CharSequence[] items = (CharSequence[])singleChoiceItems;
			builder.setSingleChoiceItems(items, -1, itemOnClickListener);
		} else if(singleChoiceItems instanceof Cursor) {
			// Cursor
			Cursor items = (Cursor)singleChoiceItems;
			// labelColumn names the cursor column whose values become the item labels.
			builder.setSingleChoiceItems(items, -1, labelColumn, itemOnClickListener);
		} else if("android.widget.SimpleAdapter".equals(itemsTypeString) || "android.widget.ListAdapter".equals(itemsTypeString)) {
			// android.widget.ListAdapter
			ListAdapter items = (ListAdapter)singleChoiceItems;
			builder.setSingleChoiceItems(items, -1, itemOnClickListener);
		}		

		android.app.AlertDialog mDialog = builder.create();
		// The dialog fills the window in both width and height.
		mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mDialog.show();
	}
	
	/**
	 * 弹出系统消息
	 * 
	 * @param msg
	 * @param context
	 */
	public static void alert(String msg, Context context) {
		// 创建对话框创建器
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// 设置标题
		builder.setTitle("系统信息");
		// 设置提示内容
		builder.setMessage(msg);
		// 设置确定按钮的内容以及添加监听
		builder.setPositiveButton("确定", null);
		// 创建提示对话框
		AlertDialog ad = builder.create();
		// 显示提示对话框
		ad.show();
	}

	public static <T> void test(T t1) {

	}

	/**
	 * 弹出确认信息对话框，填充视图是文本
	 * 
	 * @param context
	 *            当前运行环境
	 * @param resource
	 *            填充视图的布局资源ID
	 * @param pBtnText
	 *            按钮上显示的内容
	 * @param pBtnListener
	 *            按钮上点击监听事件
	 */
	public static View alertResultDialog(Context context, int resource,
			String title, String pBtnText,
			android.content.DialogInterface.OnClickListener pBtnListener) {
		View mEntryView = LayoutInflater.from(context).inflate(resource, null);
		CustomDialog mDialog = new CustomDialog(context);
		mDialog.show();
		mEntryView.setTag(mDialog);
		return mEntryView;
	}

	/**
	 * 判断网络链接的情况
	 * 
	 * @param result
	 * @param context
	 * @return
	 */
	public static boolean noNetDialog(BaseWsResponse result, Context context,
			final LoadingDialog proDialog) {
		boolean flag = false;
		// 没有网络联接的时候
		if (null != result.getFaultCode() && !"".equals(result.getFaultCode())) {
			flag = true;
			DialogUtil
					.displayWarning(
							context,
							"系统信息",
							context.getResources().getString(
									R.string.tip_cust_detail_fail_message),
							false, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
			// The loading dialog is dismissed only on failure; on success the caller must dismiss
			// it.
			proDialog.dismiss();
		}
		// True tells the caller to stop handling this response.
		return flag;
	}
}
