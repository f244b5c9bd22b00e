/*
 * Installs itself as the process-wide uncaught-exception handler and turns each crash into a text
 * report with an exception category, device details, app version, install times and permission
 * states. After init stores the application, the flag and the previous handler, every uncaught
 * exception reaches uncaughtException, which picks one of two paths by the flag. The non-debug
 * path opens CrashActivity with the report, may forward the crash to the previous handler, then
 * kills the process. The debug path shows a toast, queues the report for CrashWorker through
 * WorkManager, waits, then kills the process.
 */
package com.dalreria.app.lib.crash

import android.Manifest
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.view.WindowManager
import android.widget.Toast

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.hjq.permissions.XXPermissions

import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.system.exitProcess

/**
 * The private constructor leaves the companion's instance as the only one; init must run on it
 * before any crash, because the report code dereferences application with !!.
 */
class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {
    private var application: Application? = null
    /**
     * Handler that was installed before init, kept so handleUncaught can forward the crash to it.
     */
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * Chooses the crash path: false sends the report to CrashActivity, true sends it to
     * CrashWorker.
     */
    private var isDebug = false

    companion object {
        val instance = CrashHandler()
    }

    fun init(application: Application, isDebug: Boolean) {
        this.application = application
        // Read before setDefaultUncaughtExceptionHandler below, otherwise it would capture this
        // handler itself.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        this.isDebug = isDebug
        /**设置该UncaughtExceptionHandler为程序的默认处理器 */
        Thread.setDefaultUncaughtExceptionHandler(this)
        // On a second init the captured previous handler is this same class, so the repeated call
        // throws here, after this handler has already been reinstalled.
        if (CrashHandler::class.java.name == defaultHandler!!.javaClass.name) {
            throw IllegalStateException("are you ok?")
        }
    }

    override fun uncaughtException(thread: Thread?, throwable: Throwable) {
        if (!isDebug) {
            handleUncaught(thread, throwable)
        } else {
            saveCrashLog(throwable)
        }
    }

    /**
     * 提示用户后，将崩溃信息交给 WorkManager 后台任务处理，然后结束进程
     * @param throwable 未捕获的异常
     */
    private fun saveCrashLog(throwable: Throwable) {
        // The toast runs on a new thread with its own Looper because the crashing thread, possibly
        // the main one, can no longer process messages; loop() keeps that thread alive while the
        // toast shows.
        object : Thread() {
            override fun run() {
                Looper.prepare()
                Toast.makeText(application, "程序异常，请重新打开", Toast.LENGTH_LONG).show()
                Looper.loop()
            }
        }.start()
        try {
            // If init never set application nothing is queued, but the wait and the kill still
            // happen.
            application?.let {
                // The report travels as work input data under the key msg.
                val data = Data.Builder()
                    .putString("msg", buildCrashReport(throwable))
                    .build()
                val crashWorkRequest = OneTimeWorkRequest.Builder(CrashWorker::class.java)
                    .setInputData(data)
                    .build()
                WorkManager.getInstance(it)
                    .enqueue(crashWorkRequest)
            }
            //给Toast留出时间
            Thread.sleep(3000)
        } catch (e: InterruptedException) {
        }
        // Kill and exit with status 10 end the process even though the toast thread's Looper.loop
        // never returns.
        Process.killProcess(Process.myPid())
        exitProcess(10)
    }

    /**
     * Returns null when the package name is empty or the package manager cannot find the package;
     * flags 0 ask for no extra PackageInfo fields.
     */
    private fun getVersionName(context: Context): String? {
        val packageName = context.packageName
        var versionName: String? = null
        if (!TextUtils.isEmpty(packageName)) {
            try {
                val packageManager: PackageManager = context.packageManager
                val packageInfo: PackageInfo =
                    packageManager.getPackageInfo(packageName, 0)
                if (packageInfo != null) versionName = packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        return versionName
    }


    private fun buildCrashReport(throwable: Throwable): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        throwable.printStackTrace(pw)
        val buffer = StringBuilder()
        // Each case appends a short category label; unlisted exception types get none, so the
        // report then begins with the newline of the device line.
        when (throwable) {
            is NullPointerException -> {
                buffer.append("空指针异常")
            }
            is ClassCastException -> {
                buffer.append("类型转换异常")
            }
            is ActivityNotFoundException -> {
                buffer.append("活动跳转异常")
            }
            is IllegalArgumentException -> {
                buffer.append("非法参数异常")
            }
            is IllegalStateException -> {
                buffer.append("非法状态异常")
            }
            is WindowManager.BadTokenException -> {
                buffer.append("窗口添加异常")
            }
            is StackOverflowError -> {
                buffer.append("栈溢出")
            }
            is OutOfMemoryError -> {
                buffer.append("内存溢出")
            }
            else -> {
            }
        }

        buffer.append("\n设备品牌：").append(Build.BRAND).append("\t设备型号：").append(Build.MODEL)
        var sdkVersion = 0
        // Android version, SDK and first ABI are reported only from API 21, where SUPPORTED_ABIS
        // exists; below that the line is left out.
        if (Build.VERSION.SDK_INT >= 21) {
            sdkVersion = Build.VERSION.SDK_INT
            buffer.append("\n安卓版本：").append(Build.VERSION.RELEASE).append("\t")
                .append("SDK")
                .append("\t版本：").append(sdkVersion)
                .append("\t").append("CPU")
                .append("\t架构：").append(Build.SUPPORTED_ABIS[0])
        }
        buffer.append("\n版本代码：\t").append(getVersionName(application!!))
        var packageManager: PackageManager? = null
        var packageInfo: PackageInfo? = null
        try {
            packageManager = application!!.packageManager
            // GET_PERMISSIONS fills requestedPermissions, which the permission section below
            // reads.
            packageInfo =
                packageManager.getPackageInfo(
                    application!!.packageName,
                    PackageManager.GET_PERMISSIONS
                )
            // Two-digit year, month, day, then 24-hour time; the same formatter renders first
            // install, last update and the crash time.
            val format = SimpleDateFormat("yy-MM-dd HH:mm")
            if (Build.VERSION.SDK_INT >= 9) {
                buffer.append("\n首次安装：\t").append(format.format(Date(packageInfo!!.firstInstallTime)))
                    .append("\t最近安装：\t")
                    .append(format.format(Date(packageInfo.lastUpdateTime))).append("\t崩溃时间：\t")
                    .append(format.format(Date()))
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        // packageInfo stays null when the lookup fails, and then the whole permission section is
        // skipped.
        if (packageInfo != null) {
            val requestedPermissions =
                packageInfo.requestedPermissions.toMutableList()
            if (requestedPermissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE) || requestedPermissions.contains(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) || requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                buffer.append("\n存储权限：\t")
                // Labels are tried in order: read-write when MANAGE_EXTERNAL_STORAGE is granted or
                // the combined read-and-write check passes, then read only, then write only, else
                // not granted.
                if (XXPermissions.isGranted(
                        application,
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    ) || XXPermissions.isGranted(
                        application,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    buffer.append("读、写")
                } else if (XXPermissions.isGranted(
                        application,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    buffer.append("读")
                } else if (XXPermissions.isGranted(
                        application,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    buffer.append("写")
                } else {
                    buffer.append("未获得")
                }
            }
            // A permission line appears only when the manifest requests that permission. Its label
            // depends on XXPermissions.isGranted.
            if (requestedPermissions.contains(Manifest.permission.CAMERA)) {
                buffer.append("\t相机权限：\t")
                if (XXPermissions.isGranted(
                        application,
                        Manifest.permission.CAMERA
                    )
                ) {
                    buffer.append("已获得")
                } else {
                    buffer.append("未获得")
                }
            }
            if (requestedPermissions.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
                buffer.append("\t安装包权限：\t")
                if (XXPermissions.isGranted(
                        application,
                        Manifest.permission.REQUEST_INSTALL_PACKAGES
                    )
                ) {
                    buffer.append("已获得")
                } else {
                    buffer.append("未获得")
                }
            }
        }

        // The full stack trace goes last, after all summary lines.
        buffer.append("\n" + sw.toString())
        return buffer.toString()
    }

    private fun handleUncaught(thread: Thread?, throwable: Throwable) {
        // The report is handed over before forwarding, so CrashActivity gets it even if the
        // previous handler ends the process.
        CrashActivity.start(application, buildCrashReport(throwable))
        defaultHandler?.let {
            // A previous handler whose class is in the platform's com.android.internal.os package
            // is not called, so the process is killed below instead.
            if (!it.javaClass.name.contains("com.android.internal.os")) {
                it.uncaughtException(thread, throwable)
            }
        }
        Process.killProcess(Process.myPid())
        exitProcess(10)
    }
}
