/*
 * Shows the parking-lot management web app in an AgentWeb-hosted WebView under a title bar.
 * onCreate applies the theme, inflates the layout and calls initView. initView makes a fresh park
 * token and loads the app's tab page. As each page of the base URL starts, it writes the session
 * data from GlobalInfo into localStorage and sessionStorage. Page scripts drive the native title
 * bar through a JavaScript bridge, and the back key walks the web history before leaving the
 * activity.
 */
package com.obsator.apkpark;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obsator.apkpark.databinding.ActivityParkBinding;
import com.just.agentweb.core.AgentWeb;
import com.xuexiang.xui.XUI;

import org.apache.commons.lang3.StringUtils;

/**
 * 停车场管理界面
 */
public class Park extends AppCompatActivity {

    private ActivityParkBinding binding;
    private AgentWeb agentWeb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and status bar are set before super.onCreate and before inflation, so the inflated
        // views are built with them.
        XUI.initTheme(this);
        CommonUtils.setStatusBar(this);
        super.onCreate(savedInstanceState);
        binding = ActivityParkBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        binding.title.setOnTitleBarListener(new MyTitleBarListener(this));

        initView();
    }

    private void initView() {
        // A new token is made each time the activity is created and kept globally; the storage
        // script below reads it from there.
        GlobalInfo.token = JwtUtils.createParkToken();
        String url = GlobalInfo.BASE_URL + "/parkMobile/#/tabbar/";
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        WebSettings webSettings = agentWeb.getAgentWebSettings().getWebSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        WebView webView = agentWeb.getWebCreator().getWebView();
        // Passing true also clears disk files, so each visit starts without cached pages.
        webView.clearCache(true);
        // This runs on every page start, including in-app navigation and reloads, so the storage
        // values are written again each time, for pages of the cloud alone.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The trailing slash keeps out URLs whose host merely begins with the base URL
                // text; a null url also fails startsWith and returns here.
                if (!StringUtils.startsWith(url, GlobalInfo.BASE_URL + "/")) {
                    return;
                }
                String js = "";
                // setLocalStorage
                js += "window.localStorage.setItem('LoginType','android');";
                js += "window.localStorage.setItem('loginName','"+escapeJs(GlobalInfo.loginName)+"');";
                js += "window.localStorage.setItem('name','"+escapeJs(GlobalInfo.username)+"');";
                js += "window.localStorage.setItem('operatorid','"+escapeJs(GlobalInfo.operatorId)+"');";
                js += "window.localStorage.setItem('parkId','"+escapeJs(GlobalInfo.parkId)+"');";
                js += "window.localStorage.setItem('phone','"+escapeJs(GlobalInfo.phone)+"');";
                js += "window.localStorage.setItem('roleId','"+escapeJs(GlobalInfo.roleId)+"');";
                js += "window.localStorage.setItem('system-baceUrl','"+escapeJs(GlobalInfo.BASE_URL)+"');";
                js += "window.localStorage.setItem('token','"+escapeJs(GlobalInfo.token)+"');";
                // setSessionStorage
                js += "window.sessionStorage.setItem('loginName','"+escapeJs(GlobalInfo.loginName)+"');";
                js += "window.sessionStorage.setItem('name','"+escapeJs(GlobalInfo.username)+"');";
                js += "window.sessionStorage.setItem('noDataPage','0');";
                js += "window.sessionStorage.setItem('park_operatorId','"+escapeJs(GlobalInfo.operatorId)+"');";
                js += "window.sessionStorage.setItem('parkId','"+escapeJs(GlobalInfo.parkId)+"');";
                js += "window.sessionStorage.setItem('phone','"+escapeJs(GlobalInfo.phone)+"');";
                js += "window.sessionStorage.setItem('roleId','"+escapeJs(GlobalInfo.roleId)+"');";
                js += "window.sessionStorage.setItem('token','"+escapeJs(GlobalInfo.token)+"');";
                js += "window.sessionStorage.setItem('hideTitle','1');";
                js += "window.sessionStorage.setItem('fromPage','android');";
                js += "window.sessionStorage.getItem('token');";
                // No result callback is passed, so the value of the last expression is discarded.
                view.evaluateJavascript(js, null);
            }
        });
        // Page scripts reach TitleBarJsInterface under the name "android".
        agentWeb.getJsInterfaceHolder().addJavaObject("android",new TitleBarJsInterface(binding.title,this));
    }

    // 转义后放入 JS 单引号字符串
    private static String escapeJs(Object value) {
        // Backslashes are doubled first so the escapes added after them are not doubled again, and
        // it's becomes it\'s. A null value becomes the text "null".
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to the previous web page when AgentWeb can handle it; otherwise the
            // activity's default handling runs.
            if (agentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
