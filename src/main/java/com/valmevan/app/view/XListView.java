/*
 * Opens the header as the finger moves at the top of the list and refreshes when it is released
 * past headerHeight. It calls loadMore when the list comes to rest with its last row visible; the
 * footer text has XListFooterClickListener. refreshing and loadingMore stop a request from
 * starting twice and stop a load from starting during a refresh. stopRefresh and stopLoadMore
 * clear them and reset the texts. The header's visible size is the exact height of headerContainer
 * inside a zero-height row.
 */
package com.valmevan.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that refreshes when pulled down past its header and loads more from its footer, when
 * the footer is tapped or the list is scrolled to its end. The listener hears both; the owner
 * calls stopRefresh and stopLoadMore when the data is in.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger travel is divided by this, so a 90 px drag opens the header by 50 px.
     */
    private static final float PULL_RATIO = 1.8f;

    private OnXListViewListener listener;

    /** The header's frame, whose height follows the pull; headerView holds its content. */
    private LinearLayout headerContainer;
    View headerView;
    private TextView headerText;
    /**
     * The pull height past which a release starts a refresh, and the height the header is held at
     * while refreshing.
     */
    int headerHeight;

    private LinearLayout footerContainer;
    private TextView footerText;

    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * -1 means no position is held, so the next touch event takes its own position as the start.
     */
    private float lastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        headerContainer = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setText("下拉刷新");
        headerView = headerText;
        // A fixed height lets the content keep its size while its frame shows only part of it.
        headerContainer.setGravity(Gravity.BOTTOM);
        headerContainer.addView(headerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 4 * pad));
        // ListView measures a row of height 0 at full size: the row wraps the frame, whose height is exact.
        LinearLayout headerRow = new LinearLayout(context);
        headerRow.addView(headerContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerRow, null, false);
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new XListLayoutListener(this));

        footerContainer = new LinearLayout(context);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setPadding(0, pad, 0, pad);
        footerText.setText("查看更多");
        footerText.setOnClickListener(new XListFooterClickListener(this));
        footerContainer.addView(footerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footerText.setVisibility(GONE);
        addFooterView(footerContainer, null, false);

        // The list listens to its own scrolling for the end-of-list load; a later
        // setOnScrollListener call replaces this listener.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(OnXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled) {
            setHeaderVisibleHeight(0);
        }
    }

    public void setPullRefreshEnable(boolean enabled) {
        setPullEnabled(enabled);
    }

    public void setPullLoadEnable(boolean enabled) {
        pullLoadEnabled = enabled;
        if (enabled) {
            setPullLoadShow();
        } else {
            setPullLoadHide();
        }
    }

    public void setPullLoadShow() {
        // The text follows loadingMore, so showing the footer during a load keeps the loading
        // text.
        footerText.setText(loadingMore ? "正在加载..." : "查看更多");
        footerText.setVisibility(VISIBLE);
    }

    public void setPullLoadHide() {
        footerText.setVisibility(GONE);
    }

    /** The footer's view. */
    public View getXFootView() {
        return footerText;
    }

    public void stopRefresh() {
        // Called while not refreshing, it does nothing and leaves any partial pull as it is.
        if (refreshing) {
            refreshing = false;
            headerText.setText("下拉刷新");
            setHeaderVisibleHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footerText.setText("查看更多");
        }
    }

    /** Asks the listener for more items, unless a load is running or loading is off. */
    void loadMore() {
        if (!pullLoadEnabled || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footerText.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void setHeaderVisibleHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
        // Heights below zero are clamped, so pushing up on an open header closes it no further
        // than 0.
        params.height = Math.max(0, height);
        headerContainer.setLayoutParams(params);
    }

    private int headerVisibleHeight() {
        return headerContainer.getLayoutParams().height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // A move resizes the header only at the top of the list, outside a refresh, and
                // only when the header is already open or the finger moves down. setSelection(0)
                // keeps the list on its first row, and returning true keeps ListView from
                // scrolling as well.
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                        && (headerVisibleHeight() > 0 || deltaY > 0)) {
                    setHeaderVisibleHeight(headerVisibleHeight() + (int) (deltaY / PULL_RATIO));
                    headerText.setText(headerVisibleHeight() > headerHeight ? "松开刷新" : "下拉刷新");
                    setSelection(0);
                    return true;
                }
                break;
            default:
                // Any action other than down and move, such as a release or a cancel, ends the
                // pull. Past headerHeight with a listener set, the header stays at headerHeight
                // and a refresh starts; otherwise it folds away.
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && headerVisibleHeight() > 0) {
                    if (listener != null && headerVisibleHeight() > headerHeight) {
                        refreshing = true;
                        headerText.setText("正在刷新...");
                        setHeaderVisibleHeight(headerHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderVisibleHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Positions count the header and footer rows: with 10 items getCount() is 12, so this
        // fires when position 11, the footer, is visible at rest.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
