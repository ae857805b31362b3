/*
 * Retrofit endpoint that fetches the landmark link images as a LinksModel.
 */
package app.network;

import com.melrerex.residentapp.Data.Model.Links.LinksModel;

import retrofit2.http.GET;

import retrofit2.Call;

public interface LinksApi {
    @GET("mobile/general/get-landmark-link-images")
    Call<LinksModel> getLandmarkLinkImages();
}
