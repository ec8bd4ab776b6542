/*
 * Parses JSON strings with plain Gson into the app's model classes and checks what the getters
 * return and what Gson writes back out. It runs as a plain JUnit test, without Robolectric.
 */
package com.jalrazo.elmas4tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrazo.elmas4tv.model.Episode;
import com.jalrazo.elmas4tv.model.Season;
import com.jalrazo.elmas4tv.model.SubscriptionHistory;

import org.junit.Test;

import java.util.List;

public class ModelsTest {

    private final Gson gson = new Gson();

    /**
     * The card background is read from Gson's own serialization, since the test reaches it through
     * no getter; Gson leaves null fields out, so a missing key counts as null.
     */
    private void assertEpisode(Episode episode, String name, String image, String cardBackground) {
        JsonObject json = gson.toJsonTree(episode).getAsJsonObject();
        assertEquals(name, episode.getEpisodesName());
        assertEquals(image, episode.getImageUrl());
        assertEquals(cardBackground, json.has("card_background_url") ? json.get("card_background_url").getAsString() : null);
    }

    @Test
    public void seasonEpisodesShareTheFirstThumbnail() {
        // Expected outcome: a trailing '*' is cut from the names while '#' stays; the third
        // episode, which has no image, takes the first one's "A"; only episodes whose image is "A"
        // carry it as card background, so "B" has none.
        Season season = gson.fromJson("{\"episodes\":["
                + "{\"order\":\"1\",\"image_url\":\"A\",\"episodes_name\":\"Ep 1*\"},"
                + "{\"order\":\"2\",\"image_url\":\"B\",\"episodes_name\":\"Ep #2*\"},"
                + "{\"order\":\"3\",\"episodes_name\":\"Ep 3\"}]}", Season.class);
        List<Episode> episodes = season.getEpisodes();
        assertEpisode(episodes.get(0), "Ep 1", "A", "A");
        assertEpisode(episodes.get(1), "Ep #2", "B", null);
        assertEpisode(episodes.get(2), "Ep 3", "A", "A");
    }

    @Test
    public void subscriptionHistoryParsesBothLists() {
        SubscriptionHistory history = gson.fromJson("{\"active_subscription\":[{},{}],\"inactive_subscription\":[{}]}",
                SubscriptionHistory.class);
        assertEquals(2, history.getActiveSubscription().size());
        assertEquals(1, history.getInactiveSubscription().size());
        // A list missing from the JSON stays null rather than empty, so callers have to check for
        // null.
        assertNull(gson.fromJson("{\"active_subscription\":[]}", SubscriptionHistory.class).getInactiveSubscription());
    }
}
