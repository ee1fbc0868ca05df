/*
 * Checks the web management screens opened from the work tab: Park for a park login and Company
 * for a company login. Each test finds the WebView in the activity's view tree and checks the URL
 * it loaded. It then calls the WebViewClient's onPageStarted itself to capture the script the app
 * injects, and parses the JWT that script puts in sessionStorage. The park test also drives the
 * android JavaScript interface that hides and shows the title, and walks back through the WebView
 * history until the activity finishes.
 */
package com.obsator.apkpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class WebTest extends Harness {
    /**
     * Searches the view tree depth-first and returns the first WebView it meets, or null when
     * there is none.
     */
    private static WebView web(View v) {
        if (v instanceof WebView) return (WebView) v;
        // The loop condition also checks that the view is a ViewGroup, so a leaf view runs no
        // iterations and falls through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** The script the app runs when a page starts, and the claims of the JWT it hands the page. */
    private static Claims start(WebView w, String js) {
        ShadowWebView sw = shadowOf(w);
        // Robolectric does not load pages, so the client's onPageStarted is called directly with
        // the last loaded URL, as a real load would call it.
        sw.getWebViewClient().onPageStarted(w, sw.getLastLoadedUrl(), null);
        // The script itself is the assertion message, so a failure shows what was injected.
        assertTrue(sw.getLastEvaluatedJavascript(), sw.getLastEvaluatedJavascript().contains(js));
        assertTrue(sw.getLastEvaluatedJavascript().contains("sessionStorage.setItem('token','" + GlobalInfo.token + "')"));
        // parseClaimsJws verifies the signature with this key and throws on a mismatch, so the
        // token must have been signed with it.
        return Jwts.parser().setSigningKey("YOUR_JWT_SECRET").parseClaimsJws(GlobalInfo.token).getBody();
    }

    /** A link to another site's page: that page gets no session values. */
    private static void foreignPageGetsNothing(WebView w) {
        // A marker script is evaluated first. If starting the foreign page injects nothing, the
        // marker is still the last evaluated script.
        w.evaluateJavascript("void 0", null);
        shadowOf(w).getWebViewClient().onPageStarted(w, "https://other.example/", null);
        assertEquals("void 0", shadowOf(w).getLastEvaluatedJavascript());
    }

    private static void back(Activity a) {
        // Sends a full press, down then up; idling then runs whatever the activity posted in
        // response.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void parkLoginOpensParkPagesWithItsSession() {
        Park p = TaskTest.fromWork("13800000001", R.id.management, Park.class);
        WebView w = web(p.getWindow().getDecorView());
        ShadowWebView sw = shadowOf(w);
        String home = cloud.url() + "/parkMobile/#/tabbar/";
        assertEquals(home, sw.getLastLoadedUrl());
        Claims c = start(w, "localStorage.setItem('loginName','zhangsan');window.localStorage.setItem('name','张三');"
                + "window.localStorage.setItem('operatorid','101');window.localStorage.setItem('parkId','1');");
        assertEquals("park", c.get("roleKeyword"));
        // Small JSON numbers in the claims come back as Integer, so the expected value is the
        // boxed int 1.
        assertEquals(1, c.get("dbId"));
        foreignPageGetsNothing(w);

        TitleBarJsInterface android = (TitleBarJsInterface) sw.getJavascriptInterface("android");
        // The test idles the main looper before each visibility check so that any change the
        // interface posts has been applied.
        android.show("0");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, p.findViewById(R.id.title).getVisibility());
        android.show("1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, p.findViewById(R.id.title).getVisibility());

        // Two history entries let the WebView go back once. The first back press returns to home
        // and keeps the activity open; the second, with no page left behind, finishes it.
        sw.pushEntryToHistory(home);
        sw.pushEntryToHistory(cloud.url() + "/parkMobile/#/record/");
        back(p);
        assertEquals(home, w.getUrl());
        assertFalse(p.isFinishing());
        back(p);
        assertTrue(p.isFinishing());
    }

    @Test
    public void companyLoginOpensCompanyPages() {
        Company co = TaskTest.fromWork("13800000003", R.id.management, Company.class);
        WebView w = web(co.getWindow().getDecorView());
        ShadowWebView sw = shadowOf(w);
        assertEquals(cloud.url() + "/appplatform/index.html?isApp=false&GetCodePage=normal#/tabbar/home?src=\"app\"", sw.getLastLoadedUrl());
        // The company pages get their ids in sessionStorage, not the localStorage entries the park
        // pages get.
        Claims c = start(w, "sessionStorage.setItem('operatorId','103');window.sessionStorage.setItem('companyId','1');");
        assertEquals("co", c.get("roleKeyword"));
        assertEquals(1, c.get("dbId"));
        foreignPageGetsNothing(w);
        assertTrue(sw.getJavascriptInterface("android") instanceof TitleBarJsInterface);
    }
}
