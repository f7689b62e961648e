// The root package's browser screen, which the lines screen opens: a placeholder until the real screen merges.
package com.github.kr328.clash

class BrowserActivity : android.app.Activity() // placeholder until the real screen merges
