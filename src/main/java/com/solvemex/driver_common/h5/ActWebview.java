/*
 * Shows a bridge-enabled WebView screen reached by route, with its own title bar, progress bar,
 * error layout and image upload. onCreate injects the launch extras, looks up the views,
 * configures the WebView and registers the bridge handlers before it loads the start URL. Page
 * scripts reach native features through named handlers, which mostly answer at once through
 * respondSuccess. Some answers come later: nativeFlushWeb is answered in onStart, and a scan
 * result goes to the page's resultCode handler. Shared flags (hasError, pageLoading, progress,
 * wjxCompleted) tie the WebView callbacks, the progress runnable and the back and close paths
 * together.
 */
package com.solvemex.driver_common.h5;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.DriverInfoBean;
import com.solvemex.driver_common.DTO.GWResoult;
import com.solvemex.driver_common.DTO.JumpDto;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.eventbusDTO.EventBusWithDrawFailed;
import com.solvemex.driver_common.eventbusDTO.EventBusWithDrawSuccess;
import com.solvemex.driver_common.route.serivce.MineService;
import com.solvemex.driver_common.utils.AppManager;
import com.solvemex.driver_common.utils.AppUtils;
import com.solvemex.driver_common.utils.BitmapDecoder;
import com.solvemex.driver_common.utils.ImageSaveUtil;
import com.solvemex.driver_common.utils.RouteNavigator;
import com.solvemex.driver_common.utils.SchemeRouter;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_common.utils.TextSpanUtils;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.driver_common.utils.keyboard.KeyboardHelper;
import com.solvemex.lib_webview.jsbridge.BridgeHandler;
import com.solvemex.lib_webview.jsbridge.BridgeWebView;
import com.solvemex.lib_webview.jsbridge.BridgeWebViewClient;
import com.solvemex.lib_webview.jsbridge.CallBackFunction;
import com.solvemex.lib_webview.jsbridge.base.JSBHandler;
import com.solvemex.lib_webview.jsbridge.handler.GetDeviceInfoHandler;
import com.solvemex.lib_webview.jsbridge.handler.GetUserInfoHandler;
import com.solvemex.lib_webview.jsbridge.handler.LoginHandler;
import com.solvemex.lib_webview.jsbridge.handler.LogoutHandler;
import com.solvemex.lib_webview.jsbridge.handler.NativeCopyToBoardHandler;
import com.solvemex.lib_webview.jsbridge.handler.NativePhoneCallHandler;
import com.solvemex.lib_webview.jsbridge.handler.NativeSendBroadcastHandler;
import com.solvemex.lib_webview.jsbridge.handler.NativeSendSmsHandler;
import com.solvemex.map.api.DTO.NaviLatLng;
import com.bririvik.app.lib.wxshare.WxShareManager;
import com.bririvik.app.lib.wxshare.model.type.ShareScene;
import com.prinolor.app.lib.network.HttpUtils;
import com.prinolor.app.lib.network.callback.HttpCallback;

import app.config.ServerConfig;
import app.module.common.R;
import app.module.callback.GpsErrorSetting;
import app.navi.NaviLauncher;
import app.permission.lib.aspect.annotation.NeedPermission;

import com.solvemex.lib_webview.jsbridge.base.JSBResponseEntity;
import happiness.sdk.basis.tool.utils.IntentUtils;
import happiness.sdk.basis.tool.utils.LogUtils;
import happiness.sdk.basis.tool.utils.DensityUtil;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用的H5界面
 * <ul>
 * <li>隐藏导航栏</li>
 * <li>配置右上角</li>
 * <li>左上角回退，或者右上角关闭</li>
 * <li>html可以调用Native的界面跳转功能</li>
 * </ul>
 */
@Route(path = "/common/webview")
public class ActWebview extends BaseActivity implements View.OnClickListener, DownloadListener, GpsErrorSetting, KeyboardHelper.KeyboardListener {
    /**
     * Carries the page in both directions: handlers registered on it answer calls from the page,
     * and callHandler pushes native events into the page.
     */
    protected BridgeWebView webView;
    protected ProgressBar progressBar;
    /**
     * Bridge callbacks held for a later answer, keyed by handler name. nativeFlushWeb stores its
     * callback here and onStart removes and answers it. A second request before onStart replaces
     * the first.
     */
    protected HashMap<String, CallBackFunction> pendingCallbacks = new HashMap<String, CallBackFunction>();
    /**
     * Filled from the "isLoaded" extra. When true, finish routes to the home screen before
     * closing.
     */
    @Autowired
    public boolean loaded = false;
    /**
     * Filled from "isHalfNative". When true, onPageFinished leaves the title bar text alone.
     */
    @Autowired
    public boolean halfNative = false;
    /**
     * Filled from "isHiddenNavi". When true, the nav bar is hidden at load, and showErrorPage
     * shows the floating back button so the user can still leave.
     */
    @Autowired
    public boolean hiddenNavi = false;
    /**
     * Filled from "mTitle". initView applies it only when non-empty, and page titles or
     * nativeChangeTitle can replace it later.
     */
    @Autowired
    public String title;
    /**
     * Start address, filled from the "url" extra. It is read by loadInitialUrl and
     * notShowGpsError.
     */
    @Autowired
    public String url;
    /**
     * Main-thread handler that runs progressUpdater. onDestroy empties its queue, which stops the
     * runnable from re-posting itself.
     */
    protected Handler mainHandler = new Handler();
    protected View navBarView;
    private TextView rightActionView;
    private TextView titleTextView;
    /**
     * Route followed through SchemeRouter when the right-hand action text is tapped. Only
     * nativeRightAction sets it, and it is null whenever that handler got no nativeUrl.
     */
    private String rightActionUrl;
    private View navBackAltView;
    private View backButton;
    private View closeButton;
    private View loadingView;
    private TextView reloadButton;
    /**
     * URL of the last failed main load. The retry button reloads it, or falls back to
     * loadInitialUrl when it is empty.
     */
    private String retryUrl;
    /**
     * Upload callbacks for the old single-URI and newer URI-array chooser paths. onActivityResult
     * answers whichever is set and then sets it back to null.
     */
    public ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Path the camera was told to write to. It is rebuilt each time the chooser intent is built.
     * When the chooser returns no URI, a non-empty file at this path becomes the upload.
     */
    private String cameraImagePath;
    /**
     * Set by showErrorPage and cleared only by the retry button. While set, a progress report of
     * 100 brings the error layout back to the front.
     */
    private boolean hasError;
    /**
     * Last keyboard height, in dp. It stays 0 until the keyboard listener first fires.
     */
    private int keyboardHeight;
    private KeyboardHelper keyboardHelper;
    /**
     * Latest WebView progress, from 0 to 100. progressUpdater multiplies it by 10 to match the
     * bar's maximum of 1000.
     */
    private int progress;
    /**
     * True from onPageStarted until the next progressUpdater run. It decides whether
     * onProgressChanged starts the runnable, and whether the bar is reset to zero.
     */
    private boolean pageLoading;
    /**
     * Set by nativeOnWJXComplete and cleared by loadInitialUrl. While set, the back, close and
     * nativeClosePage paths finish with RESULT_OK.
     */
    private boolean wjxCompleted;
    /**
     * Request code for the image chooser. onActivityResult matches results on it.
     */
    private static final int FILECHOOSER_REQUEST_CODE = 0x03;

    /**
     * Builds a camera capture intent that writes to DCIM/browser-photos/<current millis>.jpg and
     * creates the folder if needed. As a side effect it stores that path in cameraImagePath.
     */
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() +
                File.separator + "browser-photos");
        cameraDataDir.mkdirs();
        cameraImagePath = cameraDataDir.getAbsolutePath() +
                File.separator + System.currentTimeMillis() + ".jpg";
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
        return cameraIntent;
    }

    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        // The intents passed in appear as extra options in the chooser. The caller adds the main
        // target through EXTRA_INTENT afterwards.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "选择上传图片");
        return chooser;
    }

    /**
     * The main target is an image pick from openable content, with the camera offered as an extra
     * choice. Because building this calls createCameraIntent, every upload gets a fresh camera
     * file name.
     */
    private Intent createFileChooserIntent() {
        Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
        fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        fileIntent.setType("image/*");
        Intent chooser = createChooserIntent(createCameraIntent());
        chooser.putExtra(Intent.EXTRA_INTENT, fileIntent);
        return chooser;
    }

    protected void loadInitialUrl() {
        wjxCompleted = false;
        // A maximum of 1000 lets progressUpdater step the bar in tenths of a percent.
        progressBar.setMax(1000);
        // With the nav bar hidden, the URL is loaded even when it is empty. Otherwise an empty URL
        // loads nothing and the screen stays blank.
        if (hiddenNavi) {
            hideView(navBarView);
            loadUrl(url);
        } else {
            if (!TextUtils.isEmpty(url)) {
                loadUrl(url);
            }
        }
    }

    protected void loadUrl(String uel) {
        webView.loadUrl(uel);
    }

    @Override
    public void finish() {
        // Any path that closes the screen, including back, close and nativeClosePage, opens the
        // home route first when the screen was launched with isLoaded.
        if (loaded) {
            // 有时候点击back，退出H5时，跳转到首页
            ARouter.getInstance().build("/plat4/home").navigation();
        }
        super.finish();
    }

    /**
     * Hides the WebView and shows the error layout. It remembers the failing URL so the retry
     * button reloads that URL and not the start page.
     */
    protected void showErrorPage(String url, String err) {
        hasError = true;
        if (hiddenNavi) {
            showView(navBackAltView);
        }
        webView.setVisibility(View.GONE);
        showView(loadingView);

        retryUrl = url;
    }

    /**
     * 初始化界面
     */
    protected void initView() {
        // Runs after injection because it reads title. The views it stores are used later by the
        // click, WebView and bridge callbacks, so it must also run before initWebView and
        // registerHandlers.
        rightActionView = (TextView) findViewById(R.id.head_bar_right_action);
        backButton = findViewById(R.id.head_bar_left_btn);
        closeButton = findViewById(R.id.head_bar_right_btn);
        titleTextView = (TextView) findViewById(R.id.head_bar_title);
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
        webView = (BridgeWebView) findViewById(R.id.webview);
        loadingView = findViewById(R.id.layout_error);
        reloadButton = (TextView) findViewById(R.id.btn_error_retry);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        navBarView = findViewById(R.id.nav_bar);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        rightActionView.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
        navBackAltView = findViewById(R.id.btn_nav_back_layover);
        navBackAltView.setOnClickListener(this);
    }

    @Override
    public boolean notShowGpsError() {
        // Answers the GpsErrorSetting query from the start URL. It returns true only when that URL
        // contains "driver/gps".
        return url.contains("driver/gps");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 0x03 comes from takeOrChoosePicture. Code 0x04 also passes this check, but
        // handleFileChooserResult returns at once for it.
        if (requestCode == FILECHOOSER_REQUEST_CODE || requestCode == 0x04) {
            // With no upload waiting, the result is ignored. This covers a result arriving after
            // the callback was already answered.
            if (fileCallback == null && filePathCallback == null) return;
            Uri fileUri = null;
            // A URI counts only on RESULT_OK with data. A cancelled chooser leaves it null.
            if (intent != null && resultCode == RESULT_OK) fileUri = intent.getData();

            // The URI-array callback from onShowFileChooser takes priority, and its result is
            // built in handleFileChooserResult.
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (fileCallback != null) {
                // With no returned URI, the camera file is checked. File.length() is 0 for a
                // missing or empty file, so an unused camera path sends null, while a written
                // photo is sent as a file URI.
                if (fileUri == null) {
                    File file = new File(this.cameraImagePath);
                    if (file.length() == 0) fileUri = null;
                    else fileUri = Uri.fromFile(new File(this.cameraImagePath));
                }
                fileCallback.onReceiveValue(fileUri);
                // Clearing the callback marks the upload as answered, so the check above ignores
                // any later result.
                fileCallback = null;
            }
        }
        // Request code 2 belongs to the scan screen started by the startScan handler. Its "result"
        // extra is wrapped with result 0 and pushed to the page's resultCode handler, and the
        // page's reply is shown as a toast.
        if (resultCode == RESULT_OK && requestCode == 2) {
            GWResoult gwResoult = new GWResoult();
            gwResoult.setResult(0);
            String result = intent.getStringExtra("result");
            gwResoult.setData(result);
            webView.callHandler("resultCode", gwResoult.toJson(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    ToastUtil.showMessage(data);
                }
            });
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The right-hand action is hidden first, because the previous page has to set it again
        // through nativeRightAction.
        hideView(rightActionView);
        if (webView != null) {
            // Back walks the WebView history first. Only when no history is left does the screen
            // close, returning RESULT_OK if nativeOnWJXComplete was called.
            if (webView.canGoBack()) {
                webView.goBack();
                return;
            } else if (wjxCompleted) {
                setResult(RESULT_OK);
            }
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // The title-bar back button and the floating back button share the same history-aware back
        // path.
        if (v.getId() == R.id.head_bar_left_btn
                || v.getId() == R.id.btn_nav_back_layover) {
            onBackPressedSupport();
        } else if (v.getId() == R.id.head_bar_right_btn) {
            if (wjxCompleted) {
                setResult(RESULT_OK);
            }
            finish();
        } else if (v.getId() == R.id.btn_error_retry) {
            // Clearing the flag stops onProgressChanged from showing the error layout again. The
            // new load's onPageStarted then brings the WebView back.
            hasError = false;
            if (TextUtils.isEmpty(retryUrl)) loadInitialUrl();
            else loadUrl(retryUrl);
        } else if (v.getId() == R.id.head_bar_right_action) {
            SchemeRouter.route(rightActionUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_webview);
        // Injection fills title, url and the flags from the extras. It must come before initView
        // and loadInitialUrl, which read them.
        ARouter.getInstance().inject(this);
        // Registers the onWithDraw subscribers. onDestroy unregisters them.
        EventBus.getDefault().register(this);
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, true);
        int statusBarHeight = DensityUtil.getStatusBarHeight(this);
        // The status bar was just made transparent, so the offset view gets a top margin equal to
        // its height.
        final LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) findViewById(R.id.status_bar_offset).getLayoutParams();
        btnParams.topMargin = statusBarHeight;
        initView();
        initWebView();
        // Handlers are registered before the first load, so calls the page makes while loading
        // find them.
        registerHandlers();
        loadInitialUrl();

        //获取键盘高度
        keyboardHelper = KeyboardHelper.create(this);
        keyboardHelper.setListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ((FrameLayout) webView.getParent()).removeView(webView);
        webView.destroy();
        // Drops queued progressUpdater runs so none touch the views after destroy.
        mainHandler.removeCallbacksAndMessages(null);
        if (keyboardHelper != null) {
            keyboardHelper.release();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.setDownloadListener(this);
        WebSettings settings = webView.getSettings();
        // Appends a fixed suffix to the WebView's default user agent, so every request from this
        // screen carries it.
        settings.setUserAgentString(webView.getSettings().getUserAgentString() + ";quaroren/driver;Android");
        settings.setJavaScriptEnabled(true);
        // The HTTP cache is not used, so each load fetches pages from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        // 允许图片
        settings.setBlockNetworkImage(false);
        // 允许网络数据
        settings.setBlockNetworkLoads(false);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        // Pinch zoom is enabled and the on-screen zoom buttons are hidden. A wide viewport with
        // overview mode lays pages out at their viewport width and zooms out to fit the screen.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress_0_100) {
                super.onProgressChanged(view, newProgress_0_100);
                // Only a page start (pageLoading) posts progressUpdater, and the runnable then
                // re-posts itself. Later progress changes only update this field, which the loop
                // reads.
                progress = newProgress_0_100;
                if (pageLoading) {
                    mainHandler.post(progressUpdater);
                }
                LogUtils.print("webview_process:" + newProgress_0_100);
                // A failed load can still report 100 after the error arrives. Hiding the WebView
                // again keeps the error layout in front.
                if (hasError && newProgress_0_100 == 100) {
                    webView.setVisibility(View.GONE);
                    showView(loadingView);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true keeps the callback here. WebView then waits for onReceiveValue,
                // which handleFileChooserResult calls with the pick or null.
                ActWebview.this.filePathCallback = filePathCallback;
                takeOrChoosePicture();
                return true;
            }

            // The three openFileChooser variants carry no @Override. Each stores a single-URI
            // callback, which the fileCallback branch of onActivityResult answers.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                fileCallback = uploadMsg;
                takeOrChoosePicture();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                fileCallback = uploadMsg;
                takeOrChoosePicture();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                fileCallback = uploadMsg;
                takeOrChoosePicture();
            }
        });

        // The bridge client also handles page start, finish and errors for this screen.
        webView.setWebViewClient(new PageWebViewClient(webView));
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                 long contentLength) {
        // Downloads are handed to whatever app handles ACTION_VIEW for the URL. startActivity
        // throws ActivityNotFoundException when no app does.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public class PageWebViewClient extends BridgeWebViewClient {
        public PageWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 设置title，优先使用传入的
            try {
                // The page title replaces the bar title unless halfNative is set. Titles
                // containing "http" are skipped and the current text stays. A null title throws
                // inside the try and is only logged.
                if (!halfNative) {

                    if (!view.getTitle().contains("http")) {

                        titleTextView.setText(view.getTitle());
                    }
                }
                // The close button appears only when there is history to skip. INVISIBLE keeps its
                // space in the title bar, while GONE would shift the title.
                if (webView != null && webView.canGoBack()) {
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every new page starts without a right-hand action. The page must call
            // nativeRightAction again to show one.
            hideView(rightActionView);
            if (hiddenNavi) {
                hideView(navBackAltView);
            }
            super.onPageStarted(view, url, favicon);
            // This lets the next onProgressChanged start progressUpdater, which resets the bar to
            // zero on its first run.
            pageLoading = true;
            showView(progressBar);
            LogUtils.d("webview_onPageStarted", url);
            // Showing the WebView and hiding the error layout here is what ends the error page
            // after a retry.
            showView(webView);
            hideView(loadingView);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.d("cmcm", "onReceivedError,errorCode=" + errorCode);
            // This callback form reports failures of the main resource. The page is swapped for
            // the error layout, and failingUrl becomes the retry target.
            showErrorPage(failingUrl, getString(R.string.load_error));
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书有误时不继续加载
            handler.cancel();
        }
    }

    public void hideView(View v) {
        // GONE frees the view's layout space, unlike the INVISIBLE used for the close button.
        v.setVisibility(View.GONE);
    }

    protected void showView(View v) {
        v.setVisibility(View.VISIBLE);
    }

    private void registerHandlers() {
        // Each handler is reached from the page by its name and replies through respondSuccess,
        // unless its own comment says otherwise.
        registerHandler(new GetUserInfoHandler() {
            @Override
            protected UserInfoEntity getUserINfo() {
                DriverInfoBean driverInfoBean = DriverPrefs.getDriverInfo();
                // only the app's own pages (mobileUrl's scheme, host and port) get the driver and the token
                Uri page = Uri.parse(String.valueOf(webView.getUrl())), own = Uri.parse(ServerConfig.mobileUrl);
                // String.valueOf turns a null current URL into "null", which has no scheme and so
                // fails the match. The authority comparison includes the port: a page on host:8443
                // against a mobileUrl with authority host compares "host:8443" with "host", so the
                // handler returns null.
                if (driverInfoBean == null || !TextUtils.equals(page.getScheme(), own.getScheme())
                        || !TextUtils.equals(page.getEncodedAuthority(), own.getEncodedAuthority())) {
                    return null;
                }
                // The driver number is turned into a String by prefixing "". The token comes from
                // DriverPrefs.getDriver, not from driverInfoBean.
                return new UserInfoEntity("" + driverInfoBean.getDriverNo(), driverInfoBean.getDriverName(), driverInfoBean.getDriverPhone(), driverInfoBean.getCityCode(), DriverPrefs.getDriver().getToken());
            }
        });

        registerHandler(new LoginHandler() {
            @Override
            protected void handleLoginRequest(LoginHandler.LoginParams loginParams) {
                // Login only shows toasts, with the page's message first when isShow is set.
                if (loginParams.isShow())
                    ToastUtil.showMessage(loginParams.getMessage());
                ToastUtil.showMessage("弹出登录对话框，暂时不做");
            }
        });

        registerHandler(new LogoutHandler() {
            @Override
            protected void handleLogout(LogoutParams logoutParams) {
                if (logoutParams.isShow())
                    ToastUtil.showMessage(logoutParams.getMessage());
                // Logout clears the stored driver and sets the show-navi-cross preference back to
                // true.
                DriverPrefs.saveDriver(null);
                DriverSharedPrefs.setShowNaviCross(true);
            }
        });
        registerHandler(new GetDeviceInfoHandler(this));
        registerHandler(new NativeCopyToBoardHandler());
        registerHandler(new NativePhoneCallHandler(this));
        registerHandler(new NativeSendBroadcastHandler(this));
        registerHandler(new NativeSendSmsHandler(this));

        webView.registerHandler("nativeChangeTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject object = JSON.parseObject(data);
                LogUtils.d("cmcm", "changeTitle==" + object.toJSONString());
                // Sets the bar title from the "title" field of the page's JSON.
                titleTextView.setText(object.getString("title"));
                respondSuccess(function, null);
            }
        });
        webView.registerHandler("toggleNavbar", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject object = JSON.parseObject(data);
                LogUtils.d("cmcm", "toggleNavbar==" + data);
                // A "visible" value of true shows the nav bar, and false removes it from the
                // layout.
                navBarView.setVisibility(object.getBoolean("visible") ? View.VISIBLE : View.GONE);
                respondSuccess(function, null);
            }
        });
        webView.registerHandler("nativeEnterNewPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Applies the same close-button rule as onPageFinished, for page changes that the
                // page reports itself.
                if (webView != null && webView.canGoBack()) {
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.INVISIBLE);
                }
                respondSuccess(function, null);
            }
        });
        webView.registerHandler("nativeOpenURL", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JumpDto jumpDto = JSON.parseObject(data, JumpDto.class);
                JSONObject jsonObject = JSON.parseObject(jumpDto.getInfo());
                // App-scheme URLs become local routes by replacing "<scheme>://" with "/". For
                // example, "<scheme>://order/openViolationsDetail" becomes
                // "/order/openViolationsDetail", with info parsed as its JSON parameters. Other
                // URLs go to SchemeRouter: http URLs unchanged, anything else with a query string
                // built from info appended.
                if (jumpDto.getUrl().startsWith("quarorenDriverAPP:/")) {
                    String url = jumpDto.getUrl();
                    url = url.replace("quarorenDriverAPP://", "/");
                    openAppRoute(url, jsonObject);
                } else {
                    String url = jumpDto.getUrl();
                    SchemeRouter.route(url.startsWith("http") ? url : jumpDto.getUrl() + TextSpanUtils.buildQueryString(jumpDto.getInfo()));
                }
                respondSuccess(function, null);
            }
        });

        webView.registerHandler("nativeFlushWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // No reply is sent now. onStart answers the stored callback when the screen next
                // becomes visible.
                pendingCallbacks.put("nativeFlushWeb", function);
            }
        });
        webView.registerHandler("nativeRightAction", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject jsonObject = JSON.parseObject(data);
                String rightTitle = jsonObject.getString("title");
                String nativeUrl = jsonObject.getString("nativeUrl");

                // An empty title hides the action and clears its route. A title without nativeUrl
                // clears the route but leaves the view as it was. Only a title with a nativeUrl
                // shows the action and gets a reply.
                if (TextUtils.isEmpty(rightTitle)) {
                    rightActionUrl = null;
                    hideView(rightActionView);
                } else {
                    if (TextUtils.isEmpty(nativeUrl)) {
                        rightActionUrl = null;
                    } else {
                        rightActionView.setText(rightTitle);
                        showView(rightActionView);
                        rightActionUrl = nativeUrl;
                        respondSuccess(function, null);
                    }
                }
            }
        });
        webView.registerHandler("startScan", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // One device model is sent to the scan2 route and all others to scan. Both use
                // request code 2, so the result reaches the page through onActivityResult's
                // resultCode call, and this callback is not answered.
                if ("ONEPLUS A6000".equals(Build.MODEL)) {
                    ARouter.getInstance().build("/appCenterCharge/dic/scan2")
                            .withInt("type", 2)
                            .withTransition(R.anim.page_enter, R.anim.page_exit)
                            .navigation(ActWebview.this, 2);
                } else {
                    ARouter.getInstance().build("/appCenterCharge/dic/scan")
                            .withInt("type", 2)
                            .withTransition(R.anim.page_enter, R.anim.page_exit)
                            .navigation(ActWebview.this, 2);
                }
            }
        });
        webView.registerHandler("nativeGetLocation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject jsonObject = new JSONObject();
                // Sends the last stored location, with each coordinate converted to a string.
                jsonObject.put("lat", DriverSharedPrefs.getLocationInfo().getLat() + "");
                jsonObject.put("lng", DriverSharedPrefs.getLocationInfo().getLng() + "");
                LogUtils.e("ActWebView----------", jsonObject.toJSONString());
                respondSuccess(function, jsonObject);
            }
        });
        webView.registerHandler("getNativeKeyboardHeight", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject jsonObject = new JSONObject();
                // The height is in dp and is 0 until the keyboard listener has fired.
                jsonObject.put("keyboardHeight", keyboardHeight);
                respondSuccess(function, jsonObject);
            }
        });
        webView.registerHandler("nativeClosePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Works like the close button. The reply is sent after finish is called, while the
                // activity object still exists.
                if (wjxCompleted) {
                    setResult(RESULT_OK);
                }
                finish();
                respondSuccess(function, null);
            }
        });
        webView.registerHandler("nativeOnWJXComplete", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only sets the flag and sends no reply.
                wjxCompleted = true;
            }
        });
        webView.registerHandler("nativeWithdraw", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject activityData = JSON.parseObject(data);
                LogUtils.d("webview", "nativeWithdraw==" + data);
                // The amount is passed on as a string to MineService.skipWithdraw. The page learns
                // the outcome later, when onWithDraw calls its afterNativeClosed handler.
                String allowOutAmount = activityData.getString("allowOutAmount");
                app.route.RouteNavigator.getRouteObject("/mine/mine_service");
                app.route.RouteNavigator.getService(MineService.class).skipWithdraw(allowOutAmount);
            }
        });
        webView.registerHandler("driverShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                DriverShareModel driverShareModel = JSON.parseObject(data, DriverShareModel.class);
                int shareWay = driverShareModel.getShareWay();
                // Share way 1 shares to the session scene and 2 to the timeline scene. Way 3 opens
                // an SMS draft with the share content as its body. Any other value is only
                // answered.
                switch (shareWay) {
                    case 1:
                        shareDriverContent(driverShareModel, 1);
                        break;
                    case 2:
                        shareDriverContent(driverShareModel, 2);
                        break;
                    case 3:
                        Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + "\n"));
                        smsIntent.putExtra("sms_body", driverShareModel.getShareContent());
                        startActivity(smsIntent);
                        break;
                    default:
                        break;
                }
                respondSuccess(function, null);
            }
        });
        webView.registerHandler("dialPhone", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject phone = JSON.parseObject(data);
                String dialPhone = phone.getString("dialPhone");
                // Starts the intent IntentUtils builds for the "dialPhone" number.
                startActivity(IntentUtils.getDialIntent(dialPhone));
                respondSuccess(function, null);
            }
        });
        webView.registerHandler("nativeSavePic", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                savePic(data);
                // The success reply is sent as soon as savePic returns.
                respondSuccess(function, null);
            }
        });
        webView.registerHandler("invokeNav", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject joData = JSON.parseObject(data);
                // fastjson's getDoubleValue returns 0 for a missing key, so absent fields give a
                // target of (0, 0). Navigation starts from the last stored location.
                double lat = joData.getDoubleValue("convertLat");
                double lng = joData.getDoubleValue("convertLon");
                new NaviLauncher().startNavi(ActWebview.this, new NaviLatLng(DriverSharedPrefs.getLocationInfo().getLat(), DriverSharedPrefs.getLocationInfo().getLng()), new NaviLatLng(lat, lng));
                respondSuccess(function, null);
            }
        });

        webView.registerHandler("getDoubleDriverInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject driverInfo = new JSONObject();
                // The reply holds the partner driver's name, phone and photo from DriverPrefs.
                driverInfo.put("name", DriverPrefs.getPartnerDriver().getDriverName());
                driverInfo.put("phone", DriverPrefs.getPartnerDriver().getDriverPhone());
                driverInfo.put("photo", DriverPrefs.getPartnerDriver().getPhoto());
                respondSuccess(function, driverInfo);
            }
        });

    }

    private void registerHandler(JSBHandler baseJsHandler) {
        // The page calls the handler by the name its getMethodName returns.
        webView.registerHandler(baseJsHandler.getMethodName(), baseJsHandler);
    }

    /**
     * Eases the bar toward progress × 10 and reposts itself until done. Example: at progress 40
     * after a page start, the bar is reset to 0 with a target of 400. It moves in steps of 5 every
     * 1 ms while the gap is at least 200, reaching 205, then every 100 ms up to 400. At progress
     * 100 the steps become 15 at 1 ms. ProgressBar clamps at its maximum of 1000, and the next run
     * hides the bar.
     */
    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // The loop ends only when the bar is full and the page reports 100. The bar is hidden
            // and nothing is re-posted.
            if (progressBar.getProgress() == 1000 && progress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                if (pageLoading) {
                    progressBar.setProgress(0);
                }
                if (progressBar.getProgress() < progress * 10) {
                    progressBar.setProgress(progressBar.getProgress() + (progress == 100 ? 15 : 5));
                }
                mainHandler.postDelayed(progressUpdater, progress == 100 || progress * 10 - progressBar.getProgress() >= 200 ? 1 : 100);
            }
            // Clearing the flag after the first run limits the reset to zero to once per page
            // start. It also means further progress reports do not post more runs.
            if (pageLoading) {
                pageLoading = false;
            }
        }
    };

    private void respondSuccess(CallBackFunction function, Object data) {
        // Wraps the reply in an envelope with code 200 and message "成功". The data is set only when
        // non-null.
        JSBResponseEntity<Object> wraper = new JSBResponseEntity<>();
        wraper.setCode(200);
        wraper.setMessage("成功");
        if (data != null) {
            wraper.setData(data);
        }
        function.onCallBack(JSON.toJSONString(wraper));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Code 0x04 is not handled here, and a callback must be waiting.
        if (requestCode == 0x04 || filePathCallback == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            // A multi-pick fills the array from ClipData. A non-null data string then replaces it
            // with a single URI.
            if (clipData != null) {
                result = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    result[i] = item.getUri();
                }
            }
            if (dataString != null)
                result = new Uri[]{Uri.parse(dataString)};
        }
        // With no pick, the camera file is the fallback. A missing or empty file sends null, so
        // WebView is always answered.
        if (result != null) {
            filePathCallback.onReceiveValue(result);
        } else {
            File file = new File(this.cameraImagePath);
            if (file.length() == 0) filePathCallback.onReceiveValue(null);
            else {
                Uri fileUri = Uri.fromFile(new File(this.cameraImagePath));
                filePathCallback.onReceiveValue(new Uri[]{fileUri});
            }
        }
        filePathCallback = null;
    }

    /**
     * 打开上传图片界面
     */
    @NeedPermission(rejectExecute = false, value = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, isMsg = true)
    private void takeOrChoosePicture() {
        // Annotated to need CAMERA and WRITE_EXTERNAL_STORAGE. The pick returns to
        // onActivityResult under FILECHOOSER_REQUEST_CODE.
        startActivityForResult(createFileChooserIntent(), FILECHOOSER_REQUEST_CODE);
    }



    // Bodies of the two @NeedPermission methods, called by their around closures
    // (StartFileChooserInvocation, SavePicInvocation) once the permissions are settled.
    static void startFileChooserBody(ActWebview ajc$this, org.aspectj.lang.JoinPoint joinPoint) {
        ajc$this.takeOrChoosePicture();
    }

    static void savePicBody(ActWebview ajc$this, String data, org.aspectj.lang.JoinPoint joinPoint) {
        ajc$this.savePic(data);
    }

    // ==================================native===================================

    @NeedPermission(rejectExecute = false, value = {Manifest.permission.WRITE_EXTERNAL_STORAGE}, isMsg = true)
    private void savePic(String data) {
        // Reads the base64 image from the "pic" field, decodes it to a bitmap and saves it to the
        // gallery.
        JSONObject joData = JSON.parseObject(data);
        String base64Str = joData.getString("pic");
        ImageSaveUtil.saveBitmapToGallery(this, BitmapDecoder.decodeBase64Bitmap(base64Str));
    }

    private void shareDriverContent(final DriverShareModel driverShareModel, int share) {
        // Copies the share content into the description and maps 1 to the session scene and
        // anything else to the timeline scene. An empty image stops the share with a toast.
        WxShareManager.Companion.getInstance().setShareEnabled(true);
        driverShareModel.setDescription(driverShareModel.getShareContent());
        driverShareModel.setShareType(share == 1 ? ShareScene.getSessionScene() : ShareScene.getTimelineScene());
        if (TextUtils.isEmpty(driverShareModel.shareImg)) {
            ToastUtil.showMessage("获取图片异常，请重试");
            return;
        }
        // An image containing "http" anywhere is downloaded in the background, and the share is
        // sent from onNext. Any other value is decoded as base64 and shared at once.
        if (driverShareModel.shareImg.contains("http")) {
            HttpUtils.Companion.downloadBitmap(driverShareModel.shareImg, new HttpCallback<Bitmap>() {

                @Override
                public void onNext(Bitmap bitmap) {
                    driverShareModel.setThumbData(bitmap);
                    sendShare(driverShareModel);
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showMessage("获取图片错误，请重试");
                }

                @Override
                public void onProgress(int progress, long currentSize, long totalSize) {

                }

            });
        } else {
            driverShareModel.setThumbData(BitmapDecoder.decodeBase64Bitmap(driverShareModel.shareImg));
            sendShare(driverShareModel);
        }
    }

    private void sendShare(DriverShareModel driverShareModel) {
        // Content type 2 shares the thumbnail as an image and 5 shares shareUrl as a webpage.
        // Other types send nothing.
        switch (driverShareModel.getShareContentType()) {
            case 2:
                WxShareManager.Companion.getInstance().shareImage(driverShareModel.getThumbData(), driverShareModel);
                break;
            case 5:
                WxShareManager.Companion.getInstance().shareWebpage(driverShareModel.shareUrl, driverShareModel);
                break;
        }
    }

    private void openAppRoute(String url, final JSONObject jsonObject) {
        // Only the two listed routes do anything, and any other route is ignored. The order-detail
        // route is opened with the context from AppManager, not with this activity.
        switch (url) {
            case "/order/openViolationsDetail":
                long orderNo = jsonObject.getLong("orderNo");
                String title = jsonObject.getString("title");
                RouteNavigator.navigateToViolationsDetail(this, orderNo, title);
                break;
            case "/driver_home/orderdetail_done":
                orderNo = jsonObject.getLong("orderNo");
                RouteNavigator.navigateToOrderDetailDispatch(AppManager.getContext(), orderNo, 1, 1);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed so it has no effect on this screen.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the page it is visible again on every resume, including the first one after
        // onCreate. No reply is expected.
        webView.callHandler("nativeResumePage", "页面重新显示", null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 判断pendingCallbacks有指定key，执行回调
        CallBackFunction flushCallback = pendingCallbacks.remove("nativeFlushWeb");
        if (flushCallback != null) {
            JSBResponseEntity<Object> wraper = new JSBResponseEntity<>();
            wraper.setCode(200);
            wraper.setMessage("");
            flushCallback.onCallBack(JSON.toJSONString(wraper));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithDraw(EventBusWithDrawSuccess eventBusWithDrawSuccess) {
        // Withdraw success and withdraw failure both ask the page to refresh through
        // afterNativeClosed. They are delivered on the main thread because they touch the WebView.
        webView.callHandler("afterNativeClosed", "请求刷新", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithDraw(EventBusWithDrawFailed eventBusWithDrawFailed) {
        webView.callHandler("afterNativeClosed", "请求刷新", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @Override
    public void onKeyboardHeightChanged(boolean isShow, int keyboardHeight) {
        // The parameter shadows the field. The pixel value is converted to dp before storing, so
        // getNativeKeyboardHeight reports dp.
        this.keyboardHeight = AppUtils.pxToDp(this, keyboardHeight);
        LogUtils.d("onKeyboardHeightChanged", "onKeyboardHeightChanged in dp: " + this.keyboardHeight + "isShow ==" + isShow);
    }
}
