/*
 * Shows a WebView that loads the url from the fragment arguments, copies the page title and
 * history state into the toolbar, and switches to an error layout when a load fails. The
 * WebViewClient drives this state: onPageStarted shows the WebView and hides the error layout,
 * onReceivedError does the reverse and records the failing address, and retry loads that address
 * or the starting url. Face verification gets the WebView, and activity results are forwarded to
 * it. Back steps through page history and finishes the activity at the first page.
 */
package com.solvemex.driver_home.module.home

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.lifecycle.LifecyclePresenter
import app.res.ViewIds
import app.ui.binding.WebPageBinding
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.utils.face_verify.FaceVerifyManager
import com.solvemex.driver_common.utils.face_verify.H5FaceWebChromeClient
import happiness.sdk.basis.tool.utils.LogUtils

/**
 * @description: home web fragment
 */
class HomeWebFragment : BaseBindingFragment<WebPageBinding, LifecyclePresenter>(), View.OnClickListener {
    /**
     * Set by showLoadError and never cleared, so retry keeps using the last failing address even
     * after later pages load.
     */
    private var failedUrl: String? = null
    /**
     * Holds the address from the "url" argument; reloadPage uses it when no failure was recorded.
     */
    private var url: String? = null

    private fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Hides the WebView and shows the bottom layout; onPageStarted reverses both on the next load.
     */
    fun showLoadError(failUrl: String, message: String?) {
        val webView: WebView? = binding.webView
        webView?.visibility = View.GONE
        val relativeLayout = binding.bottomLayout
        showView(relativeLayout)
        failedUrl = failUrl
    }

    override fun registerListener() {

    }


    override fun initPresenter(): LifecyclePresenter = HomeWebPresenter()

    class HomeWebPresenter : LifecyclePresenter() {
        override fun start() {

        }
    }

    override fun initViewData() {
        val bundle = arguments
        // Remote debugging of web content is turned on only when the app is a debuggable build.
        WebView.setWebContentsDebuggingEnabled(((activity?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        val webView = binding.webView
        binding.centerImage.setOnClickListener(this)
        binding.toolbarImage2.setOnClickListener(this)
        binding.subTitle.setOnClickListener(this)
        // Without arguments, no client is set and nothing is loaded.
        if (bundle != null) {
            url = bundle.getString("url")
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    try {
                        // Titles that start with "http" are not copied into the header, so the
                        // header keeps its previous text.
                        val title=view?.title?.startsWith("http")
                        if (!title!!)
                        binding.centerTitle.text = view?.title
                        // The back arrow shows only when the WebView has history to return to.
                        if (view!!.canGoBack()) {
                            binding!!.toolbarImage2.visibility = View.VISIBLE
                        } else {
                            binding!!.toolbarImage2.visibility = View.INVISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    try {
                        showView(binding.webView)
                        val relativeLayout = binding.bottomLayout
                        hideView(relativeLayout)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    LogUtils.log("cmcm", "onReceivedError,errorCode=" + errorCode)
                    showLoadError(failingUrl, "数据加载失败")
                }

                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    // Any certificate error cancels the load instead of going on with it.
                    handler.cancel()
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return super.shouldOverrideUrlLoading(view, request)
                }


            }
            webView.webChromeClient= H5FaceWebChromeClient(activity)
            // Results from face verification come back through onActivityResult below.
            FaceVerifyManager.getInstance().attachWebView(binding.webView, activity?.application)
            webView.loadUrl(url)
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FaceVerifyManager.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressedSupport(): Boolean {
        // Back steps through page history first. At the first page, the WebView is destroyed and
        // detached, and the activity finishes. It always returns true, so the back press is
        // consumed.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            binding.webView.destroy()
            binding.relativeLayout.removeView(binding.webView)
            activity?.finish()
        }

        return true
    }


    /**
     * ViewIds constants choose the action: back, close or retry.
     */
    override fun onClick(view: View) {
        if (view.id == ViewIds.backButton) {
            onBackPressedSupport()
        } else if (view.id == ViewIds.closeButton) {
            activity?.finish()
        } else if (view.id == ViewIds.retryButton) {
            // With no recorded failure, retry reloads the starting url instead.
            if (TextUtils.isEmpty(failedUrl)) {
                reloadPage()
            } else {
                loadPage(failedUrl)
            }
        }
    }


    protected fun reloadPage() {
        // Does nothing when the fragment had no url argument.
        if (!TextUtils.isEmpty(url)) {
            loadPage(url)
        }
    }

    protected fun loadPage(url: String?) {
        binding.webView.loadUrl(url)
    }
}
