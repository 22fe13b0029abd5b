/*
 * Hands a demand bill over to another handler (转派). Tapping the handler field runs
 * GetOrgInfoAsyncTask, which fetches an organisation list and opens TreeActivity with request code
 * 8. onActivityResult parses the chosen entries into the displayed name plus personId and
 * personType. Confirming sends those values, the bill's identifiers and the typed advice through
 * BillAsyncTask to the eoms_chgDispatchBill service. The static Contans.returnOK flag, written by
 * BillAsyncTask, decides whether returnDetail reopens the detail screen on cancel or back, and
 * that check is made only when the screen was started with isDetail true.
 */
package com.dradatro.bill.opeandpro.demand.activity;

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
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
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
import java.util.List;

public class DemandTurnBillActivity extends BaseActivity implements OnClickListener {

    private EditText      person;          // 处理人
    private EditText      advice;          // 处理意见

    /**
     * Set only by onActivityResult. With several picks it holds the ids joined by commas in
     * selection order, and personType holds the matching types in the same way. The confirm button
     * refuses to submit while personId is empty.
     */
    private String        personId;        // 被转派人工号
    private String        personType;      // 被转派人类型

    private OpeandProVO   billVO;
    private boolean       isDetail;

    private List<OrgVO>   orgList;

    /**
     * Root of the tree handed to TreeActivity, rebuilt from the first org each time the
     * organisation list loads.
     */
    private Node          root    = null;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        this.setContentView( R.layout.bill_opeandprobill_turn_bill );
        this.setModuleTitle( R.string.opeandprobill_turnsend, false );
        // The caller must supply a bundle extra "b" holding billVO and isDetail, and
        // DemandBillBI.turn passes isDetail false. Unboxing a missing isDetail on the next line
        // would throw.
        billVO = (OpeandProVO)( this.getIntent().getBundleExtra( "b" )).getSerializable( "billVO" );
        
        isDetail = (Boolean) this.getIntent().getBundleExtra("b").getSerializable("isDetail"); 
        initViews();
    }

    private void initViews() {

        Button btn_return = (Button) findViewById( R.id.sys$btn_return );
        TextView tv_title = (TextView) findViewById( R.id.sys$tv_title );
        tv_title.setText( "转派" );
        advice = (EditText) findViewById( R.id.bill_producttask_turn_procDesc$value );
        person = (EditText) findViewById( R.id.bill_producttask_turn_person );
        // Not focusable, so the keyboard never edits the name; the value comes only from the tree
        // picker opened by the click listener below.
        person.setFocusable( false );
        Button define = (Button) findViewById( R.id.bill_product_turn_define );
        Button cancel = (Button) findViewById( R.id.bill_product_turn_cancel );
        cancel.setOnClickListener( this );
        define.setOnClickListener( this );
        btn_return.setOnClickListener( this );
        person.setOnClickListener( new OnClickListener() {

            @Override
            public void onClick( View v ) {
                 // Arguments are positional and are read back in this order by
                 // GetOrgInfoAsyncTask.service: login name, an empty org id, the right tag, the
                 // bill's business code and the tree id.
                 new GetOrgInfoAsyncTask(DemandTurnBillActivity.this).execute( Session.currUserVO.loginName, "",
                 "IDR_IDA_SVR_ORG", billVO.getBusinesscode(), "IDT_COMMON_ORG_EOMS_TREE" );
            }
        } );

    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // Request code 8 matches the startActivityForResult call in GetOrgInfoAsyncTask.showView,
        // so results from any other request are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 8) {
            String orgNameIdType = data.getExtras().getString( "orgName$Id$type" );
            // The picker returns flat name;id;type triples separated by semicolons.
            String[] name = orgNameIdType.split( ";" );
            int nameLength = name.length;
            StringBuffer bufName = new StringBuffer();
            StringBuffer bufId = new StringBuffer();
            StringBuffer bufType = new StringBuffer();
            // Several triples are regrouped into three comma lists. For "A;1;u;B;2;p" the loop
            // runs 6/3 = 2 times, giving "A,B,", "1,2," and "u,p,", and each then has its trailing
            // comma cut off. Integer division drops any incomplete trailing triple.
            if (nameLength != 3) {
                for (int i = 0; i < nameLength / 3; i++) {
                    String nameHere = String.valueOf( name[i * 3] );
                    bufName.append( nameHere + "," );
                    String idHere = String.valueOf( name[i * 3 + 1] );
                    bufId.append( idHere + "," );
                    String typeHere = String.valueOf( name[i * 3 + 2] );
                    bufType.append( typeHere + "," );
                }
                personId = bufId.toString();
                personId = personId.substring( 0, personId.lastIndexOf( "," ) );
                personType = bufType.toString();
                personType = personType.substring( 0, personType.lastIndexOf( "," ) );
                String str = bufName.toString();
                str = str.substring( 0, str.lastIndexOf( "," ) );
                person.setText( str );
            } else {
                person.setText( name[0] );
                personId = name[1];
                personType = name[2];
            }
            person.setEnabled( true );
            person.setClickable( true );
        }
    }

    @Override
    public void onClick( View view ) {
        switch (view.getId()) {
            case R.id.bill_product_turn_define:
                // Checked before building the request because personId is only filled after a
                // successful pick; the warning leaves the screen open.
                if ( TextUtils.isEmpty( personId ) ) {
                    DialogUtil.displayWarning( this, "系统提示", "请选择转派对象！", false, null );
                    break;
                }
                try {
                    TemplateData templateData = new TemplateData();
                    templateData.putString( "LoginName", Session.currUserVO.loginName );
                    templateData.putString( "TaskId", billVO.getTaskId() );
                    templateData.putString( "MainSn", billVO.getMainSn() );
                    templateData.putString( "MobilePhone", Session.currUserVO.mobilePhone );
                    templateData.putString( "Businesscode", billVO.getBusinesscode() );
                    templateData.putString( "OperatId", personId );
                    templateData.putString( "OperatType", personType );
                    // The advice is sent exactly as typed and may be empty.
                    templateData.putString( "ProcDesc", advice.getText().toString() );
                    new BillAsyncTask( templateData, this ).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bill_product_turn_cancel:
                // Cancel and the title-bar return button behave the same way: when opened from a
                // detail screen, returnDetail may reopen it before this screen closes.
                if (isDetail) {
                    returnDetail();
                }
                this.finish();
                
                break;
            case R.id.sys$btn_return:
                if (isDetail) {
                    returnDetail();
                }
                this.finish();
        }
    }
    
    /**
     * Reopens OpeandProDetails with the same billVO only while Contans.returnOK is false, which
     * BillAsyncTask sets after a failed reassignment. After a success the detail screen is not
     * restarted.
     */
    private void returnDetail() {
        if (!Contans.returnOK) {
            Bundle bundle = new Bundle();
            bundle.putSerializable( "billVO", billVO );
            Intent intent = new Intent();
            intent.putExtra( "billBundle", bundle );
            intent.setClass( DemandTurnBillActivity.this, OpeandProDetails.class );
            startActivity( intent );
            this.finish();
        }
    }

    /**
     * Submits the reassignment built in onClick. service sends the prepared TemplateData to
     * eoms_chgDispatchBill, and showView reports the outcome by reading the response's status
     * entry.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView( BaseWsResponse resultResponse ) {
            if ("0".equals( resultResponse.getHashMap().get( "status" ) )) {
                // 转派操作成功！
                DialogUtil.displayWarning( DemandTurnBillActivity.this, "系统提示", "转派操作成功！", false, new OnClickListener() {

                    @Override
                    public void onClick( View v ) {
                        // Set only once the user dismisses the success dialog, which also closes
                        // this screen.
                        Contans.returnOK = true;
                        DemandTurnBillActivity.this.finish();
                    }
                } );
            } else {
                Contans.returnOK = false;
                String message = (String) resultResponse.getHashMap().get( "message" );
                // A missing or empty server message becomes an empty string, so the failure text
                // is shown without a suffix.
                if (TextUtils.isEmpty( message )) {
                    message = "";
                }
                // 转派操作失败！
                DialogUtil.displayWarning( DemandTurnBillActivity.this, "系统提示", "转派操作失败！" + message, false, null );
            }
        }

        @Override
        protected BaseWsResponse service( String... params ) {
            BaseWsResponse response = new WsCaller<>( templateData, Session.currUserVO.loginName, new CommonWsResponseParser() ).invoke( "eoms_chgDispatchBill" );
            return response;
        }
    }

    /**
     * Loads the organisation list for the tree picker and opens TreeActivity on it. The fields
     * keep the request parameters so that showView can forward them to the picker.
     */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog   = null;

        private String          loginName   = null;
        private String          orgId       = null;
        private String          rightTag    = null;
        private String          businessCode= null;
        private String          treeId      = null;

      public GetOrgInfoAsyncTask(Activity activity) {
            this.activity = activity;
      }

      @Override
      protected BaseWsResponse service( String... params ) {
          // When fewer than four parameters are passed, the fields keep their null defaults and
          // the request is sent with those nulls.
          if (params.length >= 4) {
              loginName = params[0];
              orgId = params[1];
              rightTag = params[2];
              businessCode = params[3];
              treeId = params[4];
          }

          TemplateData templateData = new TemplateData();
          templateData.putString( "LoginName", loginName );
          templateData.putString( "OrgId", orgId );
          templateData.putString( "RightTag", rightTag );
          templateData.putString( "BusinessCode", businessCode );
          templateData.putString( "TreeId", treeId );
          BaseWsResponse response = new WsCaller<>( templateData, Session.currUserVO.loginName,
                  new GetOrgParser() ).invoke( "common_getOneTreeOrgList" );
          return response;
      }

      @Override
      public void showView( BaseWsResponse result ) {
          if ("0".equals( result.getHashMap().get( "status" ) )) {
              orgList = (List<OrgVO>) result.getHashMap().get( "orgList" );
              // An empty or missing list ends silently, with no dialog and no picker.
              if (orgList == null || orgList.size() <= 0) {
                  return;
              } else {
                  // Only the first org becomes the root, marked as an unchecked, non-leaf folder
                  // whose children are not yet loaded. The full list travels separately in the
                  // bundle.
                  OrgVO vo = orgList.get( 0 );
                  root = new Node( vo.getOrgName(), vo.getOrgId() );
                  root.setIcon( R.drawable.sys_tree_folder );
                  root.setCheckBox( false );
                  root.setGetchildren( false );
                  root.setLeaf( false );
                  root.setType( vo.getOrgType() );

                  Intent intent = new Intent();
                  Bundle bundle = new Bundle();
                  if (root != null) {
                      bundle.putSerializable( "node", root );
                      bundle.putSerializable( "businessCode", businessCode );
                      bundle.putSerializable( "orgId", orgId );
                      bundle.putSerializable( "treeId", treeId );
                      bundle.putSerializable( "rightTag", rightTag );
                      bundle.putSerializable( "orgList", (Serializable) orgList );
                      bundle.putSerializable( "actionForward", "applyele_chgDispatch" );
                      // The picker is asked for single selection of post$user entries, and its
                      // result comes back to onActivityResult under request code 8.
                      bundle.putSerializable( "selectType", "post$user" );
                      bundle.putSerializable( "onlyOne", true );
                      intent.putExtra( "bundle", bundle );
                      intent.setClass( DemandTurnBillActivity.this, TreeActivity.class );
                      startActivityForResult( intent, 8 );
                  }
              }

          } else {
              // Any status other than "0" shows a failure warning and leaves the person field
              // unchanged.
              DialogUtil.displayWarning( activity, "系统提示", "获取组织结构失败！", false,
                      null );
          }
      }

    }

}
