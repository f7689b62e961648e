// Screens of other developers that the main screen names by class: placeholders until the real screens merge.
package com.github.kr328.clash.banana

import android.app.Activity
import android.content.Context
import android.content.Intent

class WebNaviActivity : Activity() // placeholder until the real screen merges
class BrowserActivity : Activity() // placeholder until the real screen merges
class ProxyModeActivity : Activity() // placeholder until the real screen merges
class WebNaviDetailActivity : Activity() // placeholder until the real screen merges
class WebNaviMoreActivity : Activity() { fun search() {} } // placeholder until the real screen merges
class UpdateActivity : Activity() { companion object { fun start(context: Context, downUrl: String, version: Long) = context.startActivity(Intent(context, UpdateActivity::class.java)) } } // placeholder until the real screen merges
