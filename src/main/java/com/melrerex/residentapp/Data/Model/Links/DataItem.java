package com.melrerex.residentapp.Data.Model.Links;

import t8.c_2;

public class DataItem{

	/**
	 * The serialized key "image" is mapped explicitly, so renaming the field does not change the
	 * wire format.
	 */
	@c_2("image")
	private String image;

	@c_2("web_url")
	private String webUrl;

	public String getImage(){
		return image;
	}

	public String getWebUrl(){
		return webUrl;
	}
}
