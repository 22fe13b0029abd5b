/*
 * Shows the inspection items of one room task as list rows and lets the user rescore them, take
 * photos and upload them. Construction sums every item's score into the shared total TextView.
 * Each row's edit dialog then adjusts that total by the difference between the new and old score.
 * Rows read photo state from the PictureRecordBO on every bind. The upload button runs
 * UploadPhoto, whose background step posts up to five pending photos through postHttpClient. On
 * success its UI step deletes those files, keeps the rest as pending, raises the uploaded count
 * and saves the record.
 */
package com.dradatro.bill.room.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.quickcheck.room.service.PictureRecordBO;
import com.dradatro.quickcheck.room.service.UnUploadCamera;
import com.dradatro.quickcheck.room.vo.InspectItemVO;
import com.dradatro.quickcheck.room.vo.PictureRecordVO;
import com.dradatro.utils.SpinnerCreater;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class RoomTaskItemAdapter extends BaseAdapter {
	private Activity context;
	private List<InspectItemVO> taskItemList;
	private LayoutInflater mInflater;
	private TextView scoreTV;
	private String taskId;
	private PictureRecordBO picRecordBO;
	
	/**
	 * Request code passed with startActivityForResult in camera, so the hosting Activity can tell
	 * the camera screen's result apart from others.
	 */
	private final int CAMERA_SUCCESS_REQUESTCODE = 1003; 

	public RoomTaskItemAdapter(Activity context, List<InspectItemVO> taskItemList, TextView scoreTV, String taskId,
			PictureRecordBO picRecordBO) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.taskItemList = taskItemList;
		this.scoreTV = scoreTV;
		this.taskId = taskId;
		this.picRecordBO = picRecordBO;
		
		// The total is computed once here; later edits only apply deltas to the TextView, so its
		// text must stay a parseable integer.
		SetChangedScoreTextView();
	}
	
	/**
	 * Sums each item's edited score, falling back to its default value when no score has been set.
	 * For example, items with (itemValue 10, no score) and (itemValue 5, score 3) give 13. An
	 * empty or null list leaves the TextView unchanged.
	 */
	private void SetChangedScoreTextView() {
		if (this.taskItemList != null && this.taskItemList.size() > 0) {
			int totalScore = 0;
			for (InspectItemVO vo : taskItemList) {
				if (TextUtils.isEmpty(vo.getScoreValue()))
					totalScore = totalScore + Integer.parseInt(vo.getItemValue());
				else
					totalScore = totalScore + Integer.parseInt(vo.getScoreValue());
			}
			this.scoreTV.setText(String.valueOf(totalScore));
		}
	}

	public int getCount() {
		return taskItemList == null ? 0 : taskItemList.size();
	}

	public Object getItem(int position) {
		return taskItemList == null ? null : taskItemList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Standard view-holder recycling. The view lookups run only when a new row is inflated. The
	 * data and all three click listeners are rebound on every call, so a recycled row never keeps
	 * the previous item's closures.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.bill_room_itemtask_item, null);

			holder.itemName = (TextView) convertView.findViewById(R.id.roompatrol$tv_details_itemName);
			holder.itemValue = (TextView) convertView.findViewById(R.id.roompatrol$tv_details_itemValue);
			holder.creatdate = (TextView) convertView.findViewById(R.id.roompatrol$tv_details_creatdate);
			holder.itemrule = (TextView) convertView.findViewById(R.id.roompatrol$tv_details_itemrule);
			holder.remark = (TextView) convertView.findViewById(R.id.roompatrol$tv_details_remark);
			holder.modify = (Button) convertView.findViewById(R.id.roompatrol$btn_details_modify);
			holder.takephotoBtn = (ImageView) convertView.findViewById(R.id.roompatrol$iv_details_takephoto);
			holder.upload = (Button) convertView.findViewById(R.id.roompatrol$btn_details_photoupload);
			holder.photodesc = (TextView)convertView.findViewById(R.id.roompatrol$tv_details_photodesc);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final InspectItemVO taskItemVO = taskItemList.get(position);
		// The photo record is looked up per bind rather than cached, so row text reflects upload
		// results after notifyDataSetChanged.
		final PictureRecordVO picRecordVO = this.picRecordBO.findWithTemplateidAItemid(this.taskId, taskItemVO.getItemid());
		
		// Builds a text of the uploaded count followed by the pending count. For example,
		// uploadNum "3" and photoNameStr "x|y" show that 3 were uploaded and 2 were taken but not
		// uploaded.
		if (picRecordVO != null) {
			String photoDescStr = "";
			if (!TextUtils.isEmpty(picRecordVO.getUploadNum())) {
				photoDescStr = "已上传" + picRecordVO.getUploadNum() + "张照片,";
			}
			if (!TextUtils.isEmpty(picRecordVO.getPhotoNameStr())) {
				String[] photoMsgArr = picRecordVO.getPhotoNameStr().trim().split("\\|");
				photoDescStr += photoMsgArr.length + "张已拍未上传";
			}
			holder.photodesc.setText(photoDescStr);
		}
		else {
			// Cleared explicitly because a recycled row could still show another item's photo
			// text.
			holder.photodesc.setText("");
		}

		holder.itemName.setText(taskItemVO.getItemname());

		if (TextUtils.isEmpty(taskItemVO.getItemValue())) {
			holder.itemValue.setVisibility(View.GONE);
		} else {
			holder.itemValue.setVisibility(View.VISIBLE);
			// Shows the edited score when present, otherwise the default item value, matching how
			// SetChangedScoreTextView counts the total.
			String valueText = TextUtils.isEmpty(taskItemVO.getScoreValue()) ? taskItemVO.getItemValue() : taskItemVO
					.getScoreValue();
			holder.itemValue.setText(valueText + "分");
		}

		if (TextUtils.isEmpty(taskItemVO.getCreatdate())) {
			holder.creatdate.setVisibility(View.GONE);
		} else {
			holder.creatdate.setVisibility(View.VISIBLE);
			holder.creatdate.setText(taskItemVO.getCreatdate());
		}

		if (TextUtils.isEmpty(taskItemVO.getItemrule())) {
			holder.itemrule.setVisibility(View.GONE);
		} else {
			holder.itemrule.setVisibility(View.VISIBLE);
			holder.itemrule.setText(taskItemVO.getItemrule());
		}

		if (TextUtils.isEmpty(taskItemVO.getRemark())) {
			holder.remark.setVisibility(View.GONE);
		} else {
			holder.remark.setVisibility(View.VISIBLE);
			holder.remark.setText(taskItemVO.getRemark());
		}

		holder.takephotoBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Passes "0" as the upload count when this item has no photo record yet.
				camera(taskItemVO, "TAKE_PHOTO", "上传", taskId,picRecordVO == null ? "0" : picRecordVO.getUploadNum());
			}

		});

		holder.upload.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				uploadPhoto(picRecordVO, taskItemVO);
			}
		});

		holder.modify.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final CustomDialog formDialog = new CustomDialog(context, R.layout.bill_room_itemtask_item_modify, 0);

				formDialog.setTitle("修改子项巡检任务");
				View dialogView = formDialog.getView();
				formDialog.setDescHeight(0);

				final EditText scoreET = (EditText) dialogView.findViewById(R.id.roompatrol$et_details_score);
				final EditText resultET = (EditText) dialogView.findViewById(R.id.roompatrol$et_details_result);
				final RadioButton yesCorrectiveRB = (RadioButton) dialogView
						.findViewById(R.id.roompatrol$rb_details_isCorrective_yes);
				final RadioButton noCorrectiveRB = (RadioButton) dialogView
						.findViewById(R.id.roompatrol$rb_details_isCorrective_no);
				final Spinner defaultSP = (Spinner) dialogView.findViewById(R.id.roompatrol$sp_details_default);
				// Index of the spinner entry to preselect. It stays 0 when the saved conclusion
				// matches no option, and the last match wins if an option repeats.
				int position = 0;
				

				// 初始化spinner
				final List<KeyValue<String, String>> conclusionKVList = new ArrayList<KeyValue<String, String>>();

				// Options come from the item's conclusion type split on "-", so "A-B-C" yields
				// three entries whose key and label are the same text. With no conclusion type the
				// list stays empty, which later blocks saving.
				if (!TextUtils.isEmpty(taskItemVO.getConclusiontType())) {
					String[] conArr = taskItemVO.getConclusiontType().trim().split("-");
					for (int i = 0; i < conArr.length; i++) {
						conclusionKVList.add(new KeyValue<String, String>(conArr[i], conArr[i]));

						if (taskItemVO != null && !TextUtils.isEmpty(taskItemVO.getConclusiont())
								&& taskItemVO.getConclusiont().trim().equals(conArr[i])) {
							position = i;
						}
					}

					new SpinnerCreater<KeyValue<String, String>>(context, defaultSP, conclusionKVList);
					defaultSP.setSelection(position);
				}

				if (!TextUtils.isEmpty(taskItemVO.getScoreValue())) {
					scoreET.setText(taskItemVO.getScoreValue());
				}

				if (!TextUtils.isEmpty(taskItemVO.getResult())) {
					resultET.setText(taskItemVO.getResult());
				}

				if (!TextUtils.isEmpty(taskItemVO.getIsCorrective())) {
					if ("Y".equals(taskItemVO.getIsCorrective())) {
						yesCorrectiveRB.setChecked(true);
					} else if ("N".equals(taskItemVO.getIsCorrective())) {
						noCorrectiveRB.setChecked(true);
					}
				}

				// 添加扣分事件
				scoreET.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					// Rejects any score above the item's default value as it is typed. The text is
					// put back to the stored score or cleared. That setText fires this watcher
					// again with the restored value, which the item's own save path has already
					// required to be within range.
					public void afterTextChanged(Editable s) {
						String scoreStr = s.toString();

						if (!TextUtils.isEmpty(scoreStr)
								&& Integer.parseInt(scoreStr) > Integer.parseInt(taskItemVO.getItemValue())) {
							DialogUtil.displayError(context, "分数不能大于默认分数" + taskItemVO.getItemValue() + "!", null);
							scoreET.setText(TextUtils.isEmpty(taskItemVO.getScoreValue()) ? "" : taskItemVO
									.getScoreValue());
						}
					}
				});
				formDialog.setPositiveButton("确定", new View.OnClickListener() {
					public void onClick(View v) {
						// This flag becomes true only on the fully valid save path below. Every
						// warning branch leaves it false.
						formDialog.close = false;

						String scoreStr = scoreET.getText().toString();
						// Remembers the score the total currently includes, default value or
						// previous edit, so the total can be adjusted by difference.
						String preScoreStr = "";
						if (TextUtils.isEmpty(taskItemVO.getScoreValue())) {
							preScoreStr = taskItemVO.getItemValue();
						}
						else {
							preScoreStr = taskItemVO.getScoreValue();
						}

						// A conclusion is required; without spinner options nothing on the item is
						// changed.
						if (conclusionKVList.size() > 0) {
							String conclusiontStr = ((KeyValue<String, String>) defaultSP.getSelectedItem())
									.getKey();
							taskItemVO.setConclusiont(conclusiontStr);

							if (TextUtils.isEmpty(scoreStr)) {
								DialogUtil.displayWarning(context, "系统提示", "请填分数！", false, null);
							} else {
								if (Integer.parseInt(scoreStr) > Integer.parseInt(taskItemVO.getItemValue())) {
									DialogUtil.displayWarning(context, "系统提示", "分数不能大于默认分数", false, null);
								} else {
									// Score, result and corrective flag are written only after the
									// score passes validation. The conclusion is set earlier, even
									// when validation then fails.
									taskItemVO.setScoreValue(scoreStr);
									taskItemVO.setResult(resultET.getText().toString());

									if (yesCorrectiveRB.isChecked()) {
										taskItemVO.setIsCorrective("Y");
									} else {
										taskItemVO.setIsCorrective("N");
									}

									formDialog.close = true;
									// Applies the delta rather than re-summing. For example, a
									// total of 90, a previous score of 10 and a new score of 7
									// give 87.
									scoreTV.setText(String.valueOf(Integer.parseInt(scoreTV.getText().toString())
											+ Integer.parseInt(scoreStr) - Integer.parseInt(preScoreStr)));
									notifyDataSetChanged();
								}
							}
						} else {
							DialogUtil.displayWarning(context, "系统提示", "没有选择巡检结果！", false, null);
						}

					}
				});

				formDialog.setNegativeButton("取消", new View.OnClickListener() {
					public void onClick(View v) {
						formDialog.dismiss();
					}
				});
				formDialog.show();
			}
		});

		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs once per inflated row.
	 */
	private final class ViewHolder {
		public TextView itemName;
		public TextView itemValue;
		public TextView creatdate;
		public TextView itemrule;
		public TextView remark;
		public TextView photodesc;
		
		private Button modify;
		private ImageView takephotoBtn;
		private Button upload;

	}
	
	/**
	 * 上传图片
	 */
	protected void uploadPhoto(PictureRecordVO picRecordVO, InspectItemVO taskItemVO) {
		if (picRecordVO == null || TextUtils.isEmpty(picRecordVO.getPhotoNameStr())) {
			DialogUtil.displayWarning(context, "系统信息", "您还没有拍照！", false, null);
		} else {
			try {
				new UploadPhoto(context, picRecordVO, taskItemVO).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs postHttpClient off the UI thread behind a non-cancelable loading dialog. The result map
	 * carries "ok" only when the server answered HTTP 200.
	 */
	private class UploadPhoto extends AsyncTask<String, Void, BaseWsResponse> {
		Activity activity;

		private LoadingDialog proDialog = null;
		private PictureRecordVO picRecordVO;
		private InspectItemVO taskItemVO;

		public UploadPhoto(Activity activity, PictureRecordVO picRecordVO, InspectItemVO itemVO) {
			this.activity = activity;
			this.picRecordVO = picRecordVO;
			this.taskItemVO = itemVO;
		}

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			BaseWsResponse response = new BaseWsResponse();

			String result = postHttpClient(this.picRecordVO, this.taskItemVO);

			response.getHashMap().put("result", result);

			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(this.activity);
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
				String[] photoMsgArr = this.picRecordVO.getPhotoNameStr().split("\\|");
				int maxPerUpload = 5;
				//上传成功，删除已上传的照片（最多5张）
				for (int i = 0; i < photoMsgArr.length && i < maxPerUpload; i++) {
					String photoName = photoMsgArr[i];
					File photoFile = new File(FileUtils.getFilePath("dradatro" + File.separator + "attachment"),
							photoName + ".jpg");
					photoFile.delete();
				}
				
				//更新pictureRecord表
				String photoMessage = "";
				if (photoMsgArr.length > maxPerUpload) {
					for (int i = maxPerUpload; i < photoMsgArr.length; i++) {
						if (!TextUtils.isEmpty(photoMsgArr[i])) {
							photoMessage = photoMessage + photoMsgArr[i] + "|";
						}
					}
				}
					
				if (TextUtils.isEmpty(photoMessage))
					this.picRecordVO.setPhotoNameStr("");
				else
					this.picRecordVO.setPhotoNameStr(photoMessage.substring(0, photoMessage.length() - 1));
				
				int uploadCount = TextUtils.isEmpty(this.picRecordVO.getUploadNum()) ? 0 : Integer.parseInt(this.picRecordVO.getUploadNum().trim());
				uploadCount += photoMsgArr.length < maxPerUpload ? photoMsgArr.length : maxPerUpload;
				this.picRecordVO.setUploadNum(String.valueOf(uploadCount));
				
				// Persists the record before refreshing, because getView re-reads photo state from
				// picRecordBO.
				picRecordBO.update(this.picRecordVO);
				notifyDataSetChanged();

				DialogUtil.displayWarning(this.activity, "系统信息", "相片上传成功", false, null);
			} else {
				DialogUtil.displayWarning(this.activity, "系统信息", "相片上传失败", false, null);
			}
		}
	}

	// 上传图片
	private String postHttpClient(PictureRecordVO picRecordVO, InspectItemVO taskItemVO) {
		String operateResult = null;
		String upLoadAdd = Session.getSession().getResources().getString(R.string.uploadUriPhoto);
		// httpclient 文件上传的方法
		String operateMachineIp = Session.currUserVO.mobilePhone;
		// Uses the user's mobile number as the uploader identifier and falls back to the
		// subscriber ID when that number is null or empty.
		if (operateMachineIp == null || "".equals(operateMachineIp)) {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			operateMachineIp = telephonyManager.getSubscriberId();
		}

		String[] photoMsgArr = picRecordVO.getPhotoNameStr().trim().split("\\|");
		int maxPerUpload = 5;
		// Only the first five names are sent. The toast tells the user how many remain for a later
		// upload.
		if (photoMsgArr.length > maxPerUpload) {
			this.context.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(context,
							"一次最多只能上传" + maxPerUpload + "张照片，您待上传的照片数大于" + maxPerUpload + "张，多余的" + (photoMsgArr.length - maxPerUpload)
									+ "张照片，请您待会再点击上传！", Toast.LENGTH_LONG).show();
				}
			});
		}

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(upLoadAdd);
		MultipartEntity mulentity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE); 
		int k = 0;

		try {
			// Text parts are encoded as GBK.
			mulentity.addPart("MainSn", new StringBody(this.taskId, Charset.forName("gbk")));
			mulentity.addPart("Dispatchsn", new StringBody(taskItemVO.getItemid(), Charset.forName("gbk")));
			mulentity.addPart("Businesscode", new StringBody("IDB_EOMS_PLAN", Charset.forName("gbk")));
			mulentity.addPart("LoginName", new StringBody(Session.currUserVO.loginName, Charset.forName("gbk")));
			mulentity.addPart("Remark", new StringBody("", Charset.forName("gbk")));
			mulentity.addPart("UploadPhone", new StringBody(operateMachineIp == null ? "" : operateMachineIp, Charset.forName("gbk")));

			// k counts only files that exist, so part names stay consecutive ("theFileT2$0", "$1",
			// ...) even when a listed photo is missing or a name is empty.
			for (int i = 0; i < photoMsgArr.length && i < maxPerUpload; i++) {
				if (!TextUtils.isEmpty(photoMsgArr[i])) {
					String photoName = photoMsgArr[i];
					File photoFile = new File(FileUtils.getFilePath("dradatro" + File.separator + "attachment"),
							photoName + ".jpg");
					if (photoFile.exists()) {
						FileBody filebody = new FileBody(photoFile);
						mulentity.addPart("theFileT2$" + k, filebody);
						k++;
					}
				}

			}

			httpPost.setEntity(mulentity);
			HttpResponse response = httpclient.execute(httpPost);

			Logger.debug("上传结果：" + response.getStatusLine().getStatusCode());

			if (response.getStatusLine().getStatusCode() == 200)
				operateResult = "ok";
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Shuts the connection manager down on every path, including failures, since a new
			// client is created per upload.
			httpclient.getConnectionManager().shutdown();
		}
		return operateResult;
	}
	

	/**
	 * 调用照相接口
	 */
	protected void camera(InspectItemVO item, String actionType, String dealInfo, String taskId, String uploadNum) {
		Intent intent = new Intent(context, UnUploadCamera.class);	
		intent.putExtra("MainSn", item.getItemid());
		intent.putExtra("Dispatchsn", taskId);
		intent.putExtra("Businesscode", "");
		intent.putExtra("actionType", actionType);
		intent.putExtra("dealInfo", dealInfo);
		intent.putExtra("uploadNum", uploadNum);
		
		context.startActivityForResult(intent, CAMERA_SUCCESS_REQUESTCODE);
	}
}
