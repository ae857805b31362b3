/*
 * Gson model for a links response: a state integer and a data list of DataItem entries.
 */
package com.melrerex.residentapp.Data.Model.Links;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LinksModel {

	@SerializedName("data")
	private List<DataItem> data;

	@SerializedName("state")
	private int state;

	public List<DataItem> getData(){
		return data;
	}

	public int getState(){
		return state;
	}
}
