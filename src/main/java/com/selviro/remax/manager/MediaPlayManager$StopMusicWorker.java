package com.selviro.remax.manager;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import d1.e_2;
import d1.l_2;

import app.sleep.ScanCleaner;

/**
 * Each run calls ScanCleaner.INSTANCE.clean() and then returns an l_2 built from e_2.c.
 */
public class MediaPlayManager$StopMusicWorker extends Worker {
    public MediaPlayManager$StopMusicWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final l_2 g() {
        ScanCleaner.INSTANCE.clean();
        return new l_2(e_2.c);
    }
}
