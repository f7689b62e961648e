package com.github.kr328.clash.banana

/**
 * The main screen as the network layer sees it: a forced re-login (HTTP 401 or 403) leaves
 * through [exit].
 */
interface MainActivity {
    /**
     * The network layer calls this to leave the screen. The implementer decides how.
     */
    fun exit(code: Int)
}
