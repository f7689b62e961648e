/*
 * Popup window showing a mode-change hint from a layout, whose close icon dismisses it.
 */
package com.github.kr328.clash.banana.weight;

import android.view.View;

import com.bananago.speed.R;
import com.github.kr328.clash.banana.BaseBananaActivity;

import razerdp.basepopup.BasePopupWindow;

public final class ChangeModeHintDialog extends BasePopupWindow {
    public final View onCreateContentView() {
        View v = View.inflate(getContext(), R.layout.dialog_change_mode_hint, null);

        v.findViewById(R.id.ivClose).setOnClickListener((view) -> {
            dismiss();
        });

        return v;
    }

    @Override
    public final boolean onBeforeShow() {
        return true;
    }

    public ChangeModeHintDialog(BaseBananaActivity ac) {
        super(ac);
        // The content view is built and set here, once, when the popup is constructed.
        setContentView(onCreateContentView());
    }
}
