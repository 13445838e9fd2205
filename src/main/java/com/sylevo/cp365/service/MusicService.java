/*
 * Plays one audio file at a time through a single static MediaPlayer shared by all callers. It
 * reports playback state as MusicServiceEvent objects posted on the default EventBus. onCreate
 * builds the player, registers completion and prepared listeners, and starts a background thread;
 * run() uses that thread to post a progress event about once a second while audio is playing.
 * Commands arrive through onStartCommand as a "controlmusic" integer extra (0 play a path, 1
 * resume, 2 pause, 3 resume and restart progress), or from a bound client that reaches play()
 * through Binder.getService(). onDestroy ends the loop, joins the thread and releases the player.
 */
package com.sylevo.cp365.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;

import com.sylevo.cp365.util.CommonContract;

import org.greenrobot.eventbus.EventBus;

public class MusicService extends Service implements Runnable {
    /**
     * Volatile so run() sees a replacement made by onCreate or onStartCommand; a thread whose
     * reference no longer matches leaves its loop.
     */
    private volatile Thread progressThread = null;
    /**
     * Shared by every progress loop. Only onDestroy sets it true, which ends all loops; onCreate,
     * play and resume clear it.
     */
    static boolean stopped = false;

    /**
     * Static so the static control methods work without a service instance. It is null before
     * onCreate and after onDestroy; each static accessor then returns 0 or does nothing.
     */
    public static MediaPlayer mediaPlayer = null;

    public MusicService() {
    }

    public static int getDuration() {
        if (mediaPlayer == null)
            return 0;
        return mediaPlayer.getDuration();
    }

    public static void seek(int pos) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(pos);
        }
    }

    public static int getPosition() {
        if (mediaPlayer == null)
            return 0;
        return mediaPlayer.getCurrentPosition();
    }

    public static void pause() {
        if (mediaPlayer != null){
            mediaPlayer.pause();
        }
    }
    public static void resume() {
        if (mediaPlayer != null){
            mediaPlayer.start();
            stopped = false;
        }
    }
    /**
     * Stops and resets any current track and posts MUSIC_RESET so listeners can clear their
     * display. It then loads the path synchronously with prepare() and starts it without looping.
     * A failure in setDataSource or prepare is printed and swallowed, which leaves the player
     * silent.
     */
    public final void play(String path) {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.reset();
            EventBus.getDefault().post(new MusicServiceEvent(CommonContract.MUSIC_RESET, 0, 0));
        }
        try {
            // Right after reset() the player is not playing, so this branch loads the new path
            // whenever the player exists.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                mediaPlayer.start();
                mediaPlayer.setLooping(false);
                EventBus.getDefault().post(new MusicServiceEvent(CommonContract.MUSIC_PROGRESS, getDuration(), getPosition()));
            }
            stopped = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new Binder, but every one returns this same service instance.
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A player left in the static field by an earlier instance is released before the new one
        // replaces it.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                EventBus.getDefault().post(new MusicServiceEvent(CommonContract.MUSIC_COMPLETE, getDuration(), getPosition()));
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                EventBus.getDefault().post(new MusicServiceEvent(CommonContract.MUSIC_PROGRESS, getDuration(), getPosition()));
            }
        });

        // Interrupting and replacing the old thread makes it exit, because run() only loops while
        // it is the current progressThread.
        if (progressThread != null) {
            progressThread.interrupt();
            progressThread = null;
        }
        stopped = false;
        progressThread = new Thread(this);
        progressThread.start();
    }


    @Override
    public void onDestroy() {
        // Set before the interrupt so the loop condition fails after the cut-short sleep. join()
        // waits for the thread to finish before the player it reads is released.
        stopped = true;
        if (progressThread != null) {
            progressThread.interrupt();
            try {
                progressThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the catch consumed.
                Thread.currentThread().interrupt();
            }
            progressThread = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without the extra are ignored, and so is a null intent. Unknown codes are
        // ignored too.
        if (intent!=null&&intent.hasExtra("controlmusic")){
            if (intent.getIntExtra("controlmusic",0)==0){
                if (!TextUtils.isEmpty(intent.getStringExtra("musicpath"))){
                    play(intent.getStringExtra("musicpath"));
                }
            }else if (intent.getIntExtra("controlmusic",0)==1){
                resume();
            }else if (intent.getIntExtra("controlmusic",0)==2){
                pause();
            }else if (intent.getIntExtra("controlmusic",0)==3){
                // Code 3 also posts an immediate progress event, and starts a new progress thread
                // when none is alive, for example after the old one's loop ended.
                resume();
                EventBus.getDefault().post(new MusicServiceEvent(CommonContract.MUSIC_PROGRESS, getDuration(), getPosition()));
                if (progressThread == null || !progressThread.isAlive()) {
                    progressThread = new Thread(this);
                    progressThread.start();
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void run() {
        // Example: after onCreate swaps in a new thread, the old one fails this identity test on
        // its next check and returns. An interrupt only shortens the sleep and the loop carries
        // on.
        while (!stopped && progressThread == Thread.currentThread()) {
            try {

                Thread.sleep(1000);
                // Posts only while playing, so a paused or finished track sends no updates.
                if (mediaPlayer != null && mediaPlayer.isPlaying())
                    EventBus.getDefault().post(new MusicServiceEvent(CommonContract.MUSIC_PROGRESS, getDuration(), getPosition()));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handed to bound clients so they can call instance methods such as play() directly.
     */
    public class Binder extends android.os.Binder {

        public final MusicService getService() {
            return MusicService.this;
        }
    }

    /**
     * Snapshot of one state change. type is a CommonContract code; duration and position are the
     * player's milliseconds when posted, or 0 with no player. reserved is always 0 and has no
     * getter.
     */
    public class MusicServiceEvent {
        int type, duration, position, reserved;

        public MusicServiceEvent(int type, int duration, int position) {
            this.type = type;
            this.reserved = 0;
            this.duration = duration;
            this.position = position;
        }

        public final int getType() {
            return type;
        }

        public final int getDuration() {
            return duration;
        }

        public final int getPosition() {
            return position;
        }
    }
}
