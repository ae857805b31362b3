/*
 * Gson model for one link entry, mapping the JSON keys image and web_url.
 */
package com.melrerex.residentapp.Data.Model.Links;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("image")
	private String image;

	@SerializedName("web_url")
	private String webUrl;

	public String getImage(){
		return image;
	}

	public String getWebUrl(){
		return webUrl;
	}
}
