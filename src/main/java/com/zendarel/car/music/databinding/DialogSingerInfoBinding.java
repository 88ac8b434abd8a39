/*
 * Wraps the dialog_singer_info layout: a close icon, a head image, author and info texts, a text
 * for the empty-info case and a scroll container, each as a typed field on a ConstraintLayout
 * root. Both inflate methods build the view and pass it to bind. A caller with an existing tree
 * can call bind directly. bind resolves the six children in order and builds the object only when
 * all of them were found.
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

public final class DialogSingerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfoEmpty;

  private DialogSingerInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivHead, @NonNull NestedScrollView scrollView, @NonNull TextView tvAuthor,
      @NonNull TextView tvInfo, @NonNull TextView tvInfoEmpty) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.scrollView = scrollView;
    this.tvAuthor = tvAuthor;
    this.tvInfo = tvInfo;
    this.tvInfoEmpty = tvInfoEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand, so the parent gives layout params even
    // when attachToParent is false. When it is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_singer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingerInfoBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // A break out of this labeled block skips the constructor and reaches the throw. At that point
    // missingName still holds the last name assigned, which is the view whose lookup returned
    // null.
    missingId: {
      id = R.id.iv_close;
      missingName = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head;
      missingName = "ivHead";
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // This id is read from com.king.zxing.R rather than the app's R class. The search runs under
      // whatever value that class holds for scrollView.
      id = com.king.zxing.R.id.scrollView;
      missingName = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_author;
      missingName = "tvAuthor";
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_info;
      missingName = "tvInfo";
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_info_empty;
      missingName = "tvInfoEmpty";
      TextView tvInfoEmpty = rootView.findViewById(id);
      if (tvInfoEmpty == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Every child has already been
      // checked as non-null by this point, which keeps the @NonNull fields true.
      return new DialogSingerInfoBinding((ConstraintLayout) rootView, ivClose, ivHead, scrollView,
          tvAuthor, tvInfo, tvInfoEmpty);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
