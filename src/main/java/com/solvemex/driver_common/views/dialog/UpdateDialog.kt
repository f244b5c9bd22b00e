/*
 * Shows a centered popup announcing a new app version, downloads its APK into the public Downloads
 * folder and opens the system installer. Once the layout is built, UpdatePopurView fills the title
 * and description from the Version and hides the close button for forced updates. The downloading
 * and downloadFinished flags are shared between the click handler and DownloadCallback, so a click
 * either installs the finished file, is ignored during a download, or starts a new one. The
 * dismissListener held by the enclosing Builder is called only when the user closes the dialog.
 */
package com.solvemex.driver_common.views.dialog

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView

import androidx.core.content.FileProvider

import com.solvemex.driver_common.DTO.Version
import com.solvemex.driver_common.R
import app.module.callback.ModuleCallback
import app.permission.lib.aspect.annotation.NeedPermission
import com.lxj.xpopup.core.CenterPopupView
import com.prinolor.app.lib.network.HttpUtils
import com.prinolor.app.lib.network.callback.HttpCallback

import java.io.File

class UpdateDialog {

    class Builder() {
        private var dismissListener: ModuleCallback? = null

        inner class UpdatePopurView(context: Context, version: Version) : CenterPopupView(context) {
            //关闭
            lateinit var closeView: TextView
            /**
             * Set together by downloadApk and DownloadCallback; both false means nothing has been
             * downloaded yet or the last download failed.
             */
            private var downloadFinished: Boolean = false
            private var downloading: Boolean = false
            private var versionBean: Version? = version

            //更新
            lateinit var updateView: TextView

            private var apkFile: File? = null

            override fun getImplLayoutId(): Int {
                return R.layout.dialog_update
            }

            override fun initPopupContent() {
                super.initPopupContent()

                closeView = findViewById<View>(R.id.beta_cancel_button) as TextView
                updateView = findViewById<View>(R.id.beta_confirm_button) as TextView

                // The two calls target the same view: the first sets the title when the view is
                // empty, the second appends, so a version "2.1" follows the title directly with no
                // separator.
                setTipText(R.id.titleView, "示例出行新版本更新")
                // 版本号追加在标题之后
                setTipText(R.id.titleView, versionBean!!.version)

                // Only the first entry of updateDesc is shown.
                setTipText(R.id.content, versionBean!!.updateDesc[0])


                // With a forced update the close button is hidden, so dismissListener cannot be
                // triggered from this view.
                if (versionBean!!.isNeedForceUpdateFlag()) {
                    closeView.isClickable = false
                    closeView.visibility = View.GONE
                }

                closeView.setOnClickListener {
                    // The listener runs as the dismiss callback, after the popup has closed.
                    dismissWith {
                        if (dismissListener != null) {
                            dismissListener!!.onTriggered()
                        }
                    }
                }


                updateView.setOnClickListener { view: View -> onUpdateClick(view) }
            }

            private fun setTipText(resId: Int, text: String) {
                // Empty text leaves the view and its visibility unchanged.
                if (!TextUtils.isEmpty(text)) {
                    val textView: TextView = this.findViewById(resId)
                    if (TextUtils.isEmpty(textView.getText().toString())) {
                        textView.setText(text)
                    } else {
                        textView.append(text)
                    }
                    textView.setVisibility(View.VISIBLE)
                    textView.setMovementMethod(ScrollingMovementMethod.getInstance())
                }
            }

            // 已下载则安装，下载中则忽略，否则开始下载
            private fun onUpdateClick(view: View) {
                // If the download finished but the file is gone, control falls through to
                // downloadApk and the APK is fetched again.
                if (downloadFinished) {
                    if (apkFile!!.isFile()) {
                        installApk()
                        return
                    }
                } else if (downloading) {
                    return
                }
                downloadApk()
            }

            @NeedPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            private fun downloadApk() {
                //所有人可以访问的目录
                val fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                var appName = context.getString(R.string.app_name)
                // For example, app name "Demo" and version "2.1" give Demo_v2.1.apk, so
                // downloading the same version again reuses the same path.
                val file_path =
                    appName + "_v" + versionBean!!.version + ".apk"

                apkFile = File(fileDir, file_path)
                downloading = true
                downloadFinished = false

                // The close button stays hidden for the rest of the download and is not shown
                // again by onError.
                closeView.setVisibility(View.GONE)
                updateView.setText(R.string.dialog_update_down_ing)
                HttpUtils.downloadFile(null, versionBean!!.appDownloadUrl, apkFile!!.absolutePath,
                    DownloadCallback())
            }

            inner class DownloadCallback : HttpCallback<String> {
                override fun onProgress(progress: Int, downloaded: Long, total: Long) {
                    // The progress value is inserted into the running-status string, e.g. 42 for
                    // 42 percent.
                    updateView.text = String.format(
                        context.getString(R.string.update_status_running), progress)
                }

                override fun onNext(s: String) {
                    updateView.setText(R.string.dialog_update_down_done)
                    downloadFinished = true
                    downloading = false
                    // Installation starts right away; later clicks reinstall from the same file
                    // because downloadFinished stays true.
                    installApk()
                }

                override fun onError(throwable: Throwable) {
                    downloadFinished = false
                    downloading = false
                    updateView.setText(R.string.dialog_update_down_fail)
                    // The partial file is removed, and since both flags are now false the next
                    // click starts a fresh download.
                    apkFile!!.delete()
                }
            }

            @NeedPermission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
            private fun installApk() {
                val intent = Intent()
                intent.setAction(Intent.ACTION_VIEW)
                var uri: Uri
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(context,
                        getContext().getPackageName() + ".provider",
                        apkFile!!)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                } else {
                    uri = Uri.fromFile(apkFile)
                }

                intent.setDataAndType(uri, "application/vnd.android.package-archive")
                // Lets startActivity work even when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                getContext().startActivity(intent)
            }

        }
    }
}
