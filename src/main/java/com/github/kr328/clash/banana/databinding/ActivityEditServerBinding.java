package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the edit-server screen; its single input field is et1, read under that name.
 */
public final class ActivityEditServerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText et1;

  /**
   * The argument types differ, so a mix-up in order fails to compile.
   */
  public ActivityEditServerBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText et1) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.et1 = et1;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout root.
    return rootView;
  }
}
