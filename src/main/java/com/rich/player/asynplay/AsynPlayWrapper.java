/*
 * Wraps an IPlay player so that calls which start or switch playback are not run on the caller's
 * stack. Those calls are posted as Runnables to the one PlayMsgCenter handler, where they run one
 * at a time in posting order. play, preSong and next share the runnable field: each removes the
 * task still pending there before it posts its own, so a burst of such calls shrinks to the newest
 * one. Saving, cache loading and list reordering are posted without cancelling anything. Queries,
 * seek, volume, repeat mode and release call the wrapped player directly on the caller's thread.
 */
package com.rich.player.asynplay;

import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.core.CxAudioProcess;
import com.rich.player.core.EffectTypeEnum;
import com.rich.player.core.IPlay;
import com.rich.player.sdk.PlayMusicClient;

import java.util.Collection;
import java.util.LinkedList;

public class AsynPlayWrapper implements IPlay<ContentSection> {
    /**
     * Every call and queued task ends on this player, which is set once in the constructor and is
     * not replaced anywhere in this class.
     */
    private IPlay<ContentSection> iPlay;

    public AsynPlayWrapper(IPlay<ContentSection> iPlay) {
        this.iPlay = iPlay;
    }

    /**
     * This is the last cancellable task posted. A new play, preSong or next call removes it if it
     * has not run yet, so only the newest request is carried out.
     */
    private Runnable runnable;

    @Override
    public void play(final LinkedList<ContentSection> musics, final ContentSection music, final int pos) {
        // removeCallbacks drops the task only if it is still waiting in the queue; a task that has
        // already run is not affected, so the earlier request may still have taken effect.
        if (runnable != null) {
            PlayMsgCenter.getInstance().remove(runnable);
        }
        // The parameters are final because the anonymous Runnable captures them; the list is read
        // when the task runs, so changes the caller makes to musics before then are seen by the
        // player.
        runnable = new Runnable() {
            @Override
            public void run() {
                iPlay.play(musics, music, pos);
            }
        };
        PlayMsgCenter.getInstance().post(runnable);
    }

    @Override
    public void stop() {
        iPlay.stop();
    }

    @Override
    public void pause() {
        iPlay.pause();
    }

    @Override
    public void play() {
        if (runnable != null) {
            PlayMsgCenter.getInstance().remove(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {


                iPlay.play();
            }
        };
        PlayMsgCenter.getInstance().post(runnable);
    }

    @Override
    public void play(final ContentSection music, final boolean isAddToEnd) {
        if (runnable != null) {
            PlayMsgCenter.getInstance().remove(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {

                iPlay.play(music, isAddToEnd);
            }
        };
        PlayMsgCenter.getInstance().post(runnable);
    }

    @Override
    public void play(final ContentSection music, final boolean isAddToEnd, final int pos) {
        if (runnable != null) {
            PlayMsgCenter.getInstance().remove(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                iPlay.play(music, isAddToEnd, pos);
            }
        };
        PlayMsgCenter.getInstance().post(runnable);
    }

    @Override
    public void preSong(final boolean pre) {
        if (runnable != null) {
            PlayMsgCenter.getInstance().remove(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                iPlay.preSong(pre);
            }
        };
        PlayMsgCenter.getInstance().post(runnable);
    }

    @Override
    public void next(final boolean next) {
        if (runnable != null) {
            PlayMsgCenter.getInstance().remove(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                iPlay.next(next);
            }
        };
        PlayMsgCenter.getInstance().post(runnable);
    }

    @Override
    public LinkedList<ContentSection> getPlayingMusic() {
        return iPlay.getPlayingMusic();
    }

    @Override
    public void addMusicListToPlayList(Collection<? extends ContentSection> collection) {
        iPlay.addMusicListToPlayList(collection);
    }

    @Override
    public void addMusicToPlayList(ContentSection music) {
        iPlay.addMusicToPlayList(music);
    }


    @Override
    public long getDuration() {
        return iPlay.getDuration();
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        iPlay.setRepeatMode(repeatMode);
    }

    @Override
    public int getRepeatMode() {
        return iPlay.getRepeatMode();
    }


    @Override
    public boolean isPlaying() {
        return iPlay.isPlaying();
    }

    @Override
    public boolean isPreparing() {
        return iPlay.isPreparing();
    }

    @Override
    public int getPlaySize() {
        return iPlay.getPlaySize();
    }

    /**
     * Answered at once on the caller's thread. For example, play(list, song, 3) followed at once
     * by getPlayPos() still reports the previous position until the handler has run the posted
     * task.
     */
    @Override
    public int getPlayPos() {
        return iPlay.getPlayPos();
    }

    /**
     * Not queued, so a seek issued right after a play call reaches the wrapped player before the
     * posted play task runs.
     */
    @Override
    public void seek(long seek) {
        iPlay.seek(seek);
    }

    @Override
    public boolean isMusicLocal() {
        return iPlay.isMusicLocal();
    }

    @Override
    public boolean removeMusic(ContentSection music) {
        return iPlay.removeMusic(music);
    }


    @Override
    public long getCurPlayingTime() {
        return iPlay.getCurPlayingTime();
    }

    @Override
    public void savePlayList() {
        // This does not remove the pending task first, so an earlier queued play still runs. A
        // later play call does not cancel this task.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                iPlay.savePlayList();
            }
        };
        PlayMsgCenter.getInstance().post(task);
    }

    /**
     * Posted like savePlayList and never cancelled, so it runs after any task queued before it,
     * such as a play posted just earlier.
     */
    @Override
    public void initPlayListFromCache() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                iPlay.initPlayListFromCache();
            }
        };
        PlayMsgCenter.getInstance().post(task);
    }

    @Override
    public void setVolume(float volume) {
        iPlay.setVolume(volume);
    }

    @Override
    public void setToneQuality(PlayMusicClient.ToneQuality s) {

    }

    /**
     * Stores its task in the shared field without removing the one pending there, so a queued play
     * still runs first; a later play, preSong or next call can cancel this stop if it has not run
     * yet.
     */
    @Override
    public void stopPlayMusic() {
        runnable = new Runnable() {
            @Override
            public void run() {
                iPlay.stopPlayMusic();
            }
        };
        PlayMsgCenter.getInstance().post(runnable);
    }

    @Override
    public void resumePlayMusic() {
        runnable = new Runnable() {
            @Override
            public void run() {
                iPlay.resumePlayMusic();
            }
        };
        PlayMsgCenter.getInstance().post(runnable);
    }

    @Override
    public void release() {
        iPlay.release();
    }

    /**
     * oldPos and newPos are passed through unchecked; their valid range is whatever the wrapped
     * player accepts.
     */
    @Override
    public void resetPlayList(final int oldPos, final int newPos) {

        Runnable task = new Runnable() {
            @Override
            public void run() {
                iPlay.resetPlayList(oldPos, newPos);
            }
        };
        PlayMsgCenter.getInstance().post(task);
    }

    @Override
    public void setAudioStreamTypeByUser(int audioStreamType) {
        iPlay.setAudioStreamTypeByUser(audioStreamType);
    }

    /**
     * Bypasses iPlay and the queue: three static CxAudioProcess fields are written at once on the
     * caller's thread, so the change is shared by all code that reads them.
     */
    @Override
    public void setEffect(String effect) {
        CxAudioProcess.typeEnum = EffectTypeEnum.KNOW_NAME;
        CxAudioProcess.effectName = effect;
        CxAudioProcess.eqInit = true;
    }
}
