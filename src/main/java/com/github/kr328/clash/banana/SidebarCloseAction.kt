/*
 * Wraps the activity's closeSidebar call as a no-argument function for click handlers.
 */
package com.github.kr328.clash.banana

class SidebarCloseAction(private val receiver: AccelerateActivity) : () -> Unit {
    override fun invoke() {
        receiver.closeSidebar()
    }
}
