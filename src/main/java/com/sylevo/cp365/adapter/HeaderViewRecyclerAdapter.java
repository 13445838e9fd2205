package com.sylevo.cp365.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows fixed footer views below its items. Changes the wrapped adapter
 * reports are passed on.
 */
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View types of footers count up from here, clear of the wrapped adapter's. */
    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter wrapped;
    private final List<View> footerViews = new ArrayList<View>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.wrapped = adapter;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves of several items are not expressible one by one; redraw everything.
                notifyDataSetChanged();
            }
        });
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int items = wrapped.getItemCount();
        if (position < items) {
            return wrapped.getItemViewType(position);
        }
        return FOOTER_TYPE_BASE + (position - items);
    }

    @Override
    public long getItemId(int position) {
        if (position < wrapped.getItemCount()) {
            return wrapped.getItemId(position);
        }
        return RecyclerView.NO_ID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= FOOTER_TYPE_BASE && viewType < FOOTER_TYPE_BASE + footerViews.size()) {
            return new FixedViewHolder(footerViews.get(viewType - FOOTER_TYPE_BASE));
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < wrapped.getItemCount()) {
            wrapped.onBindViewHolder(holder, position);
        }
    }

    /**
     * Holds a footer view. A view that already has a parent (it was in another list) is taken out
     * of it first.
     */
    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View view) {
            super(detach(view));
        }

        private static View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }
}
