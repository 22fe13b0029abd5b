/*
 * Binds the bills from a history query to list rows and opens HisBillDetailsShowActivity for a row
 * whose details button is tapped. The constructor also adds a header showing the query value to
 * the given ListView. getView recycles rows through ViewHolder tags.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.utils.StringHelper;

import java.util.ArrayList;

public class HisBillListAdapter extends BaseAdapter{
	
	private LayoutInflater mInflater;
	
	private ArrayList<CusFaultBillVO> billList;
	
	private Activity activity;

	
	public HisBillListAdapter(Activity activity,ListView listView,ArrayList<CusFaultBillVO> billList,String queryValue) {
		mInflater = LayoutInflater.from(activity);
		this.billList=billList;
		this.activity=activity;
		
		// The header is added in the constructor, which runs before HisBillListShowActivity calls
		// setAdapter; older Android versions require header views to be added before the adapter
		// is set.
		View view = mInflater.inflate(R.layout.complex_serviceopen_title,null);
		LinearLayout   ll_container=(LinearLayout)view.findViewById(R.id.complexserviceopen_title_ll_container);
		TextView title = (TextView)view.findViewById(R.id.complex_serviceopen_crmOrderCode_title);
		title.setText("查询值：");
		TextView titleV = (TextView)view.findViewById(R.id.complex_serviceopen_crmOrderCode);
		titleV.setText(queryValue);
		
		 listView.addHeaderView(ll_container);
	}

	public int getCount() {
		// A null list counts as empty, so getCount returns 0 and no rows are drawn.
		return billList == null ? 0 : billList.size();
	}

	public Object getItem(int position) {
		return billList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// For a new row, the layout is inflated and its views looked up once, then kept as the
		// tag. A recycled row reads the holder back from that tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.bill_cusfault_his_billlist_item, null);
			holder.clogCode = (TextView) convertView.findViewById(R.id.cusfault$list_tv_clogCode);
			holder.showDetailsBtn = (Button) convertView.findViewById(R.id.cusfaultBillList$btn_showDetail);
			holder.linkMan = (TextView) convertView.findViewById(R.id.cusfault_tv_contactor);
			holder.firstReceptTime = (TextView) convertView.findViewById(R.id.cusfault_tv_firstReceptTime);
			holder.callOpt = (ImageButton) convertView.findViewById(R.id.cusfault_bt_billOpt);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CusFaultBillVO billVO = billList.get(position);
		holder.clogCode.setText(billVO.getClogCode());
		
		// Shows the contact and the phone joined by a slash, each first passed through
		// StringHelper.convertStringNull; for example, contact X with phone 555 gives X/555.
		holder.linkMan.setText(StringHelper.convertStringNull(billVO.getContactor()) + "/" + StringHelper.convertStringNull(billVO.getContactphone()));
		holder.firstReceptTime.setText(billVO.getFirstReceptTime());
		holder.callOpt.setImageResource(R.drawable.phone);
		
		// The listener is set again on every bind so it captures this position's billVO. Otherwise
		// a recycled row would still open the bill it showed before.
		holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Bundle billBundle = new Bundle();
				// HisBillDetailsShowActivity reads the bill back from the billBundle extra under
				// the key billVO, so the key names in both places must match.
				billBundle.putSerializable("billVO", billVO);
				Intent intent = new Intent();
				intent.putExtra("billBundle", billBundle);
				intent.setClass(activity, HisBillDetailsShowActivity.class);
				activity.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	private final class ViewHolder {

		public TextView clogCode;

		public  Button showDetailsBtn;

		public  TextView linkMan;

		public TextView firstReceptTime;

		public ImageButton callOpt;
	}



}
