/*
 * Centered dialog that shows a share message and hands it to one of two callbacks supplied by the
 * caller. The constructor only stores the message and the callbacks, and onCreate builds the view,
 * wires the copy, share and close controls, and sizes the window. Copy and share each dismiss the
 * dialog first and then pass the same message to their callback.
 */
package com.github.kr328.clash.banana.weight;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bananago.speed.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.github.kr328.clash.banana.BaseBananaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareDialog extends Dialog {

    public final String message;
    public final Function1<String, Unit> onCopyClickListener;
    public final Function1<String, Unit> onShareClickListener;

    public ShareDialog(BaseBananaActivity activity, String message, Function1<String, Unit> onCopyClickListener, Function1<String, Unit> onShareClickListener) {
        super(activity, R.style.DefaultDialogStyle);
        this.message = message;
        this.onCopyClickListener = onCopyClickListener;
        this.onShareClickListener = onShareClickListener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = View.inflate(getContext(), R.layout.dialog_share, null);
        TextView shareText = root.findViewById(R.id.tvShareContent);
        shareText.setText(message);
        root.findViewById(R.id.tvCopyShareText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onCopyClickListener.invoke(message);
            }
        });
        root.findViewById(R.id.tvShareNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onShareClickListener.invoke(message);
            }
        });
        root.findViewById(R.id.ivClose).setOnClickListener((v) -> dismiss());
        setContentView(root);

        Window window = getWindow();
        // The width and gravity are changed only when both the window and its attributes exist.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                // The fixed 340 dp width is converted to pixels for the current screen density.
                layoutParams.width = ConvertUtils.dp2px(340f);
                layoutParams.gravity = Gravity.CENTER;
            }
        }

        // The back button and taps outside the dialog close it without calling either callback.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}
