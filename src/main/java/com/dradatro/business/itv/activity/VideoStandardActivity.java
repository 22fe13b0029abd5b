/*
 * Shows a set-top box's current video standard and aspect ratio and lets the user send new ones.
 * initData reads the device info and a result map (keys "result", "video_stand", "radio") from the
 * intent's "bundle" extra, fills the text views, fills two spinners with fixed options and wires
 * the change button. Pressing the button runs QueryVideoAsyTask: it shows a loading dialog, calls
 * SetStbVideoStandardService off the UI thread with the two spinner selections, fills in a result
 * flag when none came back, and then shows the outcome in a warning dialog.
 */
package com.dradatro.business.itv.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.itv.service.SetStbVideoStandardService;
import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class VideoStandardActivity extends Activity implements OnClickListener {

	private TextView vedioResult;//结果
	private TextView vedioZs;//视频制式
	private TextView vedioShow;//视频显示
	
	private Spinner spVedioZs;
	private Spinner spVedioShow;
	
	private  Button vedioChangeBtn;//修改按钮
	/**
	 * Device info from the intent, used for every change request.
	 */
	private DEVInfoVO vo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.itv_query_vedio);
		initData();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void initData() {
		Bundle bundle = this.getIntent().getBundleExtra("bundle");
		vo=(DEVInfoVO) bundle.get("DEVInfoVO");
		HashMap<String, String> resultMap=(HashMap<String, String>) bundle.get("resultMap");
		
		vedioResult=(TextView)findViewById(R.id.itv_vedio_result);
		vedioZs=(TextView)findViewById(R.id.itv_vedio_zs);
		vedioShow=(TextView)findViewById(R.id.itv_vedio_show);
		// spVedioShow is bound to the view sp_vedio_zs and gets the standard options; spVedioZs is
		// bound to sp_vedio_show and gets the ratio options.
		spVedioShow=(Spinner) findViewById(R.id.sp_vedio_zs);
		spVedioZs=(Spinner) findViewById(R.id.sp_vedio_show);
		vedioChangeBtn=(Button) findViewById(R.id.vedio_change);
		
		vedioResult.setText(resultMap.get("result"));
		vedioZs.setText(resultMap.get("video_stand"));
		vedioShow.setText(resultMap.get("radio"));
		
		// LinkedHashMap keeps insertion order, so PAL, NTSC, 720P, 1080I, 1080P is the order
		// handed to SpinnerCreater; keys equal values, so the selected text is what gets sent.
		Map<String,String> typeMap = new LinkedHashMap<String, String>();
		typeMap.put("PAL", "PAL");
		typeMap.put("NTSC", "NTSC");
		typeMap.put("720P", "720P");
		typeMap.put("1080I", "1080I");
		typeMap.put("1080P", "1080P");
		SpinnerCreater sc = new SpinnerCreater(this, spVedioShow, typeMap, true);
		// The field is replaced by the spinner that onCreat returns, and the task later reads its
		// selection from that returned spinner.
		spVedioShow = sc.onCreat();
	
		Map<String,String> showMap = new LinkedHashMap<String, String>();
		showMap.put("16:9", "16:9");
		showMap.put("4:3", "4:3");
		showMap.put("default", "default");
		SpinnerCreater scshow = new SpinnerCreater(this, spVedioZs, showMap, true);
		spVedioZs = scshow.onCreat();
		vedioChangeBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		  switch (v.getId()) {
		case R.id.vedio_change:
			 // A new task each click, since an AsyncTask instance can run only once.
			 new QueryVideoAsyTask().execute(vo);
			break;

		default:
			break;
		}

	}
	
	 /**  异步修改视频设置   */
	private class QueryVideoAsyTask extends AsyncTask<DEVInfoVO, Void, BaseWsResponse> {

		private SetStbVideoStandardService service;
		private LoadingDialog proDialog;

		@Override
		protected BaseWsResponse doInBackground(DEVInfoVO... args) {
			service = new SetStbVideoStandardService();
			// The standard choice (spVedioShow) goes second and the ratio choice (spVedioZs)
			// third. The device comes from the field vo, not from args.
			BaseWsResponse resultResponse = service.setStbReboot(vo,spVedioShow.getSelectedItem().toString(),spVedioZs.getSelectedItem().toString());
			// A response with no result_flag counts as a platform timeout: the flag is set to "0"
			// and the result text to a timeout message, so onPostExecute shows that message.
			String result_flag = (String) resultResponse.getHashMap().get("result_flag");
			if (result_flag == null) {
				resultResponse.getHashMap().put("result_flag", "0");
				resultResponse.getHashMap().put("result", "接口平台超时未响应!");
			}
			return resultResponse;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Not cancelable, so the user cannot dismiss it while the request runs.
			proDialog = new LoadingDialog(VideoStandardActivity.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理,请稍后...");
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			// When the network check returns true the method stops here, before the flag is read
			// and before the dismiss below.
			if (AlertDialogUtils.noNetDialog(result, VideoStandardActivity.this, proDialog))// 先进行网络检查
				return;
			String result_flag = (String) result.getHashMap().get("result_flag");
			String description = (String) result.getHashMap().get("result");
			// Flag "0" or "1" shows the server's description, including the filled-in timeout
			// text. Any other flag shows a fixed failure message.
			if ("0".equals(result_flag) || "1".equals(result_flag))
				DialogUtil.displayWarning(VideoStandardActivity.this, "系统信息", description, false, null);
			else {
				DialogUtil.displayWarning(VideoStandardActivity.this, "系统信息", "修改失败!", false, null);
			}
			proDialog.dismiss();
		}

	}

}
