/*
 * Shows and replaces the single value stored under the "server1" preference key, then restarts the
 * app. initData fills the text field from shared preferences. The save button checks the input,
 * wipes all stored preferences, writes the new value, closes every activity and relaunches the
 * launcher activity, which it finds through the package manager.
 */
package com.github.kr328.clash

import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.ResourcesFlusher
import androidx.appcompat.widget.Toolbar
import com.bananago.speed.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

class EditServerActivity : BaseActivity() {
    override fun initView(savedInstanceState: Bundle?) {
        // The toolbar from the layout becomes the action bar.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    }

    override fun initData(savedInstanceState: Bundle?) {
        val spUtils = SPUtils.getInstance()
        // An empty string is the default when nothing is stored, so the field starts blank.
        val entrance = spUtils.getString("server1", "")
        val et = findViewById<EditText>(R.id.et1)
        et.setText(entrance)
    }

    override fun initListener() {
        val btn = findViewById<Button>(R.id.btnSave)
        btn.setOnClickListener {
            val et = findViewById<EditText>(R.id.et1)
            val entrance = et.text.toString().trim()
            // The text is trimmed first, so input made only of spaces counts as empty and nothing
            // is saved.
            if (entrance.isEmpty()) {
                ToastUtils.showShort("entrance is empty!")
                return@setOnClickListener
            }

            // Every stored preference is cleared, including the "username" and "password" keys
            // that LoginActivity writes, not just "server1". The put must come after the clear, or
            // the new value would be wiped too.
            SPUtils.getInstance().clear(false)
            SPUtils.getInstance().put("server1", entrance)
            ToastUtils.showShort("save success!")

            // Close everything and start the app's launcher activity again
            ResourcesFlusher.finishAllActivities()
            val appPackageName = ResourcesFlusher.getApp().packageName
            // Finds activities for ACTION_MAIN with CATEGORY_LAUNCHER in this package only and
            // takes the first match. The result is empty when the package name is blank or nothing
            // matches.
            val launcherActivity = if (!StringUtils.isSpace(appPackageName)) {
                val intent = Intent(Intent.ACTION_MAIN, null)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.setPackage(appPackageName)
                val infos: List<ResolveInfo>? =
                    ResourcesFlusher.getApp().packageManager.queryIntentActivities(intent, 0)
                if (infos != null && infos.isNotEmpty()) infos[0].activityInfo.name else ""
            } else {
                ""
            }
            // When no launcher activity was found, nothing is started after the activities are
            // closed.
            if (!TextUtils.isEmpty(launcherActivity)) {
                // Uses the top activity as the context if there is one, otherwise the application
                // object.
                ResourcesFlusher.startActivity(
                    ActivityUtils.getTopActivity() ?: ResourcesFlusher.getApp(),
                    null,
                    appPackageName,
                    launcherActivity,
                    null
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_server
    }
}
