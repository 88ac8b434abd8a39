/*
 * Wraps the fragment_lately_playlist layout: a RecyclerView for sheets and an included no-data
 * block, bound through LayoutLoadNodataBinding. The inflate methods produce the view tree and pass
 * it to bind. bind resolves the include, builds its nested binding, and then finds the list,
 * throwing with the name of whichever child is absent.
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

public final class FragmentLatelyPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the layouts that use LayoutEmptyBinding, this include is bound through
   * LayoutLoadNodataBinding. The included layout has to match that binding.
   */
  @NonNull
  public final LayoutLoadNodataBinding emptyLayout;

  @NonNull
  public final RecyclerView rvSheet;

  private FragmentLatelyPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutLoadNodataBinding emptyLayout, @NonNull RecyclerView rvSheet) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.rvSheet = rvSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLatelyPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLatelyPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. addView performs the attach, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lately_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLatelyPlaylistBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The labeled block turns every failed lookup into one exit path, with missingName recording
    // the field that could not be filled.
    missingId: {
      id = R.id.empty_layout;
      missingName = "emptyLayout";
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind receives the include's root view. Its result is kept in place of that raw
      // view.
      LayoutLoadNodataBinding binding_emptyLayout = LayoutLoadNodataBinding.bind(emptyLayout);

      id = R.id.rv_sheet;
      missingName = "rvSheet";
      RecyclerView rvSheet = rootView.findViewById(id);
      if (rvSheet == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. By this point both children are known to be present.
      return new FragmentLatelyPlaylistBinding((ConstraintLayout) rootView, binding_emptyLayout,
          rvSheet);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
