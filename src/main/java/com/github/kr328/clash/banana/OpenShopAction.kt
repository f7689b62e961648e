/*
 * A singleton function object that starts ShopActivity through ActivityUtils when invoked.
 */
package com.github.kr328.clash.banana

import com.blankj.utilcode.util.ActivityUtils

object OpenShopAction : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(ShopActivity::class.java)
    }
}
