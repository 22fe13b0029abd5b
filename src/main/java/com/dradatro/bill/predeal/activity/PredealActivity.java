/*
 * Shows a menu of pre-processing entries and opens the matching screen for each tapped row.
 * onCreate binds every row and the return button to this activity's single click handler, and
 * onClick dispatches on the view id. The wireless and transfer entries also register a usage
 * action right after starting their screen. The telephone entry first asks the server for a
 * dictionary through GetItemInfoAsyTask. It opens the telephone screen only when the signed-in
 * user's native network id is among the dictionary's item codes, and otherwise shows a toast, or a
 * warning dialog if the query failed.
 */
package com.dradatro.bill.predeal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.cusfault.activity.CusFaultTelephonePredealActivity;
import com.dradatro.bill.cusfault.vo.CusBillDeviceInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillPredealResourceInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillPredealZWInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.List;

public class PredealActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate( Bundle instanceState ) {
        super.onCreate( instanceState );
        setContentView( R.layout.predeal );
        setModuleTitle( R.string.predeal_title, false );

        // All rows share this activity as listener, so each id registered here needs a matching
        // case in onClick; an unmatched id falls to default and the tap does nothing.
        TableRow FTTB_N = (TableRow) findViewById( R.id.predeal_FTTB_N_TR );
        FTTB_N.setOnClickListener( this );
        TableRow PON = (TableRow) findViewById( R.id.predeal_Pon_TR );
        PON.setOnClickListener( this );
        TableRow FTTH = (TableRow) findViewById( R.id.predeal_FTTH_TR );
        FTTH.setOnClickListener( this );
        TableRow ping = (TableRow) findViewById( R.id.predeal_ping_TR );
        ping.setOnClickListener( this );
        TableRow mduConfig = (TableRow) findViewById( R.id.predeal_mdu_config_recover_TR );
        mduConfig.setOnClickListener( this );
        TableRow wireless = (TableRow) findViewById( R.id.wireless );
        wireless.setOnClickListener( this );
        TableRow transfer = (TableRow) findViewById( R.id.transfer_predeal );
        transfer.setOnClickListener( this );
        TableRow telephonePredeal = (TableRow) findViewById( R.id.predeal_telephone_predeal_TR );
        telephonePredeal.setOnClickListener( this );
        Button returnBtn = (Button) findViewById( R.id.sys$btn_return );
        returnBtn.setOnClickListener( this );
    }

    @Override
    public void onClick( View v ) {
        // Every case except the return button and the telephone entry starts its screen on top of
        // this one, so going back returns here; the return button finishes this screen instead.
        switch (v.getId()) {
        case R.id.sys$btn_return:
            finish();
            break;
        case R.id.predeal_FTTB_N_TR:
            Intent intent = new Intent( this, PredealFttbAndFttnActivity.class );
            startActivity( intent );
            break;
        case R.id.predeal_Pon_TR:
            Intent intentPon = new Intent( this, PredealPonActivity.class );
            startActivity( intentPon );
            break;
        case R.id.predeal_FTTH_TR:
            Intent intentH = new Intent( this, PredealFtthActivity.class );
            startActivity( intentH );
            break;
        case R.id.predeal_ping_TR:
            Intent intentP = new Intent( this, PredealPingActivity.class );
            startActivity( intentP );
            break;
        // MDU配置修复
        case R.id.predeal_mdu_config_recover_TR:
            Intent intentMdu = new Intent( this, PredealMDUConfigRecoverActivity.class );
            startActivity( intentMdu );
            break;
        case R.id.wireless:
            Intent intentWir = new Intent( this, WirelessActivity.class );
            startActivity( intentWir );
            // Registers use of this entry with empty first and last arguments, the entry's action
            // code and the module code shared with the transfer and telephone entries; it is
            // started after startActivity.
            new CommonActionRegisterAsyTask().execute( "", "WIRELESSPREDEAL", "IDM_PDA_ANDROID_PREDEAL", "" );
            break;
        case R.id.transfer_predeal:
            Intent intentTransfer = new Intent( this, TransferActivity.class );
            startActivity( intentTransfer );

            new CommonActionRegisterAsyTask().execute( "", "TRANSFERPREDEAL", "IDM_PDA_ANDROID_PREDEAL", "" );
            break;
        case R.id.predeal_telephone_predeal_TR:
            // 判断当前用户所属网络是否在字典配置范围内
            new GetItemInfoAsyTask( this ).execute();
            break;
        default:
            break;
        }
    }

    /**
     * Looks up the telephone pre-processing dictionary and gates entry to the telephone screen on
     * it: service builds and sends the request, showView handles the reply. The activity field is
     * inherited from CommonBaseAsyTask and set in the constructor so the warning dialog has a
     * window to show in.
     */
    private class GetItemInfoAsyTask extends CommonBaseAsyTask {
        public GetItemInfoAsyTask( Activity activity ) {
            this.activity = activity;
        }

        @Override
        public void showView( com.dradatro.framework.iface.BaseWsResponse resultResponse ) {
            // The base class handles the response first; a status of "0" is then treated as a
            // successful lookup.
            super.showView( resultResponse );

            if ( "0".equals( resultResponse.getHashMap().get( "status" ) ) ) {
                // 当前用户的netid是否包含在配置中
                boolean isContain = false;

                List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap()
                        .get( "itemInfoList" );
                // A null or empty list leaves isContain false, so the user gets the not-open toast
                // rather than an error dialog.
                if ( itemVOList != null && itemVOList.size() > 0 ) {
                    for ( int i = 0; i < itemVOList.size(); i++ ) {
                        System.out.println( Session.currUserVO.nativeNetId );
                        System.out.println( itemVOList.get( i ).getItemCode() );
                        // The match ignores case, so a net id "abc" matches an item code "ABC";
                        // the loop does not stop at a match and keeps printing the remaining
                        // codes.
                        if ( Session.currUserVO.nativeNetId.equalsIgnoreCase( itemVOList.get( i ).getItemCode() ) ) {
                            isContain = true;
                        }
                    }
                }
                // 允许进入固话预处理菜单
                if ( isContain ) {
                    new CommonActionRegisterAsyTask().execute( "", "TELEPHONEPREDEAL", "IDM_PDA_ANDROID_PREDEAL", "" );
                    Intent intentPhone = new Intent( PredealActivity.this, CusFaultTelephonePredealActivity.class );
                    Bundle bundle = new Bundle();
                    // Freshly constructed info objects fill the three keys the telephone screen
                    // reads, wrapped under the "bundle" extra together with the noBill flag set
                    // below.
                    bundle.putSerializable( "zwInfoVO", new CusBillPredealZWInfoVO() );
                    bundle.putSerializable( "resourceInfoVO", new CusBillPredealResourceInfoVO() );
                    bundle.putSerializable( "deviceInfoVO", new CusBillDeviceInfoVO() );
                    intentPhone.putExtra( "bundle", bundle );
                    // 默认不带单处理
                    intentPhone.putExtra( "noBill", "Y" );
                    PredealActivity.this.startActivity( intentPhone );
                }
                // 当前网络未开放，给出提示
                else {
                    Toast.makeText( PredealActivity.this, "“固话预处理”功能目前只对杭州本地网开放！", Toast.LENGTH_SHORT )
                            .show();
                }
            } else {
                // On any status other than "0" the server's own message is shown; a null or empty
                // message falls back to text naming the dictionary to check.
                String message = (String) resultResponse.getHashMap().get( "message" );
                if ( TextUtils.isEmpty( message ) ) {
                    message = "获取字典配置信息失败！请查看字典“IDD_SVR_USR_TELEPHONE_PREDEAL”。";
                }
                DialogUtil.displayWarning( activity, "系统提示", message, false, null );
            }
        }

        @Override
        protected BaseWsResponse service( String... params ) {
            // Requests the items of dictionary IDD_SVR_USR_TELEPHONE_PREDEAL through the
            // getItemInfo operation as the current user; showView then reads status, message and
            // itemInfoList from the returned response.
            TemplateData templateData = new TemplateData();
            templateData.putString( "DictionaryCode", "IDD_SVR_USR_TELEPHONE_PREDEAL" );
            BaseWsResponse response = new WsCaller( templateData, Session.currUserVO.userId,
                    new GetItemInfoParser() ).invoke( "getItemInfo" );

            return response;
        }
    }
}
