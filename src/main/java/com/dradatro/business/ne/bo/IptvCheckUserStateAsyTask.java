/*
 * Looks up the set-top boxes a user has online and starts an online deletion for one of them. The
 * lookup runs in doInBackground. When exactly one device is found, onPostExecute deletes it
 * directly. When several are found, it opens a dialog whose spinner lets the user pick the device
 * first. The deletion itself runs as a separate IptvOnlineDelAsyTask. The spinner listener and the
 * dialog's button share the position and operationArray fields.
 */
package com.dradatro.business.ne.bo;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.ne.service.IptvOnlienUserStateService;
import com.dradatro.business.ne.vo.IptvOnlineTokenVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.List;

/**
 * 检查IPTV用户在线状态并进行在线删除
 *
 */
public class IptvCheckUserStateAsyTask extends AsyncTask<String, Void, BaseWsResponse>
{

	private IptvOnlienUserStateService service;
	private String userId;
	private Activity context;
	private LoadingDialog proDialog;
	
	/**
	 * Row id of the spinner's current selection, written by SpinnerListener and read by the delete
	 * button. It starts at 0, which indexes the first device.
	 */
	private long position;
	/**
	 * Device ids in list order, filled by showDialog. The spinner rows and the button's lookup
	 * both index into it.
	 */
	String[] operationArray;
	View searchView; 
	
	public IptvCheckUserStateAsyTask(String userId, Activity context)
	{
		this.userId =userId;
		this.context = context;
	}

	@Override
	protected BaseWsResponse doInBackground(String... params)
	{
		service = new IptvOnlienUserStateService();
		return service.getIptvOnlineTokenResult(userId);
	}
	
	@Override
	protected void onPostExecute(BaseWsResponse result)
	{		
		// The dialog is dismissed before the noNetDialog check, so it is closed whatever that
		// check decides.
		proDialog.dismiss();
		if(!AlertDialogUtils.noNetDialog(result, context, proDialog ) )
		{
			@SuppressWarnings("unchecked")
			List<IptvOnlineTokenVO> iptvOnlineTokenVOList =(List<IptvOnlineTokenVO>) result.getHashMap().get("iptvOnlineTokenQueryList");
			if(iptvOnlineTokenVOList !=null && iptvOnlineTokenVOList.size()>0){
				// With one device there is no choice to make, so its id is deleted at once. With
				// more than one, the user picks.
				if(iptvOnlineTokenVOList.size()==1){
					IptvOnlineTokenVO iptvOnlineTokenVO = iptvOnlineTokenVOList.get(0);
					String stbId = iptvOnlineTokenVO.getStbID();
					new IptvOnlineDelAsyTask(userId, context, stbId).execute((String[]) null);
				}else if(iptvOnlineTokenVOList.size()>1){
					showDialog(iptvOnlineTokenVOList, context);
				}
			}else{
				// Reached for both a null list and an empty one.
				DialogUtil.displayWarning(context, "系统信息", "未找到在线的设备",false,null);
			}			
		}
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		proDialog = new LoadingDialog(context);
		proDialog.setCancelable(false);
		proDialog.show();
		proDialog.setLoadingName("系统正在进行处理...");
	}
		
	
	private void showDialog(List<IptvOnlineTokenVO> iptvOnlineTokenVOList,Activity context)
	{
		// The click handler reads operationArray and position only when pressed. So it sees the
		// array filled further down in this method and the latest selection.
		searchView = AlertDialogUtils.alertTextDialog(context,R.layout.complex_adslonlinedel, "IPTV在线删除",
				"删除", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						String stbId = operationArray[(int)position];
						new IptvOnlineDelAsyTask(userId, context, stbId).execute((String[]) null);
						searchView.setVisibility(android.view.View.GONE);
					}
				});
		// This layout is also used for another deletion screen, so the account input and its label
		// are hidden and the title is changed to ask for a device.
		EditText userIdEt =  (EditText) searchView.findViewById(R.id.compelex$asdl_onlinedel_et_adslAccount);
		userIdEt.setVisibility(android.view.View.GONE);
		
		Spinner stbIdSpinner=(Spinner) searchView.findViewById(R.id.compelex$asdl_onlinedel_sp_businessType);
		TextView accountTv =  (TextView) searchView.findViewById(R.id.compelex$asdl_onlinedel_tv_account);
		accountTv.setVisibility(android.view.View.GONE);
		
		TextView deviceTv = (TextView) searchView.findViewById(R.id.compelex$asdl_onlinedel_tv_Title);
		deviceTv.setText("请选择设备串号：");
		// Example: three tokens give a three-entry array, shown in the spinner in the same order.
		// Choosing the second row sets position to 1, and the button then deletes that token's
		// device id.
		operationArray=new String[iptvOnlineTokenVOList.size()];
		for(int i=0;i<iptvOnlineTokenVOList.size();i++){
			operationArray[i]=iptvOnlineTokenVOList.get(i).getStbID();
		}
		// 创建一个ArrayAdapter对象，为了将设备串号添加进去
		ArrayAdapter<String> array_adapter = new ArrayAdapter<String>(
				context, android.R.layout.simple_spinner_item, operationArray);
		array_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stbIdSpinner.setAdapter(array_adapter);
		stbIdSpinner.setPrompt("请选择服务类型");
		stbIdSpinner.setOnItemSelectedListener(new SpinnerListener());
	
	}
	private class SpinnerListener implements AdapterView.OnItemSelectedListener
	{

		public void onItemSelected(AdapterView<?> parent, View view, int itemPosition, long id)
		{
			// The row id, not itemPosition, is stored. For an ArrayAdapter the two are equal.
			position = id;
		}

		public void onNothingSelected(AdapterView<?> parent)
		{
		}
	}
	
	
}
