/*
 * Adds paged "load more" behavior to a RecyclerView. A constructor sets the layout manager,
 * inflates a footer holding a text and a progress bar, installs a HeaderViewRecyclerAdapter and
 * adds a scroll listener. When the list comes to rest with the last row visible, or the footer
 * text is tapped, it sets loading and calls RecyclerCallBack.loadMore. The loading flag is the
 * shared gate: while it is true, scrolling triggers nothing. After each load the caller resets it
 * with showLoadingView, showLoadRetry or setLoadComplete(false), or keeps it set with
 * hiddenLoadingView or setLoadComplete(true) once nothing is left.
 */
package com.sylevo.cp365.customview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.HeaderViewRecyclerAdapter;

public class RecyclerViewUtil {
    RecyclerCallBack callback;
    /**
     * Index of the last visible row, refreshed on every scroll; it starts at 0.
     */
    int lastVisiblePosition;
    /**
     * Guards against duplicate requests: it is set before each loadMore call and checked by the
     * scroll listener, and only the public state methods below clear it.
     */
    boolean loading = false;
    RecyclerView recyclerView;
    View footerView;
    TextView loadMoreText;
    ProgressBar progressBar;

    public RecyclerViewUtil(final RecyclerCallBack callback, RecyclerView mrecyclerView, RecyclerView.Adapter adapter) {
        this.callback = callback;
        this.recyclerView = mrecyclerView;
        // This constructor always installs its own vertical LinearLayoutManager, which the cast in
        // onScrolled relies on.
        LinearLayoutManager useListLayoutManager = new LinearLayoutManager(mrecyclerView.getContext());
        mrecyclerView.setLayoutManager(useListLayoutManager);

        // Passing the list as parent with attachToRoot false gives the footer RecyclerView layout
        // params without adding it to the list; the adapter wrapper places it.
        footerView = LayoutInflater.from(mrecyclerView.getContext()).inflate(R.layout.progress_loadmore, mrecyclerView, false);
        loadMoreText = ButterKnife.findById(footerView, R.id.loadmore_tv_loadmore);
        progressBar = ButterKnife.findById(footerView, R.id.loadmore_progress);
        loadMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading = true;
                loadMoreText.setVisibility(View.INVISIBLE);
                footerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                callback.loadMore();
            }
        });
        // An adapter that is already a HeaderViewRecyclerAdapter is used as is and does not get
        // this footer; only a plain adapter is wrapped and gets the footer.
        HeaderViewRecyclerAdapter headerViewRecyclerAdapter;
        if (adapter instanceof HeaderViewRecyclerAdapter) {
            headerViewRecyclerAdapter = (HeaderViewRecyclerAdapter) adapter;
        } else {
            headerViewRecyclerAdapter = new HeaderViewRecyclerAdapter(adapter);
            headerViewRecyclerAdapter.addFooterView(footerView);
        }
        mrecyclerView.setAdapter(headerViewRecyclerAdapter);
        mrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Loads only when rows are on screen, the list has just come to rest, the last
                // visible position reaches the last adapter position and no load is running. For
                // example, with 20 items (positions 0 to 19), stopping with position 19 visible
                // gives 19 >= 19 and fires once, because loading is set before loadMore.
                if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (lastVisiblePosition >= totalItemCount - 1) && !loading) {
                    loading = true;
                    loadMoreText.setVisibility(View.INVISIBLE);
                    footerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    callback.loadMore();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any manager that is not a LinearLayoutManager, such as
                // StaggeredGridLayoutManager, throws ClassCastException here.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Same wiring with a caller-supplied layout manager, but the adapter is cast, not wrapped. It
     * must already be a HeaderViewRecyclerAdapter or the cast throws, and this constructor never
     * adds the footer to it.
     */
    public RecyclerViewUtil(final RecyclerCallBack callback, RecyclerView mrecyclerView, RecyclerView.Adapter adapter, CiciFullyLinearLayoutManager FullyLinearLayoutManage) {
        this.callback = callback;
        this.recyclerView = mrecyclerView;
        mrecyclerView.setLayoutManager(FullyLinearLayoutManage);

        footerView = LayoutInflater.from(mrecyclerView.getContext()).inflate(R.layout.progress_loadmore, mrecyclerView, false);
        loadMoreText = ButterKnife.findById(footerView, R.id.loadmore_tv_loadmore);
        progressBar = ButterKnife.findById(footerView, R.id.loadmore_progress);
        loadMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading = true;
                loadMoreText.setVisibility(View.INVISIBLE);
                footerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                callback.loadMore();
            }
        });
        HeaderViewRecyclerAdapter headerViewRecyclerAdapter = (HeaderViewRecyclerAdapter) adapter;
        mrecyclerView.setAdapter(headerViewRecyclerAdapter);
        mrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (lastVisiblePosition >= totalItemCount - 1) && !loading) {
                    loading = true;
                    loadMoreText.setVisibility(View.INVISIBLE);
                    footerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    callback.loadMore();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Works only if the supplied manager is a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Clears loading so that scrolling can trigger a load again. The new listener replaces the
     * footer's tap handler. Like the first handler, it sets loading and shows the progress bar
     * before calling loadMore.
     */
    public final void showLoadRetry() {
        loading = false;
        progressBar.setVisibility(View.INVISIBLE);
        loadMoreText.setText(R.string.loadmore_retry);
        loadMoreText.setVisibility(View.VISIBLE);
        loadMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading = true;
                loadMoreText.setVisibility(View.INVISIBLE);
                footerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                callback.loadMore();
            }
        });
    }

    /**
     * True means everything is loaded: loading stays set so scrolling loads nothing, the footer
     * shows the completed text and its tap handler is removed. False hides the footer and clears
     * loading, so the next scroll to the end loads again.
     */
    public final void setLoadComplete(boolean falg) {
        loading = falg;
        if (loading) {
            footerView.setVisibility(View.VISIBLE);
            loadMoreText.setText(R.string.loadmore_complete);
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setOnClickListener(null);
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * More pages remain: the footer shows the progress bar and scrolling to the end loads again.
     */
    public final void showLoadingView() {
        loading = false;
        footerView.setVisibility(View.VISIBLE);
        loadMoreText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * No more pages (for now): the footer is hidden and scrolling loads nothing until
     * showLoadingView.
     */
    public final void hiddenLoadingView() {
        loading = true;
        footerView.setVisibility(View.GONE);
    }

    /**
     * Called on the main thread from a footer tap or a scroll callback. The footer stays in its
     * loading state until one of the state methods above is called.
     */
    public interface RecyclerCallBack {
        void loadMore();
    }
}
