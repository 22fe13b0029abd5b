/*
 * Shows the inspection sub-items passed in by the calling screen, sums their scores into a total,
 * and lets the user open a detail screen for each item. When a detail screen returns, the chosen
 * item and the shown total are updated in place. Submitting builds a request from the session
 * user, room, template and every edited item, then sends it through an async web-service task. On
 * a success status the local picture records are deleted and the screen closes; on a failure
 * status a warning is shown.
 */
package com.dradatro.quickcheck.room.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.quickcheck.room.service.PictureRecordBO;
import com.dradatro.quickcheck.room.vo.InspectItemVO;
import com.dradatro.quickcheck.room.vo.RoomInfoVO;
import com.dradatro.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The activity and its adapter share one item list reference, so changes made in onActivityResult
 * show up after notifyDataSetChanged and are later read by uploadData.
 */
public class SubItemActivity extends BaseActivity implements OnClickListener
{

    /**
     * Passed to startActivityForResult by each row's detail button and checked in
     * onActivityResult, so only detail-screen results change items.
     */
    private final int DETAIL_SUCCESS_REQUESTCODE = 1001;
    private String inspectTemplateName;
    private String inspectTemplateId;

    private List<InspectItemVO> inspectItemList;
    
    private TextView scoreTV;     //总分 
    private ListView subItemLV;   //子项列表
    private SubItemListAdapter subItemAdapter;

    /**
     * Starts at 0. intData accumulates it, onActivityResult recomputes it from the displayed
     * total, and uploadData sends it as "score".
     */
    private int totalScore = 0;  //总分数
    private RoomInfoVO roomInfoVO;
    private String inspectType = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roommanage_template_subitems_list);

        inspectTemplateName = this.getIntent().getStringExtra("inspectTemplateName");
        inspectTemplateId = this.getIntent().getStringExtra("inspectTemplateId");
        inspectType = this.getIntent().getStringExtra("inspectType");
        inspectItemList = (List<InspectItemVO>) getIntent().getSerializableExtra("inspectItemList");
        roomInfoVO = (RoomInfoVO) getIntent().getSerializableExtra("roomInfoVO");
        subItemLV = (ListView) this.findViewById(R.id.roommanage_template_subitem_list);
        
        Button returnBtn = (Button) this.findViewById(R.id.sys$btn_return);
        Button submitBtn = (Button) this.findViewById(R.id.roommanage_template_subitem_submit);
        
        TextView mainTitleTV = (TextView) this.findViewById(R.id.sys$tv_title);
        scoreTV = (TextView) this.findViewById(R.id.roommanage_template_subitem_score_tv);

        // For "ZGXJ" the title is the room name, the rectification label and today's date as
        // yyyyMMdd; otherwise it is the template name.
        if("ZGXJ".equals(inspectType)){
        	mainTitleTV.setText(roomInfoVO.getNetequipname()+"整改巡检"+new SimpleDateFormat("yyyyMMdd").format(new Date()));
        }else{
        	mainTitleTV.setText(inspectTemplateName);
        }
        
        returnBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // Must run after scoreTV and subItemLV are looked up, because it writes to both.
        intData();
    }

    /**
     * Sums each item's value, preferring scoreValue when it is non-empty and falling back to
     * itemValue. The literal text "null" is skipped, and non-numeric text throws
     * NumberFormatException. Example: item A with scoreValue "" and itemValue "5", plus item B
     * with scoreValue "3" and itemValue "10", gives 5 + 3 = 8. scoreTV is only set when the list
     * is non-empty, but the adapter is always attached; a null list shows zero rows.
     */
    private void intData()
    {
        if (inspectItemList != null && inspectItemList.size() > 0)
        {
            for (InspectItemVO vo : inspectItemList)
            {
            	if(TextUtils.isEmpty(vo.getScoreValue()) && !TextUtils.isEmpty(vo.getItemValue())){ //判断是无分数项
            		if(!"null".equals(vo.getItemValue())){
            			totalScore += Integer.parseInt(vo.getItemValue()); //分数
            		}
            	}else if(!TextUtils.isEmpty(vo.getScoreValue())){  //判断是可填分的项
            		if(!"null".equals(vo.getScoreValue())){
            			totalScore += Integer.parseInt(vo.getScoreValue()); //分数 
            		}
            	}
            }
            scoreTV.setText(String.valueOf(totalScore));
        }
        subItemAdapter = new SubItemListAdapter(this, inspectItemList);
        subItemLV.setAdapter(subItemAdapter);

    }
    
    @Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Results need this request code and RESULT_OK, and a missing "position" extra falls back
		// to -1, which is ignored.
		if(DETAIL_SUCCESS_REQUESTCODE==requestCode && resultCode==RESULT_OK){
			String score = data.getStringExtra("score");  //分数
			String result = data.getStringExtra("result");
			String isCorrective = data.getStringExtra("isCorrective");
			String photoMessage = data.getStringExtra("photoMessage");
			String conclusiont = data.getStringExtra("conclusiont");  //详情描述
			int position = data.getIntExtra("position", -1); //位置
			if(position != -1){
				InspectItemVO inspectItemVO = inspectItemList.get(position);
				// The previous contribution is read the same way intData counted it: the item's
				// scoreValue, or its itemValue when scoreValue is empty. An empty or "null"
				// value counts as 0.
				String preValue = TextUtils.isEmpty(inspectItemVO.getScoreValue())?inspectItemVO.getItemValue():inspectItemVO.getScoreValue();
				int preScore = (TextUtils.isEmpty(preValue) || "null".equals(preValue)) ? 0 : Integer.parseInt(preValue);
				// Starts from the displayed total, removes the item's old contribution and adds
				// the new one. Example: shown 8, old value 3, returned "5" gives 8 - 3 + 5 = 10.
				// The detail screen must return a numeric "score" extra.
				totalScore = Integer.parseInt(scoreTV.getText().toString())-preScore+Integer.parseInt(score);
				scoreTV.setText(String.valueOf(totalScore));
				// Once scoreValue is set it takes precedence over itemValue in the adapter and in
				// later recalculations, and it makes uploadData include this item.
				inspectItemVO.setScoreValue(score);
				inspectItemVO.setResult(result);
				inspectItemVO.setIsCorrective(isCorrective);
				inspectItemVO.setConclusiont(conclusiont);
				// An empty photo message leaves any earlier message on the item unchanged.
				if (!TextUtils.isEmpty(photoMessage))
				{
				    inspectItemVO.setPhotoMessage(photoMessage);
				}
				// Marks the item as edited, which makes the adapter draw its name in red.
				inspectItemVO.setScore(true);
				subItemAdapter.notifyDataSetChanged();
			}
		}
	}
   

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.roommanage_template_subitem_submit:
                uploadData();
                break;
            case R.id.sys$btn_return:
                finish();
                break;
        }
    }
    
    // 上传巡检项
    private void uploadData()
    {
        // Header fields come from Session.currUserVO and the intent extras. The inspection name
        // differs by inspectType, as the branch below shows.
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName); // 报文头使用
        templateData.putString("templateid", inspectTemplateId); // 模版ID
        templateData.putString("operateType", "M");
        templateData.putString("inspectType", inspectType);
        templateData.putString("roomId", roomInfoVO.getNetequipid()); // 机房编号
        if("ZGXJ".equals(inspectType)){
        	// 整改巡检-机房名称+日期
            templateData.putString("inspecthname", roomInfoVO.getNetequipname()+"整改巡检["+new SimpleDateFormat("yyyyMMdd").format(new Date())+"]"); // 巡检名称,格式，机房名称+整改巡检+时间
        }else{
        	// 普通巡检-模板巡检名称+机房名称+日期
            templateData.putString("inspecthname", inspectTemplateName + "-" + roomInfoVO.getNetequipname()+"["+new SimpleDateFormat("yyyyMMdd").format(new Date())+"]"); // 巡检名称,格式，模版名称+机房名称+时间
        }
        templateData.putString("operater", Session.currUserVO.loginName); // 操作员
        templateData.putString("operatpost", Session.currUserVO.postId); // 操作员岗位
        templateData.putString("operatunit", Session.currUserVO.unitId); // 操作员组织
        templateData.putString("operattime", DateUtils.getCurrentDateTime()); // 操作时间
        templateData.putString("istimeout", "N"); // 是否超时，Y:是，N:否
        templateData.putString("score", String.valueOf(totalScore)); // 总分数
        HashMap<String,String> inspectItemMap = null;
        for(InspectItemVO inspectItemVO:inspectItemList){
        	// Only items with a non-empty scoreValue, result or isCorrective are sent, so items
        	// never edited and without a preset scoreValue are left out. Each qualifying item gets
        	// a fresh map, passed to putList under the same key "item".
        	if(!TextUtils.isEmpty(inspectItemVO.getScoreValue()) //判断是可填分的项
        			|| !TextUtils.isEmpty(inspectItemVO.getResult()) //结果
        			|| !TextUtils.isEmpty(inspectItemVO.getIsCorrective())){  //是否整改
        		inspectItemMap = new HashMap<String, String>();
        		inspectItemMap.put("itemHisId", inspectItemVO.getItemHisId());  //项历史id
        		inspectItemMap.put("itemId", inspectItemVO.getItemid());    //项ID
        		inspectItemMap.put("itemName", inspectItemVO.getItemname());  //检查项名称
        		inspectItemMap.put("conclusiont", inspectItemVO.getConclusiont());  //检查项详情描述
        		inspectItemMap.put("inspectResult", inspectItemVO.getResult());  //结果
        		inspectItemMap.put("itemscore", inspectItemVO.getScoreValue());  //分数
        		inspectItemMap.put("isNeedChange", inspectItemVO.getIsCorrective());  //是否整改
        		inspectItemMap.put("mainSn", inspectItemVO.getMainSn());
                templateData.putList("item", inspectItemMap);
        	}
        }
        // The task runs service() and then hands its response to showView.
        new inspectRevertAsyncTask(templateData, this).execute();
    }
    
    /**
     * ListView显示子项
     *
     */
    class SubItemListAdapter extends BaseAdapter
    {
        private LayoutInflater mInflater;
        private List<InspectItemVO> item;

        /**
         * 构造方法
         * 
         * @param context
         * @param inspectItemList
         */
        public SubItemListAdapter(final Context context, final List<InspectItemVO> inspectItemList)
        {
            this.mInflater = LayoutInflater.from(context);
            this.item = inspectItemList;
        }

        @Override
        public int getCount()
        {
            // A null list gives zero rows instead of throwing.
            return item == null ? 0 : item.size();
        }

        @Override
        public Object getItem(final int position)
        {
            return item == null ? null : item.get(position);
        }

        @Override
        public long getItemId(final int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // A recycled row reuses the view references stored in its tag, avoiding repeated
            // findViewById calls.
            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.roommanage_subitem_listitem, null);
                holder.noTV = (TextView) convertView.findViewById(R.id.roommanage$subitem_listitem_no_tv);
                holder.nameTV = (TextView) convertView.findViewById(R.id.roommanage$subitem_listitem_name_tv);
                holder.fractionTV = (TextView) convertView.findViewById(R.id.roommanage$subitem_listitem_fraction_tv);
                holder.showDetailBtn = (Button) convertView
                        .findViewById(R.id.roommanage$subitem_listitem_showDetail_btn);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            
            // Row numbers are 1-based.
            holder.noTV.setText(String.valueOf(position + 1));
            final InspectItemVO inspectItemVO = item.get(position);
            holder.nameTV.setText(inspectItemVO.getItemname());
            // Both branches set a colour, because a recycled row would otherwise keep the red of a
            // previously shown edited item.
            if(inspectItemVO.isScore()){
            	holder.nameTV.setTextColor(Color.RED);
            }else{
            	holder.nameTV.setTextColor(Color.BLACK);
            }
            // Uses the same precedence as intData: scoreValue, else itemValue.
            holder.fractionTV.setText(TextUtils.isEmpty(inspectItemVO.getScoreValue())?inspectItemVO.getItemValue():inspectItemVO.getScoreValue());
            
            // A new listener is attached on every bind, so a recycled view opens the item and
            // position it currently shows, not those it was first created for.
            holder.showDetailBtn.setOnClickListener(new OnClickListener()
            {  // 设置button的监听
                public void onClick(View v)
                {
                    Intent intent = new Intent(SubItemActivity.this, SubItemDetails.class);
                    intent.putExtra("inspectItemVO", inspectItemVO);
                    // onActivityResult uses this position to find the item to update.
                    intent.putExtra("position", position);
                    intent.putExtra("inspectTemplateId", inspectTemplateId);
                    intent.putExtra("inspectType", inspectType);
                    startActivityForResult(intent, DETAIL_SUCCESS_REQUESTCODE);
                }
            });
            
            
            return convertView;
        }
    }

    /**
     * Holds the four views of one row so they can be looked up once and stored in the row's tag.
     */
    public final class ViewHolder
    {
        public TextView noTV;
        public TextView nameTV;
        public TextView fractionTV;
        public Button showDetailBtn;
    }
    
    /**
     * 上传巡检工单
     */
    private class inspectRevertAsyncTask extends CommonBaseAsyTask
    {

        private TemplateData templateData;

        /**
         * Stores the request data for service() and assigns the activity field inherited from
         * CommonBaseAsyTask.
         */
        public inspectRevertAsyncTask(TemplateData templateData, Activity activity)
        {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params)
        {
            // Calls the "room_inspectRevert" service with the request data and login name, and
            // parses the reply with CommonWsResponseParser.
            BaseWsResponse bwr = new WsCaller<String>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("room_inspectRevert");
            return bwr;
        }

        @Override
        public void showView(BaseWsResponse resultResponse)
        {
            // A status of "0" counts as success; any other value, including a missing one, takes
            // the failure branch.
            if ("0".equals(resultResponse.getHashMap().get("status")))
            {
                DialogUtil.displayWarning(SubItemActivity.this, "系统提示", "巡检子项上传成功！", false, new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        PictureRecordBO picRecordBO = new PictureRecordBO();
                        // Cleanup happens only after the user dismisses the success dialog. For
                        // "ZGXJ", picture records are deleted by the item id of every item in the
                        // list, including items that were not uploaded. Otherwise they are deleted
                        // by template id.
                        if("ZGXJ".equals(inspectType)){
                        	String[] inspectIds = new String[inspectItemList.size()]; 
                        	for (int i = 0; i < inspectItemList.size(); i++) { 
                        		InspectItemVO itemVO = inspectItemList.get(i); 
                        		inspectIds[i] = itemVO.getItemid();
                        		} 
                        	picRecordBO.deleteWithItemids(inspectIds);
                        }else{
                        	picRecordBO.deleteWithTemplateId(inspectTemplateId);
                        }
                        
                        SubItemActivity.this.finish();
                    }
                });
            }
            else
            {
                // An empty or missing message becomes "", so the failure text shows only the fixed
                // prefix.
                String message = (String) resultResponse.getHashMap().get("message");
                if(TextUtils.isEmpty( message )){
                	message = "";
                }
                DialogUtil.displayWarning(SubItemActivity.this, "系统提示", "巡检子项上传失败！"+message, false, null);
            }
        }
    }

}
