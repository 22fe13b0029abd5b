/*
 * Lets the user pick a new handler for a complaint work order and submit the reassignment to a web
 * service. onCreate reads the order and the entry-point flag from the "b" bundle. Tapping the
 * handler field runs GetOrgInfoAsyncTask, which fetches the org tree and opens TreeActivity for a
 * result. onActivityResult splits the returned selection into operName, operId and operType, and
 * the define button sends these with the remark through BillAsyncTask. Cancel and return both
 * reopen the order's detail screen when isDetail is true and Contans.returnOK is false, then
 * finish.
 */
package com.dradatro.bill.comp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请转派工单
 */
public class ChgDispatchActivity extends BaseActivity implements OnClickListener
{
    private CompBillVO billVO;
    /**
     * The three handler fields are built together in onActivityResult as semicolon-terminated
     * lists, one entry per selected org or person. They start empty, so define shows a warning
     * until a selection has been made.
     */
    private String operId = ""; 
    private String operName = "";
    private String operType = "";
    private boolean isDetail;   //打开转派页面的入口类型：列表界面或者工单详情界面
    /**
     * Org list from the last successful tree fetch; it is also passed whole to TreeActivity.
     */
    private List<OrgVO> orgList;
    /**
     * Root node built from the first org in orgList and handed to TreeActivity as the tree's
     * starting node.
     */
    private Node root = null;
    private EditText remark;
    private EditText repairOperET;
    /**
     * Raw selection string returned by TreeActivity, a flat list of name, id and type parts
     * separated by semicolons.
     */
    private String repairOperStr;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
    
        super.onCreate( savedInstanceState );
    
        setContentView( R.layout.bill_comp_chgdispatch );
        setModuleTitle( R.string.bill_chgDispatch, false );
        //得到转派工单所需参数
        billVO = (CompBillVO) getIntent().getBundleExtra( "b" ).getSerializable( "billVO" );
        // The bundle must contain isDetail: casting a missing value to Boolean and unboxing it
        // throws, so the screen cannot open without it.
        isDetail = (Boolean) getIntent().getBundleExtra( "b" ).getSerializable( "isDetail" );
        initViews();
    }
    
    private void initViews()
    {
        Button back = (Button) findViewById( R.id.sys$btn_return );
        back.setOnClickListener( this );
        TextView title = (TextView) findViewById( R.id.sys$tv_title );
        title.setText( "转派" );
        
        remark = (EditText) findViewById( R.id.bill_comp_chgdispatch_remark );
        
        repairOperET = (EditText) findViewById( R.id.bill_comp_chgdispatch_repairOper );
        // Each tap starts a new fetch. The five arguments are, in order, login name, org id (empty
        // here), right tag, business code and tree id, which is the order in which
        // GetOrgInfoAsyncTask.service reads them.
        repairOperET.setOnClickListener( new OnClickListener()
        {
            @Override
            public void onClick( View view )
            {
                //获取组织结构树
                new GetOrgInfoAsyncTask( ChgDispatchActivity.this ).execute( Session.currUserVO.loginName, "",
                        "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_COMP", "IDT_SVR_COMMON_ORG_TREE" );
            }
        } );
        Button define = (Button) findViewById( R.id.bill_comp_chgdispatch_define );
        Button cancel = (Button) findViewById( R.id.bill_comp_chgdispatch_cancel );
        cancel.setOnClickListener( this );
        define.setOnClickListener( this );
    }
    
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );
        // 113 must match the request code GetOrgInfoAsyncTask passes to startActivityForResult, or
        // the selection is ignored.
        if ( resultCode == Activity.RESULT_OK && requestCode == 113 )
        {
            // Example: "A;1;post;B;2;user" splits into six parts and yields operName "A;B;",
            // operId "1;2;" and operType "post;user;".
            repairOperStr = (String) data.getSerializableExtra( "orgName$Id$type" );
            if ( repairOperStr != null )
            {
                // Cleared before rebuilding so that a new selection replaces the previous one
                // instead of being appended to it.
                operName = "";
                operId = "";
                operType = "";
                String[] orgInfos = repairOperStr.split( ";" );
                if ( orgInfos != null )
                {
                    // Integer division drops a trailing incomplete triple, so seven parts give two
                    // entries.
                    for ( int i = 0; i < orgInfos.length / 3; i++ )
                    {
                        operName = operName + orgInfos[i * 3] + ";";
                        operId = operId + orgInfos[i * 3 + 1] + ";";
                        operType = operType + orgInfos[i * 3 + 2] + ";";
                    }
                }
            }
            // If the extra is absent, the field is set again to the previous operName.
            repairOperET.setText( operName );
        }
    }
    
    @Override
    public void onClick( View view )
    {
        switch ( view.getId() )
        {
            case R.id.bill_comp_chgdispatch_define:
                try
                {
                    // All three lists are filled together, so any empty one means no handler has
                    // been chosen yet.
                    if ( TextUtils.isEmpty( operName ) || TextUtils.isEmpty( operId ) || TextUtils.isEmpty( operType ) )
                    {
                        DialogUtil.displayWarning( ChgDispatchActivity.this, "系统提示", "请选择处理岗位或人员！", false, null );
                    }
                    else
                    {
                        // These keys are the request parameters for the comp_chgDisp call.
                        // RepairOper, OperType and RepairOperName keep their trailing semicolons,
                        // and one entry is sent for each chosen handler.
                        TemplateData templateData = new TemplateData();
                        templateData.putString( "LoginName", Session.currUserVO.loginName );
                        templateData.putString( "Dispatchsn", billVO.getDispatchsn() );
                        templateData.putString( "MobilePhone", Session.currUserVO.mobilePhone );
                        templateData.putString( "RepairOper", operId );
                        templateData.putString( "OperType", operType );
                        templateData.putString( "RepairOperName", operName );
                        templateData.putString( "ProcDesc", remark.getText().toString() );
                        new BillAsyncTask( templateData, this ).execute();
                    }
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
                break;
            case R.id.bill_comp_chgdispatch_cancel:
                // Cancel and the title-bar return button behave the same way.
                if ( isDetail )
                {
                    returnDetail();
                }
                finish();
                break;
            case R.id.sys$btn_return:
                if ( isDetail )
                {
                    returnDetail();
                }
                finish();
                break;
            default:
                break;
        }
    }
    
    /**
     * Reopens CompBillDetailActivity with the same billVO unless Contans.returnOK is set.
     * BillAsyncTask sets that flag when the user confirms a successful reassignment.
     */
    private void returnDetail()
    {
        //如果在工单详情界面，点击返回直接跳到工单详情界面
        if ( !Contans.returnOK )
        {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable( "compBillVO", billVO );
            Intent intent = new Intent();
            intent.putExtra( "billBundle", billBundle );
            intent.setClass( this, CompBillDetailActivity.class );
            startActivity( intent );
            finish();
        }
    }
    
    /**
     * 转派 
     */
    private class BillAsyncTask extends CommonBaseAsyTask
    {
    
        private TemplateData templateData = null;
        
        /**
         * The activity field comes from CommonBaseAsyTask and is set here so the task can reach
         * the screen that started it.
         */
        public BillAsyncTask ( TemplateData templateData, Activity context )
        {
            this.templateData = templateData;
            activity = context;
        }
        
        @Override
        public void showView( BaseWsResponse resultResponse )
        {
            
            // Only status "0" in the parsed response map counts as success; any other value,
            // including a missing one, leads to the failure prompt.
            if ( "0".equals( resultResponse.getHashMap().get( "status" ) ) )
            {
                DialogUtil.displayWarning( ChgDispatchActivity.this, "系统提示", "转派操作成功！",
                        false, new OnClickListener()
                        {
                            @Override
                            public void onClick( View view )
                            {
                                // Set only when the user confirms the success dialog, so that
                                // returnDetail elsewhere knows not to reopen the detail screen.
                                Contans.returnOK = true;
                                ChgDispatchActivity.this.finish();
                            }
                        });
            }
            else
            {
                String message = (String) resultResponse.getHashMap().get( "message" );
                // A missing message is replaced by an empty string so that the prompt never ends
                // with "null".
                if ( TextUtils.isEmpty( message ) )
                {
                    message = "";
                }
                DialogUtil.displayWarning( ChgDispatchActivity.this, "系统提示", "转派操作失败！" + message,
                        false, null );
            }
        }
        
        @Override
        protected BaseWsResponse service( String... arg0 )
        {
            // Sends the template built in onClick to the comp_chgDisp operation.
            // CommonWsResponseParser turns the reply into the status and message map that showView
            // reads.
            BaseWsResponse response = new WsCaller<BaseWsResponse>( templateData, Session.currUserVO.loginName, new CommonWsResponseParser()).invoke(
                    "comp_chgDisp" );
            return response;
        }
    }
    
    /**
     * 获取组织层级结构
     */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask
    {
        protected LoadingDialog proDialog = null;
        private String loginName = null;
        private String orgId = null;
        private String rightTag = null;
        private String businessCode = null;
        private String treeId = null;
    
        public GetOrgInfoAsyncTask ( Activity context )
        {
            activity = context;
        }
        
        @Override
        protected BaseWsResponse service( String... args )
        {
            // Positional arguments map to loginName, orgId, rightTag, businessCode and treeId in
            // the order the click handler in initViews passes them.
            if ( args.length >= 4 )
            {
                loginName = args[0];
                orgId = args[1];
                rightTag = args[2];
                businessCode = args[3];
                treeId = args[4];
            }
            TemplateData templateData = new TemplateData();
            templateData.putString( "LoginName", loginName );
            templateData.putString( "OrgId", orgId );
            templateData.putString( "RightTag", rightTag );
            templateData.putString( "BusinessCode", businessCode );
            templateData.putString( "TreeId", treeId );
            // GetOrgParser places the org list under the "orgList" key, which showView reads.
            BaseWsResponse response = new WsCaller<BaseWsResponse>( templateData, Session.currUserVO.loginName, new GetOrgParser() ).invoke(
                    "common_getOneTreeOrgList" );
            return response;
      
        }
        
        @SuppressWarnings( "unchecked" )
        @Override
        public void showView( BaseWsResponse result )
        {
            if ( "0".equals( result.getHashMap().get( "status" ) ) )
            {
                // Stored in the activity field, so it stays available after the task finishes.
                orgList = (List<OrgVO>) result.getHashMap().get( "orgList" );
                if ( orgList != null && orgList.size() > 0 )
                {
                    List<Node> nodes = new ArrayList<Node>();
                    // Only the first org becomes the root node, and the full list travels
                    // separately in the bundle.
                    OrgVO org = orgList.get( 0 );
                    root = new Node( org.getOrgName(), org.getOrgId() );
                    root.setIcon( R.drawable.sys_tree_folder );
                    root.setCheckBox( false );
                    root.setGetchildren( false );
                    root.setLeaf( false );
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if ( root != null )
                    {
                        // The query parameters are passed back to TreeActivity together with the
                        // node, list and selection options. The selection comes back to
                        // onActivityResult.
                        bundle.putSerializable( "node", root );
                        bundle.putSerializable( "businessCode", businessCode );
                        bundle.putSerializable( "orgId", orgId );
                        bundle.putSerializable( "treeId", treeId );
                        bundle.putSerializable( "rightTag", rightTag );
                        bundle.putSerializable( "orgList", (Serializable) orgList );
                        bundle.putSerializable( "actionForward", "compChgDispatch" );
                        bundle.putSerializable( "selectType", "post$user" );
                        bundle.putSerializable( "onlyOne", true );
                        intent.putExtra( "bundle", bundle );
                        intent.setClass( ChgDispatchActivity.this, TreeActivity.class );
                        ChgDispatchActivity.this.startActivityForResult( intent, 113 );
                    }
                }
            }
            else
            {
                // A failed status shows a warning. A success with a null or empty list does
                // nothing, so the tap has no visible effect.
                DialogUtil.displayWarning( activity, "系统提示", "获取组织结构失败！", false, null );
            }
        }
    }
}
