package com.jalrazo.elmas4tv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model; a list stays null when its key is missing from the JSON, and the getters return the
 * stored list itself.
 */
public class SubscriptionHistory {

    @SerializedName("active_subscription")
    @Expose
    private List<Ac_iveSubscription> aciveSubscription = null;
    @SerializedName("inactive_subscription")
    @Expose
    private List<In_ctiveSubscription> inctiveSubscription = null;

    public List<Ac_iveSubscription> getActiveSubscription() {
        return aciveSubscription;
    }

    public void setActiveSubscription(List<Ac_iveSubscription> aciveSubscription) {
        this.aciveSubscription = aciveSubscription;
    }

    public List<In_ctiveSubscription> getInactiveSubscription() {
        return inctiveSubscription;
    }

    public void setInactiveSubscription(List<In_ctiveSubscription> inctiveSubscription) {
        this.inctiveSubscription = inctiveSubscription;
    }

}
