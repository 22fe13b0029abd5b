/*
 * Shows one inspection item, lets the user enter a score, result text, corrective flag and
 * conclusion, and returns them to the calling screen. It also collects photos from a camera screen
 * and uploads them in batches of at most five. Pending photo names live in one shared string,
 * photoMessage, and are mirrored into a local picture record through PictureRecordBO, so they
 * survive leaving the screen. onCreate reads the intent extras and loads that record before
 * intData builds the form. Uploads run in an AsyncTask: postHttpClient sends the files off the UI
 * thread, then onPostExecute deletes the sent files and updates the record and the status text.
 */
package com.dradatro.quickcheck.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.quickcheck.room.service.PictureRecordBO;
import com.dradatro.quickcheck.room.service.UnUploadCamera;
import com.dradatro.quickcheck.room.vo.InspectItemVO;
import com.dradatro.quickcheck.room.vo.PictureRecordVO;
import com.dradatro.utils.SpinnerCreater;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class SubItemDetails extends BaseActivity implements View.OnClickListener {

	private InspectItemVO inspectItemVO;
	/**
	 * Row index from the caller, -1 when absent; it is echoed back unchanged in the result intent
	 * so the caller can tell which item was edited.
	 */
	private int position;
	/**
	 * Key for the picture record and the MainSn upload field; onCreate swaps it for the item's
	 * history id when the inspect type is ZGXJ.
	 */
	private String inspectTemplateId;
	private String inspectType;
	private EditText scoreET;// 巡检得分
	private EditText resultET;// 结果描述
	private Spinner defaultSp;
	/**
	 * Holds "Y" or "N"; intData sets it to "N" and the radio group listener keeps it in step with
	 * the checked button.
	 */
	private String isCorrectiveStr = "";
	
	private PictureRecordBO picRecordBO;
	private PictureRecordVO picRecordVO;
	private String upLoadAdd;
	private TextView photoDescTV;
	// 拍照后用来存储相片名，用｜分隔
	private String photoMessage = "";
	/**
	 * Each entry uses the same segment as key and value; the list stays empty when the item has no
	 * conclusion type, and then the confirm button sends an empty conclusion.
	 */
	private List<KeyValue<String, String>> conclusionKVList = new ArrayList<KeyValue<String, String>>();
	/**
	 * Matched in onActivityResult to recognise results coming back from the camera screen.
	 */
	private final int CAMERA_SUCCESS_REQUESTCODE = 1002;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roommanage_template_subitem_details);

		inspectItemVO = (InspectItemVO) getIntent().getSerializableExtra("inspectItemVO");
		position = getIntent().getIntExtra("position", -1);
		inspectTemplateId = getIntent().getStringExtra("inspectTemplateId");
		inspectType = getIntent().getStringExtra("inspectType");

		if ("ZGXJ".equals(inspectType)) {
			// Done before the record lookup below, so ZGXJ items keep their photos under the
			// history id instead of the template id.
			inspectTemplateId = inspectItemVO.getItemHisId();
		}

		picRecordBO = new PictureRecordBO();
		picRecordVO = picRecordBO.findWithTemplateidAItemid(inspectTemplateId, inspectItemVO.getItemid());
		if (picRecordVO != null && !TextUtils.isEmpty(picRecordVO.getPhotoNameStr())) {
			// Re-adds the trailing separator so the loaded names match the photoMessage format the
			// rest of the class expects.
			photoMessage = picRecordVO.getPhotoNameStr().trim() + "|";
		}
		intData();
	}

	private void intData() {
		@SuppressWarnings("unused")
		Button returnBtn, defineBtn;
		Button uploadphoneBtn;
		ImageView takephotoBtn;

		TableLayout container = (TableLayout) findViewById(R.id.roommanage$template_subitem_details$tl);
		BackFillForms(inspectItemVO, container);

		defaultSp = (Spinner) findViewById(R.id.roommanage$template_subitem_details_default$sp);
		// 默认选择第一个
		int position = 0;
		if (!TextUtils.isEmpty(inspectItemVO.getConclusiontType())) {
			// For a conclusion type "A-B" the list becomes A and B; if the saved conclusion is "B"
			// the spinner starts at index 1, and with no match it stays at 0.
			String[] conArr = inspectItemVO.getConclusiontType().trim().split("-");
			for (int i = 0; i < conArr.length; i++) {
				conclusionKVList.add(new KeyValue<String, String>(conArr[i], conArr[i]));
				// 设置默认值
				if (inspectItemVO != null && !TextUtils.isEmpty(inspectItemVO.getConclusiont()) && inspectItemVO.getConclusiont().trim().equals(conArr[i])) {
					position = i;
				}
			}
			new SpinnerCreater<String>(this, defaultSp, conclusionKVList);
			defaultSp.setSelection(position);
		}

		returnBtn = (Button) findViewById(R.id.sys$btn_return);
		takephotoBtn = (ImageView) findViewById(R.id.roommanage$template_subitem_details_takephoto$iv);
		photoDescTV= (TextView) findViewById(R.id.roommanage$template_subitem_details_photodesc$tv);
		if(picRecordVO!=null){
			String photoDescStr = "";
			if(!TextUtils.isEmpty(picRecordVO.getUploadNum())){
				photoDescStr = "已上传"+picRecordVO.getUploadNum()+"张照片,";
			}
			if(!TextUtils.isEmpty(picRecordVO.getPhotoNameStr())){
				// Counts the taken but unsent photos, e.g. "a|b" splits into 2.
				String[] photoMsgArr = picRecordVO.getPhotoNameStr().trim().split("\\|");
				photoDescStr = photoDescStr + "已拍"+photoMsgArr.length+"张照片未上传";
			}
			photoDescTV.setText(photoDescStr);
		}
		uploadphoneBtn = (Button) findViewById(R.id.roommanage$template_subitem_details_phone$btn);
		defineBtn = (Button) findViewById(R.id.roommanage$template_subitem_details_define$btn);
		scoreET = (EditText) findViewById(R.id.roommanage$template_subitem_details_score$tv);
		resultET = (EditText) findViewById(R.id.roommanage$template_subitem_details_result$et);
		RadioGroup isCorrectiveRG = (RadioGroup) findViewById(R.id.roommanage$template_subitem_details_isCorrective$rg);
		RadioButton yesCorrectiveRB = (RadioButton) findViewById(R.id.roommanage$template_subitem_details_isCorrective$yes);
		RadioButton noCorrectiveRB = (RadioButton) findViewById(R.id.roommanage$template_subitem_details_isCorrective$no);
		// Set before the listener is attached and before the radio buttons are back-filled;
		// checking a button below fires the listener, which then overwrites this default.
		isCorrectiveStr = "N";
		isCorrectiveRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.roommanage$template_subitem_details_isCorrective$yes:
						isCorrectiveStr = "Y";
						break;
					case R.id.roommanage$template_subitem_details_isCorrective$no:
						isCorrectiveStr = "N";
						break;
					default:
						break;
				}
			}
		});
		// 回填已有的值
		if (inspectItemVO != null) {
			if (!TextUtils.isEmpty(inspectItemVO.getScoreValue())) {
				scoreET.setText(inspectItemVO.getScoreValue());
			}
			if (!TextUtils.isEmpty(inspectItemVO.getResult())) {
				resultET.setText(inspectItemVO.getResult());
			}
			if(!TextUtils.isEmpty(inspectItemVO.getIsCorrective())){
				if("Y".equals(inspectItemVO.getIsCorrective())){
					yesCorrectiveRB.setChecked(true);
				}else if("N".equals(inspectItemVO.getIsCorrective())){
					noCorrectiveRB.setChecked(true);
				}
			}
		}
		scoreET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null && !TextUtils.isEmpty(s.toString())) {
					// 验证
					int scoreInput = Integer.parseInt(s.toString());
					// Rejects a score above the item's assigned value, e.g. typing 12 when the
					// value is 10 shows a warning. The text is then reset to the saved score or to
					// empty, which runs this watcher again with that value.
					if (scoreInput > Integer.parseInt(inspectItemVO.getItemValue())) {
						DialogUtil.displayWarning(SubItemDetails.this, "系统信息", "巡检得分不能大于分配分值" + inspectItemVO.getItemValue() + "!", false,
								null);
						scoreET.setText(TextUtils.isEmpty(inspectItemVO.getScoreValue()) ? "" : inspectItemVO.getScoreValue());
					}
				}
			}
		});
		// 事件
		returnBtn.setOnClickListener(this);
		defineBtn.setOnClickListener(this);
		uploadphoneBtn.setOnClickListener(this);
		takephotoBtn.setOnClickListener(this);
	}

	/**
	 * 
	 * @Description: 反射反显内容
	 * @param inspectItem
	 * @param container
	 */
	private void BackFillForms(InspectItemVO inspectItem, TableLayout container) {
		// Nothing is shown when either argument is null.
		if (inspectItem == null || container == null)
			return;
		TextView valueView = null;
		TableRow rowView = null;
		String fieldName = "";
		// Each declared field of the item is matched to a view tagged with the field name and an
		// optional row tagged "row_" plus that name; fields without a tagged view are skipped.
		Field[] fields = inspectItem.getClass().getDeclaredFields();

		for (int i = 0; i < fields.length; ++i) {
			fieldName = fields[i].getName();
			valueView = (TextView) container.findViewWithTag(fieldName);
			rowView = (TableRow) container.findViewWithTag("row_" + fieldName);
			try {
				if (null != valueView) {
					valueView.setVisibility(View.VISIBLE);
					if (null != rowView) {
						rowView.setVisibility(View.VISIBLE);
					}
					boolean accessFlag = fields[i].isAccessible();
					fields[i].setAccessible(true);
					Object value = fields[i].get(inspectItem);
					// Null or empty values hide both the value view and its row, so only filled
					// fields appear.
					if ((null == value) || ("".equals(value.toString()))) {
						valueView.setVisibility(View.GONE);
						if (null != rowView) {
							rowView.setVisibility(View.GONE);
						}
					}
					else if (value.toString().startsWith("$")) // 去掉开头的$符号
					{
						// A value such as "$OK" is shown as "OK".
						valueView.setText(value.toString().substring(1));
					}
					else {
						valueView.setText(value.toString());
					}
					// Restores the field's earlier accessibility after the read.
					fields[i].setAccessible(accessFlag);
				}
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			} catch (IllegalAccessException ex) {
				ex.printStackTrace();
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sys$btn_return:
				finish();
				break;
			case R.id.roommanage$template_subitem_details_define$btn:
				String scoreStr = scoreET.getText().toString();
				String resultStr = resultET.getText().toString();
				String conclusiontStr = "";
				if (conclusionKVList.size() > 0) {
					// The chosen conclusion is the key of the selected spinner entry.
					conclusiontStr = (String) ((KeyValue) defaultSp.getSelectedItem()).getKey();
				}

				// A score is required and cannot exceed the item's value; only then are the score,
				// result, corrective flag, row index, pending photo names and conclusion handed
				// back with RESULT_OK.
				if (!TextUtils.isEmpty(scoreStr)) {
					if (Integer.parseInt(scoreStr) > Integer.parseInt(inspectItemVO.getItemValue())) {
						DialogUtil.displayWarning(SubItemDetails.this, "系统提示", "分数不能大于默认分数", false, null);
					} else {
						Intent returnIntent = new Intent();
						returnIntent.putExtra("score", scoreStr);
						returnIntent.putExtra("result", resultStr);
						returnIntent.putExtra("isCorrective", isCorrectiveStr);
						returnIntent.putExtra("position", position);
						returnIntent.putExtra("photoMessage", photoMessage);
						returnIntent.putExtra("conclusiont", conclusiontStr);
						setResult(RESULT_OK, returnIntent);
						finish();
					}
				} else {
					DialogUtil.displayWarning(SubItemDetails.this, "系统提示", "请填分数！", false, null);
				}

				break;
			case R.id.roommanage$template_subitem_details_phone$btn://上传
				uploadPhoto();
				break;
			case R.id.roommanage$template_subitem_details_takephoto$iv://相机按钮
				//录入照片
				String operateMachineIp = Session.currUserVO.mobilePhone;
				if (operateMachineIp == null || "".equals(operateMachineIp)) {
					TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
					operateMachineIp = telephonyManager.getSubscriberId();
				}
				camera(inspectItemVO, "TAKE_PHOTO", "上传", operateMachineIp);
				break;
			default:
				break;
		}
	}
	//上传照片（每次最多5张）
	private String postHttpClient() {
		// The upload address comes from a string resource.
		upLoadAdd = Session.getSession().getResources().getString(R.string.uploadUriPhoto);

		String operateMachineIp = Session.currUserVO.mobilePhone;
		if (operateMachineIp == null || "".equals(operateMachineIp)) {
			TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			operateMachineIp = telephonyManager.getSubscriberId();
		}
		// Drops the trailing separator, so "a|b|" becomes "a|b" and splits into a and b. It relies
		// on uploadPhoto having checked that photoMessage is not empty.
		photoMessage = photoMessage.substring(0, photoMessage.length() - 1);
		String[] photoMsgArr = photoMessage.split("\\|");
		String result = null;
		HttpClient httpClient = new DefaultHttpClient(); // 创建HttpClient连接
		HttpPost httpPost = new HttpPost(upLoadAdd);// 设置上传服务的URL地址
		// Text parts are encoded as GBK; the template id, item id, a fixed business code, the
		// login name and the phone id identify the batch.
		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		HttpResponse response = null;
		try {
			// 添加普通对象
			entity.addPart("MainSn", new StringBody(inspectTemplateId, Charset.forName("gbk")));
			entity.addPart("Dispatchsn", new StringBody(inspectItemVO.getItemid(), Charset.forName("gbk")));
			entity.addPart("Businesscode", new StringBody("IDB_EOMS_PLAN", Charset.forName("gbk")));
			entity.addPart("LoginName", new StringBody(Session.currUserVO.loginName, Charset.forName("gbk")));
			entity.addPart("Remark", new StringBody("", Charset.forName("gbk")));
			entity.addPart("UploadPhone", new StringBody(operateMachineIp == null ? "" : operateMachineIp, Charset.forName("gbk")));

			int fileIndex = 0;
			// At most five names are sent; with seven, only the first five are tried. Files
			// missing on disk are skipped, and fileIndex counts only attached files, so part names
			// run theFileT2$0, theFileT2$1 and so on without gaps.
			int loop = photoMsgArr.length > 5 ? 5 : photoMsgArr.length;
			for (int i = 0; i < loop; i++) {
				if (!TextUtils.isEmpty(photoMsgArr[i])) {
					String photoName = photoMsgArr[i];
					String filePath = new FileUtils().getFilePath("dradatro" + File.separator + "attachment");
					String fileName = photoName + ".jpg";

					File file = new File(filePath, fileName);
					if (file.exists()) {
						FileBody fileBody = new FileBody(file);
						entity.addPart("theFileT2$" + fileIndex, fileBody);
						fileIndex++;
					}
				}
			}

			httpPost.setEntity(entity);
			response = httpClient.execute(httpPost);

			Logger.debug("上传结果：" + response.getStatusLine().getStatusCode());
			// Only HTTP 200 yields "ok"; any other status or any exception leaves null, which
			// onPostExecute treats as failure.
			if (response.getStatusLine().getStatusCode() == 200) {
				result = "ok";
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on both success and failure, so the connection manager is always closed.
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * 异步操作上传文件
	 * 
	 */
	private class UploadPhoto extends AsyncTask<String, Void, BaseWsResponse> {

		/**
		 * Modal, non-cancelable progress dialog shown while the upload runs and dismissed in
		 * onPostExecute.
		 */
		private LoadingDialog proDialog;

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			BaseWsResponse response = new BaseWsResponse();

			// Runs on a worker thread and changes photoMessage there; onPostExecute then reads
			// that changed value on the UI thread.
			String result = postHttpClient();
			response.getHashMap().put("result", result);
			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = null;

			proDialog = new LoadingDialog(SubItemDetails.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("相片正在上传中...");
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			proDialog.dismiss();
			String resultCode = (String) result.getHashMap().get("result");
			if (resultCode != null && resultCode.equalsIgnoreCase("ok")) {
				// photoMessage has no trailing separator at this point, so the split gives clean
				// names.
				String[] photoMsgArr = photoMessage.split("\\|");
				// 删除上传了的相片
				for (int i = 0; i < photoMsgArr.length && i < 5; i++) {
					String photoName = photoMsgArr[i];
					String filePath = new FileUtils().getFilePath("dradatro" + File.separator + "attachment");
					String fileName = photoName + ".jpg";
					File file = new File(filePath, fileName);
					file.delete();
				}

				photoMessage = "";
				// 重新对photoMessage进行赋值
				if (photoMsgArr.length > 5) {
					for (int i = 5; i < photoMsgArr.length; i++) {
						if (!TextUtils.isEmpty(photoMsgArr[i])) {
							photoMessage = photoMessage + photoMsgArr[i] + "|";
						}
					}
				}
				//修改sqlite中的记录
				if (TextUtils.isEmpty(photoMessage)) {
					// The record stores the names without a trailing separator, or an empty string
					// when none are left.
					picRecordVO.setPhotoNameStr("");
				} else {
					picRecordVO.setPhotoNameStr(photoMessage.substring(0, photoMessage.length() - 1));
				}

				int uploadCount = 0;
				if (TextUtils.isEmpty(picRecordVO.getUploadNum())) {
					uploadCount = 0;
				} else {
					uploadCount = Integer.parseInt(picRecordVO.getUploadNum().trim());
				}
				// Adds the number of names in the batch, up to five, e.g. a saved "3" plus seven
				// names gives 8. picRecordVO is never null here, because photoMessage only becomes
				// non-empty from a loaded record or a camera result, and both set it.
				uploadCount = uploadCount + (photoMsgArr.length < 5 ? photoMsgArr.length : 5);
				picRecordVO.setUploadNum(uploadCount + "");
				picRecordBO.update(picRecordVO);
				String photoDescStr = "";
				if(!TextUtils.isEmpty(picRecordVO.getUploadNum())){
					photoDescStr = "已上传"+picRecordVO.getUploadNum()+"张照片,";
				}
				if(!TextUtils.isEmpty(picRecordVO.getPhotoNameStr())){
					photoDescStr = photoDescStr + "已拍"+picRecordVO.getPhotoNameStr().trim().split("\\|").length+"张照片未上传";
				}
				photoDescTV.setText(photoDescStr);
				DialogUtil.displayWarning(SubItemDetails.this, "系统信息", "相片上传成功", false, null);
			} else {
				// 上传失败时补回上传前去掉的末尾分隔符
				photoMessage = photoMessage + "|";
				DialogUtil.displayWarning(SubItemDetails.this, "系统信息", "相片上传失败", false, null);
			}
		}
	}

	private void uploadPhoto() {
		// An empty photoMessage means no photo is waiting to be sent.
		if (TextUtils.isEmpty(photoMessage)) {
			DialogUtil.displayWarning(SubItemDetails.this, "系统信息", "您还没有拍照！", false, null);
		} else {
			try {
				new UploadPhoto().execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void camera(InspectItemVO billVO, String actionType, String dealInfo, String operateMachineIp) {
		// 进入到拍照页面实现拍照的功能，并传递相关信息
		Intent intent = new Intent(SubItemDetails.this, UnUploadCamera.class);
		// The camera screen gets the item id as MainSn and blank Dispatchsn and Businesscode,
		// unlike the upload, which sends the template id as MainSn.
		intent.putExtra("MainSn", inspectItemVO.getItemid());
		intent.putExtra("Dispatchsn", "");
		intent.putExtra("Businesscode", "");
		intent.putExtra("actionType", actionType);
		intent.putExtra("dealInfo", dealInfo);
		intent.putExtra("UploadPhone", operateMachineIp);
		if(picRecordVO!=null){
			// The current upload count is passed only when a picture record already exists.
			intent.putExtra("uploadNum",picRecordVO.getUploadNum());
		}
		startActivityForResult(intent, CAMERA_SUCCESS_REQUESTCODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (CAMERA_SUCCESS_REQUESTCODE == requestCode) {
			// Only result code 2 counts as a new photo; any other code leaves the state unchanged.
			if (resultCode == 2) {
				String photoName = data.getStringExtra("photoName");
				// 把照片的名字添加到photoMessage字符串中，用｜进行分割
				photoMessage = photoMessage + photoName + "|";
				// The first photo for this template and item creates a record with a random UUID
				// id; later photos update that same record. For example, "a|" plus "b" gives
				// "a|b|", which is stored as "a|b".
				if(picRecordVO==null){
					picRecordVO = new PictureRecordVO();
					picRecordVO.setRecordId(UUID.randomUUID().toString());
					picRecordVO.setTemplateid(inspectTemplateId);
					picRecordVO.setItemid(inspectItemVO.getItemid());
					picRecordVO.setPhotoNameStr(photoMessage.substring(0, photoMessage.length() - 1));
					picRecordBO.add(picRecordVO);
				} else{
					picRecordVO.setPhotoNameStr(photoMessage.substring(0, photoMessage.length() - 1));
					picRecordBO.update(picRecordVO);
				}
				String photoDescStr = "";
				if(!TextUtils.isEmpty(picRecordVO.getUploadNum())){
					photoDescStr = "已上传"+picRecordVO.getUploadNum()+"张照片,";
				}
				// The unsent count is taken from the stored names.
				String[] photoMsgArr = picRecordVO.getPhotoNameStr().trim().split("\\|");
				photoDescStr = photoDescStr + "已拍"+photoMsgArr.length+"张照片未上传";
				photoDescTV.setText(photoDescStr);
			}
		}

	}
}
