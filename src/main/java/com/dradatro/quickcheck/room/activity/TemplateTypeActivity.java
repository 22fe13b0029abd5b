/*
 * Shows the inspect templates handed over in the launching Intent as a list and, when a row is
 * tapped, fetches that template's inspect items from the server before moving on. onCreate reads
 * the template list, title, roomInfoVO and inspectType from the Intent into fields that the
 * adapter and InspectItemQueryAsyncTask read later. A tap builds a TemplateData with the current
 * login name and the template id, then runs the task, which calls the "room_inspectItemQuery"
 * service through WsCaller and GetInspectItemParser. A successful, non-empty result opens
 * SubItemActivity with the items and the stored room data; any other outcome shows a warning
 * dialog.
 */
package com.dradatro.quickcheck.room.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.quickcheck.room.service.GetInspectItemParser;
import com.dradatro.quickcheck.room.vo.InspectItemVO;
import com.dradatro.quickcheck.room.vo.InspectTemplateVO;
import com.dradatro.quickcheck.room.vo.RoomInfoVO;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TemplateTypeActivity extends BaseActivity implements
		View.OnClickListener {

	private List<InspectTemplateVO> inspectTemplateList;
	private RoomInfoVO roomInfoVO;
	private String inspectType = "";
	private ListView templateTypeLV;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roommanage_inspecttemplate_main);
		
		// Unchecked cast from a Serializable extra; if the extra is absent this is null and the
		// adapter reports zero rows.
		inspectTemplateList = (List<InspectTemplateVO>) getIntent().getSerializableExtra("inspectTemplateList");
		String title = getIntent().getStringExtra("title");
		roomInfoVO = (RoomInfoVO) getIntent().getSerializableExtra("roomInfoVO");
		// Replaces the "" default with the extra, so a missing extra leaves null here, and that
		// null is forwarded to SubItemActivity.
		inspectType =getIntent().getStringExtra("inspectType");
		
		templateTypeLV = (ListView)findViewById(R.id.roommanage$_inspecttemplate_type_lv_list);
		
		TextView inspecttemplateTitleTV =(TextView)findViewById(R.id.roommanage$_inspecttemplate_title_tv);
		Button returnBtn = (Button)findViewById(R.id.sys$btn_return);
		TextView mainTitleTV = (TextView)findViewById(R.id.sys$tv_title);
		mainTitleTV.setText(title);
		inspecttemplateTitleTV.setText(title);
		returnBtn.setOnClickListener(this);
		setItemListener();
		intData();
	}
	
	private void setItemListener() {
		templateTypeLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				ListView lView = (ListView)parent;
				// getItemAtPosition goes through the adapter's getItem, so this is the
				// inspectTemplateList element for the tapped row.
				InspectTemplateVO inspectTemplateVO = (InspectTemplateVO)lView.getItemAtPosition(position);
				TemplateData templateData = new TemplateData();
				// Requires Session.currUserVO to already be set, because its loginName is read
				// directly.
				templateData.putString("LoginName", Session.currUserVO.loginName);
				templateData.putString("templateId", inspectTemplateVO.getTemplateid());
				// A new task runs for each tap, and it also receives the template name and id so
				// they can be forwarded to SubItemActivity.
				new InspectItemQueryAsyncTask(TemplateTypeActivity.this, templateData,inspectTemplateVO.getTemplatename(),inspectTemplateVO.getTemplateid()).execute();
			}
		});
	}

	private void intData() {
		InspectTemplateListAdapter infoqueryTypeAdapter = new InspectTemplateListAdapter(this,inspectTemplateList);
		templateTypeLV.setAdapter(infoqueryTypeAdapter);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			this.finish();
			break;
		
		default:
			break;
		}
	}
	
	class InspectTemplateListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<InspectTemplateVO> item;

		public InspectTemplateListAdapter(Context context,List<InspectTemplateVO> list) {
			this.mInflater = LayoutInflater.from(context);
			this.item = list;
		}

		@Override
		public int getCount() {
			// A null list gives an empty ListView instead of failing.
			return item == null ? 0 : item.size();
		}

		@Override
		public Object getItem(int position) {
			return item == null ? null : item.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Row views are recycled: the holder and the layout's own background are captured only
			// when a row is first inflated, then fetched back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.roommanage_type_listitem, null);
				holder.info=(TextView) convertView.findViewById(R.id.roommanage$type_tv_info);
				holder.enterBtn = (Button) convertView.findViewById(R.id.roommanage$type_bt_enter);
				holder.defaultBg = convertView.getBackground();
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Only the last row gets the bottom-corner shape; with 3 templates, position 2 gets it
			// and positions 0 and 1 get defaultBg back, which matters because a recycled former
			// last row would otherwise keep the shape.
			if (position == this.getCount() - 1) {
				convertView.setBackgroundResource(R.drawable.shape_bottom_corner_no_top_line);
			} else {
				convertView.setBackgroundDrawable(holder.defaultBg);
			}

			// Row text is template name, "-", the room's netequipname, then today's date as eight
			// digits (year, month, day) in brackets; roomInfoVO is read from the activity field on
			// every bind.
			holder.info.setText(item.get(position).getTemplatename()+"-"+roomInfoVO.getNetequipname()+"["+new SimpleDateFormat("yyyyMMdd").format(new Date())+"]");
			return convertView;
		}
	}
	
	public final class ViewHolder {

		public TextView info;
		public Button enterBtn;
		public View endLine;
		public Drawable defaultBg;
	}
	
	/**
	 * Queries one template's inspect items: service performs the web-service call and showView
	 * turns its BaseWsResponse into navigation or a warning.
	 */
	public class InspectItemQueryAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;
		private String inspectTemplateName;
		private String inspectTemplateId;

		public InspectItemQueryAsyncTask(Activity activity1, TemplateData templateData1,String inspectTemplateName1,String inspectTemplateId1) {
			// activity is an inherited field, and showView passes it to DialogUtil as the dialog's
			// owner.
			this.activity = activity1;
			this.templateData = templateData1;
			this.inspectTemplateName = inspectTemplateName1;
			this.inspectTemplateId = inspectTemplateId1;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("正在获数据...");
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Three outcomes: a null response or a non-empty fault code gives the connection
			// warning, a status other than "0" shows the server's message, and status "0" goes on
			// to check the item list.
			if (resultResponse != null && (resultResponse.getFaultCode() == null
					|| "".equals(resultResponse.getFaultCode()))) {
				if ("0".equals(resultResponse.getHashMap().get("status")) ) {
					List<InspectItemVO> inspectItemList = (List<InspectItemVO>) resultResponse.getHashMap().get("inspectItemList");
					// A missing or empty item list gives a warning instead of opening
					// SubItemActivity with nothing in it.
					if(inspectItemList != null && inspectItemList.size()>0){
						
						Intent intent = new Intent(TemplateTypeActivity.this, SubItemActivity.class);
		  				intent.putExtra("inspectTemplateName", inspectTemplateName);
		  				intent.putExtra("inspectTemplateId", inspectTemplateId);
		  				intent.putExtra("inspectType", inspectType);
		  				intent.putExtra("roomInfoVO", roomInfoVO);
		  				// The cast selects the putExtra(String, Serializable) overload, so the
		  				// list the parser produced must be serializable at runtime.
		  				intent.putExtra("inspectItemList", (Serializable) inspectItemList);
		  				startActivity(intent);
		  			} else {
		  				DialogUtil.displayWarning(activity, "系统信息",
								"改模板没有对应的子项!", false, null);
		  			}
				} else {
					DialogUtil.displayWarning(activity, "系统信息",
							"" + resultResponse.getHashMap().get("message"), false, null);
				}
			} else {
				DialogUtil.displayWarning(activity, "系统信息",
						"获取失败！连接服务器超时，请确认网络和服务器是否可用！", false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Bundles templateData, the login name and GetInspectItemParser into one call to the
			// named service; the parsed response becomes showView's input.
			BaseWsResponse billResponse = new WsCaller<TemplateData>(templateData,
					Session.currUserVO.loginName,new GetInspectItemParser())
					.invoke("room_inspectItemQuery");
			return billResponse;
		}
	}
}
