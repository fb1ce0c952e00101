/*
 * Receives the announcement list from an API call and hands it to the ShakeFragment's announcement
 * adapter and auto-scrolling list, padding odd-length lists so the count is always even. Failures
 * are only logged.
 */
package com.belvarex.app.fragment.home;

import android.util.Log;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.AnnouncementVo;

import java.util.List;

class AnnouncementCallback extends ApiCallback{
    final ShakeFragment fragment;

    AnnouncementCallback(ShakeFragment fragment) {
        this.fragment = fragment;        
    }

    @Override
    public void onSuccess(Object vo) {
        showAnnouncements((List<AnnouncementVo>) vo);
    }

    public void showAnnouncements(List<AnnouncementVo> list){   

         // An empty list leaves both the adapter and the list untouched.
         if(list.size()>0){
        	 // An odd count gets one blank entry appended, so 3 items become 4. The list passed in
        	 // is changed in place.
        	 if(list.size()%2==1){
        	 AnnouncementVo vo=new AnnouncementVo();
        	 vo.setAnnouncementName("");
        	 vo.setAnnouncementType("");
        	 list.add(vo);
        	 }
        	 // The data goes into the adapter before the adapter is attached to the list.
        	 fragment.announcementAdapter.setAnnouncements(list);       	 
        	 fragment.autoScrollList.setAdapter(fragment.announcementAdapter);
        	 
         }              
    }

    @Override
    public void onFailure(int code, String message) {
        Log.e("ShakeFragment", "获取公告失败"); 
    }
}
