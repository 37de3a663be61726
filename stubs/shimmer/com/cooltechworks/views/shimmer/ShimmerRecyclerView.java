// Stand-in for sharish's ShimmerRecyclerView, com.cooltechworks.views.shimmer.ShimmerRecyclerView
// (not served): a RecyclerView that shows grey placeholder rows while loading.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {

    /**
     * Fixed at ten, unlike the library, which reads the placeholder count and row layout from XML
     * attributes; this stub ignores its attributes.
     */
    private static final int PLACEHOLDER_ROWS = 10;

    private final Adapter<ViewHolder> placeholderAdapter = new Adapter<ViewHolder>() {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            float density = parent.getResources().getDisplayMetrics().density;
            View row = new View(parent.getContext());
            // Plain grey rows, without the library's moving shimmer gradient.
            row.setBackgroundColor(Color.LTGRAY);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(64 * density));
            params.setMargins(Math.round(16 * density), Math.round(8 * density), Math.round(16 * density), Math.round(8 * density));
            row.setLayoutParams(params);
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_ROWS;
        }
    };
    private Adapter actualAdapter;
    private LayoutManager actualLayoutManager;

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the placeholder rows in place of the list's own adapter until hideShimmerAdapter. */
    public void showShimmerAdapter() {
        if (getAdapter() == placeholderAdapter) {
            return;
        }
        actualAdapter = getAdapter();
        actualLayoutManager = getLayoutManager();
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(placeholderAdapter);
    }

    /** Gives the list back its own adapter and layout manager. */
    public void hideShimmerAdapter() {
        if (getAdapter() != placeholderAdapter) {
            return;
        }
        setLayoutManager(actualLayoutManager);
        setAdapter(actualAdapter);
    }
}
