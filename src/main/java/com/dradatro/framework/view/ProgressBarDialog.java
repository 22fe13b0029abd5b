/*
 * A progress dialog that shows a bar, a scaled current/maximum size and a percentage. setMax picks
 * KB or MB scaling from the maximum and stores the maximum in those units, and setProgress scales
 * each value the same way and asks a Handler to redraw. The Handler is created in onCreate, so
 * progress set before the dialog is shown is kept and first drawn by the onProgressChanged call at
 * the end of onCreate. setMax should come before setProgress, since progress is divided by the
 * unit setMax chose.
 */
package com.dradatro.framework.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradatro.framework.base.GlobalInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 带进度条的进度框
 */
public class ProgressBarDialog extends Dialog {

	public static final int M = 1024 * 1024;
	public static final int K = 1024;

	/**
	 * Shared formatters: a percent format for the percent label and up to two decimals for the
	 * scaled sizes.
	 */
	private static final NumberFormat nf = NumberFormat.getPercentInstance();
	private static final DecimalFormat df = new DecimalFormat("###.##");

	private ProgressBar mProgress;
	private Handler mViewUpdateHandler;
	private TextView progress_title;
	private TextView progress_message;
	private TextView mProgressNumber;
	private TextView mProgressPercent;
	private Button cancleButton;

	/**
	 * Divisor for the current unit, K or M, selected in setMax.
	 */
	private int middle = K;
	/**
	 * Last whole percent drawn, so views are refreshed only when the integer percent changes; it
	 * starts at 0, so a 0% update draws nothing.
	 */
	private int prev = 0;
	private String title, message;
	private View.OnClickListener cancelListener;
	private double dProgress, dMax;
	private boolean hideNegative;

	public ProgressBarDialog(Context context) {
		super(context, GlobalInfo.getResourceId("confirm_dialog", "style"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(GlobalInfo.getResourceId("sys_progress", "layout"));

		// Created without a Looper, this Handler binds to the thread running onCreate, so redraws
		// happen there even when setProgress posts from elsewhere.
		mViewUpdateHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// With a maximum of 2,000,000 bytes and progress of 1,048,576 the ratio is
				// 0.524288, the bar shows 52, the text reads 1/1.91M and the percent label about
				// 52%.
				double precent = dProgress / dMax;
				if (prev != (int) (precent * 100)) {
					mProgress.setProgress((int) (precent * 100));
					mProgressNumber.setText(new StringBuilder().append(df.format(dProgress))
							.append("/").append(df.format(dMax))
							.append(middle == K ? "K" : "M").toString());
					mProgressPercent.setText(nf.format(precent));
					prev = (int) (precent * 100);
				}
			}
		};

		progress_title = (TextView) findViewById(GlobalInfo.getResourceId("confirm_title", "id"));
		mProgress = (ProgressBar) findViewById(GlobalInfo.getResourceId("progress", "id"));
		mProgressNumber = (TextView) findViewById(GlobalInfo.getResourceId("progress_number", "id"));
		mProgressPercent = (TextView) findViewById(GlobalInfo.getResourceId("progress_percent", "id"));
		progress_message = (TextView) findViewById(GlobalInfo.getResourceId("confirm_message", "id"));

		cancleButton = (Button) findViewById(GlobalInfo.getResourceId("confirm_negativeButton", "id"));
		cancleButton.setOnClickListener(new View.OnClickListener() {// 按钮的监听器
			@Override
			public void onClick(View view) {
				if (null != cancelListener) {
					cancelListener.onClick(view);
				}
				cancel();
			}
		});

		// The bar works in whole percent, so its maximum is fixed at 100.
		mProgress.setMax(100);
		progress_title.setText(title);
		progress_message.setText(message);
		if (hideNegative) {
			cancleButton.setVisibility(View.GONE);
		}
		onProgressChanged();
	}

	private void onProgressChanged() {
		// Before onCreate the Handler is null and the update is skipped; the stored values are
		// drawn once the dialog is created.
		if (mViewUpdateHandler != null) {
			mViewUpdateHandler.sendEmptyMessage(0);
		}
	}

	public double getDMax() {
		return dMax;
	}

	/**
	 * 最大值
	 */
	public void setMax(double max) {
		// Above 1,048,576 the sizes are shown in MB, otherwise in KB, e.g. 2,000,000 gives a
		// scaled maximum of about 1.91.
		if (max > 1024 * 1024) {
			middle = M;
		} else {
			middle = K;
		}
		this.dMax = max / middle;
	}

	/**
	 * 进度
	 */
	public void setProgress(double progress) {
		this.dProgress = progress / middle;
		onProgressChanged();
	}

	/**
	 * 标题
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 信息
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * 隐藏取消按钮
	 */
	public void hideNegativeButton() {
		// Read only in onCreate, so it must be called before the dialog is first shown.
		hideNegative = true;
	}

	/**
	 * 设置取消按钮的监听事件
	 */
	public void setCancelListener(View.OnClickListener listener) {
		this.cancelListener = listener;
	}

}
