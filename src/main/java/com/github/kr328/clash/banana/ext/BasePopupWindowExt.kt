package com.github.kr328.clash.banana.ext

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * The dialogs' common animations: scale from the centre and fade in on show, fade out on dismiss.
 */
fun BasePopupWindow.defaultDialogConfig() {
    showAnimation = AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).withAlpha(AlphaConfig.IN).toShow()
    dismissAnimation = AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT).toDismiss()
}
