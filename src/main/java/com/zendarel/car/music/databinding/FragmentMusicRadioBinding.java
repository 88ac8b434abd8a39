/*
 * Wraps the fragment_music_radio layout: a tab strip, a pager and an included block under the
 * loading_text id, which is bound through LayoutEmptyBinding. Both inflate methods pass the new
 * view to bind. bind checks the include, then the tab layout, then the pager, and stops at the
 * first one that is missing.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.zendarel.car.music.R;
import com.zendarel.car.music.widget.NoScrollViewPager;

public final class FragmentMusicRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name, this field is not a text view. It is a LayoutEmptyBinding built from the
   * view found under loading_text.
   */
  @NonNull
  public final LayoutEmptyBinding loadingText;

  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final NoScrollViewPager viewpager;

  private FragmentMusicRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyBinding loadingText, @NonNull SlidingTabLayout tab,
      @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.tab = tab;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, and attachment happens through addView. parent must
    // be supplied when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_music_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicRadioBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Lookups run in the order loadingText, tab, viewpager. If both tab and viewpager are absent,
    // only "tab" is reported, because the block exits at the first failure.
    missingId: {
      id = R.id.loading_text;
      missingName = "loadingText";
      View loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }
      // The include's root view becomes the root of the nested binding that the loadingText field
      // stores.
      LayoutEmptyBinding binding_loadingText = LayoutEmptyBinding.bind(loadingText);

      id = R.id.tab;
      missingName = "tab";
      SlidingTabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.viewpager;
      missingName = "viewpager";
      NoScrollViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. The three children are guaranteed non-null here,
      // which matches their @NonNull declarations.
      return new FragmentMusicRadioBinding((ConstraintLayout) rootView, binding_loadingText, tab,
          viewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
