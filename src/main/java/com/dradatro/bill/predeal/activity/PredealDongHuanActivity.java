/*
 * Loads the DongHuan pre-processing web page for one SPID inside a WebView. onCreate reads the
 * bill object and spId from the intent and starts GetDongHuanUrlAsyTask, whose service fetches the
 * page address from a server dictionary. showView builds a time-based security code, loads the
 * page with spId and that code as query parameters, and registers the action against the bill. The
 * page calls back through the MONITOR JavaScript bridge, and PWebViewClient keeps links on the
 * page's own host inside the WebView while handing other hosts to the system.
 */
package com.dradatro.bill.predeal.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.equipfault.vo.EquipfaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.DESUtilForDongHuanPredeal;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint( "ShowToast" )
public class PredealDongHuanActivity extends BaseActivity {
    private EquipfaultBillVO  equipfaultBillVO;
    private LoadingDialog     proDialog;
    private String            dateTime;                        // 当前系统时间，用于生成安全码
    /**
     * Replaced in onCreate by the "spId" extra, which is null if the caller sent none.
     */
    private String            spId    = "";
    private WebView           webView;
    /**
     * Host of the loaded address, which PWebViewClient uses to decide which links stay in the
     * WebView; it is null when the configured address has no host.
     */
    private String            pageHost;

    @SuppressLint( { "SimpleDateFormat", "SetJavaScriptEnabled" } )
    @Override
    protected void onCreate( Bundle instanceState ) {
        super.onCreate( instanceState );
        setContentView( R.layout.predeal_donghuan );
        setModuleTitle( R.string.predeal_donghuan, false );

        equipfaultBillVO = (EquipfaultBillVO) getIntent().getBundleExtra( "bundle" ).getSerializable(
                "equipfaultBillVO" );
        spId = getIntent().getStringExtra( "spId" );
        Button back = (Button) findViewById( R.id.sys$btn_return );

        back.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick( View v ) {
                finish();

            }
        } );

        new GetDongHuanUrlAsyTask( this ).execute();
    }

    private class GetDongHuanUrlAsyTask extends CommonBaseAsyTask {
        public GetDongHuanUrlAsyTask( Activity activity ) {
            this.activity = activity;
        }

        @SuppressLint( { "SetJavaScriptEnabled", "SimpleDateFormat" } )
        @Override
        public void showView( com.dradatro.framework.iface.BaseWsResponse resultResponse ) {
            super.showView( resultResponse );

            if ( "0".equals( resultResponse.getHashMap().get( "status" ) ) ) {
                String address = "";

                @SuppressWarnings( "unchecked" )
                List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get( "itemInfoList" );
                // Only the last entry counts: each pass overwrites address with that item's
                // itemCode followed by its internalCode, so an empty list leaves address empty and
                // leads to the warning below.
                for ( int i = 0; i < itemVOList.size(); i++ ) {
                    address = itemVOList.get( i ).getItemCode() + itemVOList.get( i ).getInternalCode();
                }
                if ( !TextUtils.isEmpty( address ) ) {
                    // 系统当前时间（yyyyMMddHHmmss）-> DESUtilForDongHuanPredeal.encrypt -> URLEncoder.encode，作为安全码
                    SimpleDateFormat sdf = new SimpleDateFormat( "yyyyMMddHHmmss" );
                    String securityCode = "";
                    String encodedSpId = "";
                    // dateTime is a 14-digit year-to-second string, so the security code changes
                    // every second.
                    dateTime = sdf.format( new Date() );
                    try {
                        // String.valueOf turns a null spId into the text "null" before encoding.
                        encodedSpId = URLEncoder.encode( String.valueOf( spId ), "utf-8" );
                        securityCode = URLEncoder.encode( DESUtilForDongHuanPredeal.encrypt( "KD&DH2015_" + dateTime ),
                                "utf-8" );
                    } catch ( Exception e ) {
                        e.printStackTrace();
                    }
                    webView = (WebView) findViewById( R.id.predeal_donghuan_webview );
                    // 页面通过MONITOR接口回调提示和加载状态
                    webView.getSettings().setJavaScriptEnabled( true );
                    webView.addJavascriptInterface( new JSInterface(), "MONITOR" );
                    pageHost = Uri.parse( address ).getHost();
                    // The parameters are appended straight after the address with no separator, so
                    // the configured address must already end where a query parameter can start,
                    // for example after "?" or "&".
                    webView.loadUrl( address + "spId=" + encodedSpId + "&securityCode=" + securityCode );

                    // WebView默认会调用系统内置的Web浏览器去打开网页，为解决该问题则需要给WebView设置WebViewClient对象
                    webView.setWebViewClient( new PWebViewClient() );
                    // Registers the action with the bill's main serial number and region id;
                    // equipfaultBillVO must be non-null by this point.
                    new CommonActionRegisterAsyTask().execute( equipfaultBillVO.getMainSn(), "DONGHUANPREDEAL",
                            "IDM_PDA_ANDROID_EQUIPFAULTBILL", equipfaultBillVO.getRegionId() );
                } else {
                    DialogUtil.displayWarning( activity, "系统提示", "获取“动环预处理”链接地址为空！请查看字典配置“IDD_SVR_EQUIPFAULT_DH_PREDEAL_URL”。",
                            false, null );
                }
            } else {
                // On any status other than "0" the server's message is shown; a null or empty
                // message falls back to text naming the dictionary to check.
                String message = (String) resultResponse.getHashMap().get( "message" );
                if ( TextUtils.isEmpty( message ) ) {
                    message = "获取“动环预处理”链接地址失败！请查看字典配置“IDD_SVR_EQUIPFAULT_DH_PREDEAL_URL”。";
                }
                DialogUtil.displayWarning( activity, "系统提示", message, false, null );
            }
        }

        @Override
        protected BaseWsResponse service( String... params ) {
            TemplateData templateData = new TemplateData();
            // Requests dictionary IDD_SVR_EQUIPFAULT_DH_PREDEAL_URL through getItemInfo as the
            // current user; showView reads status, message and itemInfoList from the result.
            templateData.putString( "DictionaryCode", "IDD_SVR_EQUIPFAULT_DH_PREDEAL_URL" );
            BaseWsResponse response = new WsCaller( templateData, Session.currUserVO.userId,
                    new GetItemInfoParser() ).invoke( "getItemInfo" );

            return response;
        }
    }

    public class JSInterface {
        /**
         * 显示页面传来的提示信息
         */
        @JavascriptInterface
        public void externalTip( String str ) {
            Toast.makeText( PredealDongHuanActivity.this, str, Toast.LENGTH_SHORT ).show();
        }

        /**
         * true opens a new cancellable loading dialog and stores it in proDialog, replacing any
         * earlier reference; false dismisses the stored dialog if it is showing and does nothing
         * if none was opened.
         */
        @JavascriptInterface
        public void externalLoading( boolean flag ) {
            if ( flag ) {
                proDialog = new LoadingDialog( PredealDongHuanActivity.this );
                proDialog.setCancelable( true );
                proDialog.show();
                proDialog.setLoadingName( "系统正在进行处理..." );
            } else {
                if ( proDialog != null && proDialog.isShowing() ) {
                    proDialog.dismiss();
                }
            }
        }
    }

    private class PWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading( WebView view, String url ) {
            // A link whose host differs from pageHost only in letter case still loads here; any
            // other host, and every link when pageHost is null, goes to an ACTION_VIEW intent.
            Uri target = Uri.parse( url );
            if ( pageHost != null && pageHost.equalsIgnoreCase( target.getHost() ) ) {
                view.loadUrl( url );
            } else {
                try {
                    // If no app can handle the link, the exception is printed and nothing opens.
                    startActivity( new Intent( Intent.ACTION_VIEW, target ) );
                } catch ( ActivityNotFoundException e ) {
                    e.printStackTrace();
                }
            }
            // Returning true in both branches tells the WebView the load was handled here, so it
            // never loads the link on its own.
            return true;
        }
    }
}
