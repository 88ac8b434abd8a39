/*
 * Binds a large layout of plain views to typed fields, with no nested bindings. inflate builds the
 * tree and passes its root to bind. bind searches 34 ids in field order, and 31 of them are
 * required. For those 31, the first absent one ends the search with a NullPointerException naming
 * its field. The other three are stored even when null, so callers must null-check them. The
 * resulting holder exposes every view through public final fields and the root through getRoot.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zendarel.car.music.R;

public final class ActivityOpenSvipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbProtocol;

    /**
     * A ConstraintLayout Group, which acts on the visibility of the views it references together
     * rather than one by one.
     */
    @NonNull
    public final Group groupHifi;

    /**
     * Nullable: bind stores whatever the lookup returns, so this is null when the layout has no
     * h_scroll_view.
     */
    @Nullable
    public final HorizontalScrollView hScrollView;

    @NonNull
    public final ImageView ivBack;

    /**
     * Typed as RoundedImageView from the makeramen library. The view with id iv_qr_code must be
     * that class, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RoundedImageView ivQrCode;

    @NonNull
    public final ImageView ivT1;

    @NonNull
    public final ImageView ivT2;

    @NonNull
    public final ImageView ivT3;

    @NonNull
    public final ImageView ivT4;

    /**
     * These three are typed ConstraintLayout. findViewById is generic, so a view of another class
     * under these ids fails with ClassCastException at assignment in bind, not at null check.
     */
    @NonNull
    public final ConstraintLayout layoutMore;

    @NonNull
    public final ConstraintLayout layoutQrCode;

    @NonNull
    public final ConstraintLayout layoutTips;

    /**
     * Nullable, like hScrollView: the lookup result is stored without a check.
     */
    @Nullable
    public final ConstraintLayout layoutTop;

    @NonNull
    public final RecyclerView rv;

    /**
     * Nullable. Its id is taken from the com.king.zxing library's R class, not the app's, so it
     * matches only a view declared with that id.
     */
    @Nullable
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvMoreTxt;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView tvProtocol;

    @NonNull
    public final TextView tvQrCodeOverdue;

    @NonNull
    public final TextView tvT1;

    @NonNull
    public final TextView tvT2;

    @NonNull
    public final TextView tvT3;

    /**
     * Named tvT32 while its id is tv_t3_2; the field name and id differ in form, so searching for
     * one will not find the other.
     */
    @NonNull
    public final TextView tvT32;

    @NonNull
    public final TextView tvT4;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * The viewBg fields and viewMore are typed plain View, so any view class under their ids is
     * accepted.
     */
    @NonNull
    public final View viewBg;

    @NonNull
    public final View viewBg1;

    @NonNull
    public final View viewBg2;

    @NonNull
    public final View viewBg3;

    @NonNull
    public final View viewBg4;

    @NonNull
    public final View viewMore;

    /**
     * The 35 parameters follow field order. The call in bind passes them in that same order, and
     * since many share a type, a swapped argument would still compile.
     */
    private ActivityOpenSvipBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbProtocol,
            @NonNull Group groupHifi, @Nullable HorizontalScrollView hScrollView, @NonNull ImageView ivBack,
            @NonNull RoundedImageView ivQrCode, @NonNull ImageView ivT1, @NonNull ImageView ivT2,
            @NonNull ImageView ivT3, @NonNull ImageView ivT4, @NonNull ConstraintLayout layoutMore,
            @NonNull ConstraintLayout layoutQrCode, @NonNull ConstraintLayout layoutTips,
            @Nullable ConstraintLayout layoutTop, @NonNull RecyclerView rv, @Nullable NestedScrollView scrollView,
            @NonNull TextView tvDetail, @NonNull TextView tvMore, @NonNull TextView tvMoreTxt, @NonNull TextView tvPay,
            @NonNull TextView tvProtocol, @NonNull TextView tvQrCodeOverdue, @NonNull TextView tvT1,
            @NonNull TextView tvT2, @NonNull TextView tvT3, @NonNull TextView tvT32, @NonNull TextView tvT4,
            @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull View viewBg, @NonNull View viewBg1,
            @NonNull View viewBg2, @NonNull View viewBg3, @NonNull View viewBg4, @NonNull View viewMore) {
        this.rootView = rootView;
        this.cbProtocol = cbProtocol;
        this.groupHifi = groupHifi;
        this.hScrollView = hScrollView;
        this.ivBack = ivBack;
        this.ivQrCode = ivQrCode;
        this.ivT1 = ivT1;
        this.ivT2 = ivT2;
        this.ivT3 = ivT3;
        this.ivT4 = ivT4;
        this.layoutMore = layoutMore;
        this.layoutQrCode = layoutQrCode;
        this.layoutTips = layoutTips;
        this.layoutTop = layoutTop;
        this.rv = rv;
        this.scrollView = scrollView;
        this.tvDetail = tvDetail;
        this.tvMore = tvMore;
        this.tvMoreTxt = tvMoreTxt;
        this.tvPay = tvPay;
        this.tvProtocol = tvProtocol;
        this.tvQrCodeOverdue = tvQrCodeOverdue;
        this.tvT1 = tvT1;
        this.tvT2 = tvT2;
        this.tvT3 = tvT3;
        this.tvT32 = tvT32;
        this.tvT4 = tvT4;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
        this.viewBg1 = viewBg1;
        this.viewBg2 = viewBg2;
        this.viewBg3 = viewBg3;
        this.viewBg4 = viewBg4;
        this.viewMore = viewMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOpenSvipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOpenSvipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root gets the parent's layout params through the inflater but is attached only by
        // addView when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_open_svip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOpenSvipBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the name of the first required view that is missing.
        String missingId;
        missingId: {
            // Required lookups record the field name first. For example, if cb_protocol is present
            // but group_hifi is absent, the message ends in "groupHifi".
            missingId = "cbProtocol";
            CheckBox cbProtocol = rootView.findViewById(R.id.cb_protocol);
            if (cbProtocol == null) {
                break missingId;
            }

            missingId = "groupHifi";
            Group groupHifi = rootView.findViewById(R.id.group_hifi);
            if (groupHifi == null) {
                break missingId;
            }

            // Optional lookup: missingId is left unchanged, and no check follows, so a null simply
            // flows into the constructor.
            HorizontalScrollView hScrollView = rootView.findViewById(R.id.h_scroll_view);

            missingId = "ivBack";
            ImageView ivBack = rootView.findViewById(R.id.iv_back);
            if (ivBack == null) {
                break missingId;
            }

            missingId = "ivQrCode";
            RoundedImageView ivQrCode = rootView.findViewById(R.id.iv_qr_code);
            if (ivQrCode == null) {
                break missingId;
            }

            missingId = "ivT1";
            ImageView ivT1 = rootView.findViewById(R.id.iv_t1);
            if (ivT1 == null) {
                break missingId;
            }

            missingId = "ivT2";
            ImageView ivT2 = rootView.findViewById(R.id.iv_t2);
            if (ivT2 == null) {
                break missingId;
            }

            missingId = "ivT3";
            ImageView ivT3 = rootView.findViewById(R.id.iv_t3);
            if (ivT3 == null) {
                break missingId;
            }

            missingId = "ivT4";
            ImageView ivT4 = rootView.findViewById(R.id.iv_t4);
            if (ivT4 == null) {
                break missingId;
            }

            missingId = "layoutMore";
            // A view under layout_more that is not a ConstraintLayout throws here before the null
            // check can run.
            ConstraintLayout layoutMore = rootView.findViewById(R.id.layout_more);
            if (layoutMore == null) {
                break missingId;
            }

            missingId = "layoutQrCode";
            ConstraintLayout layoutQrCode = rootView.findViewById(R.id.layout_qr_code);
            if (layoutQrCode == null) {
                break missingId;
            }

            missingId = "layoutTips";
            ConstraintLayout layoutTips = rootView.findViewById(R.id.layout_tips);
            if (layoutTips == null) {
                break missingId;
            }

            // Optional like hScrollView; no name is recorded and null is kept.
            ConstraintLayout layoutTop = rootView.findViewById(R.id.layout_top);

            missingId = "rv";
            RecyclerView rv = rootView.findViewById(R.id.rv);
            if (rv == null) {
                break missingId;
            }

            // Optional, and resolved through the library's R class. A null here does not stop
            // binding.
            NestedScrollView scrollView = rootView.findViewById(com.king.zxing.R.id.scrollView);

            missingId = "tvDetail";
            TextView tvDetail = rootView.findViewById(R.id.tv_detail);
            if (tvDetail == null) {
                break missingId;
            }

            missingId = "tvMore";
            TextView tvMore = rootView.findViewById(R.id.tv_more);
            if (tvMore == null) {
                break missingId;
            }

            missingId = "tvMoreTxt";
            TextView tvMoreTxt = rootView.findViewById(R.id.tv_more_txt);
            if (tvMoreTxt == null) {
                break missingId;
            }

            missingId = "tvPay";
            TextView tvPay = rootView.findViewById(R.id.tv_pay);
            if (tvPay == null) {
                break missingId;
            }

            missingId = "tvProtocol";
            TextView tvProtocol = rootView.findViewById(R.id.tv_protocol);
            if (tvProtocol == null) {
                break missingId;
            }

            missingId = "tvQrCodeOverdue";
            TextView tvQrCodeOverdue = rootView.findViewById(R.id.tv_qr_code_overdue);
            if (tvQrCodeOverdue == null) {
                break missingId;
            }

            missingId = "tvT1";
            TextView tvT1 = rootView.findViewById(R.id.tv_t1);
            if (tvT1 == null) {
                break missingId;
            }

            missingId = "tvT2";
            TextView tvT2 = rootView.findViewById(R.id.tv_t2);
            if (tvT2 == null) {
                break missingId;
            }

            missingId = "tvT3";
            TextView tvT3 = rootView.findViewById(R.id.tv_t3);
            if (tvT3 == null) {
                break missingId;
            }

            missingId = "tvT32";
            // Uses id tv_t3_2; the reported name on failure is the field name "tvT32", not the id.
            TextView tvT32 = rootView.findViewById(R.id.tv_t3_2);
            if (tvT32 == null) {
                break missingId;
            }

            missingId = "tvT4";
            TextView tvT4 = rootView.findViewById(R.id.tv_t4);
            if (tvT4 == null) {
                break missingId;
            }

            missingId = "tvTips";
            TextView tvTips = rootView.findViewById(R.id.tv_tips);
            if (tvTips == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            missingId = "viewBg";
            View viewBg = rootView.findViewById(R.id.view_bg);
            if (viewBg == null) {
                break missingId;
            }

            missingId = "viewBg1";
            View viewBg1 = rootView.findViewById(R.id.view_bg1);
            if (viewBg1 == null) {
                break missingId;
            }

            missingId = "viewBg2";
            View viewBg2 = rootView.findViewById(R.id.view_bg2);
            if (viewBg2 == null) {
                break missingId;
            }

            missingId = "viewBg3";
            View viewBg3 = rootView.findViewById(R.id.view_bg3);
            if (viewBg3 == null) {
                break missingId;
            }

            missingId = "viewBg4";
            View viewBg4 = rootView.findViewById(R.id.view_bg4);
            if (viewBg4 == null) {
                break missingId;
            }

            missingId = "viewMore";
            // The last required check. If every other view exists but view_more does not, the
            // message is "Missing required view with ID: viewMore".
            View viewMore = rootView.findViewById(R.id.view_more);
            if (viewMore == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another class throws here after
            // all 31 required lookups pass.
            return new ActivityOpenSvipBinding((ConstraintLayout) rootView, cbProtocol, groupHifi, hScrollView, ivBack,
                    ivQrCode, ivT1, ivT2, ivT3, ivT4, layoutMore, layoutQrCode, layoutTips, layoutTop, rv, scrollView,
                    tvDetail, tvMore, tvMoreTxt, tvPay, tvProtocol, tvQrCodeOverdue, tvT1, tvT2, tvT3, tvT32, tvT4,
                    tvTips, tvTitle, viewBg, viewBg1, viewBg2, viewBg3, viewBg4, viewMore);
        }
        // Reached only through a break, and so names the last field recorded before the missing
        // lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
