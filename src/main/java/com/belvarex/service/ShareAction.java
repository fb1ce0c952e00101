/*
 * Shares one page, given by link, title, description and image URL, to a chat or to the timeline.
 */
package com.belvarex.service;

/**
 * 微信分享
 */
public interface ShareAction {
    void shareToSession(String url, String title, String description, String imageUrl);

    void shareToTimeline(String url, String title, String description, String imageUrl);
}
