package app.network;

import com.melrerex.residentapp.Data.Model.Links.LinksModel;

import httpmethod.Get;

import rest.ApiCall;

public interface LinksApi {
    /**
     * Path is relative to the client's base URL.
     */
    @Get("mobile/general/get-landmark-link-images")
    ApiCall<LinksModel> getLandmarkLinkImages();
}
