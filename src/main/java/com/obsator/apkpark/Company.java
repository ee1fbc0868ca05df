/*
 * Hosts the web platform's company home page inside an AgentWeb view that fills the activity's
 * root layout. onCreate applies the XUI theme and the status bar before super.onCreate, inflates
 * the binding and wires the title bar, then calls initView. initView issues a company token into
 * GlobalInfo, loads the home address built from GlobalInfo.BASE_URL, and turns on DOM storage and
 * JavaScript. As each page starts loading, a WebViewClient copies the role, operator, company and
 * token values from GlobalInfo into that page's storage. A JavaScript interface lets pages drive
 * the title bar, and the back key is offered to AgentWeb before the activity's default handling.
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

import com.obsator.apkpark.databinding.ActivityCompanyBinding;
import com.just.agentweb.core.AgentWeb;
import com.xuexiang.xui.XUI;

import org.apache.commons.lang3.StringUtils;

public class Company extends AppCompatActivity {
    /**
     * Set in onCreate before initView runs; its root is the parent AgentWeb attaches to, and its
     * title is the bar handed to the JavaScript interface.
     */
    private ActivityCompanyBinding binding;
    /**
     * Assigned in initView; onKeyDown reads it, so it is expected to exist before any key event
     * arrives.
     */
    private AgentWeb agentWeb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is already in place when the activity
        // creates its views.
        XUI.initTheme(this);
        CommonUtils.setStatusBar(this);
        super.onCreate(savedInstanceState);
        binding = ActivityCompanyBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.title.setOnTitleBarListener(new MyTitleBarListener(this));
        initView();
    }

    private void initView() {
        // The token is stored before the first load starts, so the storage script run at page
        // start already carries it.
        GlobalInfo.token = JwtUtils.createCompanyToken();
        // Query flags and the hash route to the tab bar home page are appended to BASE_URL.
        String companyHome = GlobalInfo.BASE_URL + "/appplatform/index.html?isApp=false&GetCodePage=normal#/tabbar/home?src=\"app\"";

        // -1 by -1 means MATCH_PARENT in both directions, so the web view fills the binding root.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.getRoot(), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(companyHome);
        // These settings change after go() has begun the load; DOM storage has to be on for the
        // localStorage and sessionStorage writes made below.
        WebSettings settings = agentWeb.getAgentWebSettings().getWebSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // This client runs at every page start, including navigations inside the view, so each
        // loaded page of the cloud receives the current session values; pages of other sites get
        // none.
        agentWeb.getWebCreator().getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The trailing slash matters: a url that is BASE_URL followed by ".other.host"
                // shares the prefix but is not matched. StringUtils.startsWith also returns false
                // for a null url, so such starts are skipped.
                if (!StringUtils.startsWith(url, GlobalInfo.BASE_URL + "/")) {
                    return;
                }
                // Hand the session values to the page through its storage
                String script = "window.localStorage.setItem('roleId','" + GlobalInfo.roleId + "');"
                        + "window.localStorage.setItem('JT-baceUrl','" + GlobalInfo.BASE_URL + "');"
                        + "window.localStorage.setItem('LoginType','android');"
                        + "window.sessionStorage.setItem('operatorId','" + GlobalInfo.operatorId + "');"
                        + "window.sessionStorage.setItem('companyId','" + GlobalInfo.companyId + "');"
                        + "window.sessionStorage.setItem('token','" + GlobalInfo.token + "');"
                        + "window.sessionStorage.getItem('token');";
                // The script's result is the token, so it is not printed
                view.evaluateJavascript(script, null);

            }
        });
        // Page scripts reach TitleBarJsInterface under the name "android".
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new TitleBarJsInterface(binding.title, this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // handleKeyEvent returns true when AgentWeb has consumed the back press; otherwise the
            // key falls through to the activity's own handling below.
            if (agentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

}
