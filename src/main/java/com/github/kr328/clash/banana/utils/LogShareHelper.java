/*
 * Shares the app's log file through the system share sheet. It uses LogUtils' current log file, or
 * else the most recently modified regular file among LogUtils.getLogFiles(). The file is exposed
 * as a content URI from the FileProvider with authority "<package>.provider", and read access is
 * granted to the receiving app. A failure while sharing is logged and shown as a toast, and a
 * missing file gives its own toast.
 */
package com.github.kr328.clash.banana.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.bananago.speed.R;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class LogShareHelper {
    public static void shareLog(Activity activity) {
        File log = new File(LogUtils.getCurrentLogFilePath());

        if (!log.exists()) {
            // Fall back to the most recently modified file in the log directory
            ArrayList<File> logs = new ArrayList<>();
            // Directories and other non-files are dropped, so an empty list leaves log null.
            for (File candidate : LogUtils.getLogFiles()) {
                if (candidate.isFile()) {
                    logs.add(candidate);
                }
            }

            Iterator<File> it = logs.iterator();
            if (!it.hasNext()) {
                log = null;
            } else {
                File newest = it.next();
                if (it.hasNext()) {
                    long lastModified = newest.lastModified();
                    do {
                        File candidate = it.next();
                        long candidateLastModified = candidate.lastModified();
                        // The strict comparison keeps the earliest file in the list when several
                        // share the newest timestamp.
                        if (lastModified < candidateLastModified) {
                            newest = candidate;
                            lastModified = candidateLastModified;
                        }
                    } while (it.hasNext());
                }
                log = newest;
            }
        }

        // exists() is checked again because the file chosen in the fallback may have been removed
        // after it was listed.
        if (log != null && log.exists()) {
            try {
                // getUriForFile throws when the authority or the file's path is not configured for
                // the provider, and that lands in the catch below.
                Uri uri = FileProvider.getUriForFile(activity,
                        activity.getApplicationContext().getPackageName() + ".provider",
                        log);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The URI is also put in ClipData so the read-permission grant below covers it, as
                // well as the EXTRA_STREAM extra.
                intent.setClipData(ClipData.newUri(activity.getContentResolver(), "log", uri));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                activity.startActivity(
                        Intent.createChooser(intent, activity.getString(R.string.share_log_chooser))
                );
            } catch (Exception e) {
                LogUtils.e("shareLog failed", e);
                ToastUtils.showShort(R.string.share_log_failed);
            }
        } else {
            ToastUtils.showShort(R.string.share_log_missing);
        }
    }
}
