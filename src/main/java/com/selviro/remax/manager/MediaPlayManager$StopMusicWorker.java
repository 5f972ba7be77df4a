package com.selviro.remax.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.sleep.NoisePlayerProvider;

/**
 * The sleep timer: each run stops the white noise (on the main thread, as stop() updates the
 * play buttons) and succeeds.
 */
public class MediaPlayManager$StopMusicWorker extends Worker {
    public MediaPlayManager$StopMusicWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        new Handler(Looper.getMainLooper()).post(NoisePlayerProvider.player::stop);
        return Result.success();
    }
}
