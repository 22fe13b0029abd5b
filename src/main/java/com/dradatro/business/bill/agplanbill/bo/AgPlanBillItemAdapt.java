/*
 * Binds a list of plan bill item objects to expandable ListView rows, each showing the item name,
 * plan content, either a free-text result field or a radio group of choices, and a remark field.
 * Edits in a row are written straight back into its item through text and check listeners, so the
 * item list itself holds what the user entered. Expansion is tracked per position in a boolean
 * array. Tapping the content area or fold button flips that flag, redraws the list and resizes the
 * outer ListView to fit its rows. The photo icon opens the photo screen for the item.
 */
package com.dradatro.business.bill.agplanbill.bo;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.agplanbill.vo.AgPlanBillItemVO;
import com.dradatro.common.utils.TakePhotoActivity;
import com.dradatro.framework.system.Session;

import java.util.List;

public class AgPlanBillItemAdapt extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext = null;
	private List<AgPlanBillItemVO> items;
	/**
	 * One flag per position, sized to the item count when the adapter is built; getView and toggle
	 * index it by position, so the item list is expected to keep that size.
	 */
	private boolean[] mExpanded = null;
	private ListView itemView = null;// 外层母布局
	/**
	 * Holds the collapsible part of whichever row getView built last; setExpanded acts only on
	 * this field.
	 */
	private LinearLayout linearLayout_ll;// 子布局

	public AgPlanBillItemAdapt(Context ctx, List<AgPlanBillItemVO> items, ListView itemView) {
		this.mContext = ctx;
		mInflater = LayoutInflater.from(mContext);
		this.items = items;
		this.itemView = itemView;
		init();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public int getCount() {
		return items.size();
	}

	private void init() {
		mExpanded = new boolean[getCount()];
		for (int i = 0; i < mExpanded.length; i++) {
			mExpanded[i] = false;
		}
	}

	/**
	 * Inflates a new row on every call and ignores convertView, so each call attaches fresh
	 * listeners to a fresh view and none pile up on a reused one.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = mInflater.inflate(R.layout.agplan_bill_revert_item, null);
		linearLayout_ll = (LinearLayout) convertView.findViewById(R.id.agplanBill$list_ll);
		// Must follow the lookup above, because setExpanded works on linearLayout_ll rather than
		// on a parameter.
		setExpanded(mExpanded[position]);

		TextView itemName = (TextView) convertView.findViewById(R.id.agplanBill$list_tv_itemName);
		TextView planContent = (TextView) convertView.findViewById(R.id.agplanBill$list_tv_planContent);

		itemName.setText(items.get(position).getItemName());
		planContent.setText(items.get(position).getPlanContent());

		// 初始返回值
		String resultFlag = items.get(position).getResultFlag();
		String dealResult = items.get(position).getDealResult();

		RadioGroup dealResultRadio = (RadioGroup) convertView.findViewById(R.id.agplanBill$check_gq_result);
		EditText resultOldValue = (EditText) convertView.findViewById(R.id.agplanBilll$check_et_resultValue);
		resultOldValue.setTag(position);

		// Null, blank or the literal text "null" all show as an empty field. The text watcher is
		// attached only near the end of getView, so filling the field here does not write back
		// into the item.
		if (items.get(position).getResultOldValue() == null
				|| "null".equals(items.get(position).getResultOldValue())
				|| "".equals(items.get(position).getResultOldValue().trim())) {
			resultOldValue.setText("");
		} else {
			resultOldValue.setText(items.get(position).getResultOldValue());
		}

		// The flag is compared case-insensitively. For SELECT, the result text box is hidden and
		// one radio button is added per '#'-separated value, e.g. "OK#Fault" gives two buttons.
		if (resultFlag != null && "SELECT".equals(resultFlag.toUpperCase())) {
			resultOldValue.setVisibility(View.GONE);
			dealResultRadio.removeAllViews();
			String resultValues = items.get(position).getResultValue();
			String resultValuees[] = resultValues.split("#");
			for (int i = 0; i < resultValuees.length; i++) {
				String resultValue = resultValuees[i];
				RadioButton radio = new RadioButton(mContext);
				radio.setText(resultValue);
				dealResultRadio.addView(radio);
				System.out.println("验证返回值-----------" + dealResult);
				// An empty dealResult selects the first button and stores its text in the item.
				// This must be stored by hand, because the check listener is attached only after
				// this loop. A null dealResult matches neither branch, so no button is checked.
				if ("".equals(dealResult) && i == 0) {
					// getId is usable because RadioGroup gives an id to a child added without one.
					dealResultRadio.check(radio.getId());
					items.get(position).setDealResult(radio.getText().toString());
				} else if (resultValue.equals(dealResult)) {
					dealResultRadio.check(radio.getId());
				}
			}
		} else if (resultFlag != null && "TEXT".equals(resultFlag.toUpperCase())) {
			// TEXT hides the radio group and its label, leaving only the text box. Any other or
			// null flag leaves both widgets as the layout defines them.
			TextView dealResultTextView = (TextView) convertView.findViewById(R.id.agplanBilll$check_tv_dealResult);
			dealResultRadio.setVisibility(View.GONE);
			dealResultTextView.setVisibility(View.GONE);
		}

		EditText remark = (EditText) convertView.findViewById(R.id.agplanBilll$check_et_remark);
		remark.setTag(position);
		// A null remark leaves the field as inflated, while the text "null" clears it.
		if (items.get(position).getRemark() != null) {
			if (!"null".equals(items.get(position).getRemark())) {
				remark.setText(items.get(position).getRemark());
			} else {
				remark.setText("");
			}
		}

		ImageView takePhoto = (ImageView) convertView.findViewById(R.id.button_takephoto$agplanBill);
		takePhoto.setOnClickListener(new ImageOnclickWatcher(position));

		LinearLayout linearLayout_cn = (LinearLayout) convertView.findViewById(R.id.agplanBill$list_ll_content);
		linearLayout_cn.setOnClickListener(new LinearLayoutOnclickWatcher(position));

		Button foldBtn = (Button) convertView.findViewById(R.id.foldBtn);
		foldBtn.setOnClickListener(new LinearLayoutOnclickWatcher(position));

		// The fold button's background mirrors the stored state, so it stays correct each time the
		// row is rebuilt.
		if (mExpanded[position]) {
			foldBtn.setBackgroundResource(R.drawable.unfold);
		} else {
			foldBtn.setBackgroundResource(R.drawable.fold);
		}

		// 为返回值添加编辑监听器
		resultOldValue.addTextChangedListener(new ResultValueTextWatcher(position));
		// 备注
		remark.addTextChangedListener(new RemarkTextWatcher(position));
		// 为单选框添加事件监听器
		dealResultRadio.setOnCheckedChangeListener(new OnCheckedChangeWatcher(position, convertView));
		return convertView;
	}

	public void setExpanded(boolean isExpanded) {
		// Only meaningful after getView has set linearLayout_ll.
		linearLayout_ll.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
	}

	//切换展开/收起状态
	public void toggle(int pos) {
		// notifyDataSetChanged makes the list call getView again, which applies the new flag
		// through setExpanded and the fold icon.
		mExpanded[pos] = !mExpanded[pos];
		notifyDataSetChanged();
	}

	//根据子布局总条数来动态调整外层母布局的高度
	private void setListViewHeight(ListView lv) {
		// Builds every row through the adapter's getView and measures it unconstrained (measure(0,
		// 0) is an UNSPECIFIED spec). It then adds the dividers between rows plus a fixed 45 px.
		// For example, three rows of 100 px with 2 px dividers give 300 + 4 + 45 = 349. These
		// throwaway rows also leave linearLayout_ll pointing at the last one built.
		ListAdapter la = lv.getAdapter();
		if (la == null) {
			// Without an adapter the height is left unchanged.
			return;
		}
		int h = 0;
		final int cnt = la.getCount();
		for (int i = 0; i < cnt; i++) {
			View item = la.getView(i, null, lv);
			item.measure(0, 0);
			h += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams lp = lv.getLayoutParams();
		lp.height = h + lv.getDividerHeight() * (cnt - 1) + 45;
		lv.setLayoutParams(lp);
	}

	/**
	 * 为单选框添加事件监听器
	 */
	private class OnCheckedChangeWatcher implements RadioGroup.OnCheckedChangeListener {
		private final int pos;
		private View convertView;

		public OnCheckedChangeWatcher(int pos, View convertView) {
			this.pos = pos;
			this.convertView = convertView;
		}

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Looks up the checked button inside this row and stores its label as the item's
			// dealResult.
			RadioButton radio = (RadioButton) convertView.findViewById(checkedId);
			items.get(pos).setDealResult(radio.getText().toString());
		}
	}

	/**
	 * 监听点击图片跳转到拍照界面,在界面传递需要的参数
	 */
	private class ImageOnclickWatcher implements View.OnClickListener {
		private final int pos;

		public ImageOnclickWatcher(int pos) {
			this.pos = pos;
		}

		public void onClick(View v) {
			// Uses the session user's mobile phone. If that is null or empty, it falls back to the
			// subscriber id, and a SecurityException there keeps the session value.
			String operateMachineIp = Session.currUserVO.mobilePhone;
			if (operateMachineIp == null || "".equals(operateMachineIp)) {
				TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
				try {
					operateMachineIp = tm.getSubscriberId();
				} catch (SecurityException e) {
					// The subscriber id cannot be read here; the session value is kept.
				}
			}

			Intent intent = new Intent(mContext, TakePhotoActivity.class);
			// 获取对应子任务实例ID
			intent.putExtra("billId", items.get(pos).getTaskItemId());
			intent.putExtra("businessId", "10446741");
			intent.putExtra("actionType", "take_photo");
			intent.putExtra("dealInfo", "拍照上传");
			intent.putExtra("operateMachineIp", operateMachineIp);

			mContext.startActivity(intent);
		}
	}

	/**
	 * 点击收缩、打开
	 */
	private class LinearLayoutOnclickWatcher implements View.OnClickListener {
		private final int pos;

		public LinearLayoutOnclickWatcher(int pos) {
			this.pos = pos;
		}

		public void onClick(View v) {
			// toggle must run first, because setListViewHeight calls getView directly, and getView
			// reads mExpanded to decide whether each measured row is expanded.
			toggle(pos);
			setListViewHeight(itemView);
		}
	}

	/**
	 * 验证结果输入
	 */
	private class ResultValueTextWatcher implements TextWatcher {
		private final int pos;

		private ResultValueTextWatcher(int pos) {
			this.pos = pos;
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void afterTextChanged(Editable editable) {
			// Every edit copies the whole field text into the item at the position captured when
			// the row was built.
			final String resultOldValue = editable.toString();
			items.get(pos).setResultOldValue(resultOldValue);
			System.out.println("resultOldValue:  " + resultOldValue + "   pos: " + pos);
		}
	}

	/**
	 * 监听备注编辑事件
	 */
	private class RemarkTextWatcher implements TextWatcher {
		private final int pos;

		private RemarkTextWatcher(int pos) {
			this.pos = pos;
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void afterTextChanged(Editable editable) {
			// Same write-back as the result field, into the item's remark.
			final String remark = editable.toString();
			items.get(pos).setRemark(remark);
			System.out.println("remark:  " + remark + "   pos: " + pos);
		}
	}
}
