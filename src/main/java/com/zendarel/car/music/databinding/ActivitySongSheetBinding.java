/*
 * Gives typed access to the song sheet screen's views. inflate builds the activity_song_sheet
 * layout and passes its root to bind. bind looks up each required child by id and wraps the five
 * included sections in their own bindings. It then returns a binding holding all of them, or
 * throws naming the first child it could not find.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class ActivitySongSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeMiniBarBinding bottombar;

  @NonNull
  public final LayoutSongSheetContentBinding contentLayout;

  @NonNull
  public final LayoutLoadErroBinding layoutErro;

  @NonNull
  public final LayoutLoadNodataBinding layoutNodata;

  @NonNull
  public final LayoutSongSheetToolbarBinding toolbar;

  private ActivitySongSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMiniBarBinding bottombar, @NonNull LayoutSongSheetContentBinding contentLayout,
      @NonNull LayoutLoadErroBinding layoutErro, @NonNull LayoutLoadNodataBinding layoutNodata,
      @NonNull LayoutSongSheetToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bottombar = bottombar;
    this.contentLayout = contentLayout;
    this.layoutErro = layoutErro;
    this.layoutNodata = layoutNodata;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySongSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySongSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build the root's layout params. Attaching is
    // done separately so that bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_song_sheet, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySongSheetBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step sets id and missingId before searching, so a break out of this labeled block
    // leaves missingId naming the first absent view; later views are not looked up at all.
    missingId: {
      id = R.id.bottombar;
      missingId = "bottombar";
      View bottombar = rootView.findViewById(id);
      if (bottombar == null) {
        break missingId;
      }
      // Any exception from the nested bind for this included subtree is not caught here and
      // reaches the caller unchanged.
      IncludeMiniBarBinding bottombarBinding = IncludeMiniBarBinding.bind(bottombar);

      id = R.id.content_layout;
      missingId = "contentLayout";
      View contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      LayoutSongSheetContentBinding contentLayoutBinding = LayoutSongSheetContentBinding.bind(contentLayout);

      id = R.id.layout_erro;
      missingId = "layoutErro";
      View layoutErro = rootView.findViewById(id);
      if (layoutErro == null) {
        break missingId;
      }
      LayoutLoadErroBinding layoutErroBinding = LayoutLoadErroBinding.bind(layoutErro);

      id = R.id.layout_nodata;
      missingId = "layoutNodata";
      View layoutNodata = rootView.findViewById(id);
      if (layoutNodata == null) {
        break missingId;
      }
      LayoutLoadNodataBinding layoutNodataBinding = LayoutLoadNodataBinding.bind(layoutNodata);

      id = R.id.toolbar;
      missingId = "toolbar";
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutSongSheetToolbarBinding toolbarBinding = LayoutSongSheetToolbarBinding.bind(toolbar);

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example when bind is
      // handed a view other than this layout's root.
      return new ActivitySongSheetBinding((ConstraintLayout) rootView, bottombarBinding,
          contentLayoutBinding, layoutErroBinding, layoutNodataBinding, toolbarBinding);
    }
    // Reached only by a break; with no bottombar found, the message reads Missing required view
    // with ID: bottombar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
