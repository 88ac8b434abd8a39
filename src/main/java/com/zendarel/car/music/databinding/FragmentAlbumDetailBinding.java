/*
 * Wraps the fragment_album_detail layout: a list plus an included empty-state block, which is
 * exposed as its own LayoutEmptyBinding, not as a bare view. Inflation goes through bind. bind
 * finds the include, hands it to LayoutEmptyBinding.bind, and then looks up the list.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class FragmentAlbumDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding whose root is the view found under empty_layout. Its children are reached
   * through this object's own fields.
   */
  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView rvAlbum;

  private FragmentAlbumDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyBinding emptyLayout, @NonNull RecyclerView rvAlbum) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.rvAlbum = rvAlbum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach off and added afterwards when requested. Passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_album_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumDetailBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.empty_layout;
      missingName = "emptyLayout";
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // This runs before rv_album is looked up. Any failure inside the nested bind therefore comes
      // before the check on the list.
      LayoutEmptyBinding binding_emptyLayout = LayoutEmptyBinding.bind(emptyLayout);

      id = R.id.rv_album;
      missingName = "rvAlbum";
      RecyclerView rvAlbum = rootView.findViewById(id);
      if (rvAlbum == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. If a child was missing, control never
      // reaches here, because the break leads to the throw with that child's name.
      return new FragmentAlbumDetailBinding((ConstraintLayout) rootView, binding_emptyLayout,
          rvAlbum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
