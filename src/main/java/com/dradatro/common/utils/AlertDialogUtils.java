/*
 * Static helpers that build and show dialogs. The alertTextDialog overloads and alertResultDialog
 * inflate a layout into a CustomDialog with a title and buttons. They return the inflated view
 * with the dialog stored as its tag, so callers can read the view's fields and dismiss the dialog.
 * The remaining methods show a single-choice list, a plain message box, a failure warning tied to
 * a loading dialog, and a question dialog that is shown only while the app is in the foreground.
 */
package com.dradatro.common.utils;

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
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

public class AlertDialogUtils {
	
	
	/**
	 * Adds a positive button and a "取消" button with no listener of its own.
	 */
	public static View alertTextDialog(Context context,int resource,String title,String pBtnText,DialogInterface.OnClickListener pBtnListener){
		
		LayoutInflater factory = LayoutInflater.from(context);
		final View mEntryView = factory.inflate(resource, null);
		
		
		final CustomDialog mDialog = new CustomDialog.Builder(context).setTitle(title)
		.setContentView(mEntryView)
		.setPositiveButton(pBtnText, pBtnListener)
		.setNegativeButton("取消", null).create();
		mDialog.show();
		// Storing the dialog as the view's tag lets button listeners reach it through getTag() and
		// close it.
		mEntryView.setTag(mDialog);
		return mEntryView;
		
	}
	
	/**
	 * Shows only the "取消" button. No positive button is added.
	 */
	public static View alertTextDialog(Context context, int resource,String title,DialogInterface.OnClickListener pBtnListener){
		
		LayoutInflater factory = LayoutInflater.from(context);
		final View mEntryView = factory.inflate(resource, null);
		
		final CustomDialog mDialog = new CustomDialog.Builder(context).setTitle(title)
		.setContentView(mEntryView)
		.setNegativeButton("取消", null).create();
		mDialog.show();
		mEntryView.setTag(mDialog);
		return mEntryView;
		
	}
	
	
	public static View alertTextDialog(Context context,int resource,String title,String pBtnText,DialogInterface.OnClickListener pBtnListener,DialogInterface.OnClickListener canBtnListerner){
		
		LayoutInflater factory = LayoutInflater.from(context);
		final View mEntryView = factory.inflate(resource, null);
		
	
		
		final CustomDialog mDialog = new CustomDialog.Builder(context).setTitle(title)
		.setContentView(mEntryView)
		.setPositiveButton(pBtnText, pBtnListener)
		.setNegativeButton("取消", canBtnListerner).create();
		
		// Not cancelable, so the back key does not close it. It closes only through its two
		// buttons, and canBtnListerner runs on "取消".
		mDialog.setCancelable(false);
		mDialog.show();
		mEntryView.setTag(mDialog);
		return mEntryView;
		
	}
	
	
	/**
	 * 
	 * @param singleChoiceItems Integer、CharSequence[]、Cursor 或 SimpleAdapter
	 * @param labelColumn singleChoiceItems 为 Cursor 时显示的列名
	 */
	public static <T> void alertSingleChoiceList(Context context,String title,T singleChoiceItems,String labelColumn,DialogInterface.OnClickListener itemOnClickListener,String pBtnText,DialogInterface.OnClickListener pBtnListener){
		
		AlertDialog.Builder  builder = new AlertDialog.Builder(context).setTitle(title)
		.setPositiveButton(pBtnText, pBtnListener)
		.setNegativeButton("取消", null);
		
		// singleChoiceItems must be non-null. The branch is picked by the runtime type, and a
		// value of any other type leaves the list empty.
		String itemsTypeString = singleChoiceItems.getClass().getName();
		if("java.lang.Integer".equals(itemsTypeString)){
			Integer items = (Integer) singleChoiceItems;
			// The Integer is used as an array resource id. A selected index of -1 means nothing is
			// preselected, and the same holds for every branch below.
			builder.setSingleChoiceItems(items.intValue(), -1, itemOnClickListener);
		}else if(singleChoiceItems instanceof CharSequence[]){
			CharSequence[] items = (CharSequence[]) singleChoiceItems;
			builder.setSingleChoiceItems(items, -1, itemOnClickListener);
		}else if(singleChoiceItems instanceof Cursor){
			Cursor items = (Cursor) singleChoiceItems;
			// labelColumn names the cursor column whose values label the choices.
			builder.setSingleChoiceItems(items,-1, labelColumn, itemOnClickListener);
		}else if("android.widget.SimpleAdapter".equals(itemsTypeString) ||
				singleChoiceItems instanceof ListAdapter ){
			ListAdapter items = (ListAdapter) singleChoiceItems;
			builder.setSingleChoiceItems(items, -1, itemOnClickListener);
		}
		
		final AlertDialog mDialog = builder.create();
		// The dialog fills the screen width and height.
		mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mDialog.show();
		
	}

	/**
	 * A null listener on the "确定" button still closes the dialog, because AlertDialog buttons
	 * dismiss it on click.
	 */
	public static void alert(String msg,Context context){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);   
      	builder.setTitle("系统信息");  
      	builder.setMessage(msg);    
      	builder.setPositiveButton("确定", null);   
      	AlertDialog ad = builder.create();   
      	ad.show();   
	}
	
	
    @SuppressWarnings("unused")
	public static <T> void test(T t1){
		CharSequence[] sequences = (CharSequence[]) t1;
    }
	
	
	/**
	 * Shows only the positive button, so the dialog has no "取消" button.
	 */
	public static View alertResultDialog(Context context,int resource,String title,String pBtnText,DialogInterface.OnClickListener pBtnListener){
		
		LayoutInflater factory = LayoutInflater.from(context);
		final View mEntryView = factory.inflate(resource, null);
		
		final CustomDialog mDialog = new CustomDialog.Builder(context).setTitle(title)
		.setContentView(mEntryView)
		.setPositiveButton(pBtnText, pBtnListener).create();
		mDialog.show();
		mEntryView.setTag(mDialog);
		return mEntryView;
		
	}
	
	/** 判断接口是否调用失败，失败时提示并关闭加载框
	 * 
	 * @return 调用失败时返回 true
	 */
	public static boolean noNetDialog(BaseWsResponse result,Context context,LoadingDialog proDialog){
			boolean flag = false;
			if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
				flag = true;
				DialogUtil.displayWarning(context, "系统信息",
						context.getResources().getString(R.string.tip_cust_detail_fail_message),
						false, new android.view.View.OnClickListener() {

							@Override
							public void onClick(View v) {
								return;
							}
						});
				proDialog.dismiss();
	
			}
	
		return flag;
	}
	
	@SuppressWarnings("deprecation")
    public static com.dradatro.framework.view.CustomDialog displayQuestion(Context context,
			String title, String message, String positiveButton,
			String negativeButton, View.OnClickListener listener, View.OnClickListener calistener) {
		com.dradatro.framework.view.CustomDialog confirmDialog = null;

		// Outside the foreground no dialog is built. The positive listener runs at once and the
		// method returns null.
		if (Session.getSession().isAppOnForeground(context)) {
			confirmDialog = new com.dradatro.framework.view.CustomDialog(context);
			confirmDialog.setTitle(title);
			confirmDialog.setMessage(message);
			confirmDialog.setCancelable(false);
			confirmDialog.setPositiveButton(positiveButton, listener);
			confirmDialog.setNegativeButton(negativeButton, calistener);
			confirmDialog.show();
		} else {
			if (null != listener) {
				// Listeners passed here must accept a null View, since this path calls them
				// without one.
				listener.onClick(null);
			}
		}

		return confirmDialog;
	}
	
	
}
