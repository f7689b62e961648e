/*
 * Acts as a zero-argument callable for closeSidebar on AccelerateActivity, giving Kotlin
 * reflection its name, JVM signature and owner class, and forwarding each call to the bound
 * receiver.
 */
package com.github.kr328.clash

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class CloseSidebarReference1 protected constructor() : FunctionReference(0, null), Function0<Unit> {

    override fun getName(): String {
        return "closeSidebar"
    }

    /**
     * The descriptor "()V" means no parameters and a void return, matching the Unit result of
     * invoke.
     */
    override fun getSignature(): String {
        return "closeSidebar()V"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AccelerateActivity::class.java)
    }

    /**
     * The receiver is cast to AccelerateActivity, so the call only succeeds when the bound
     * receiver is that activity.
     */
    override fun invoke() {
        (receiver as AccelerateActivity).closeSidebar()
    }
}
