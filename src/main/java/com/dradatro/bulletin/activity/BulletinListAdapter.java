/*
 * Renders bulletin rows for the paged list, showing title, category, urgency, publish and expiry
 * text, and opens BulletinDetailsActivity from each row's detail button. Row data comes from the
 * base adapter's list, captured by reference in the constructor. getView caches views in a
 * ViewHolder and stores the current holder in a field that setListener then reads, so the two must
 * run in that order within one bind.
 */
package com.dradatro.bulletin.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseAdapter;
import com.dradatro.bulletin.vo.BulletinInfoVO;

import java.util.List;

public class BulletinListAdapter extends
		BillListBaseAdapter<BulletinInfoVO> {

	private List<BulletinInfoVO> billLists;

	private Activity context;

	private Resources resources;

	/**
	 * Shared across binds: it always points to the holder of the row bound in the latest getView
	 * call.
	 */
	private BulletinListAdapter.ViewHolder holder;

	public BulletinListAdapter(Activity context) {
		super(context, Contans.PAGE_SIZE);
		this.context = context;
		this.resources = context.getResources();
		// This copies the reference, not the contents, so additions to the base list are visible
		// here as long as the base class keeps the same list object.
		this.billLists = super.billLists;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 1.如果是第一次初始化，需要给convertView赋值
		if (convertView == null) {
			holder = new BulletinListAdapter.ViewHolder();
			convertView = mInflater
					.inflate(R.layout.bulletin_list_item, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.bullentin$list_tv_title);
			holder.category = (TextView) convertView
					.findViewById(R.id.bullentin$list_tv_category);
			holder.emergency = (TextView) convertView
					.findViewById(R.id.bullentin$list_tv_emergency);
			// The layout's original colors are saved once per inflated row, so a recycled row that
			// was red can be restored.
			holder.emergencyColors = holder.emergency.getTextColors();
			holder.publishTime = (TextView) convertView
					.findViewById(R.id.bullentin$list_tv_publishTime);
			holder.expireDate = (TextView) convertView
					.findViewById(R.id.bullentin$list_tv_expireDate);
			holder.showDetailsBtn = (Button) convertView
					.findViewById(R.id.bullentin$list$btn_showDetail);
			holder.optBtn = (ImageButton) convertView
					.findViewById(R.id.bullentin$list_bt_billOpt);
			convertView.setTag(holder);// 绑定ViewHolder对象
		} else {
			// 获取ViewHolder的对象
			holder = (BulletinListAdapter.ViewHolder) convertView
					.getTag();
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the row itself toggles that position through the base adapter; the
				// detail button handles navigation separately.
				toggle(position);
			}
		});

		final BulletinInfoVO bulletinInfoVO = billLists.get(position);
		holder.title.setText(bulletinInfoVO.getTitle());
		holder.category.setText(bulletinInfoVO.getCategory()
				+ "  /");
		holder.emergency.setText(bulletinInfoVO.getEmergency()
				+ "  /");

		holder.publishTime.setText("发布：" + bulletinInfoVO.getPublishTime());
		holder.expireDate.setText("有效：" + bulletinInfoVO.getExpireDate());
		holder.optBtn
				.setImageResource(R.drawable.bulletin);
		// Only the exact text 紧急 turns the urgency red; everything else, including null, gets the
		// saved default colors.
		if ("紧急".equals(bulletinInfoVO.getEmergency()))
			holder.emergency.setTextColor(Color.RED);
		else
			holder.emergency.setTextColor(holder.emergencyColors);
		// Must follow the holder assignment above, since setListener wires the button through the
		// holder field.
		setListener(bulletinInfoVO);
		return convertView;
	}

	private void setListener(final BulletinInfoVO bulletinInfoVO) {
		holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// 当用户点击查看详情，将数据传给详情activity
				Bundle bundle = new Bundle();
				// The bundle key and the extra name bundle match what BulletinDetailsActivity
				// reads in onCreate.
				bundle.putSerializable("bulletinInfoVO", bulletinInfoVO);
				Intent intent = new Intent();
				intent.putExtra("bundle",  bundle);
				intent.setClass(BulletinListAdapter.this.context,
						BulletinDetailsActivity.class);
				BulletinListAdapter.this.context
						.startActivity(intent);
			}
		});
	}

	public final class ViewHolder {
		private TextView title;
		private TextView category;
		private TextView emergency;
		private ColorStateList emergencyColors;
		private TextView publishTime;
		private TextView expireDate;
		private Button showDetailsBtn;
		private ImageButton optBtn;
		public LinearLayout listLl;
	}
}
