package com.dradaria.discussionModule;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The encoding a discussion's title and text travel in: UTF-8, percent-encoded, so that emoji and other
 * characters reach the server whole.
 */
public final class DiscussionTextUtils {

    private DiscussionTextUtils() {
    }

    public static String encodeText(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
