/*
 * Carries one episode's order, name, image URL and card background URL, filled by Gson from the
 * snake_case keys named in each @SerializedName. order is kept as the raw string from the JSON.
 * The card background URL can be set but has no getter here.
 */
package com.jalrazo.elmas4tv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Episode {

    @SerializedName("order")
    @Expose
    private String order;
    @SerializedName("episodes_name")
    @Expose
    private String episodesName;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("card_background_url")
    @Expose
    private String cardBackgroundUrl;

    public String getOrder() {
        return order;
    }

    public String getEpisodesName() {
        return episodesName;
    }

    public void setEpisodesName(String episodesName) {
        this.episodesName = episodesName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setCardBackgroundUrl(String cardBackgroundUrl) {
        this.cardBackgroundUrl = cardBackgroundUrl;
    }

}
