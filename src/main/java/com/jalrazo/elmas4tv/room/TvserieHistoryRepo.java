/*
 * Records TV-series watch progress in a named Room database, doing the work on a background
 * thread. The constructor opens the database handle. Each write method builds a
 * TvserieHistoryModel from its four arguments and passes it to the DAO inside a Completable that
 * runs on the io scheduler. Both methods return before the write happens and give the caller no
 * result, so a read made right after a call may still see the old row.
 */
package com.jalrazo.elmas4tv.room;

import android.content.Context;

import androidx.room.Room;

import com.jalrazo.elmas4tv.model.PlayerHistoryModel;
import com.jalrazo.elmas4tv.model.TvserieHistoryModel;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TvserieHistoryRepo {
    private Context context;
    TvserieHistoryModel tvserieHistoryModelPosition;
    TvserieHistoryDB tvserieHistoryDB;
    private ArrayList<PlayerHistoryModel> searchArrayList = new ArrayList<>();
    private long Position;

    public TvserieHistoryRepo(Context context) {
        this.context = context;
        // Built without allowing main-thread queries, so every DAO call has to run off the main
        // thread, which the methods below arrange. Each repository instance opens its own handle
        // to "Player_tvserie_DB".
        tvserieHistoryDB = Room.databaseBuilder(context, TvserieHistoryDB.class, "Player_tvserie_DB").build();
    }

    /**
     * Replaces any existing row with the same mediaID; for example, two calls for "m1" with
     * positions 1000 and then 2500 leave one row at 2500.
     */
    public void insertPlayerHistory(final String mediaID , final long mediaPosition , final String videoID , final String seasonID) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                TvserieHistoryModel tvserieHistoryModel = new TvserieHistoryModel();
                tvserieHistoryModel.setMediaID(mediaID);
                tvserieHistoryModel.setMediaPosition(mediaPosition);
                tvserieHistoryModel.setVideoID(videoID);
                tvserieHistoryModel.setSeasonID(seasonID);
                tvserieHistoryDB.tvserieHistoryDao().insertInfo(tvserieHistoryModel);

            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    // The callbacks are empty and observeOn delivers them on the main thread;
                    // subscribeOn runs the action itself on the io scheduler.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onComplete() {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Unlike insert, this changes only an existing row for mediaID and overwrites all four
     * columns; with no such row nothing is written and no error reaches the observer.
     */
    public void updateWatchHistory(final String mediaID , final long mediaPosition , final String videoID , final String seasonID) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                TvserieHistoryModel tvserieHistoryModel = new TvserieHistoryModel();
                tvserieHistoryModel.setMediaID(mediaID);
                tvserieHistoryModel.setMediaPosition(mediaPosition);
                tvserieHistoryModel.setVideoID(videoID);
                tvserieHistoryModel.setSeasonID(seasonID);
                tvserieHistoryDB.tvserieHistoryDao().updateInfo(tvserieHistoryModel);

            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onComplete() {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
