/*
 * Gives typed access to the book info dialog: a title, a close image, a scroll view and two info
 * texts. inflate builds dialog_book_info and passes its root to bind. bind finds each view in a
 * fixed order and returns the binding, or throws naming the first one missing.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class DialogBookInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfoEmpty;

  @NonNull
  public final TextView tvTitle;

  private DialogBookInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvInfo,
      @NonNull TextView tvInfoEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.scrollView = scrollView;
    this.tvInfo = tvInfo;
    this.tvInfoEmpty = tvInfoEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attachment is done after inflation so that bind always
    // receives the layout's root.
    View root = inflater.inflate(R.layout.dialog_book_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookInfoBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_close;
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // This looks for the view whose id is the scrollView entry of the com.king.zxing R class,
      // not the app's own R class.
      id = com.king.zxing.R.id.scrollView;
      missingId = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_info;
      missingId = "tvInfo";
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_info_empty;
      missingId = "tvInfoEmpty";
      TextView tvInfoEmpty = rootView.findViewById(id);
      if (tvInfoEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogBookInfoBinding((ConstraintLayout) rootView, ivClose, scrollView, tvInfo,
          tvInfoEmpty, tvTitle);
    }
    // For example, with no close image found, the search stops at once and the message ends with
    // ivClose.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
