/*
 * Gson model of one season, holding its ID, its name and its episode list. getEpisodes tidies the
 * episodes in place before returning the same list, so every call rewrites the same Episode
 * objects.
 */
package com.jalrazo.elmas4tv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Season {

    @SerializedName("seasons_id")
    @Expose
    private String seasonsId;
    @SerializedName("seasons_name")
    @Expose
    private String seasonsName;
    @SerializedName("episodes")
    @Expose
    private List<Episode> episodes = null;

    public String getSeasonsId() {
        return seasonsId;
    }

    public void setSeasonsId(String seasonsId) {
        this.seasonsId = seasonsId;
    }

    public String getSeasonsName() {
        return seasonsName;
    }

    public void setSeasonsName(String seasonsName) {
        this.seasonsName = seasonsName;
    }

    public List<Episode> getEpisodes() {
        // Stays empty until a thumbnail is found; the episode whose order is the string "1"
        // supplies it, otherwise the first episode reached in the second loop does.
        String epithumb = "";
        try{
        for (int i=0;i< episodes.size();i++){
            if ("1".equals(episodes.get(i).getOrder())) {
                epithumb = episodes.get(i).getImageUrl();
                break;
            }}
        // episodes without '#' in their name share the first episode's thumbnail
        for (int i=0;i< episodes.size();i++){
            if ("".equals(epithumb)) {
                epithumb = episodes.get(i).getImageUrl();
            }
            boolean ex;
            try {
                // An episode with a null name throws here and is skipped, left unchanged.
                ex = episodes.get(i).getEpisodesName().contains("#");
            }catch (Exception ecx){
                continue;
            }

            try {
            // Example: "Intro*" takes the shared image as both thumbnail and card background and
            // becomes "Intro", while "Extra#*" keeps its own image and becomes "Extra#".
            if (!ex) {

                episodes.get(i).setImageUrl(epithumb);
                episodes.get(i).setCardBackgroundUrl(epithumb);
                episodes.get(i).setEpisodesName(episodes.get(i).getEpisodesName().replace("#","").replace("*",""));


            } else {
                episodes.get(i).setEpisodesName(episodes.get(i).getEpisodesName().replace("*",""));
            }
            }catch (Exception ecx){}
        } }
        catch(Exception ex){}
        return episodes;
    }

    public void setEpisodes(List<Episode> episodes) {
        this.episodes = episodes;
    }

}
