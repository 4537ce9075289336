/*
 * Asks the activity for the next ten users of the same type, marking the request as a follow-up
 * page so the reply appends instead of replacing.
 */
package com.dradaria.announcement;

import com.dradaria.announcement.Utils.LikeUsersDialog;

class LoadMoreListener implements LikeUsersDialog.OnLoadMoreListener {
    final LikeViewResponseListener listener;

    LoadMoreListener(LikeViewResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadMore() {
        listener.outerActivity.loadMore = 1;
        listener.outerActivity.offset = listener.outerActivity.offset + 10;
        listener.outerActivity.loadLikeUsers(listener.announcementId, listener.type, listener.title);
    }
}
