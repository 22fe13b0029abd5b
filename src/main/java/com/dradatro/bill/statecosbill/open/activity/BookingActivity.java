/*
 * Handles booking or rebooking a work order. onCreate reads a StateOpenBillVO from the launching
 * intent's "b" bundle, prefills the contact fields and starts GetBookCause, which loads booking
 * causes from "getItemInfo" into the spinner. Choosing a start time fills the end time with start
 * plus eight hours, and choosing a spinner entry sets bookCauseCode. Submitting needs both values;
 * it sends them with the remark to "statecos_open_booking", and a "0" status registers a BOOKING
 * action and shows a dialog that closes the screen.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.SpinnerCreater;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 
 * @ClassName: BookingActivity
 * @Description: 工单预约,改约
 */
public class BookingActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Deserialized in onCreate before initViews runs, because initViews reads the contact name and
	 * phone from it right away.
	 */
	private StateOpenBillVO billVO;

	private EditText custname; 	// 客户名称
	private EditText contactorphone; 	// 联系方式
    private EditText bookTime;
    private EditText bookTimeEnd;
    private Spinner bookCause;    
    private EditText remark;
    /**
     * Both booking times are copied from the text fields only when the user submits, so they hold
     * nothing before the first submit.
     */
    private String bookingBegTime; 
    private String bookingEndTime; 
    /**
     * Stays null until the user picks a spinner entry with a non-empty key. Picking the "请选择"
     * placeholder afterwards does not reset it, because the listener returns early.
     */
    private String bookCauseCode;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_statecos_open_book);
		setModuleTitle(R.string.bill_booking, false);
		// The intent must carry a bundle under "b" holding a serializable StateOpenBillVO under
		// "billVO".
		billVO = (StateOpenBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
		initViews();
	}
	
	 
	private void initViews() {
		// 退出按钮
		Button btnReturn = ((Button) this.findViewById(R.id.sys$btn_return));
		btnReturn.setOnClickListener(this);
		
		// 设置标题
		TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
		title.setText("预约/改约");
		
		custname = (EditText)findViewById(R.id.bill_statecos_open_custname);
		custname.setText(billVO.getContactor());
		
		contactorphone = (EditText)findViewById(R.id.bill_statecos_open_contactorphone);
		contactorphone.setText(billVO.getContactphone());
		
		bookCause = (Spinner) findViewById(R.id.bill_statecos_open_bookcause);
        
		bookTime = (EditText)findViewById(R.id.bill_statecos_open_booktime);
		// The picker writes into bookTime with the same pattern the text watcher below parses, so
		// text it writes can be read back.
		new DateTimeDialog(this, bookTime,"yyyy-MM-dd HH:mm:ss");
		
		bookTimeEnd = (EditText) findViewById(R.id.bill_statecos_open_booktime_end);
		// The end field cannot take focus because the start-time watcher fills it.
		bookTimeEnd.setFocusable(false);
		
		bookTime.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@SuppressLint("SimpleDateFormat")
			@Override
			public void afterTextChanged(Editable s) {
				
				try {
					//取开始时间字符串，转换为Date对象
					String bookSTime = bookTime.getText().toString();
					  SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					  java.util.Date date = dateFormat.parse(bookSTime);

					   //为Date对象加上8小时
					   Calendar cal = Calendar.getInstance();
					         cal.setTime(date);
					         cal.add(Calendar.HOUR_OF_DAY , 8);
					  
		               //将结束时间Date转换为指定格式字符串显示
					  java.util.Date endTime = cal.getTime();
					 String time = dateFormat.format(endTime);
					 
					 //显示到预约结束时间文本框中
					 bookTimeEnd.setText(time);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			
			}
		});
		
		remark = (EditText)findViewById(R.id.bill_statecos_open_remark);
		
	    Button bookDefine = (Button)findViewById(R.id.bill_statecos_open_book_define);

	    Button bookCancel = (Button)findViewById(R.id.bill_statecos_open_book_cancel);
	    
	    TemplateData templateData=new TemplateData();
	    
	    // This dictionary code picks which list of booking causes the "getItemInfo" call returns.
	    templateData.putString("DictionaryCode", "IDD_SVR_BOOKINGCAUSE_BANDWIDTH");
	    
	    // The call runs asynchronously, so the spinner stays empty until GetBookCause.showView
	    // fills it.
	    new GetBookCause(templateData,this).execute();
	    
	    
	    String[] bookCauseItem = this.getResources().getStringArray(R.array.bill_sort_items_stateopen_bookseg);
	    
	    List<KeyValue<String, String>> bookCauseList = new ArrayList<KeyValue<String, String>>();

	    for(int i=0;i<bookCauseItem.length;i++){
	    	// The keys are the entry positions as strings; for example, the third array entry gets
	    	// the key "2".
	    	bookCauseList.add(new KeyValue<String, String>(i+"", bookCauseItem[i]));
	    }
		
		bookCancel.setOnClickListener(this);
		bookDefine.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 退出按钮
		case R.id.sys$btn_return:
			finish();
			break;
		//提交按钮
		case R.id.bill_statecos_open_book_define:
			//如果没有获取到必填参数，给予提示
			try {
				
				System.out.println("++++++++++++++++++++++");
				
				String bookSTime = bookTime.getText().toString();

				
				// Both start time and cause code are required. The end time is not checked,
				// because it is derived from the start.
				if (TextUtils.isEmpty(bookSTime) || 
					TextUtils.isEmpty(bookCauseCode)){
					DialogUtil.displayWarning(this, "系统提示","预约时间,预约原因不能为空！",false,null);
					return;
				} else {
						bookingBegTime = bookSTime;
						// The end time is whatever the watcher last wrote, so it is start plus
						// eight hours unless parsing failed.
						bookingEndTime = bookTimeEnd.getText().toString();
					    
						//提交调起的接口
						TemplateData templateData=new TemplateData();
						templateData.putString("USERID", Session.currUserVO.userId);
						templateData.putString("RECORDSN", billVO.getRecordSn());
						templateData.putString("bookingBegTime", bookingBegTime);
						templateData.putString("bookingEndTime", bookingEndTime);
						templateData.putString("procCode", bookCauseCode);
						templateData.putString("remark", remark.getText().toString());
						
						// Runs the submit in the background; BillAsyncTask.showView reports
						// success or failure.
						new BillAsyncTask(templateData,BookingActivity.this).execute();

				}
	
			} catch (Exception e) {
				e.printStackTrace();
			}
	
			break;
		//取消按钮
		case R.id.bill_statecos_open_book_cancel:
			finish();
			break;
		}
	}
	
	/**
	 * @ClassName: BillAsyncTask
	 * @Description: 呼叫WebX,根据结构提交-- 工单业务处理
	 */
	private class BillAsyncTask extends CommonBaseAsyTask {

		/**
		 * Holds the request captured at construction; service() sends it off the UI thread.
		 */
		private TemplateData templateData = null;
		
		public BillAsyncTask(TemplateData templateData,Activity activity) {
				this.templateData=templateData;
				this.activity = activity;
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			
			// Only the status string "0" counts as success; any other or missing status shows the
			// failure dialog.
			if("0".equals(resultResponse.getHashMap().get("status"))){
				
				   // Records a BOOKING action for the bill's main serial number and region before
				   // showing the success dialog.
				   new CommonActionRegisterAsyTask().execute(billVO.getMainsn(),"BOOKING",
				    		"IDM_PDA_ANDROID_STATECOSBILL",billVO.getRegionId()); 
				   
				   DialogUtil.displayWarning(BookingActivity.this, "系统提示", "请求预约操作成功！", false, new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						BookingActivity.this.finish();
					}
					   
				   });
			} else {
				DialogUtil.displayWarning(BookingActivity.this, "系统提示", "请求预约操作失败！", false, null);
			}
		}
		
		@Override
		protected BaseWsResponse service(String... params) {
			// Calls the "statecos_open_booking" operation as the session user and parses the reply
			// with CommonWsResponseParser.
			BaseWsResponse  response = new WsCaller<>(templateData,Session.currUserVO.userId,
					  new CommonWsResponseParser()).invoke("statecos_open_booking");
			return response;
		} 
   }
	


	//查询预约原因字典，填充预约原因下拉框
	private class GetBookCause extends CommonBaseAsyTask {

		private TemplateData data = null;

		public GetBookCause(TemplateData templateData,Activity activity) {
			this.data = templateData;
			this.activity = activity;
		}

		/**
		 * This empty override replaces CommonBaseAsyTask's onPreExecute, so nothing runs before
		 * the dictionary request.
		 */
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(BaseWsResponse resultResponse) {
			// Passes the response straight to showView, so a null response reaches the null check
			// there.
			showView(resultResponse);
		}

		@Override
		public void showView(BaseWsResponse result) {
			// 获取结果 判断其状态

			if (null != result) {
				
				if ("0".equals(result.getHashMap().get("status"))) {
	
					List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
					final List<KeyValue<String, String>> typeList = new ArrayList<KeyValue<String, String>>();		
	
					// The placeholder with an empty key takes position 0, so spinner positions
					// match indexes into typeList.
					typeList.add(new KeyValue<String, String>("", "请选择"));
					for (int i = 0; i < itemVOList.size(); i++) {
						ItemInfoVO vo = itemVOList.get(i);
						typeList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));					
					}
					new SpinnerCreater<String>(BookingActivity.this, bookCause, typeList);
					
					bookCause.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	
						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
							// Skips entries whose key is null or empty, which covers the
							// placeholder, and keeps any code chosen earlier.
							if (typeList.get(position).getKey() == null
									|| "".equalsIgnoreCase(typeList.get(position).getKey())) {
								return;
							}
							bookCauseCode = typeList.get(position).getKey();	
							System.out.println("businessCode--"+bookCauseCode);	
					}
		
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
	
					}
					
				});
				
							
					
			} else {
				// On a non-"0" status it shows the server's message if present, or else a fallback
				// naming the dictionary code.
				String errorMsg ;
				if(result.getHashMap().get("message")!=null){
					errorMsg=  (String) result.getHashMap().get("message");
				}else{
					errorMsg="业务类型查询失败，请查看字典‘IDD_SVR_BOOKINGCAUSE_BANDWIDTH’是否正确";
				}
				DialogUtil.displayWarning(activity, "系统提示", errorMsg, false, null);
			}
		} else {
			DialogUtil.displayWarning(activity, "系统提示", "获取预约原因失败，响应对象为空！", false, null);

		}
	}
	
	@Override
	protected BaseWsResponse service(String... params) {
		// GetItemInfoParser produces the "itemInfoList" of ItemInfoVO that showView reads.
		BaseWsResponse response = new WsCaller<>(data, Session.currUserVO.userId,
				new GetItemInfoParser()).invoke("getItemInfo");

		return response;
	}	
		
	}
	
	
}
