/*
 * Flattens a ContentSection into plain fields that also carry an id and a last-play time, and
 * rebuilds a ContentSection from them. toWraper and toWraperJust copy scalar fields as they are
 * and collapse each list field into one string through ListToStringUtil, storing null when the
 * list is null or empty; both stamp lastplaytime with the current time. toMusic runs the other way
 * and splits each string with the split method that matches its join. id is never set by these
 * converters; callers supply it through setId or the full constructor.
 */
package com.zendarel.car.music.bean;

import com.blankj.utilcode.util.ObjectUtils;
import com.zendarel.car.music.base.util.ListToStringUtil;
import com.rich.homeplatformlibrary.bean.ContentSection;

import java.util.Date;

public class MusicInfoWrapper {
    /**
     * Never set by the static converters; it is null until a caller uses setId or the full
     * constructor.
     */
    private Long id;
    /**
     * Epoch milliseconds from new Date().getTime() when built by toWraper or toWraperJust; toMusic
     * does not pass it on.
     */
    private Long lastplaytime;
    private String contentId;
    /**
     * Copied as an int in both directions; no value is checked or interpreted here.
     */
    private int contentType;
    //内容名称
    private String contentName;
    //内容索引值
    private int contentIndex;
    //图片路径
    private String pic;
    //收藏状态
    private int collectFlag;
    /**
     * Holds the joinIds string of the section's package id list, or null when that list is null or
     * empty.
     */
    private String contentPackageId;
    //播放链接
    private String playUrl;
    /**
     * These three play URL fields are copied unchanged next to playUrl, with no fallback from one
     * to another.
     */
    private String playBqUrl;
    private String playHqUrl;
    private String playSqUrl;
    //歌词
    private String lrcUrl;
    /**
     * songAuthor and lyricAuthor each hold a joinStrings result, or null for a null or empty list.
     */
    private String songAuthor;
    private String lyricAuthor;
    //歌手或演唱者
    private String singer;
    //专辑
    private String album;
    //标签信息
    private String tag;
    //媒体文件时长
    private String duration;
    //true:本地歌曲; false: 网络歌曲
    private boolean isLocal = false;
    //本地地址path
    private String localPath;
    /**
     * Copied as an int in both directions; nothing in this class depends on its value.
     */
    private int songBizType;

    /**
     * Takes every field in declaration order, including id and lastplaytime, which the static
     * converters do not accept as input.
     */
    public MusicInfoWrapper(Long id, Long lastplaytime, String contentId, int contentType, String contentName, int contentIndex, String pic, int collectFlag, String contentPackageId, String playUrl, String playBqUrl, String playHqUrl, String playSqUrl, String lrcUrl, String songAuthor, String lyricAuthor, String singer, String album, String tag, String duration,boolean isLocal,String localPath,int songBizType) {
        this.id = id;
        this.lastplaytime = lastplaytime;
        this.contentId = contentId;
        this.contentType = contentType;
        this.contentName = contentName;
        this.contentIndex = contentIndex;
        this.pic = pic;
        this.collectFlag = collectFlag;
        this.contentPackageId = contentPackageId;
        this.playUrl = playUrl;
        this.playBqUrl = playBqUrl;
        this.playHqUrl = playHqUrl;
        this.playSqUrl = playSqUrl;
        this.lrcUrl = lrcUrl;
        this.songAuthor = songAuthor;
        this.lyricAuthor = lyricAuthor;
        this.singer = singer;
        this.album = album;
        this.tag = tag;
        this.duration = duration;
        this.isLocal = isLocal;
        this.localPath = localPath;
        this.songBizType = songBizType;
    }

    /**
     * Leaves strings and Longs null, the ints 0 and isLocal false; the converters fill the fields
     * one by one after this.
     */
    public MusicInfoWrapper() {
    }


    /**
     * Builds a wrapper from a ContentSection at the current moment; a null argument fails at the
     * first getter. Example: a section with a two-name singer list and an empty tag list gives
     * singer as the joinNames string of both names and tag as null.
     */
    public static MusicInfoWrapper toWraper(ContentSection music) {
        MusicInfoWrapper musicInfoEntity = new MusicInfoWrapper();
        // contentId through collectFlag are copied as they are, with no null or range check.
        musicInfoEntity.contentId = music.getContentId();
        musicInfoEntity.contentType = music.getContentType();
        musicInfoEntity.contentName = music.getContentName();
        musicInfoEntity.contentIndex = music.getContentIndex();
        musicInfoEntity.pic = music.getPic();
        musicInfoEntity.collectFlag = music.getCollectFlag();
        // Each list field uses a fixed variant: contentPackageId uses joinIds; songAuthor,
        // lyricAuthor and tag use joinStrings; singer and album use joinNames. toMusic must use the
        // matching split method for each field, or the round trip will not give back the same
        // lists.
        musicInfoEntity.contentPackageId = ObjectUtils.isEmpty(music.getContentPackageId()) ? null : ListToStringUtil.joinIds(music.getContentPackageId());
        // The play URLs and the lyric URL pass through untouched, null included.
        musicInfoEntity.playUrl = music.getPlayUrl();
        musicInfoEntity.playBqUrl = music.getPlayBqUrl();
        musicInfoEntity.playHqUrl = music.getPlayHqUrl();
        musicInfoEntity.playSqUrl = music.getPlaySqUrl();
        musicInfoEntity.lrcUrl = music.getLrcUrl();
        musicInfoEntity.songAuthor = ObjectUtils.isEmpty(music.getSongAuthor()) ? null : ListToStringUtil.joinStrings(music.getSongAuthor());
        musicInfoEntity.lyricAuthor = ObjectUtils.isEmpty(music.getLyricAuthor()) ? null : ListToStringUtil.joinStrings(music.getLyricAuthor());
        musicInfoEntity.singer = ObjectUtils.isEmpty(music.getSinger()) ? null : ListToStringUtil.joinNames(music.getSinger());
        musicInfoEntity.album = ObjectUtils.isEmpty(music.getAlbum()) ? null : ListToStringUtil.joinNames(music.getAlbum());
        musicInfoEntity.tag = ObjectUtils.isEmpty(music.getTag()) ? null : ListToStringUtil.joinStrings(music.getTag());
        // duration is a String on both sides, so it is copied without conversion.
        musicInfoEntity.duration = music.getDuration();
        // isLocal and localPath are copied together, and toMusic restores both.
        musicInfoEntity.isLocal = music.isLocal();
        musicInfoEntity.localPath = music.getLocalPath();
        musicInfoEntity.songBizType = music.getSongBizType();
        // Stamped at conversion time rather than taken from the section: converting the same
        // section twice, one second apart, gives lastplaytime values about 1000 apart.
        musicInfoEntity.lastplaytime = new Date().getTime();
        return musicInfoEntity;
    }


    /**
     * Assigns the same fields from the same getters as toWraper, with the same null-for-empty rule
     * and the same current-time stamp, so for one section both give equal field values apart from
     * the stamp's moment. A change to the field mapping in one method does not carry over to the
     * other.
     */
    public static MusicInfoWrapper toWraperJust(ContentSection music) {

        MusicInfoWrapper musicInfoEntity = new MusicInfoWrapper();
        musicInfoEntity.contentId = music.getContentId();
        musicInfoEntity.contentType = music.getContentType();
        musicInfoEntity.contentName = music.getContentName();
        musicInfoEntity.contentIndex = music.getContentIndex();
        musicInfoEntity.pic = music.getPic();
        musicInfoEntity.collectFlag = music.getCollectFlag();
        musicInfoEntity.contentPackageId = ObjectUtils.isEmpty(music.getContentPackageId()) ? null : ListToStringUtil.joinIds(music.getContentPackageId());
        musicInfoEntity.playUrl = music.getPlayUrl();
        musicInfoEntity.playBqUrl = music.getPlayBqUrl();
        musicInfoEntity.playHqUrl = music.getPlayHqUrl();
        musicInfoEntity.playSqUrl = music.getPlaySqUrl();
        musicInfoEntity.lrcUrl = music.getLrcUrl();
        musicInfoEntity.songAuthor = ObjectUtils.isEmpty(music.getSongAuthor()) ? null : ListToStringUtil.joinStrings(music.getSongAuthor());
        musicInfoEntity.lyricAuthor = ObjectUtils.isEmpty(music.getLyricAuthor()) ? null : ListToStringUtil.joinStrings(music.getLyricAuthor());
        musicInfoEntity.singer = ObjectUtils.isEmpty(music.getSinger()) ? null : ListToStringUtil.joinNames(music.getSinger());
        musicInfoEntity.album = ObjectUtils.isEmpty(music.getAlbum()) ? null : ListToStringUtil.joinNames(music.getAlbum());
        musicInfoEntity.tag = ObjectUtils.isEmpty(music.getTag()) ? null : ListToStringUtil.joinStrings(music.getTag());
        musicInfoEntity.duration = music.getDuration();
        musicInfoEntity.isLocal = music.isLocal();
        musicInfoEntity.localPath = music.getLocalPath();
        musicInfoEntity.songBizType = music.getSongBizType();
        musicInfoEntity.lastplaytime = new Date().getTime();
        return musicInfoEntity;
    }

    /**
     * Reverse of toWraper. id and lastplaytime are not written into the ContentSection. Fields
     * that toWraper set to null for empty lists are passed as null to the split calls.
     */
    public static ContentSection toMusic(MusicInfoWrapper musicInfoEntity) {

        // Starts from a new ContentSection, so any field not copied below keeps ContentSection's
        // own default.
        ContentSection music = new ContentSection();
        // Scalar fields go back one to one; contentIndex and collectFlag return as the ints
        // stored.
        music.setContentId(musicInfoEntity.contentId);
        music.setContentType(musicInfoEntity.contentType);
        music.setContentName(musicInfoEntity.contentName);
        music.setContentIndex(musicInfoEntity.contentIndex);
        music.setPic(musicInfoEntity.pic);
        music.setCollectFlag(musicInfoEntity.collectFlag);
        // The split variant must match the join variant used for this field in
        // toWraper and toWraperJust.
        music.setContentPackageId(ListToStringUtil.splitIds(musicInfoEntity.contentPackageId));
        // Play URLs return unchanged, null included.
        music.setPlayUrl(musicInfoEntity.playUrl);
        music.setPlayBqUrl(musicInfoEntity.playBqUrl);
        music.setPlayHqUrl(musicInfoEntity.playHqUrl);
        music.setPlaySqUrl(musicInfoEntity.playSqUrl);
        music.setLrcUrl(musicInfoEntity.lrcUrl);
        music.setSongAuthor(ListToStringUtil.splitStrings(musicInfoEntity.songAuthor));
        music.setLyricAuthor(ListToStringUtil.splitStrings(musicInfoEntity.lyricAuthor));
        music.setSinger(ListToStringUtil.splitNames(musicInfoEntity.singer));
        music.setAlbum(ListToStringUtil.splitNames(musicInfoEntity.album));
        music.setTag(ListToStringUtil.splitStrings(musicInfoEntity.tag));
        // duration goes back as the same String; unlike LocalMusic.toMusic, no number-to-text
        // conversion is involved.
        music.setDuration(musicInfoEntity.duration);
        music.setLocal(musicInfoEntity.isLocal);
        music.setLocalPath(musicInfoEntity.localPath);
        music.setSongBizType(musicInfoEntity.songBizType);
        return music;
    }


    /**
     * Null for wrappers made by toWraper or toWraperJust until setId is called.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLastplaytime() {
        return lastplaytime;
    }

    /**
     * Overwrites the stamp set at conversion; none of the converters read it back.
     */
    public void setLastplaytime(Long lastplaytime) {
        this.lastplaytime = lastplaytime;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public int getContentIndex() {
        return contentIndex;
    }

    public void setContentIndex(int contentIndex) {
        this.contentIndex = contentIndex;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    /**
     * Returns the joined string, not a list; ListToStringUtil.splitIds turns it back into ids, as
     * toMusic does.
     */
    public String getContentPackageId() {
        return contentPackageId;
    }

    public void setContentPackageId(String contentPackageId) {
        this.contentPackageId = contentPackageId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayBqUrl() {
        return playBqUrl;
    }

    public void setPlayBqUrl(String playBqUrl) {
        this.playBqUrl = playBqUrl;
    }

    public String getPlayHqUrl() {
        return playHqUrl;
    }

    public void setPlayHqUrl(String playHqUrl) {
        this.playHqUrl = playHqUrl;
    }

    public String getPlaySqUrl() {
        return playSqUrl;
    }

    public void setPlaySqUrl(String playSqUrl) {
        this.playSqUrl = playSqUrl;
    }

    public String getLrcUrl() {
        return lrcUrl;
    }

    public void setLrcUrl(String lrcUrl) {
        this.lrcUrl = lrcUrl;
    }

    public String getSongAuthor() {
        return songAuthor;
    }

    public void setSongAuthor(String songAuthor) {
        this.songAuthor = songAuthor;
    }

    public String getLyricAuthor() {
        return lyricAuthor;
    }

    public void setLyricAuthor(String lyricAuthor) {
        this.lyricAuthor = lyricAuthor;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getSongBizType() {
        return songBizType;
    }

    public void setSongBizType(int songBizType) {
        this.songBizType = songBizType;
    }
}
