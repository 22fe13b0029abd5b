/*
 * Opens a web page whose base address comes from a dictionary item for the user's local network.
 * The login name and current time are added as query parameters, and the page is shown in a
 * full-screen WebView with JavaScript on. If no address is configured, a warning appears whose
 * button closes the activity. Links stay inside the WebView, and Back walks its history before
 * closing.
 */
package com.dradatro.LinkOtherSys;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradatro.business.bill.cusfaultbill.vo.DictionaryItemValueVO;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.Map;

/**
 * 精管外部系统
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class MatPreciseManActivity extends BaseActivity {
    
    WebView webView;
    
    View inputView;
    String paramStr = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //获取精管url
        GetDictionaryItemService dictionItemObject= new GetDictionaryItemService();
        // The lookup runs synchronously in onCreate. The value is then reached through the
        // response map under itemValueMap, and under itemValueVO inside it.
        BaseWsResponse response = dictionItemObject.getDictionaryItemValue(
                "IDD_PDA_PRECISE_URL", Session.currUserVO.nativeNetId);
        Map<String, Object> itemValueMap = (Map<String, Object>) response.getHashMap()
                .get("itemValueMap");
        DictionaryItemValueVO itemValueVO = (DictionaryItemValueVO) itemValueMap
                .get("itemValueVO");
        // A missing entry and an entry with a null value both count as unconfigured.
        if(itemValueVO==null||itemValueVO.getItemValue()==null){
            
            DialogUtil.displayWarning(this, "系统信息", "你所在的本地网未配置精管URL，请找管理员确认！", false,new View.OnClickListener(){

                @Override
                public void onClick(View arg0) {
                    MatPreciseManActivity.this.finish();
                    
                }
                
            });
            
        }else{
            
            String url = itemValueVO.getItemValue();
            
            String loginName = Session.currUserVO.loginName;
            
            webView = new WebView(this);
            WebSettings settings = webView.getSettings(); 
            settings.setJavaScriptEnabled(true);
            
            // Builds the query; for example, base B with login u at time 1700 gives
            // B?loginName=u&time=1700. The time makes each generated address distinct.
            paramStr = "?"+"loginName="+loginName+"&"+"time"+"="+System.currentTimeMillis();
            url = url + paramStr;
            
            webView.loadUrl(url);
            // Loading each link in the same view and returning true keeps navigation inside this
            // WebView rather than passing it to another app.
            webView.setWebViewClient(new WebViewClient(){

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    webView.loadUrl(url);  
                    return true;
                }
              });
           
            setContentView(webView);
        }
       
        
        
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is handled, and it returns true; other keys return false without calling
        // super.
        boolean flag = false;
        if(KeyEvent.KEYCODE_BACK == keyCode){ 
            if(webView.canGoBack()){ 
                webView.goBack(); 
                flag = true;
            } else{ 
                finish(); 
                flag = true;
            } 
        } 
        return flag;
    }
    
}
