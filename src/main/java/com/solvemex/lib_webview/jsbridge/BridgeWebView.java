package com.solvemex.lib_webview.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solvemex.lib_webview.jsbridge.base.JSBResponseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView with a two-way message bridge between the page and native handlers.
 * <p>
 * Every message is one JSON object:
 * <ul>
 * <li>a call: {"handlerName": name, "data": text, "callbackId": id}; callbackId is present only
 * when the caller wants a reply;</li>
 * <li>a reply: {"responseId": id of the call, "responseData": text}.</li>
 * </ul>
 * The page sends with {@code window.WebViewJavascriptBridge.callHandler(name, data, callback)} and
 * registers its own handlers with {@code registerHandler(name, function(data, respond))}; the script
 * that defines that object is injected on each page load and fires the
 * {@code WebViewJavascriptBridgeReady} document event. Page-to-native messages go through the
 * JavaScript interface {@value #JS_INTERFACE}; native-to-page messages are evaluated as
 * {@code WebViewJavascriptBridge._handleMessageFromNative(message)}. Handlers and callbacks always
 * run on the main thread.
 */
public class BridgeWebView extends WebView {
    private static final String TAG = "BridgeWebView";

    public static final String JS_INTERFACE = "NativeBridge";

    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=1;"
            + "function send(msg){window." + JS_INTERFACE + ".postMessage(JSON.stringify(msg));}"
            + "function text(d){return d===undefined||d===null?null:(typeof d==='string'?d:JSON.stringify(d));}"
            + "var bridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){"
            + "var msg={handlerName:name,data:text(data)};"
            + "if(typeof data==='function'){cb=data;msg.data=null;}"
            + "if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;msg.callbackId=id;}"
            + "send(msg);},"
            + "_handleMessageFromNative:function(msg){"
            + "if(typeof msg==='string'){msg=JSON.parse(msg);}"
            + "if(msg.responseId){var cb=callbacks[msg.responseId];"
            + "if(cb){delete callbacks[msg.responseId];cb(msg.responseData);}return;}"
            + "var respond=function(){};"
            + "if(msg.callbackId){var cid=msg.callbackId;"
            + "respond=function(d){send({responseId:cid,responseData:text(d)});};}"
            + "var h=handlers[msg.handlerName];"
            + "if(h){h(msg.data,respond);}}"
            + "};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady');"
            + "ev.bridge=bridge;document.dispatchEvent(ev);"
            + "})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Messages for the page sent before its bridge script was injected. */
    private List<String> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageInterface(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * Registers a native handler the page can call by name.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        if (handlerName != null) {
            messageHandlers.remove(handlerName);
        }
    }

    /**
     * Calls the page handler handlerName with data; the page's reply goes to callBack (may be null).
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        message.put("handlerName", handlerName);
        message.put("data", data);
        if (callBack != null) {
            String callbackId;
            synchronized (responseCallbacks) {
                callbackId = "native_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
            }
            message.put("callbackId", callbackId);
        }
        queueMessage(message.toJSONString());
    }

    void onPageStarted() {
        if (startupMessages == null) {
            startupMessages = new ArrayList<>();
        }
    }

    void onPageFinished() {
        evaluateJavascript(BRIDGE_JS, null);
        List<String> pending = startupMessages;
        startupMessages = null;
        if (pending != null) {
            for (String message : pending) {
                dispatchMessage(message);
            }
        }
    }

    private void queueMessage(final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (startupMessages != null) {
                    startupMessages.add(message);
                } else {
                    dispatchMessage(message);
                }
            }
        });
    }

    private void dispatchMessage(String message) {
        // U+2028 and U+2029 are valid in JSON but end a line in JavaScript source.
        String js = "WebViewJavascriptBridge._handleMessageFromNative("
                + message.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029") + ");";
        evaluateJavascript(js, null);
    }

    /**
     * Handles one message from the page, on the main thread.
     */
    void handleMessageFromPage(String json) {
        JSONObject message;
        try {
            message = JSON.parseObject(json);
        } catch (Exception e) {
            Log.w(TAG, "bad bridge message: " + json);
            return;
        }
        if (message == null) {
            return;
        }
        String responseId = message.getString("responseId");
        if (responseId != null) {
            CallBackFunction callBack;
            synchronized (responseCallbacks) {
                callBack = responseCallbacks.remove(responseId);
            }
            if (callBack != null) {
                callBack.onCallBack(message.getString("responseData"));
            }
            return;
        }
        final String callbackId = message.getString("callbackId");
        CallBackFunction responder = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                response.put("responseId", callbackId);
                response.put("responseData", data);
                queueMessage(response.toJSONString());
            }
        };
        String handlerName = message.getString("handlerName");
        BridgeHandler handler = handlerName == null ? null : messageHandlers.get(handlerName);
        if (handler == null) {
            Log.w(TAG, "no native handler for " + handlerName);
            responder.onCallBack(new JSBResponseEntity<>(404, "no native handler for " + handlerName).toJsonString());
            return;
        }
        handler.handler(message.getString("data"), responder);
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    @Override
    public void destroy() {
        messageHandlers.clear();
        synchronized (responseCallbacks) {
            responseCallbacks.clear();
        }
        mainHandler.removeCallbacksAndMessages(null);
        super.destroy();
    }

    /**
     * The object the page sees as window.NativeBridge. Its calls arrive on a WebView thread.
     */
    private class PageInterface {
        @JavascriptInterface
        public void postMessage(final String json) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(json);
                }
            });
        }
    }
}
