/*
 * Adds spacing between RecyclerView items. Every item gets bottom_space as its top offset, and a
 * horizontal gap chosen from the item's layout position and the kind of layout manager.
 */
package com.zendarel.car.music.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IndexSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int left_space;
    private int bottom_space;

    public IndexSpaceItemDecoration(int left_space, int bottom_space) {
        this.left_space = left_space;
        this.bottom_space = bottom_space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grids would
        // take the linear branch.
        if (layoutManager instanceof GridLayoutManager) {
            int itemPosition = parent.getChildLayoutPosition(view);
            // All sides are reset because outRect can still hold values from an earlier call.
            outRect.set(0, 0, 0, 0);
            // Positions 0 to 2 get no left gap, and position 3 onward gets left_space on the left.
            outRect.left = itemPosition > 2 ? left_space : 0;
            outRect.top = bottom_space;
        } else if (layoutManager instanceof LinearLayoutManager) {
            int itemPosition = parent.getChildLayoutPosition(view);
            outRect.set(0, 0, 0, 0);
            // In a linear list the first three items (positions 0 to 2) get left_space on their
            // right, and later items get none.
            outRect.right = itemPosition < 3 ? left_space : 0;
            outRect.top = bottom_space;
        }
    }
}
