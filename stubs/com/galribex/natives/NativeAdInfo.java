// Stand-in for the AdView aggregator's native ad item, filled by the native adapters.
package com.galribex.natives;

import com.galribex.util.obj.AdRationInfo;

public class NativeAdInfo {
	private AdRationInfo ration;
	private Object origin;
	private String id, title, description, imageUrl, iconUrl;
	private int imageWidth, imageHeight, iconWidth, iconHeight;

	public void setRation(AdRationInfo ration) { this.ration = ration; }
	public void setOrigin(Object origin) { this.origin = origin; }
	public Object getOrigin() { return origin; }
	public void setId(String id) { this.id = id; }
	public void setTitle(String title) { this.title = title; }
	public String getTitle() { return title; }
	public void setDescription(String description) { this.description = description; }
	public String getDescription() { return description; }
	public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
	public String getImageUrl() { return imageUrl; }
	public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
	public String getIconUrl() { return iconUrl; }
	public void setImageWidth(int imageWidth) { this.imageWidth = imageWidth; }
	public void setImageHeight(int imageHeight) { this.imageHeight = imageHeight; }
	public void setIconWidth(int iconWidth) { this.iconWidth = iconWidth; }
	public void setIconHeight(int iconHeight) { this.iconHeight = iconHeight; }
}
