package com.dradaria.announcement.UtilsLikeAnimation;

/**
 * Hears a LikeButton being liked or unliked by the user.
 */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
