/*
 * Inflates or wraps the activity_song_list_detail layout, whose root must be a ConstraintLayout.
 * Image, text and layout views and a RecyclerView are held directly, while three included sections
 * (error state, no-data state and bottom mini bar) are exposed as nested bindings. bind looks each
 * ID up in a fixed order and wraps the included sections as soon as they are found. It creates the
 * instance only when all thirteen lookups succeed, and the first missing ID aborts with a
 * NullPointerException naming its field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zendarel.car.music.R;

public final class ActivitySongListDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconPlay;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgCollectionState;

    @NonNull
    public final RoundedImageView ivCover;

    /**
     * layoutErro and layoutNodata are both required, so the layout must contain the error and
     * no-data sections even while neither is shown. Which one is visible is not decided here.
     */
    @NonNull
    public final LayoutLoadErroBinding layoutErro;

    @NonNull
    public final LayoutLoadNodataBinding layoutNodata;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final LinearLayout llBox;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView txtPlayAll;

    @NonNull
    public final TextView txtSongName;

    @NonNull
    public final IncludeMiniBarBinding viewBottom;

    private ActivitySongListDetailBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ImageView iconPlay, @NonNull ImageView imgBack,
                                          @NonNull ImageView imgCollectionState,
                                          @NonNull RoundedImageView ivCover,
                                          @NonNull LayoutLoadErroBinding layoutErro,
                                          @NonNull LayoutLoadNodataBinding layoutNodata,
                                          @NonNull ConstraintLayout layoutTop, @NonNull LinearLayout llBox,
                                          @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle,
                                          @NonNull TextView txtPlayAll, @NonNull TextView txtSongName,
                                          @NonNull IncludeMiniBarBinding viewBottom) {
        this.rootView = rootView;
        this.iconPlay = iconPlay;
        this.imgBack = imgBack;
        this.imgCollectionState = imgCollectionState;
        this.ivCover = ivCover;
        this.layoutErro = layoutErro;
        this.layoutNodata = layoutNodata;
        this.layoutTop = layoutTop;
        this.llBox = llBox;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
        this.txtPlayAll = txtPlayAll;
        this.txtSongName = txtSongName;
        this.viewBottom = viewBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySongListDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySongListDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params only. The root is attached by hand below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_song_list_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySongListDetailBinding bind(@NonNull View rootView) {
        // Each step records the field name so the exception can report which view is missing.
        String missingId;
        missingId: {
            missingId = "iconPlay";
            ImageView iconPlay = rootView.findViewById(R.id.icon_play);
            if (iconPlay == null) {
                break missingId;
            }

            missingId = "imgBack";
            ImageView imgBack = rootView.findViewById(R.id.img_back);
            if (imgBack == null) {
                break missingId;
            }

            missingId = "imgCollectionState";
            ImageView imgCollectionState = rootView.findViewById(R.id.img_collection_state);
            if (imgCollectionState == null) {
                break missingId;
            }

            missingId = "ivCover";
            RoundedImageView ivCover = rootView.findViewById(R.id.iv_cover);
            if (ivCover == null) {
                break missingId;
            }

            missingId = "layoutErro";
            View layoutErro = rootView.findViewById(R.id.layout_erro);
            if (layoutErro == null) {
                break missingId;
            }
            // The nested binding is built right after its view is found. If a later lookup fails,
            // it is dropped along with the rest and the method throws.
            LayoutLoadErroBinding bindingLayoutErro = LayoutLoadErroBinding.bind(layoutErro);

            missingId = "layoutNodata";
            View layoutNodata = rootView.findViewById(R.id.layout_nodata);
            if (layoutNodata == null) {
                break missingId;
            }
            LayoutLoadNodataBinding bindingLayoutNodata = LayoutLoadNodataBinding.bind(layoutNodata);

            missingId = "layoutTop";
            ConstraintLayout layoutTop = rootView.findViewById(R.id.layout_top);
            if (layoutTop == null) {
                break missingId;
            }

            missingId = "llBox";
            LinearLayout llBox = rootView.findViewById(R.id.ll_box);
            if (llBox == null) {
                break missingId;
            }

            missingId = "recyclerView";
            // The ID is recyclerView in camelCase. bind sets no adapter or layout manager on the
            // view it finds.
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            missingId = "txtPlayAll";
            TextView txtPlayAll = rootView.findViewById(R.id.txt_play_all);
            if (txtPlayAll == null) {
                break missingId;
            }

            missingId = "txtSongName";
            TextView txtSongName = rootView.findViewById(R.id.txt_song_name);
            if (txtSongName == null) {
                break missingId;
            }

            missingId = "viewBottom";
            // This is the last lookup, so a missing view_bottom is detected only after all twelve
            // earlier views were found.
            View viewBottom = rootView.findViewById(R.id.view_bottom);
            if (viewBottom == null) {
                break missingId;
            }
            IncludeMiniBarBinding bindingViewBottom = IncludeMiniBarBinding.bind(viewBottom);

            // The root cast runs last, so a root that is not a ConstraintLayout throws
            // ClassCastException even though every child was found.
            return new ActivitySongListDetailBinding((ConstraintLayout) rootView, iconPlay, imgBack,
                    imgCollectionState, ivCover, bindingLayoutErro, bindingLayoutNodata, layoutTop,
                    llBox, recyclerView, tvTitle, txtPlayAll, txtSongName, bindingViewBottom);
        }
        // Example: with every view present except layout_nodata, bindingLayoutErro has already
        // been built and the message reads "Missing required view with ID: layoutNodata".
        // layout_top onward is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
