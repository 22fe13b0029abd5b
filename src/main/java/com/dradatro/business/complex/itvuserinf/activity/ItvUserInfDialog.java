/*
 * Shows a search dialog for an ITV account and, when the user confirms, runs ItvUserInfService in
 * an AlterDialogComAsyncTask. showAlterDialog saves the activity and login name in fields, builds
 * the dialog with AlertDialogUtils.alertTextDialog, then finds and prefills the account field in
 * the returned view. The confirm listener reads that field only when clicked, so it sees the
 * assignment made after the dialog was built. Empty input shows a warning instead of starting the
 * task.
 */
package com.dradatro.business.complex.itvuserinf.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.business.complex.itvuserinf.service.ItvUserInfService;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.asynctask.AlterDialogComAsyncTask;
import com.dradatro.common.boiface.IAlterDialog;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * ITV用户信息查询
 * 控制类
 */
public class ItvUserInfDialog implements IAlterDialog{
    
        
    /**
     * Assigned after alertTextDialog returns; the confirm listener reads it only at click time.
     */
    private EditText et;         //账号
    
    private SelectArgsVO vo;

    /**
     * Kept in a field because the anonymous listener reaches it through ItvUserInfDialog.this.
     */
    private Activity context = null;
    private String loginName = null;
    private View searchView  = null;


    @Override
    public void showAlterDialog(Activity context, final String loginName) {

        this.context = context;
        this.loginName = loginName;

        // alertTextDialog returns the inflated search view; the Dialog itself is later read back
        // from that view's tag.
        this.searchView = AlertDialogUtils.alertTextDialog( this.context,R.layout.complex_itvuserinf_search, "ITV用户信息查询", "查询",
                                                    new DialogInterface.OnClickListener(){
                                                         @Override
                                                         public void onClick( DialogInterface dialog, int which ){
                                                             
                                                             IAlterDialogBaseBo iBaseBo = new ItvUserInfService();
                                                             Map<String,String> paramsMap = new HashMap<String,String>();
                                                             // TextUtils.isEmpty checks only for zero length, so
                                                             // input made only of spaces is still sent.
                                                             if(TextUtils.isEmpty(et.getText().toString())){
                                                                 DialogUtil.displayWarning( ItvUserInfDialog.this.context, "系统信息", "输入的参数不能为空", false, null );
                                                             } else{

                                                                 // The login name comes from Session, not from the
                                                                 // loginName argument saved above.
                                                                 paramsMap.put("loginName", Session.currUserVO.loginName);       //当前用户登录名
                                                                 paramsMap.put("userId", et.getText().toString());           // ITV账号
                                                                 // The task gets the dialog, the activity and the
                                                                 // service, the same three things an
                                                                 // IAlterDialogBaseBo's handleResult takes, and
                                                                 // receives paramsMap through execute, matching the
                                                                 // argument of searchData.
                                                                 AlterDialogComAsyncTask asyncTask = new AlterDialogComAsyncTask( (Dialog) searchView.getTag(), ItvUserInfDialog.this.context, iBaseBo );
                                                                 asyncTask.execute( paramsMap );
                                                             }     
                                                             
                                                        }
                                                    });  

        // 账号输入框
        et = (EditText) searchView.findViewById(R.id.complex$search_et_itvAccount);
        // This runs only after et has been assigned from the search view just above.
        FillDataUtils.fillWideNumber(et, vo);         //填写ITV账号

    }
}
