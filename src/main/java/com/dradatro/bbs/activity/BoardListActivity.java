/*
 * Shows the forum's boards as an expandable list and links to the topic lists. onCreate sets the
 * welcome text and starts IndexTask. IndexTask shows a loading dialog, fetches the top-level
 * boards in the background, and on the UI thread calls initDate. initDate asks the child-board
 * service for each board in turn and fills the parallel lists groupData and childData, which
 * ExAdapter reads. Tapping a child board opens TopicListActivity for that board, and the four mode
 * buttons open ModeTopicListActivity with a mode code.
 */
package com.dradatro.bbs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bbs.service.BoardListService;
import com.dradatro.bbs.service.GetChildBoardListService;
import com.dradatro.bbs.vo.BoardVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoardListActivity extends BaseActivity implements View.OnClickListener{
	private TextView userName;
	private Button btnNew;
	private Button btnEssence;
	private Button btnPopularity;
	private Button btnReply;
	
	ExpandableListView exList;
	com.dradatro.bbs.activity.BoardListActivity.ExAdapter adapter;

	/**
	 * Map keys for the row data. G_TEXT holds a group's board name, C_TEXT1 a child's name,
	 * C_TEXT2 its "管理员:" manager line, and C_TEXT3 its board id.
	 */
	private static final String G_TEXT = "g_text";
	private static final String C_TEXT1 = "c_text1";
	private static final String C_TEXT2 = "c_text2";
	private static final String C_TEXT3 = "c_text3";
	
	LoadingDialog proDialog = null;
	
	private List<BoardVO>boardlist = null;
	/**
	 * Index i of childData holds the children of group i. Both lists gain one entry per board in
	 * the same loop pass, and nothing clears them.
	 */
	List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
	List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
		this.setContentView(R.layout.bbs_main);// 到xml文件中找

		userName = (TextView)findViewById(R.id.bbs$mainUserName);
		userName.setText("欢迎您："+Session.currUserVO.loginName);
		
		this.btnNew = (Button)findViewById(R.id.bbs_topic$new);
		this.btnEssence = (Button)findViewById(R.id.bbs_topic$essence);
		this.btnPopularity = (Button)findViewById(R.id.bbs_topic$popularity);
		this.btnReply = (Button)findViewById(R.id.bbs_topic$reply);
		
		//数据加载
		new IndexTask().execute();
		
		//界面加载完成后初始化listener
		setListener();
	}
	
	/**
	 * 绑定按钮的Listener
	 */
	private void setListener(){
		//main界面按钮跳转
		this.btnNew.setOnClickListener(this);
		this.btnEssence.setOnClickListener(this);
		this.btnPopularity.setOnClickListener(this);
		this.btnReply.setOnClickListener(this);
	}
    
    /**
     * Called from IndexTask.onPostExecute, so each child-board service call here runs on the UI
     * thread, one per board. If a child response is null, an empty child list is still added so
     * the indexes stay aligned. For example, with 3 boards where the second response is null,
     * groupData has 3 maps and childData.get(1) is empty.
     */
    private void initDate() {
    	
    	if(boardlist != null){
    		for (int i = 0; i < boardlist.size(); i++) {
    			BoardVO boardVO = boardlist.get(i);
    			Map<String, String> curGroupMap = new HashMap<String, String>();
    			groupData.add(curGroupMap);
    			
    			curGroupMap.put(G_TEXT, boardVO.getBoardName());//父标题
    			
    			//WS子目录服务调用.
    			GetChildBoardListService service = new GetChildBoardListService();
    			BaseWsResponse reponse = service.getChildBoardList(boardVO.getBoardId());
    			 
    			List<BoardVO> chlidBoardlist = null;
    			if (reponse != null) {
    				chlidBoardlist = (List<BoardVO>) reponse.getHashMap().get("boardlist");
    			}
    			
    			List<Map<String, String>> children = new ArrayList<Map<String, String>>();
    			
    			for (int j = 0; chlidBoardlist != null && j < chlidBoardlist.size(); j++) {
    				BoardVO childVO = chlidBoardlist.get(j);
    				Map<String, String> curChildMap = new HashMap<String, String>();
    				
    				curChildMap.put(C_TEXT1, childVO.getBoardName());//子标题
    				curChildMap.put(C_TEXT2, "管理员:"+childVO.getManagerNames());
    				curChildMap.put(C_TEXT3, childVO.getBoardId());
    				children.add(curChildMap);
    			}
    			childData.add(children);
    		}
    		
    		
    	}
    	
    	// The adapter is attached even when boardlist is null, which leaves an empty list on
    	// screen.
    	adapter = new ExAdapter(this);
		exList = (ExpandableListView) findViewById(R.id.list);
		exList.setAdapter(adapter);
		// The built-in arrow is removed because getGroupView draws its own expanded or collapsed
		// icon.
		exList.setGroupIndicator(null);//消除自带标识.
		exList.setDivider(null);
		
		// 点击子栏目，触发的事件
		exList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// 取出点击事件的栏目ID
				String strTest = childData.get(groupPosition).get(childPosition).get(C_TEXT3).toString();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("boardId", strTest);
				intent.putExtra("bundle", bundle);
				intent.setClass(BoardListActivity.this, TopicListActivity.class);
				startActivity(intent);
				// Returns false, so the click is not reported as consumed even though it already
				// started the next activity.
				return false;
			}
		});
	}
	
	/**
	 * Sends the mode string under "mode" inside a Bundle named "bundle", which is where
	 * ModeTopicListActivity reads it.
	 */
	private void viewList(String mode){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("mode", mode);
		intent.putExtra("bundle", bundle);
		intent.setClass(BoardListActivity.this, ModeTopicListActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View arg0) {
		// The buttons map to mode codes as follows: new is 1, essence is 2, popularity is 3 and
		// reply is 4.
		switch(arg0.getId()){
			case R.id.bbs_topic$new:
				this.viewList("1");
				break;
			case R.id.bbs_topic$essence:
				this.viewList("2");
				break;
			case R.id.bbs_topic$popularity:
				this.viewList("3");
				break;
			case R.id.bbs_topic$reply:
				this.viewList("4");
				break;
		}
	}
	
	/**
	 * Reads groupData and childData from the enclosing activity, so its counts and text always
	 * match what initDate built.
	 */
	class ExAdapter extends BaseExpandableListAdapter {
        BoardListActivity boardListActivity;
        public ExAdapter(BoardListActivity boardListActivity) {
			this.boardListActivity = boardListActivity;
		}
		//返回父项的layout视图
       public View getGroupView(int groupPosition, boolean isExpanded,
                                View convertView, ViewGroup parent) {
        	
       		// A recycled row is reused as it is, and a new row is inflated only when none is
       		// passed in.
       		if (convertView == null) {
                LayoutInflater mInflater =(LayoutInflater) boardListActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.bbs_listview, null);
            }
       		
        	TextView tv = (TextView)convertView.findViewById(R.id.content_001);//父的栏目，大的
            tv.setText(getGroup(groupPosition).toString());
            
            ImageView tvPic = (ImageView)convertView.findViewById(R.id.tubiao);
            // The group icon switches with the expanded state, which stands in for the indicator
            // removed in initDate.
            if (isExpanded){  
            	tvPic.setBackgroundResource(R.drawable.bbs_btn_browser2);  
            }else{
            	tvPic.setBackgroundResource(R.drawable.bbs_btn_browser);  
            }
            return convertView;
            
       }
       
       @Override
       public long getGroupId(int groupPosition) {
           // Group and child ids are simply their positions, and the data is not changed after
           // initDate builds it.
           return groupPosition;//这里不要判断重复.
       }
       
       //获得父项添加
       public Object getGroup(int groupPosition) {
           return groupData.get(groupPosition).get(G_TEXT).toString();//这里要取出实体里面的数据，toString
       }
       
       //获得父节点个数
       @Override
       public int getGroupCount() {
           return groupData.size();
       }
       
       @Override
       public View getChildView(int groupPosition, int childPosition,
                                boolean isLastChild, View convertView, ViewGroup parent) {

       		if (convertView == null) {
                LayoutInflater mInflater =(LayoutInflater) BoardListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.bbs_childitem, null);
            }
           
           //子标签的标题
           TextView mTestView = (TextView)convertView.findViewById(R.id.bbs$child_BoardName);
           mTestView.setText(childData.get(groupPosition).get(childPosition).get(C_TEXT1).toString());
           
           //子标签的介绍
           TextView managerView = (TextView)convertView.findViewById(R.id.bbs$child_ManagerNames);
           managerView.setText(childData.get(groupPosition).get(childPosition).get(C_TEXT2).toString());
           
           //子标签ID
           TextView boardIdView = (TextView)convertView.findViewById(R.id.bbs$child_ID);
           boardIdView.setText(childData.get(groupPosition).get(childPosition).get(C_TEXT3).toString());
           // The board id is still written into the row, but its view is hidden.
           boardIdView.setVisibility(TextView.GONE);//隐藏。
           
           return convertView;
       }

       //获得子项
       public Object getChild(int groupPosition, int childPosition) {
           return childData.get(groupPosition).get(childPosition).get(C_TEXT1).toString();
       }

       //获得子项Id
       public long getChildId(int groupPosition, int childPosition) {
           return childPosition;
       }

       //获得子项Size
       public int getChildrenCount(int groupPosition) {
           // Relies on childData having an entry for every group, which initDate ensures even when
           // a board has no children.
           return childData.get(groupPosition).size();
       }
       
       public boolean hasStableIds() {
           return true;
       }

       //实现子视图能够点击效果
       public boolean isChildSelectable(int arg0, int arg1) {
           return true;
       }
   }
	
	/**
	 * Fetches the top-level board list off the UI thread, then builds the list on the UI thread.
	 */
	private class IndexTask extends AsyncTask<Void, Void, BaseWsResponse>{

		@Override
		protected void onPostExecute(BaseWsResponse response) {
			// cancel proDialog
			if (proDialog.isShowing()) {
				proDialog.dismiss();
			}
			// The call counts as failed when there is no response or when the response has a
			// non-empty fault code.
			if (response==null||(response.getFaultCode()!=null&&!response.getFaultCode().equals(""))) {
				DialogUtil.displayError(BoardListActivity.this,  "接口调用失败,请检查网络！", null);
				return ;
			}
			//获取到返回结果，加载数据
			try {
				// Any exception from this cast or from inside initDate, including its child-board
				// calls, ends in the warning dialog.
				boardlist = (List<BoardVO>) response.getHashMap().get("boardlist");
				//加载数据
				initDate();
				
			} catch (Exception e) {
				DialogUtil.displayWarn(BoardListActivity.this, "系统处理异常！", null);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is created once and reused if the task runs again.
			if (proDialog == null) {
				proDialog = new LoadingDialog(BoardListActivity.this);
			}
			// The dialog is cancelable, but dismissing it does not stop the task, so onPostExecute
			// still runs.
			proDialog.setCancelable(true);
			proDialog.show();
			proDialog.setLoadingName("数据读取中...");
		}

		@Override
		protected BaseWsResponse doInBackground(Void... params) {
			BaseWsResponse baseWsResponse = new BoardListService().getMainBoardList();
			
			return baseWsResponse;
		}	
	}
}
