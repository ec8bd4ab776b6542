/*
 * Exercises the two Room watch-history stores: series history through the repository, whose writes
 * run on RxJava's io scheduler, and movie history directly through its DAO. The series test builds
 * its own Room handle on the database name it expects the repository to use, so its reads see the
 * repository's writes. Both tests allow main-thread queries so they can read synchronously.
 */
package com.jalrazo.elmas4tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import com.jalrazo.elmas4tv.model.PlayerHistoryModel;
import com.jalrazo.elmas4tv.model.TvserieHistoryModel;
import com.jalrazo.elmas4tv.room.PlayerHistoryDB;
import com.jalrazo.elmas4tv.room.PlayerHistoryDao;
import com.jalrazo.elmas4tv.room.TvserieHistoryDB;
import com.jalrazo.elmas4tv.room.TvserieHistoryDao;
import com.jalrazo.elmas4tv.room.TvserieHistoryRepo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The io handler is global RxJava state, so it is reset after each test to keep it out of
        // the others.
        RxJavaPlugins.reset();
    }

    @Test
    public void seriesHistoryThroughTheRepo() throws Exception {
        // one io thread, so that the repo's writes run in the order they are made
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        TvserieHistoryRepo repo = new TvserieHistoryRepo(app);
        TvserieHistoryDao dao = Room.databaseBuilder(app, TvserieHistoryDB.class, "Player_tvserie_DB")
                .allowMainThreadQueries().build().tvserieHistoryDao();

        // Expected outcome: the second insert for m1 replaces the first row, the update for the
        // absent m3 writes nothing, and the update for m2 moves it from 300 to 900.
        repo.insertPlayerHistory("m1", 1200, "v1", "s1");
        repo.insertPlayerHistory("m2", 300, "v2", "s1");
        repo.insertPlayerHistory("m1", 1500, "v3", "s2");
        repo.updateWatchHistory("m3", 10, "v9", "s9");
        repo.updateWatchHistory("m2", 900, "v2", "s1");
        // m2 at 900 is the last write made, so once it shows, every earlier write on the single
        // thread has finished.
        Poll.until(() -> dao.getHistory("m2") != null && dao.getHistory("m2").getMediaPosition() == 900);

        assertEquals(2, dao.getAllHistory().size());
        TvserieHistoryModel m1 = dao.getHistory("m1");
        assertEquals(1500, m1.getMediaPosition());
        assertEquals("v3", m1.getVideoID());
        assertEquals("s2", m1.getSeasonID());
        assertNull(dao.getHistory("m3"));
        dao.deleteAll();
        assertTrue(dao.getAllHistory().isEmpty());
    }

    /**
     * Only the id and the position are set; all other fields keep their defaults.
     */
    private static PlayerHistoryModel movie(String mediaId, long position) {
        PlayerHistoryModel model = new PlayerHistoryModel();
        model.setMediaID(mediaId);
        model.setMediaPosition(position);
        return model;
    }

    @Test
    public void movieHistory() {
        PlayerHistoryDao dao = Room.databaseBuilder(app, PlayerHistoryDB.class, "player_history")
                .allowMainThreadQueries().build().playerHistoryDao();

        dao.insertInfo(movie("a", 100));
        dao.insertInfo(movie("b", 200));
        // Inserting an id that already exists is expected to replace the row, so "a" holds 150 and
        // the count stays at 2.
        dao.insertInfo(movie("a", 150));
        assertEquals(2, dao.getAllHistory().size());
        assertEquals(150, dao.getHistory("a").getMediaPosition());
        // An unknown id gives null rather than an exception.
        assertNull(dao.getHistory("x"));
        dao.updateInfo(movie("b", 250));
        assertEquals(250, dao.getHistory("b").getMediaPosition());
        dao.deleteAll();
        assertTrue(dao.getAllHistory().isEmpty());
    }
}
