/*
 * Supplies banner images for a scrolling banner view, one full-size NetworkImageView per position.
 * Each image is loaded from the banner's message info, with a placeholder shown while it loads and
 * on error. In infinite mode getCount reports a huge count, and toRealPosition folds each position
 * back onto the banner list by modulo; both getView and BannerClickListener index banners through
 * it. Every image gets a BannerClickListener that holds this adapter and the unfolded position,
 * and it opens the banner's link when tapped.
 */
package com.belvarex.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.belvarex.api.net.HttpController;
import com.belvarex.app.vo.BannerMsgVo;
import com.belvarex.bolanggu.R;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends BaseAdapter {
    private static class ViewHolder {
        NetworkImageView imageView;
    }

    final String TAG = "ImagePagerAdapter";

    Context context;
    List<BannerMsgVo> banners = new ArrayList<BannerMsgVo>();
    /**
     * Infinite mode is off by default. setInfinite switches it and returns the adapter, so calls
     * can be chained.
     */
    private boolean infinite;
    private ImageLoader imageLoader;

    public BannerAdapter(Context context) {
        super();
        this.context = context;
        infinite = false;
        imageLoader = HttpController.getInstance().getImageLoader();
    }

    @Override
    public int getCount() {
        // In infinite mode the count is Integer.MAX_VALUE once there are banners, so scrolling
        // practically never reaches an end. Positions are folded back onto real banners by
        // toRealPosition.
        return infinite && banners.size() > 0 ? Integer.MAX_VALUE : banners.size();
    }

    /**
     * Folds a view position onto a banner index. With 3 banners in infinite mode, position 7 gives
     * 7 % 3 = 1. With no banners it returns 0, and in finite mode the position is returned
     * unchanged.
     */
    int toRealPosition(int position) {
        if (banners.size() == 0) {
            position = 0;
        } else {
            if (infinite)
                position = position % banners.size();
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        Log.d(TAG, "getView run");
        if (convertView == null) {
            holder = new ViewHolder();
            // The image view is itself the row view; it fills its parent and is stretched with
            // FIT_XY.
            convertView = holder.imageView = new NetworkImageView(context);
            holder.imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.d(TAG, "down image " + banners.get(toRealPosition(position)).getMessageInfo());
        HttpController.getInstance().loadNetworkImage(holder.imageView, banners.get(toRealPosition(position)).getMessageInfo(), R.drawable.home_banner_placeholder, R.drawable.home_banner_placeholder);
        // A new listener is set on every bind because a recycled view may now show a different
        // position.
        holder.imageView.setOnClickListener(new BannerClickListener(this, position));
        return convertView;
    }


    public boolean isInfinite() {
        return infinite;
    }


    public BannerAdapter setInfinite(boolean infinite) {
        this.infinite = infinite;
        return this;
    }

    /**
     * getItem and getItemId both just return the position.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the passed list itself instead of copying it. The clear call empties the list that was
     * held before.
     */
    public void setBanners(List<BannerMsgVo> banners) {

        this.banners.clear();
        this.banners = banners;

    }


}
