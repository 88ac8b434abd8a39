/*
 * Keeps a car music app's play history, scanned local songs, voice books and playlists in the
 * SQLite file "car_music.db" through one static greenDAO session. Most methods open that session
 * on demand by calling init with Utils.getApp() when it is still null. The voice book and playlist
 * methods do not do this, so init must have run first. History inserts and deletes keep a cached
 * row count in Constants.Cache in step with the table. Query methods turn rows into ContentSection
 * objects through each entity's toMusic and return an empty list when something fails.
 */
package com.zendarel.car.music.base.proxy;

import android.app.Application;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.zendarel.car.music.base.Constants;
import com.zendarel.car.music.bean.HistoryBean;
import com.zendarel.car.music.bean.LocalMusic;
import com.zendarel.car.music.bean.MusicInfoWrapper;
import com.zendarel.car.music.bean.PlayListWrapper;
import com.zendarel.car.music.bean.VoiceBookWrapper;
import com.zendarel.car.music.db.DaoMaster;
import com.zendarel.car.music.db.DaoSession;
import com.zendarel.car.music.db.LocalMusicDao;
import com.zendarel.car.music.db.MusicInfoWrapperDao;
import com.zendarel.car.music.db.PlayListWrapperDao;
import com.zendarel.car.music.db.VoiceBookWrapperDao;
import com.rich.homeplatformlibrary.bean.ContentSection;

import org.greenrobot.greendao.query.Query;

import java.util.ArrayList;
import java.util.List;

public class SqlProxy {

    /**
     * Shared by every method and null until init succeeds; a failed init leaves it null, so the
     * next on-demand init call tries again.
     */
    private static DaoSession daoSession;

    /**
     * Opens or creates the database file, wraps the writable connection in a DaoMaster and keeps a
     * new session from it; any exception is only logged, leaving daoSession as it was.
     */
    public static void init(Application application) {
        try {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(application, "car_music.db");
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
            LogUtils.eTag("SqlProxy:path", db.getPath());
        } catch (Exception e) {
            LogUtils.eTag("SqlProxy:init", e.getMessage());
        }
    }

    /**
     * Clears the session's cached entities but keeps daoSession set, so later calls reuse the same
     * session without running init again.
     */
    public static void unInit() {
        if (daoSession != null) {
            daoSession.clear();
        }
    }

    //歌曲播放记录
    public static void insertHistory() {
        // Stores the track PlayerProxy reports as current, then trims the table so it holds no
        // more rows than the user-set limit.
        try {
            if (daoSession == null) {
                init(Utils.getApp());
            }

            MusicInfoWrapperDao infoDao = daoSession.getMusicInfoWrapperDao();
            // insertOrReplace means replaying a track whose key is already stored overwrites that
            // row, so the count does not grow.
            MusicInfoWrapper infoWrapper = PlayerProxy.getCurMusicWrapper();
            //插入数据
            infoDao.insertOrReplace(infoWrapper);

            //插入成功，删除多余的或老的数据
            int limit = SPUtils.getInstance().getInt("LATELY_MAX_NUM_SETTING", Constants.DEFAULT_LATELY_MAX_NUM_SETTING);
            // Counted after the insert, so it includes the new row.
            long count = infoDao.count();
            // Removes at most one row per call: the one with the smallest _id, which is the oldest
            // insert. For example, with a limit of 50 and 51 rows, one row is deleted and 50
            // remain. If the table somehow held 53 rows, only one would go this time. The subquery
            // in the WHERE clause checks the count again inside SQLite.
            if (count > limit) {
                String delSql = "DELETE FROM " + infoDao.getTablename() + " WHERE  ( SELECT count( _id ) FROM " + infoDao.getTablename() + " ) > " + limit + " AND _id IN ( SELECT _id  FROM " + infoDao.getTablename() + " ORDER BY _id ASC  LIMIT 1  )";
                infoDao.getDatabase().execSQL(delSql);
            }
            // Caches the size after trimming: with a limit of 50 and a count of 51 it stores 50;
            // otherwise it stores the raw count.
            Constants.Cache.getInstance().setHistoryCount(count > limit ? (int) count - 1 : (int) count);
        } catch (SQLException e) {
            LogUtils.eTag("insertHistory", e.getMessage());
        }
    }

    //删除播放记录
    public static void deleteHistory(List<HistoryBean> datas) {
        // Deletes every history row whose content id matches an item in the list; items that are
        // null or have no content id are skipped.
        try {
            if (daoSession == null) {
                init(Utils.getApp());
            }
            if (ObjectUtils.isEmpty(datas)) {
                return;
            }
            MusicInfoWrapperDao infoDao = daoSession.getMusicInfoWrapperDao();
            // Each HistoryBean is read through the ContentSection type, so only getContentId is
            // used here.
            for (ContentSection bean : datas) {
                if (ObjectUtils.isEmpty(bean) || TextUtils.isEmpty(bean.getContentId())) {
                    continue;
                }
                // The content id is bound as a parameter rather than joined into the SQL text.
                String sql = "DELETE FROM " + infoDao.getTablename() + " WHERE " + MusicInfoWrapperDao.Properties.ContentId.columnName + " = ?";
                infoDao.getDatabase().execSQL(sql, new Object[]{bean.getContentId()});
                // The cache drops by one for each item processed, whatever number of rows the
                // DELETE matched.
                Constants.Cache.getInstance().setHistoryCount(Constants.Cache.getInstance().getHistoryCount() - 1);
            }
        } catch (SQLException e) {
            LogUtils.eTag("deleteHistory", e.getMessage());
        }
    }

    //删除播放记录
    public static void deleteHistoryList(List<ContentSection> datas) {
        // Same deletion as deleteHistory but takes plain ContentSection items and logs each
        // statement with its id before running it.
        try {
            if (daoSession == null) {
                init(Utils.getApp());
            }
            if (ObjectUtils.isEmpty(datas)) {
                return;
            }
            MusicInfoWrapperDao infoDao = daoSession.getMusicInfoWrapperDao();
            for (ContentSection bean : datas) {
                if (ObjectUtils.isEmpty(bean) || TextUtils.isEmpty(bean.getContentId())) {
                    continue;
                }
                String contentId = bean.getContentId();
                String sql = "DELETE FROM " + infoDao.getTablename() + " WHERE " + MusicInfoWrapperDao.Properties.ContentId.columnName + " = ?";
                LogUtils.e("hj", "sql=" + sql + ", contentId=" + contentId);
                infoDao.getDatabase().execSQL(sql, new Object[]{contentId});
                // The cached count is lowered by one per item here as well, no matter how many
                // rows matched.
                Constants.Cache.getInstance().setHistoryCount(Constants.Cache.getInstance().getHistoryCount() - 1);
            }
        } catch (SQLException e) {
            LogUtils.eTag("deleteHistory", e.getMessage());
        }
    }

    //更新播放记录的收藏标识
    public static void updateHistoryCollect(List<ContentSection> datas) {
        // Copies each item's collect flag onto every history row with the same content id; the row
        // count and its cache are unchanged.
        try {
            if (daoSession == null) {
                init(Utils.getApp());
            }
            if (ObjectUtils.isEmpty(datas)) {
                return;
            }
            MusicInfoWrapperDao infoDao = daoSession.getMusicInfoWrapperDao();
            for (ContentSection bean : datas) {
                if (ObjectUtils.isEmpty(bean) || TextUtils.isEmpty(bean.getContentId())) {
                    continue;
                }
                String sql = "UPDATE " + infoDao.getTablename() + " SET " + MusicInfoWrapperDao.Properties.CollectFlag.columnName + " = ? WHERE " + MusicInfoWrapperDao.Properties.ContentId.columnName + " = ?";
                // Parameter order follows the placeholders: the flag for SET first, then the id
                // for WHERE.
                infoDao.getDatabase().execSQL(sql, new Object[]{bean.getCollectFlag(), bean.getContentId()});
            }
        } catch (SQLException e) {
            LogUtils.eTag("updateHistoryCollect", e.getMessage());
        }
    }

    //更新播放记录的收藏标识
    public static void updateHistoryCollect(ContentSection data) {
        // Single-item form of the update above; it returns early when the item is empty or has no
        // content id.
        try {
            if (daoSession == null) {
                init(Utils.getApp());
            }
            if (ObjectUtils.isEmpty(data)) {
                return;
            }
            MusicInfoWrapperDao infoDao = daoSession.getMusicInfoWrapperDao();
            if (ObjectUtils.isEmpty(data) || TextUtils.isEmpty(data.getContentId())) {
                return;
            }
            String sql = "UPDATE " + infoDao.getTablename() + " SET " + MusicInfoWrapperDao.Properties.CollectFlag.columnName + " = ? WHERE " + MusicInfoWrapperDao.Properties.ContentId.columnName + " = ?";
            infoDao.getDatabase().execSQL(sql, new Object[]{data.getCollectFlag(), data.getContentId()});
        } catch (SQLException e) {
            LogUtils.eTag("updateHistoryCollect", e.getMessage());
        }
    }

    /**
     * Returns every history row, newest play first, ordered by Lastplaytime; on any exception it
     * returns what was built so far, normally an empty list.
     */
    public static List<ContentSection> queryHistory() {
        List<ContentSection> beans = new ArrayList<>();
        try {
            if (daoSession == null) {
                init(Utils.getApp());
            }
            MusicInfoWrapperDao infoDao = daoSession.getMusicInfoWrapperDao();
            Query<MusicInfoWrapper> query = infoDao.queryBuilder()
                    .distinct()
                    .orderDesc(MusicInfoWrapperDao.Properties.Lastplaytime)
                    .build();
            List<MusicInfoWrapper> infoWrappers = query.list();
            if (!ObjectUtils.isEmpty(infoWrappers)) {
                for (MusicInfoWrapper infoWrapper : infoWrappers) {
                    beans.add(MusicInfoWrapper.toMusic(infoWrapper));
                }
            }
        } catch (Exception e) {
            LogUtils.eTag("queryHistory", e.getMessage());
        }
        return beans;
    }

    /**
     * Like queryHistory but stops after num rows, so it returns the num most recently played
     * entries.
     */
    public static List<ContentSection> queryHistory(int num) {
        List<ContentSection> beans = new ArrayList<>();
        try {
            if (daoSession == null) {
                init(Utils.getApp());
            }
            MusicInfoWrapperDao infoDao = daoSession.getMusicInfoWrapperDao();
            Query<MusicInfoWrapper> query = infoDao.queryBuilder()
                    .distinct()
                    .orderDesc(MusicInfoWrapperDao.Properties.Lastplaytime)
                    .limit(num)
                    .build();
            List<MusicInfoWrapper> infoWrappers = query.list();
            if (!ObjectUtils.isEmpty(infoWrappers)) {
                for (MusicInfoWrapper infoWrapper : infoWrappers) {
                    LogUtils.eTag("hj", "content_id=" + infoWrapper.getContentId());
                    beans.add(MusicInfoWrapper.toMusic(infoWrapper));
                }
            }
        } catch (Exception e) {
            LogUtils.eTag("queryHistory", e.getMessage());
        }
        return beans;
    }

    /**
     * Zero-based paging over the same ordering: with page 2 and num 10 the offset is 20, so rows
     * 21 to 30 by recency come back.
     */
    public static List<ContentSection> queryHistoryLimit(int page, int num) {
        List<ContentSection> beans = new ArrayList<>();
        try {
            if (daoSession == null) {
                init(Utils.getApp());
            }
            MusicInfoWrapperDao infoDao = daoSession.getMusicInfoWrapperDao();
            Query<MusicInfoWrapper> query = infoDao.queryBuilder()
                    .distinct()
                    .offset(page * num)
                    .limit(num)
                    .orderDesc(MusicInfoWrapperDao.Properties.Lastplaytime)
                    .build();
            List<MusicInfoWrapper> infoWrappers = query.list();
            if (!ObjectUtils.isEmpty(infoWrappers)) {
                for (MusicInfoWrapper infoWrapper : infoWrappers) {
                    beans.add(MusicInfoWrapper.toMusic(infoWrapper));
                }
            }
        } catch (Exception e) {
            LogUtils.eTag("queryHistory", e.getMessage());
        }
        return beans;
    }


    /**
     * 描述：查询本地歌曲，按最后播放时间倒序排序
     */
    public static List<ContentSection> queryLocalMusic() {
        // Reads all scanned local songs, newest play first, and converts each one with
        // LocalMusic.toMusic; any exception is logged and yields the list built so far.
        LogUtils.e("querylocal", "start");
        List<ContentSection> beans = new ArrayList<>();
        try {
            if (daoSession == null) {
                init(Utils.getApp());
            }
            LocalMusicDao infoDao = daoSession.getLocalMusicDao();
            Query<LocalMusic> query = infoDao.queryBuilder()
                    .orderDesc(LocalMusicDao.Properties.Lastplaytime)
                    .build();
            List<LocalMusic> infoWrappers = query.list();
            if (!ObjectUtils.isEmpty(infoWrappers)) {
                for (LocalMusic local : infoWrappers) {
                    LogUtils.e("querylocal", "success:" + local.toString());
                    beans.add(LocalMusic.toMusic(local));
                }
            }
        } catch (Exception e) {
            LogUtils.e("querylocal", "error=" + e.getMessage());
        }
        return beans;
    }

    /**
     * 描述：插入本地扫描的歌曲，LocalId 或路径已存在的歌曲跳过
     */
    public static void insertLocalMusic(List<LocalMusic> musics) {
        // For each song, looks for a stored row with the same LocalId or the same Path and inserts
        // the song only if neither matches. Each insert happens before the next lookup, so a
        // repeated song later in the same list is found and skipped.
        LogUtils.eTag("insertLocalMusic", "start");
        try {
            if (daoSession == null) {
                init(Utils.getApp());
            }
            LocalMusicDao infoDao = daoSession.getLocalMusicDao();
            for (int i = 0; i < musics.size(); i++) {
                LocalMusic item = musics.get(i);
                Query<LocalMusic> query = infoDao.queryBuilder()
                        .whereOr(LocalMusicDao.Properties.LocalId.eq(item.getLocalId()), LocalMusicDao.Properties.Path.eq(item.getPath())).build();
                List<LocalMusic> beans = query.list();
                if (beans == null || beans.size() == 0) {
                    // Plain insert, not insertOrReplace: an existing row is never changed by a
                    // rescan.
                    infoDao.insert(item);
                }
            }
            LogUtils.eTag("insertLocalMusic", "end");
        } catch (SQLException e) {
            LogUtils.eTag("insertLocalMusic", e.getMessage());
        }
    }

    /**
     * Deletes local song rows by LocalId, taken from each item's content id.
     */
    public static void deleteLocalMusic(List<ContentSection> datas) {
        try {
            if (daoSession == null) {
                init(Utils.getApp());
            }
            if (ObjectUtils.isEmpty(datas)) {
                return;
            }
            LocalMusicDao infoDao = daoSession.getLocalMusicDao();
            for (ContentSection bean : datas) {
                if (ObjectUtils.isEmpty(bean) || TextUtils.isEmpty(bean.getContentId())) {
                    continue;
                }
                String contentId = bean.getContentId();
                // For local items the stored LocalId is the part after the first underscore: a
                // content id "a_42" gives "42". For other items the full id is used.
                if (bean.isLocal()) {
                    contentId = contentId.split("_")[1];
                }
                String sql = "DELETE FROM " + infoDao.getTablename() + " WHERE " + LocalMusicDao.Properties.LocalId.columnName + " = ?";
                LogUtils.e("hj", "sql=" + sql + ", contentId=" + contentId);
                infoDao.getDatabase().execSQL(sql, new Object[]{contentId});
            }
        } catch (SQLException e) {
            LogUtils.eTag("deleteLocalMusic", e.getMessage());
        }
    }

    //声音书
    public static void insertVoiceBook(VoiceBookWrapper datawrapper) {
        // No on-demand init and no try block: init must already have run, and any database
        // exception reaches the caller.
        VoiceBookWrapperDao infoDao = daoSession.getVoiceBookWrapperDao();
        // Replaces an existing row with the same key instead of adding a second one.
        infoDao.insertOrReplace(datawrapper);
    }

    /**
     * Returns the greenDAO entities directly, newest play first by Lastplaytime, without
     * converting them to ContentSection.
     */
    public static List<VoiceBookWrapper> queryVoiceBook() {
        VoiceBookWrapperDao infoDao = daoSession.getVoiceBookWrapperDao();
        Query<VoiceBookWrapper> query = infoDao.queryBuilder()
                .orderDesc(VoiceBookWrapperDao.Properties.Lastplaytime)
                .build();
        return query.list();
    }

    public static void deleteVoiceBook(VoiceBookWrapper datawrapper) {
        VoiceBookWrapperDao infoDao = daoSession.getVoiceBookWrapperDao();
        // Deletes by the entity's key, so the wrapper passed in must carry the key of a stored
        // row.
        infoDao.delete(datawrapper);
    }

    //歌单
    public static void insertPlayList(PlayListWrapper datawrapper) {
        // Works like insertVoiceBook but for playlists: a row with the same key is replaced, and
        // init must have run first.
        PlayListWrapperDao infoDao = daoSession.getPlayListWrapperDao();
        infoDao.insertOrReplace(datawrapper);
    }

    /**
     * Returns playlist entities directly, ordered by Lastplaytime with the newest first.
     */
    public static List<PlayListWrapper> queryPlayList() {
        PlayListWrapperDao infoDao = daoSession.getPlayListWrapperDao();
        Query<PlayListWrapper> query = infoDao.queryBuilder()
                .orderDesc(PlayListWrapperDao.Properties.Lastplaytime)
                .build();
        return query.list();
    }

    public static void deletePlayList(PlayListWrapper datawrapper) {
        // Deletes by the entity's key, as deleteVoiceBook does.
        PlayListWrapperDao infoDao = daoSession.getPlayListWrapperDao();
        infoDao.delete(datawrapper);
    }
}
