/*
 * Inflates the item_play_book_list_dialog layout and keeps final references to its root
 * LinearLayout and five children, among them a nested LinearLayout. inflate feeds the root to
 * bind, which resolves the children in declaration order and calls the private constructor only
 * when all are found. Otherwise it throws a NullPointerException with the missing field's name.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class ItemPlayBookListDialogBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind, and getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtTime;

  private ItemPlayBookListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPlay, @NonNull LinearLayout llSelect, @NonNull TextView txtName,
      @NonNull TextView txtNum, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgPlay = imgPlay;
    this.llSelect = llSelect;
    this.txtName = txtName;
    this.txtNum = txtNum;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayBookListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayBookListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_play_book_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayBookListDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "imgPlay";
      ImageView imgPlay = rootView.findViewById(R.id.img_play);
      if (imgPlay == null) {
        break missingId;
      }

      missingId = "llSelect";
      // findViewById infers LinearLayout from this assignment. If the view carrying ll_select is
      // some other class, a ClassCastException is raised here rather than the null check failing.
      LinearLayout llSelect = rootView.findViewById(R.id.ll_select);
      if (llSelect == null) {
        break missingId;
      }

      missingId = "txtName";
      TextView txtName = rootView.findViewById(R.id.txt_name);
      if (txtName == null) {
        break missingId;
      }

      missingId = "txtNum";
      TextView txtNum = rootView.findViewById(R.id.txt_num);
      if (txtNum == null) {
        break missingId;
      }

      missingId = "txtTime";
      TextView txtTime = rootView.findViewById(R.id.txt_time);
      if (txtTime == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. txtName, txtNum and txtTime are all TextViews, so
      // their order here must match the constructor's parameters.
      return new ItemPlayBookListDialogBinding((LinearLayout) rootView, imgPlay, llSelect, txtName,
          txtNum, txtTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
