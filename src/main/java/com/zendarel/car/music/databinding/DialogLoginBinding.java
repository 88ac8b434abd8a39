/*
 * Gives typed access to the login dialog's views: phone and code inputs, a get-code text, two
 * constraint Groups, two rounded images, a background view, and title, info, confirm and cancel
 * texts. inflate builds dialog_login and passes its root to bind. bind finds all twelve views in a
 * fixed order, then either returns a binding holding them or throws naming the first one missing.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zendarel.car.music.R;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group holds no content of its own; setting its visibility applies to the
   * views it references.
   */
  @NonNull
  public final Group codeGroup;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  /**
   * Typed only as View, so no subtype methods are available on it without a cast.
   */
  @NonNull
  public final View ivBg;

  @NonNull
  public final RoundedImageView ivCode;

  @NonNull
  public final RoundedImageView ivScanCode;

  @NonNull
  public final Group phoneGroup;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private DialogLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Group codeGroup,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull View ivBg,
      @NonNull RoundedImageView ivCode, @NonNull RoundedImageView ivScanCode,
      @NonNull Group phoneGroup, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvGetCode, @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.codeGroup = codeGroup;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivBg = ivBg;
    this.ivCode = ivCode;
    this.ivScanCode = ivScanCode;
    this.phoneGroup = phoneGroup;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvGetCode = tvGetCode;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params. Attachment is done after inflation so bind receives the
    // layout root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Every step stores id and missingId before searching. If, say, et_phone is absent, codeGroup
    // and etCode were already found and the throw names etPhone.
    missingId: {
      id = R.id.code_group;
      missingId = "codeGroup";
      Group codeGroup = rootView.findViewById(id);
      if (codeGroup == null) {
        break missingId;
      }

      id = R.id.et_code;
      missingId = "etCode";
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      missingId = "etPhone";
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      missingId = "ivBg";
      View ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_code;
      missingId = "ivCode";
      // findViewById is generic, so if the view with this id is not a RoundedImageView, the
      // implicit cast throws ClassCastException here instead of the missing-view error.
      RoundedImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_scan_code;
      missingId = "ivScanCode";
      RoundedImageView ivScanCode = rootView.findViewById(id);
      if (ivScanCode == null) {
        break missingId;
      }

      id = R.id.phone_group;
      missingId = "phoneGroup";
      Group phoneGroup = rootView.findViewById(id);
      if (phoneGroup == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      missingId = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      missingId = "tvGetCode";
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_info;
      missingId = "tvInfo";
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogLoginBinding((ConstraintLayout) rootView, codeGroup, etCode, etPhone, ivBg,
          ivCode, ivScanCode, phoneGroup, tvCancel, tvConfirm, tvGetCode, tvInfo, tvTitle);
    }
    // Reached only by a break, so missingId always holds the name of a view that was searched for
    // and not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
