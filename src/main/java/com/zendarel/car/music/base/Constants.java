/*
 * Holds keys and numbers shared across the app: server error and VIP codes, SharedPreferences file
 * and key names, event names used with BusUtils, request type codes, and page and list limits.
 * BaseApplication reads PLAY_MODE, MUSIC_EFFECT_SETTING and MUSIC_TONEQUALITY to build the player
 * params and posts ON_PLAYER_READY. The nested Cache singleton keeps the history and
 * collected-song counts in memory. It writes each change into the APP_DB preferences file so the
 * counts survive restarts.
 */
package com.zendarel.car.music.base;

import com.blankj.utilcode.util.SPUtils;

/**
 * 常量
 */
public class Constants {
    public static final String ERRO_SESS_CODE2="104212";
    public static final String MIGU_LOGIN_APPID = "MIGU_LOGIN_APPID_PLACEHOLDER";
    public static final String MIGU_LOGIN_APPKEY = "MIGU_LOGIN_APPKEY_PLACEHOLDER";

    //用户协议
    public static final String USER_PROTOCAL="https://passport.provider.example/portal/protocol?sourceid=*";
    //隐私条款
    public static final String PRIVATE_POLICY="https://passport.provider.example/portal/privacy/protocol?sourceid=*";
    /**
     * This is a mutable static flag, not a constant; any code can change it, and it returns to
     * false when the process restarts.
     */
    public static boolean isBookFlag=false;

    /**
     * 绑定设备尝试过多
     */
    public static final String ERRO_BIND_MAX="100007";
    /**
     * 非法用户,请重新登录
     */
    public static final String ERRO_RE_LOGIN="100003";
    /**
     * 您的sessionKey已过期，请重新登录
     */
    public static final String ERRO_SESS_CODE="100009";

    /**
     * 渠道
     */
    public static class Channel {
        public static final String CHANGAN="changan";
        public static final String PROD="prod";
        public static final String BYD="byd";
    }

    /**
     * 数据库名称
     */
    public static final String DB_NAME = "migu_music.db";
    /**
     * 使用SP存储数据库SP文件名称
     */
    public static final String APP_DB = "APP_DB";
    /**
     * APP_DB 历史记录数
     */
    public static final String APP_DB_HISTORY_COUNT = "APP_DB_HISTORY_COUNT";
    /**
     * APP_DB 收藏歌曲数
     */
    public static final String APP_DB_COLLECT_MUSIC_COUNT = "APP_DB_COLLECT_MUSIC_COUNT";
    /**
     * 欢迎页是否启动过
     */
    public static final String SP_IS_START_APP="SP_IS_START_APP";
    /**
     * 登录用户信息
     */
    public static final String SP_KEY_USER_INFO = "SP_KEY_USER_INFO";
    /**
     * 缓存播放历史
     */
    public static final String SP_KEY_HISTORY = "SP_KEY_HISTORY";

    /**
     * 上次播放的音效
     */
    public static final String MUSIC_EFFECT_SETTING = "MUSIC_EFFECT_SETTING";
    /**
     * 上次播放的音质
     */
    public static final String MUSIC_TONEQUALITY = "MUSIC_TONEQUALITY_SETTING";
    /**
     * BaseApplication.createDefaultParams maps this 0 to NORMAL quality, as it does every value
     * other than 2 and 3. The preference key above is the string MUSIC_TONEQUALITY_SETTING, not
     * the constant's name.
     */
    public static final int MUSIC_TONEQUALITY_DEFAULT = 0;
    /**
     * 最近播放(历史)的最大数量设置
     */
    public static final String LATELY_MAX_NUM_SETTING = "LATELY_MAX_NUM_SETTING";
    //默认值
    public static final int DEFAULT_LATELY_MAX_NUM_SETTING=50;

    /**
     * 设备是否首次被鉴权
     */
    public static final String DEVICE_IS_ACTIVATE="DEVICE_IS_ACTIVATE";
    /**
     * 设备是否绑定手机号
     */
    public static final String DEVICE_IS_BIND_PHONE="DEVICE_IS_BIND_PHONE";
    /**
     * 设备是否登录
     */
    public static final String DEVICE_IS_LOGIN="DEVICE_IS_LOGIN";
    /**
     * 是否是VIP用户
     */
    public static final String DEVICE_IS_VIP="DEVICE_IS_VIP";
    /**
     * vip handler code
     */
    public static final String VIPCODE1 = "999022";
    public static final String VIPCODE2 = "300002";
    /**
     * 最大收藏数
     */
    public static final int MAX_COLLECTION_COUNT=200;
    /**
     * 每页显示的数据
     */
    public static final int PAGE_COUNT = 20;
    /**
     * 首页获取歌单
     */
    public static final int HOME_NEW_SONG_LIST = 0x41;
    /**
     * 首页获取排行榜
     */
    public static final int HOME_RANK = 0x36;
    /**
     * 首页获取新歌
     */
    public static final int HOME_NEW_SONG = 0x35;
    /**
     * 有声书初始化
     */
    public static final int LISTEN_TO_BOOKS = 0x47;
    /**
     * 音效模式
     */
    public static final int LOUD_SPEEKER = 0x50;

    //--------------------------------------------------------------
    // 事件
    //--------------------------------------------------------------
    /**
     * 登录成功 跳转界面
     */
    public static final String ON_LOGIN = "ON_LOGIN";

    public static final String TAG_CHANGE_PLAY_MODEL = "TAG_CHANGE_PLAY_MODEL";

    /**
     * 清空列表
     */
    public static final String ON_CLEAR_LIST= "ON_CLEAR_LIST";
    /**
     * 更新主题
     */
    public static final String ON_THEME_UPDATE= "ON_THEME_UPDATE";
    /**
     * 拖动歌词进行播放
     */
    public static final String DRAG_LRC_UPDATE_PLAY = "DRAG_LRC_UPDATE_PLAY";
    /**
     * 单个歌单
     */
    public static final String PLAY_SINGLE_LIST = "PLAY_SINGLE_LIST";
    /**
     * 更新歌单的列表
     */
    public static final String PLAY_ALL_SINGER_DETAIL = "PLAY_ALL_SINGER_DETAIL";
    /**
     * Effect 变化的时候，通知底部表演的刷新
     */
    public static final String ON_EFFECT_CHANGE = "ON_EFFECT_CHANGE";

    public static final String PLAY_SQ_SET = "PLAY_SQ_SET";
    /**
     * 最近播放(历史)的最大数量设置改变
     */
    public static final String ON_LATELY_MUSIC_SETTING_CHANGE = "ON_LATELY_MUSIC_SETTING_CHANGE";

    /**
     * 歌手页面改变RadioBtn
     */
    public static final String SINGER_CHANGE_RADIO_BTN="SINGER_CHANGE_RADIO_BTN";
    /**
     * 歌单页面改变Tab
     */
    public static final String SONG_SHEET_CHANGE_TAB="SONG_SHEET_CHANGE_TAB";
    /**
     * 支付
     */
    public static final String PAY_RESULT = "PAY_RESULT";
    /**
     * 收藏
     */
    public static final String ON_COLLECTION = "ON_COLLECTION";
    /**
     * 播放器初始化成功
     */
    public static final String ON_PLAYER_READY = "ON_PLAYER_READY";
    /**
     * 播放暂停
     */
    public static final String ON_PLAY_PAUSE = "ON_PLAY_PAUSE";
    /**
     * 播放中
     */
    public static final String ON_PLAYING = "ON_PLAYING";
    /**
     * 播放改变
     */
    public static final String ON_PLAY_CHANGE = "ON_PLAY_CHANGE";
    /**
     * 在线播放音乐
     */
    public static final String ON_PLAYLIST_PLAYING = "ON_PLAYLIST_PLAYING";
    /**
     * 搜索
     */
    public static final String ON_SEARCH = "ON_SEARCH";

    /**
     * 有声书播放
     */
    public static final String ON_VOICEBOOK_PLAYING = "ON_PLAYLIST_PLAYING";

    /**
     * 著作
     */
    public static final String COPYRIGHT_NOTICE = "http://www.baidu.com";
    /**
     * Preference key for the play mode; BaseApplication reads it with a default of 0 when building
     * the player params.
     */
    public static final String PLAY_MODE="PLAY_MODE";


    /**
     * Process-wide counters backed by the APP_DB preferences file. Get them through getInstance;
     * the private constructor stops other code from creating copies that would drift out of sync.
     */
    public static class Cache {

        private Cache() {
        }

        /**
         * Holder enum: the JVM creates INSTANCE, and with it the single Cache, on first use of the
         * enum. Class initialisation runs that creation once, even with concurrent callers.
         */
        private enum Instance {
            INSTANCE;
            private Cache mInstance;

            Instance() {
                mInstance = new Cache();
            }

            protected Cache getInstance() {
                return mInstance;
            }
        }

        /**
         * Both counts are loaded from APP_DB once, when the singleton is built, and default to 0.
         * Later writes to those keys that bypass the setters are not seen by this object.
         */
        private int mHistoryCount = SPUtils.getInstance(Constants.APP_DB).getInt(Constants.APP_DB_HISTORY_COUNT,0);
        private int mCollectMusicCount = SPUtils.getInstance(Constants.APP_DB).getInt(Constants.APP_DB_COLLECT_MUSIC_COUNT,0);

        public int getHistoryCount() {
            return mHistoryCount;
        }

        /**
         * Negative values are clamped to 0 before storing; for example, decrementing from 0 to -1
         * saves 0. The parameter shadows the field, so the assignment needs this. The field is
         * updated first and then written to preferences.
         */
        public void setHistoryCount(int mHistoryCount) {
            if (mHistoryCount < 0) {
                mHistoryCount = 0;
            }
            this.mHistoryCount = mHistoryCount;
            SPUtils.getInstance(Constants.APP_DB).put(Constants.APP_DB_HISTORY_COUNT, mHistoryCount);
        }

        public int getCollectCount() {
            return mCollectMusicCount;
        }

        /**
         * Same clamp and write-through as setHistoryCount, applied to the collected-song count.
         */
        public void setCollectCount(int count) {
            if (count < 0) {
                count = 0;
            }
            this.mCollectMusicCount = count;
            SPUtils.getInstance(Constants.APP_DB).put(Constants.APP_DB_COLLECT_MUSIC_COUNT, count);
        }

        public static Cache getInstance() {
            // Every call returns the same Cache held by the enum constant.
            return Cache.Instance.INSTANCE.getInstance();
        }
    }
}
