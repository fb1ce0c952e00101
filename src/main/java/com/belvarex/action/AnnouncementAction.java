/*
 * Fetches a page of announcements by queuing an AnnouncementListRequest on the shared
 * HttpController queue. The result reaches the caller only through the callback.
 */
package com.belvarex.action;

import android.content.Context;

import com.belvarex.api.AnnouncementListRequest;
import com.belvarex.api.ApiCallback;
import com.belvarex.api.net.HttpController;
import com.belvarex.app.vo.AnnouncementVo;
import com.belvarex.service.AnnouncementApi;

import java.util.List;

/**
 * 公告
 */
public class AnnouncementAction implements AnnouncementApi {

    private Context context;

    public AnnouncementAction(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void getAnnouncements(int pageIndex, int pageSize, ApiCallback<List<AnnouncementVo>> callback) {
        // Returns at once. pageIndex and pageSize go into the request without any checks.
        HttpController.getInstance().addToRequestQueue(new AnnouncementListRequest(pageIndex, pageSize, callback));
    }
}
