/*
 * Behaves the same as SidebarCloseAction: invoking it only closes the given activity's sidebar.
 */
package com.github.kr328.clash.banana

class SidebarCloseFromLinkAction(private val receiver: AccelerateActivity) : () -> Unit {
    override fun invoke() {
        receiver.closeSidebar()
    }
}
