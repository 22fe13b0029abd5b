/*
 * Second step of returning an order. It lists the sub-reasons of the chosen big reason. Tapping
 * one opens BackBillActivity with the order, the sub-reason's config id, id and name, and the big
 * reason's name. One button goes back one step; the other sets result 222 so the big-reason screen
 * closes as well. When BackBillActivity ends with result 444 under request code 333, this screen
 * also sets 222 and finishes.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.open.vo.BackBillInfoVO;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.base.BaseActivity;

import java.util.List;

public class StateBillGetSmallReturnReasonActivity  extends BaseActivity {

	private StateOpenBillVO billVO;/* 工单对象*/
	private List<BackBillInfoVO> smallReasonlist;/*退单原因小类的集合*/
	private ViewHolder holder;

	private String returnReasonName;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_statecos_open_return_reason_list);//布局文件
		setModuleTitle(R.string.open_reback_smallreason_title,false);

		Bundle b = this.getIntent().getBundleExtra("b");
		this.billVO = (StateOpenBillVO) b.getSerializable("billVO");
		this.smallReasonlist = (List<BackBillInfoVO>) b.getSerializable("smallReasonlist");
		// The parent stores the name with putSerializable, so it is read back the same way and
		// cast.
		this.returnReasonName = (String) b.getSerializable("returnReasonName");


		//ListView布局
		ListView lv2 = (ListView)findViewById(R.id.statecos_open_returnReason_listView);
		lv2.setAdapter(new ReasonAdapter(smallReasonlist));


		//退回一步
		Button one = (Button) findViewById(R.id.bill_statecos_open_back_define);
		// Made visible so that this screen offers a one-step back next to the return-to-workbench
		// button.
		one.setVisibility(View.VISIBLE);
		one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});


		//退回工作台
		Button back = (Button) findViewById(R.id.bill_statecos_open_back_cancel);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns the launching intent itself with code 222; the parent checks only the
				// codes.
				Intent intent=getIntent();
				setResult(222,intent);
				finish();
			}
		});

	}




	// onActivityResult（）回调方法
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// On 444 from BackBillActivity, this screen passes 222 upward, which makes the big-reason
		// screen finish as well.
		if (requestCode == 333 && resultCode == 444) {
			Intent intentB=getIntent();
			setResult(222,intentB);
			finish();
		}

	}




	//ListView的适配器
	private class ReasonAdapter extends BaseAdapter{

		List<BackBillInfoVO> list = null;

		public ReasonAdapter(List<BackBillInfoVO> list) {

			this.list = list;
		}

		@Override
		public int getCount() {

			return this.list.size();
		}

		@Override
		public Object getItem(int position) {

			return this.list.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {

			holder = new ViewHolder();
			convertView = LayoutInflater.from(StateBillGetSmallReturnReasonActivity.this).inflate(R.layout.bill_statecos_open_return_reason_list_listview1, null);
			holder = new ViewHolder();
			holder.layout = (TableRow)convertView.findViewById(R.id.statecos_open_return_reason_list_layout);
			holder.smallReason = (TextView)convertView.findViewById(R.id.statecos_open_return_reason_list_model);
			// These rows show the sub-reason name, while the parent's rows show the big reason
			// name.
			holder.smallReason.setText(list.get(position).getSubReturnReasonName());


			holder.layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent in = new Intent(StateBillGetSmallReturnReasonActivity.this, BackBillActivity.class);

					Bundle b = new Bundle();
					in.putExtra("b", b);
					b.putSerializable("billVO", billVO);
					b.putSerializable("returnReasonConfigId",list.get(position).getReturnReasonConfigId());
					b.putSerializable("subReturnReasonId",list.get(position).getSubReturnReasonId());
					b.putSerializable("subReturnReasonName",list.get(position).getSubReturnReasonName());
					b.putSerializable("returnReasonName",returnReasonName);

					// Request code 333 links BackBillActivity's result to onActivityResult above.
					startActivityForResult(in, 333);
				}
			});



			return convertView;
		}


	}


	static class ViewHolder
	{
		TextView smallReason;
		TableRow layout;

	}

}
