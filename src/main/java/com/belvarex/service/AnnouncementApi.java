/*
 * Fetches one page of announcements; the results arrive through the callback as a list.
 */
package com.belvarex.service;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.AnnouncementVo;
import java.util.List;

/**
 * 公告
 */
public interface AnnouncementApi {
    void getAnnouncements(int pageIndex, int pageSize, ApiCallback<List<AnnouncementVo>> callback);
}
