package com.melrerex.residentapp.Data.Model.Links;

import java.util.List;

import t8.c_2;

public class LinksModel {

	/**
	 * The list of links sits under the "data" key, and "state" carries the response status.
	 */
	@c_2("data")
	private List<DataItem> data;

	@c_2("state")
	private int state;

	public List<DataItem> getData(){
		return data;
	}

	public int getState(){
		return state;
	}
}
