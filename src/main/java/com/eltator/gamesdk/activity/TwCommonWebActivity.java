/*
 * Shows a web page in a WebView that the activity builds itself. The page address comes from the
 * launching Intent, and when a session with a user id exists the address is wrapped in a signed
 * login URL. initView places the WebView in the layout's container, and initWebView sets it up,
 * adds two JavaScript bridges and the clients, then loads the page. NewWebViewClient keeps links
 * to the page's own host or the login host inside the view and sends every other address to the
 * system. After each page load it injects scripts that make the page's back buttons close the
 * activity. File-picker requests from the page are stored in uploadFile or uploadFiles, served by
 * a system chooser, and answered in onActivityResult.
 */
package com.eltator.gamesdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.eltator.game.sdk.TWUserExtraData;
import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.gamesdk.net.status.TwBaseInfo;
import com.eltator.gamesdk.net.utilss.MD5;
import com.eltator.gamesdk.utils.JsonUtils;
import com.eltator.gamesdk.utils.LogUtil;
import com.eltator.gamesdk.utils.TwUtils;
import com.eltator.logreport.LogReportUtils;

import org.json.JSONObject;

public class TwCommonWebActivity extends Activity {
    private WebView webView;
    private boolean isWebViewGoBack;
    private LinearLayout eltator_ll_blank_view;
    private String title;
    private ProgressBar eltator_webview_pb;
    private static final int FILE_CHOOSER_RESULT_CODE = 1;
    public static final int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;
    //上传图片的两个变量
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Value of the "action" extra; when it is non-empty, onPageFinished reports it once through
     * LogReportUtils.
     */
    private String mAction;
    /**
     * Set after the first report, so later page loads in this activity do not report again.
     */
    private boolean mIsReport;
    private Uri imageUri;
    /**
     * Pending callback from the single-Uri openFileChooser variants; onActivityResult answers it
     * and then clears it.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Pending callback from onShowFileChooser; onActivityResult answers it with a one-element
     * array or null, then clears it.
     */
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Host of the Intent's url, or null when the url is empty; shouldOverrideUrlLoading keeps only
     * this host and the login URL's host inside the WebView.
     */
    private String mHost;


    /**
     * Seconds since the epoch, captured once when the activity is constructed, so the time
     * parameter and the signature in urlHead use the same value.
     */
    private long time = System.currentTimeMillis() / 1000;
    /**
     * Empty when no session exists. Otherwise it holds the session id, user id and time, plus an
     * MD5 sign over sessionid + time + uid + a fixed suffix, and ends in "url=" so the encoded
     * target can be appended. Because it is built at construction, a session created later is not
     * reflected here.
     */
    private String urlHead = TwBaseInfo.gSessionObj == null ? "" : "http://www.sdkportal.example/api/hdlogin/sdk_android.php?phpsessid="
            + TwBaseInfo.gSessionObj.getSessionid() + "&userid="
            + TwBaseInfo.gSessionObj.getUid() + "&time="
            + time + "&sign="
            + MD5.getMD5String(TwBaseInfo.gSessionObj.getSessionid()
            + time
            + TwBaseInfo.gSessionObj.getUid() + "SIGN_KEY_PLACEHOLDER")
            + "&url=";

    /**
     * Must run after setContentView, because the progress bar and container are looked up by
     * resource name through TwUtils.addRInfo; the WebView is created in code and fills the
     * container.
     */
    private void initView() {
        eltator_webview_pb = findViewById(TwUtils.addRInfo("id", "eltator_webview_pb"));
        eltator_ll_blank_view = findViewById(TwUtils.addRInfo("id",
                "eltator_ll_blank_view"));
        webView = new WebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        eltator_ll_blank_view.addView(webView);
        initWebView();
    }

    private void initWebView() {
        mAction = getIntent().getStringExtra("action");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 启用支持javascript
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The layout algorithm is set three times in this method; this last call, NARROW_COLUMNS,
        // is the one in effect.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setDomStorageEnabled(true);
        // "imagelistner" exposes only closeActivity and is the object the injected back-button
        // scripts call; "twAndMixedSDK" gives the page closing, URL opening, user switching and
        // user data.
        webView.addJavascriptInterface(new JavascriptInterfacesImage(this), "imagelistner");
        webView.addJavascriptInterface(new JavascriptInterfaces(this), "twAndMixedSDK");

        webView.setWebViewClient(new NewWebViewClient());
        // This plain client is replaced further down in this method by the anonymous chrome client
        // that handles progress and file choosers.
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        String url = getIntent().getStringExtra("url");
        boolean directLoad = getIntent().getBooleanExtra("directLoad", false);
        mHost = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (!TextUtils.isEmpty(url)) {
            // URLs containing "53kf" or the live-chat address, or opened with directLoad=true,
            // load exactly as given, without the login wrapper.
            if (url.contains("53kf") || url.contains("http://livechat.sdkportal.example") || directLoad) {
                webView.loadUrl(url);
            } else {
                // Without a session or user id there is nothing to sign, so the raw URL loads.
                if (TwBaseInfo.gSessionObj == null || TwBaseInfo.gSessionObj.getUid() == null) {
                    webView.loadUrl(url);
                } else {
                    // A URL that already has phpsessid= and time= is treated as signed and loads
                    // unchanged; any other URL is encoded so that it reaches the server as the
                    // single url parameter after urlHead.
                    if (url.contains("phpsessid=") && url.contains("time=")) {
                        LogUtil.e("in params url : " + url);
                    } else {
                        url = urlHead + Uri.encode(url);
                    }
                    webView.loadUrl(url);
                }
            }
        }

        // 响应JS的提示框
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                LogUtil.i("www", "onJsAlert" + url + "---" + message + "---" + result.toString());
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                LogUtil.i("www", "onJsConfirm" + url + "---" + message + "---" + result.toString());
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (eltator_webview_pb == null) {
                    return;
                }
                // The bar is hidden only at 100 and shown again for any lower value, so a new
                // navigation brings it back.
                if (newProgress == 100) {
                    eltator_webview_pb.setVisibility(View.GONE);
                } else {
                    eltator_webview_pb.setVisibility(View.VISIBLE);
                }

                if (eltator_webview_pb != null) {
                    eltator_webview_pb.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the app will invoke the callback, which
                // onActivityResult does once the chooser returns.
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                return true;
            }

            // The openFileChooser variants take the single-Uri callback path; all three store it
            // in uploadFile and open the same chooser.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                LogUtil.i("test", "openFileChooser 2");
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                LogUtil.i("test", "openFileChooser 1");
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadFile = valueCallback;
                openFileChooseProcess();
            }
        });

        // Downloads are not fetched here; the download URL is handed to any app that handles
        // ACTION_VIEW for it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                LogUtil.i("DownloadListener uri : " + uri);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // From API 16 on, scripts in file URLs may not read other file or universal origins, while
        // general file access stays enabled below.
        if (Build.VERSION.SDK_INT > 15) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
        }
        webView.getSettings().setAllowFileAccess(true);


        // When the WebView has focus, this consumes the back press before the activity's onKeyDown
        // sees it, so isWebViewGoBack is not set on this path.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 接获按键事件
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Decides whether a navigation stays in the WebView or goes to the system, and rebinds the
     * page's back buttons after each load.
     */
    class NewWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.i("www", "onPageFinished" + url);
            // Runs after every finished page, because each new document needs its back-button
            // handlers bound again.
            bindBackButtonsToClose();
            if (!TextUtils.isEmpty(mAction) && !mIsReport) {
                mIsReport = true;
                LogReportUtils.getDefault().onIntervalReport(mAction);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // 返回操作触发的加载交给WebView处理，其他网站交给系统打开，其余在当前WebView中加载
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            LogUtil.i("NewWebViewClient url : " + url);
            // onKeyDown sets this flag just before goBack; the first navigation check afterwards
            // lets the WebView load normally and clears the flag.
            if (isWebViewGoBack) {
                isWebViewGoBack = false;
                return false;
            }
            String host = Uri.parse(url).getHost();
            // A host matching mHost or the login host stays in the view. Any other host, or no
            // host at all, goes to the system: for example "tel:123" has a null host and is sent
            // as ACTION_VIEW. With an empty urlHead the login host is null, so only mHost matches.
            if (host == null || !(host.equals(mHost) || host.equals(Uri.parse(urlHead).getHost()))) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // Same-host URLs are loaded explicitly and true is returned, so the WebView does not
            // start a second load of its own.
            if (view != null) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * Exposed to pages as "twAndMixedSDK". The WebView calls these methods on its own background
     * thread, not the UI thread.
     */
    public class JavascriptInterfaces {
        public JavascriptInterfaces(Context c) {

        }

        @JavascriptInterface
        public void closeActivity() {
            LogUtil.i("JavascriptInterfaces -- openImage（）");
            finish();
        }

        @JavascriptInterface
        public void startActivityUrl(String mUrl) {
            LogUtil.e("url = " + mUrl);
            Uri uri = Uri.parse(mUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

        @JavascriptInterface
        public void switchUser() {
            finish();
            TwConnectSDK.getInstance().sdkLogout(TwConnectSDK.getInstance().getActivity());
        }

        @JavascriptInterface
        public String getUserData() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("appid", TwBaseInfo.gAppId);
                if (!TextUtils.isEmpty(TwConnectSDK.getInstance().getUserExtraDataString())) {
                    TWUserExtraData extraData = JsonUtils.fromJson(TwConnectSDK.getInstance().getUserExtraDataString(), TWUserExtraData.class);
                    if (extraData != null) {
                        jsonObject.put("server_id", extraData.getServerID());
                        jsonObject.put("server_name", extraData.getServerName());
                        jsonObject.put("role_id", extraData.getRoleID());
                        jsonObject.put("role_name", extraData.getRoleName());
                        jsonObject.put("role_level", extraData.getRoleLevel());
                    }
                }
                if (null != TwBaseInfo.gSessionObj) {
                    jsonObject.put("session_id", TwBaseInfo.gSessionObj.getSessionid());
                    jsonObject.put("user_id", TwBaseInfo.gSessionObj.getUid());
                    jsonObject.put("user_name", TwBaseInfo.gSessionObj.getUname());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject.toString();

        }

    }

    /**
     * Exposed as "imagelistner"; it is the target of the scripts injected by
     * bindBackButtonsToClose.
     */
    public class JavascriptInterfacesImage {
        public JavascriptInterfacesImage(Context c) {

        }

        @JavascriptInterface
        public void closeActivity() {
            LogUtil.i("JavascriptInterfaces -- openImage（）");
            finish();
        }

    }

    /**
     * Each script takes the first element with class "bnt-back", "goBack" or "back" and makes its
     * click call imagelistner.closeActivity. Each runs as its own javascript: load, so a page that
     * lacks one class still gets the others bound.
     */
    private void bindBackButtonsToClose() {
        if (webView == null) {
            return;
        }
        try {
            webView.loadUrl("javascript:(function(){var btnback=document.getElementsByClassName(\"bnt-back\")[0];btnback.onclick=function(){" +
                    "window.imagelistner.closeActivity(); }" +
                    ";})();");
            webView.loadUrl("javascript:(function(){var btnback=document.getElementsByClassName(\"goBack\")[0];btnback.onclick=function(){" +
                    "window.imagelistner.closeActivity(); }" +
                    ";})();");
            webView.loadUrl("javascript:(function(){var btnback=document.getElementsByClassName(\"back\")[0];btnback.onclick=function(){" +
                    "window.imagelistner.closeActivity(); }" +
                    ";})();");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e.getMessage() + "---bnt-back is null");
        }
    }

    /**
     * Request code 0 comes from openFileChooseProcess. On RESULT_OK the chosen Uri, or null when
     * the intent is null, is delivered; on cancel null is delivered. In both cases the callback is
     * cleared so the page can ask again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                if (uploadFile != null) {
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    // A null result still produces a one-element array containing null.
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    /**
     * Lets the user pick any openable file of any MIME type; request code 0 must match the check
     * in onActivityResult.
     */
    private void openFileChooseProcess() {
        //通过intent来选择
        Intent it = new Intent(Intent.ACTION_GET_CONTENT);
        it.addCategory(Intent.CATEGORY_OPENABLE);
        it.setType("*/*");
        startActivityForResult(Intent.createChooser(it, "选择操作"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // API 26 and 27 get free sensor rotation, while all other versions are kept to sensor
        // portrait; the orientation is requested before super.onCreate.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(TwUtils.addRInfo("layout", "eltator_activity_common_webview"));
        initView();
    }


    /**
     * Stops loading, stops cookie sync, empties the decor view and destroys the WebView; any
     * exception during teardown is swallowed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            webView.stopLoading();
            webView.removeAllViewsInLayout();
            webView.removeAllViews();
            CookieSyncManager.getInstance().stopSync();
            ViewGroup parent = (ViewGroup) getWindow().getDecorView();
            parent.removeAllViews();
            webView.destroy();
            webView = null;
        } catch (Exception e) {

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history sets isWebViewGoBack before goBack so shouldOverrideUrlLoading lets
        // the history load through; without history the default back handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (webView != null) {
                isWebViewGoBack = true;
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
