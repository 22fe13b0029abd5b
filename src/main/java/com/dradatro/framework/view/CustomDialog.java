/*
 * A dialog with a title, a scrollable content area and a row of buttons, all set up in onCreate
 * from values stored earlier by the setters. The constructors read the screen size, and the ones
 * taking a view or layout make that the scroll content with a height of 0.7 of the screen. A plain
 * message becomes a generated TextView when no view is given. Because onCreate reads the stored
 * fields, setters and addButton only take effect if called before the dialog is first shown. The
 * layout, style and ids are resolved from name and type strings through GlobalInfo.getResourceId.
 */
package com.dradatro.framework.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradatro.framework.base.GlobalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定对话框
 */
public class CustomDialog extends Dialog {

	/**
	 * Looked up in onCreate, so they stay null until the dialog is first shown.
	 */
	private LinearLayout confirm_layout, confirm_buttonBar;
	private ScrollView confirm_scroll;
	/**
	 * Content placed inside the scroll view; when still null at onCreate it is replaced by a
	 * TextView holding message.
	 */
	private View view;
	
	/**
	 * Buttons queued for the button bar; ones from addButton come first because onCreate appends
	 * the positive and negative buttons after them.
	 */
	private List<Button> buttonList;
	
	private String title, message;
	private String confirmButtonName, cancleButtonName;
	private int iconId;
	/**
	 * Screen size in pixels taken at construction; height is the content height, used only when
	 * above 0.
	 */
	private int width, height, displayHeight = 0;
	private Button confirm_positiveButton, confirm_negativeButton;
	private View.OnClickListener confirmListener;
	private View.OnClickListener cancelListener;
	/** 用来控制点击确定按钮后是否自动关闭窗口 */
	public boolean close = true;

	public CustomDialog(Context context) {
		super(context, GlobalInfo.getResourceId("confirm_dialog", "style"));
		buttonList = new ArrayList<Button>();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Kept to size the dialog's minimum width in onCreate.
		this.width = display.getWidth();
		this.displayHeight = display.getHeight();
	}

	/**
	 * Content height is 0.7 of the screen, e.g. a 1920 px display gives (int) 1344.0 = 1344 px.
	 */
	public CustomDialog(Context context, View view) {
		this(context);
		this.view = view;
		// 设置显示高度为整个屏幕的0.7
		setDescHeight((int) (displayHeight * 0.7));
	}

	/**
	 * Inflates the layout with no parent and passes it on as the content view.
	 */
	public CustomDialog(Context context, int layout) {
		this(context, LayoutInflater.from(context).inflate(layout, null));
	}

	/**
	 * @param gravity 对话框窗口的位置(Gravity常量)
	 */
	public CustomDialog(Context context, int layout, int gravity) {
		// The window exists after the chained constructors, so the gravity can be applied straight
		// away.
		this(context, layout);
		getWindow().setGravity(gravity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(GlobalInfo.getResourceId("sys_dialog", "layout"));

		TextView confirm_title = (TextView) findViewById(GlobalInfo.getResourceId("dialog_title", "id"));
		if (iconId != 0) {
			// The icon is drawn at a fixed 46x46 px left of the title, whatever its own size.
			Drawable drawable = getContext().getResources().getDrawable(iconId);
			drawable.setBounds(new Rect(0, 0, 46, 46));
			confirm_title.setCompoundDrawables(drawable, null, null, null);
		}

		if (view == null) {	// 创建一个TextView用于放置消息
			TextView confirm_message = new TextView(getContext());
			confirm_message.setVisibility(View.VISIBLE);
			confirm_message.setTextColor(Color.WHITE);
			confirm_message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			confirm_message.setPadding(10, 10, 10, 10);
			confirm_message.setText(message);
			confirm_message.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
			view = confirm_message;
		}

		confirm_buttonBar = (LinearLayout) findViewById(GlobalInfo.getResourceId("dialog_buttonBar", "id"));
		confirm_layout = (LinearLayout) findViewById(GlobalInfo.getResourceId("dialog_layout", "id"));
		confirm_scroll = (ScrollView) findViewById(GlobalInfo.getResourceId("dialog_scroll", "id"));
		// Each button is made only when its name is non-empty, so a null or "" name leaves it out.
		if (!TextUtils.isEmpty(confirmButtonName)) {
			confirm_positiveButton = new Button(getContext());
			confirm_positiveButton.setText(confirmButtonName);
			confirm_positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Reset before the listener runs, so a listener can set close to false to keep
					// the dialog open for that click only.
					close = true;
					if (null != confirmListener) {
						confirmListener.onClick(view);
					}
					if (close) {
						dismiss();
					}
				}
			});
			buttonList.add(confirm_positiveButton);
		}

		if (!TextUtils.isEmpty(cancleButtonName)) {
			confirm_negativeButton = new Button(getContext());
			confirm_negativeButton.setText(cancleButtonName);
			confirm_negativeButton.setOnClickListener(new View.OnClickListener() {// 按钮的监听器
						@Override
						public void onClick(View view) {
							if (null != cancelListener) {
								cancelListener.onClick(view);
							}
							// The negative button always dismisses, after its listener has run.
							dismiss();
						}
					});
			buttonList.add(confirm_negativeButton);
		}

		// Minimum width is six sevenths of the screen with integer division, e.g. 1080 - 1080/7 =
		// 1080 - 154 = 926 px.
		confirm_layout.setMinimumWidth(width - width / 7);
		confirm_title.setText(title);
		confirm_scroll.addView(view);
		// 设置查看视图的高度，并填充整个滚动视图
		if (height > 0) {
			// A fixed height with fillViewport stretches shorter content to fill the area, while
			// longer content scrolls.
			confirm_scroll.getLayoutParams().height = height;
			confirm_scroll.setFillViewport(true);
		}

		// 将按钮加入按钮栏
		if (buttonList.size() > 0) {
			// One shared params object gives every button weight 1, so they split the bar equally.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_HORIZONTAL;// 默认居中
			lp.weight = 1.0f;
			for (Button button : buttonList) {
				confirm_buttonBar.addView(button, lp);
			}
		}
	}

	/**
	 * 设置对话框标题
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 设置对话框内容区域高度
	 */
	public void setDescHeight(int height) {
		this.height = height;
	}

	/** 设置标题图标 */
	public void setTitleIcon(int resource) {
		this.iconId = resource;
	}

	/**
	 * 设置对话框内容
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * 添加确定按钮
	 */
	public void setPositiveButton(String name, View.OnClickListener listener) {
		this.confirmButtonName = name;
		this.confirmListener = listener;
	}

	/**
	 * 添加取消按钮
	 */
	public void setNegativeButton(String name, View.OnClickListener listener) {
		this.cancleButtonName = name;
		this.cancelListener = listener;
	}

	/** 获取滚动视图对象 */
	public ScrollView getScrollView() {
		return confirm_scroll;
	}

	/** 获得放在滚动视图内的视图 */
	public View getView() {
		return view;
	}

	/** 添加按钮，可调用此方法来实现自定义按钮 */
	public void addButton(Button button) {
		// Only buttons added before the first show reach the bar; their listeners are the
		// caller's, with no automatic dismiss.
		buttonList.add(button);
	}

}
