// Account screens the main screen opens: placeholders until the account screens come into the build.
package com.github.kr328.clash.banana

class LoginActivity : android.app.Activity() // placeholder until the real screen merges
class NoLoginHintActivity : android.app.Activity() // placeholder until the real screen merges
