/*
 * Gives one session access to the four DAOs, each built from its own copy of the master's config.
 * Cloning the config lets this session keep its own identity scope of the chosen type, so cached
 * entities are not shared with other sessions, and clear empties those caches. Registering each
 * entity class with its DAO lets the base session route generic insert, load and delete calls by
 * entity type.
 */
package com.zendarel.car.music.db;

import com.zendarel.car.music.bean.LocalMusic;
import com.zendarel.car.music.bean.MusicInfoWrapper;
import com.zendarel.car.music.bean.PlayListWrapper;
import com.zendarel.car.music.bean.VoiceBookWrapper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig localMusicDaoConfig;
    private final DaoConfig musicInfoWrapperDaoConfig;
    private final DaoConfig playListWrapperDaoConfig;
    private final DaoConfig voiceBookWrapperDaoConfig;

    private final LocalMusicDao localMusicDao;
    private final MusicInfoWrapperDao musicInfoWrapperDao;
    private final PlayListWrapperDao playListWrapperDao;
    private final VoiceBookWrapperDao voiceBookWrapperDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns the config DaoMaster registered for this class; if none was registered it
        // returns null and clone throws.
        localMusicDaoConfig = daoConfigMap.get(LocalMusicDao.class).clone();
        // Sets the cache type on this session's copy only, leaving the master's config untouched
        // for other sessions.
        localMusicDaoConfig.initIdentityScope(type);

        musicInfoWrapperDaoConfig = daoConfigMap.get(MusicInfoWrapperDao.class).clone();
        musicInfoWrapperDaoConfig.initIdentityScope(type);

        playListWrapperDaoConfig = daoConfigMap.get(PlayListWrapperDao.class).clone();
        playListWrapperDaoConfig.initIdentityScope(type);

        voiceBookWrapperDaoConfig = daoConfigMap.get(VoiceBookWrapperDao.class).clone();
        voiceBookWrapperDaoConfig.initIdentityScope(type);

        localMusicDao = new LocalMusicDao(localMusicDaoConfig, this);
        musicInfoWrapperDao = new MusicInfoWrapperDao(musicInfoWrapperDaoConfig, this);
        playListWrapperDao = new PlayListWrapperDao(playListWrapperDaoConfig, this);
        voiceBookWrapperDao = new VoiceBookWrapperDao(voiceBookWrapperDaoConfig, this);

        // Maps each entity class to its DAO so the base session's generic calls reach the right
        // table.
        registerDao(LocalMusic.class, localMusicDao);
        registerDao(MusicInfoWrapper.class, musicInfoWrapperDao);
        registerDao(PlayListWrapper.class, playListWrapperDao);
        registerDao(VoiceBookWrapper.class, voiceBookWrapperDao);
    }
    
    /**
     * Empties the four entity caches only; rows in the database stay, and later loads read them
     * afresh instead of returning cached objects.
     */
    public void clear() {
        localMusicDaoConfig.clearIdentityScope();
        musicInfoWrapperDaoConfig.clearIdentityScope();
        playListWrapperDaoConfig.clearIdentityScope();
        voiceBookWrapperDaoConfig.clearIdentityScope();
    }

    public LocalMusicDao getLocalMusicDao() {
        return localMusicDao;
    }

    public MusicInfoWrapperDao getMusicInfoWrapperDao() {
        return musicInfoWrapperDao;
    }

    public PlayListWrapperDao getPlayListWrapperDao() {
        return playListWrapperDao;
    }

    public VoiceBookWrapperDao getVoiceBookWrapperDao() {
        return voiceBookWrapperDao;
    }

}
