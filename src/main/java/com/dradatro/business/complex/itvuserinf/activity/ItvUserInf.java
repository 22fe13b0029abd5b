/*
 * Screen that shows an ITV user record received in the "resultVo" intent extra by backfilling it
 * into the detail table. It also offers a back button that closes the screen and a query button
 * that opens a new ItvUserInfDialog. onCreate inflates the layout, then looks up the views and
 * fills them, then attaches listeners, in that order.
 */
package com.dradatro.business.complex.itvuserinf.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.business.complex.itvuserinf.vo.ItvUserInfVO;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;

/**
 * ITV用户资料
 * 控制类
 */
public class ItvUserInf extends BaseActivity implements View.OnClickListener{
    
    private Button backBut = null;                   //返回
    private Button queryBut = null;              //查询
    
    private TableLayout container = null;                   //界面容器
    
    private ItvUserInfVO currVO = null;                   //当前VO
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complex_itvsuerinf_detail);

        // intData must follow setContentView, because findViewById finds nothing before the layout
        // is inflated; setListener must follow intData, because it uses the buttons intData looks
        // up.
        intData();
        setListener();
    }
    
    //初始化数据
    private void intData(){
        backBut = (Button)findViewById(R.id.com$backButton);
        queryBut = (Button)findViewById(R.id.com$queryButton);
        container = (TableLayout) findViewById(R.id.itvuserinf$detail_tl_container);
        
        //取得前台传递的数据
        currVO = (ItvUserInfVO) getIntent().getSerializableExtra("resultVo");

        // The sender must use the extra key "resultVo" and put an ItvUserInfVO there, or the cast
        // fails.
        FormsUtils.BackfillForms(currVO, container); // 回填
        
    }

    private void setListener() {
        backBut.setOnClickListener(this);
        queryBut.setOnClickListener(this);
    }
    
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.com$backButton:

            finish();
            break;
        case R.id.com$queryButton:
            // Each click builds a fresh dialog with the session's login name; the missing break
            // only falls through to default, which does nothing.
            new ItvUserInfDialog().showAlterDialog(this, Session.currUserVO.loginName);
        default:
            break;
        }
    }

}
