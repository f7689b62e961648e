/*
 * Follows a DownloadUtils transfer: progress goes into the ProgressDialog, either outcome
 * dismisses it, and on success the downloaded file at fileDir/fileName is handed to the system
 * installer. Every dialog change is posted to the activity's UI thread.
 */
package com.github.kr328.clash

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.ResourcesFlusher
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.FileUtils
import com.github.kr328.clash.utils.DownloadUtils
import java.io.File

class DownloadAppListener(
    private val activity: AccelerateActivity,
    private val progressDialog: ProgressDialog,
    private val fileDir: String,
    private val fileName: String
) : DownloadUtils.OnDownloadListener {

    override fun onDownloadFailed() {
        activity.runOnUiThread { progressDialog.dismiss() }
    }

    override fun onDownloadSuccess() {
        activity.runOnUiThread { progressDialog.dismiss() }

        val file = File(fileDir, fileName)
        // If the file is absent, the dialog is still dismissed but no installer is started.
        if (FileUtils.isFileExists(file)) {
            val app = ResourcesFlusher.getApp()
            val intent = Intent(Intent.ACTION_VIEW)
            val uri: Uri
            // Below Android N a plain file Uri is passed; from N on, file Uris given to other apps
            // are rejected, so a FileProvider content Uri with a read grant is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(file)
            } else {
                //provider authorities
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // This authority has to match a FileProvider declared in the manifest, otherwise
                // getUriForFile throws IllegalArgumentException.
                val authority = ResourcesFlusher.getApp().packageName + ".utilcode.provider"
                uri = FileProvider.getUriForFile(ResourcesFlusher.getApp(), authority, file)
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context rather than from an activity.
            app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun onDownloading(progress: Int) {
        activity.runOnUiThread { progressDialog.progress = progress }
    }

}
