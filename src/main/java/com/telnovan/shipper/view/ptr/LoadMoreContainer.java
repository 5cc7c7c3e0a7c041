package com.telnovan.shipper.view.ptr;

/**
 * A list container that asks its handler for the next page.
 */
public interface LoadMoreContainer {

    interface LoadMoreHandler {
        void onLoadMore(LoadMoreContainer container);
    }

    void useDefaultFooter();

    void setAutoLoadMore(boolean autoLoadMore);

    void setShowLoadingForFirstPage(boolean showLoading);

    void setLoadMoreHandler(LoadMoreHandler handler);

    /**
     * Ends a load: emptyResult when the page held nothing, hasMore when another page may follow.
     */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
