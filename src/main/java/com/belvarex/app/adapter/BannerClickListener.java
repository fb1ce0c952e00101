/*
 * Opens a banner's target URL in MyWebActivity when its image is tapped. The banner list is read
 * from the owning BannerAdapter at click time.
 */
package com.belvarex.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvarex.app.activity.task.MyWebActivity;

class BannerClickListener implements View.OnClickListener {
    final BannerAdapter adapter;
    final int position;

    BannerClickListener(BannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The stored position is the raw adapter position, so it is folded through toRealPosition
        // here. The banner is looked up when the tap happens, not when the view is bound.
        String url = adapter.banners.get(adapter.toRealPosition(position)).getBannerURL();
        Bundle bundle = new Bundle();
        // The URL and a title are passed in the extras under the taskUrl and taskName keys.
        bundle.putString("taskUrl", url);
        bundle.putString("taskName", "hehe");
        Intent intent = new Intent(adapter.context,
                MyWebActivity.class);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
