/*
 * Shows a titleless screen listing the account error records received in the
 * "accountErrorInfoVOList" intent extra through AccountErrorInfoAdapter, with a back button that
 * finishes the activity.
 */
package com.dradatro.complex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.AccountErrorInfoVO;
import com.dradatro.framework.base.BaseActivity;

import java.util.List;

public class AccountErrorInfoShowActivity extends BaseActivity implements View.OnClickListener
{

    private List<AccountErrorInfoVO> accountErrorInfoVOList;


    @Override
    protected void onCreate( Bundle savedInstanceState )
    {

        super.onCreate( savedInstanceState );
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView( R.layout.complex_account_errorinfo_list );
        // The key must match the one AccountErrorInfoQueryDialog writes; the cast is unchecked.
        accountErrorInfoVOList = (List<AccountErrorInfoVO>) getIntent().getSerializableExtra(
                "accountErrorInfoVOList" );
        
        intUI();
    }

    private void intUI()
    {
        Button backBut = (Button) this.findViewById( R.id.sys$btn_return );
        TextView title = (TextView) this.findViewById( R.id.sys$tv_title );
        title.setText( "用户错误信息查询" );
        backBut.setOnClickListener( this );
        ListView listview = (ListView) this.findViewById( R.id.complex_account_info_list_view );
        AccountErrorInfoAdapter adapter = new AccountErrorInfoAdapter( this, accountErrorInfoVOList );
        listview.setAdapter( adapter );
    }

    @Override
    public void onClick( View v )
    {
        switch ( v.getId() )
        {
            // The back button is the only view registered to this listener that causes an action.
            case R.id.sys$btn_return:
                AccountErrorInfoShowActivity.this.finish();
                break;
            default:
                break;
        }

    }
}
