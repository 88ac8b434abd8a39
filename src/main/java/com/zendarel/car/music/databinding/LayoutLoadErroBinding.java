/*
 * Binds the load-error layout, whose root is a RelativeLayout holding a TextView and an ImageView,
 * so callers reach those two views through final fields. Both inflate overloads end in bind, which
 * looks each child up by resource ID. The constructor is private and is called only from bind, so
 * every instance holds non-null views.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class LayoutLoadErroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView erroLayout;

  @NonNull
  public final ImageView ivIcon;

  private LayoutLoadErroBinding(@NonNull RelativeLayout rootView, @NonNull TextView erroLayout,
      @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.erroLayout = erroLayout;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadErroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadErroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for that parent type, and false makes
    // inflate return the layout root instead of the parent. Attaching is then done by hand below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_load_erro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadErroBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order. The first one that returns null stores its field name and breaks
    // out of this block, which skips the constructor and goes to the throw.
    missingId: {
      TextView erroLayout = rootView.findViewById(R.id.erro_layout);
      if (erroLayout == null) {
        missingId = "erroLayout";
        break missingId;
      }
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        missingId = "ivIcon";
        break missingId;
      }
      // The cast requires the layout's root element to be a RelativeLayout. Any other root type
      // fails here with a ClassCastException rather than the missing-view exception.
      return new LayoutLoadErroBinding((RelativeLayout) rootView, erroLayout, ivIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
