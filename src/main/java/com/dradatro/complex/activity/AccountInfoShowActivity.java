/*
 * Shows a titleless screen listing broadband account records together with their customer record,
 * both read from intent extras, through AccountInfoAdapter; the back button finishes the activity.
 */
package com.dradatro.complex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.AccountInfoVO;
import com.dradatro.complex.vo.CustInfoVO;
import com.dradatro.framework.base.BaseActivity;

import java.util.List;

public class AccountInfoShowActivity extends BaseActivity implements View.OnClickListener
{

    private List<AccountInfoVO> accountInfoVOList;


    private CustInfoVO custInfoVO;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {

        super.onCreate( savedInstanceState );
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView( R.layout.complex_accountinfo_list );
        // The keys "accountInfoVOList" and "custInfoVO" must match those written by
        // AccountQueryDialog; both casts are unchecked.
        accountInfoVOList = (List<AccountInfoVO>) getIntent().getSerializableExtra( "accountInfoVOList" );
        custInfoVO = (CustInfoVO) getIntent().getSerializableExtra( "custInfoVO" );
        intUI();
    }

    private void intUI()
    {
        Button backBut = (Button) this.findViewById( R.id.sys$btn_return );
        TextView title = (TextView) this.findViewById( R.id.sys$tv_title );
        title.setText( "宽带账号信息" );
        backBut.setOnClickListener( this );
        ListView listview = (ListView) this.findViewById( R.id.complex_account_info_list_view );
        // The customer record goes to the adapter, which writes it into every row next to each
        // account.
        AccountInfoAdapter adapter = new AccountInfoAdapter( this, accountInfoVOList, custInfoVO );
        listview.setAdapter( adapter );
    }

    @Override
    public void onClick( View v )
    {
        switch ( v.getId() )
        {
            case R.id.sys$btn_return:
                AccountInfoShowActivity.this.finish();
                break;
            default:
                break;
        }

    }
}
