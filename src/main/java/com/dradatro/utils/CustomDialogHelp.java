/*
 * Builds a dialog button with white 15 dip text on the blue_button drawable and the given click
 * listener. The four-argument constructor appends it to the given CustomDialog; the three-argument
 * one builds the same button without adding it anywhere and keeps no reference to it.
 */
package com.dradatro.utils;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.view.CustomDialog;

public class CustomDialogHelp {
	public CustomDialogHelp(Activity mContext, String name, View.OnClickListener listener, CustomDialog dialog){
		Button button = new Button(mContext);
		button.setText(name);
		button.setTextColor(Color.WHITE);
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		// The drawable is looked up by name at run time through GlobalInfo.
		button.setBackgroundResource(GlobalInfo.getResourceId("blue_button", "drawable"));
		button.setOnClickListener(listener);
		dialog.addButton(button);
	}
	
	public CustomDialogHelp(Activity mContext, String name, View.OnClickListener listener){
		Button button = new Button(mContext);
		button.setText(name);
		button.setTextColor(Color.WHITE);
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		button.setBackgroundResource(GlobalInfo.getResourceId("blue_button", "drawable"));
		button.setOnClickListener(listener);
	}	
}
