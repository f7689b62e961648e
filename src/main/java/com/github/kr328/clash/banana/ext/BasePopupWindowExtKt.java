package com.github.kr328.clash.banana.ext;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.google.android.gms.tasks.zzs;

import razerdp.basepopup.BasePopupHelper;
import razerdp.basepopup.BasePopupWindow;
import razerdp.util.PopupUtils;
import razerdp.util.animation.AlphaConfig$1;
import razerdp.util.animation.ScaleConfig$3;

public abstract class BasePopupWindowExtKt {
    public static final void defaultDialogConfig(BasePopupWindow window) {
        zzs zzsVar = new zzs();
        zzsVar.appendConfigs(ScaleConfig$3.CENTER);
        zzsVar.appendConfigs(AlphaConfig$1.IN);
        AnimationSet animationSet = zzsVar.toShow();
        BasePopupHelper mHelper = window.mHelper;
        Animation animation = mHelper.mShowAnimation;
        if (animation != animationSet) {
            if (animation != null) {
                animation.cancel();
            }
            mHelper.mShowAnimation = animationSet;
            mHelper.showDuration = PopupUtils.getAnimationDuration(animationSet);
            mHelper.setToBlur(null);
        }

        zzs zzsVar2 = new zzs();
        zzsVar2.appendConfigs(AlphaConfig$1.OUT);
        AnimationSet toShow = zzsVar2.toShow();
        Animation animation2 = mHelper.mDismissAnimation;
        if (animation2 != toShow) {
            if (animation2 != null) {
                animation2.cancel();
            }
            mHelper.mDismissAnimation = toShow;
            mHelper.dismissDuration = PopupUtils.getAnimationDuration(toShow);
            mHelper.setToBlur(null);
        }
    }
}
