/*
 * Holds one local track's file path, name, duration, signer, album, cover and two ids, and
 * converts it one way into a ContentSection. toMusic copies the display and file fields and marks
 * the result local, while id and lastplaytime stay behind in this object. No converter back from
 * ContentSection exists in this class.
 */
package com.zendarel.car.music.bean;

import com.zendarel.car.music.base.util.ListToStringUtil;
import com.rich.homeplatformlibrary.bean.ContentSection;

public class LocalMusic {
    /**
     * Separate from localId: toMusic builds the content id from localId only, so this id does not
     * reach the ContentSection.
     */
    private Long id;
    private Long localId;
    private Long lastplaytime;
    private String name;
    private String path;
    private long duration;
    private String signer;
    //专辑
    private String album;
    //封面
    private String cover;

    /**
     * Argument order differs from field order: localId comes eighth, after album, and cover comes
     * last, so positional calls must follow this list rather than the field declarations.
     */
    public LocalMusic(Long id, Long lastplaytime, String name, String path, long duration, String signer, String album, Long localId,String cover) {
        this.id = id;
        this.lastplaytime = lastplaytime;
        this.name = name;
        this.path = path;
        this.duration = duration;
        this.signer = signer;
        this.album = album;
        this.localId = localId;
        this.cover = cover;
    }

    /**
     * Leaves every field null except duration, which is 0.
     */
    public LocalMusic() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getSigner() {
        return signer;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public Long getLastplaytime() {
        return lastplaytime;
    }

    public void setLastplaytime(Long lastplaytime) {
        this.lastplaytime = lastplaytime;
    }

    /**
     * Builds a new ContentSection from the given entity, so fields not set here (play URLs,
     * songAuthor, lyricAuthor, tag, contentIndex, collectFlag) keep ContentSection's own defaults.
     * A null argument fails with a NullPointerException at the first getter call.
     */
    public static ContentSection toMusic(LocalMusic musicInfoEntity) {
        ContentSection music = new ContentSection();
        // The single signer and album strings are turned into lists with splitNames. This is
        // the same variant MusicInfoWrapper uses for singer and album.
        music.setSinger(ListToStringUtil.splitNames(musicInfoEntity.getSigner()));
        // Reads the album field directly; it is the same value getAlbum returns.
        music.setAlbum(ListToStringUtil.splitNames(musicInfoEntity.album));
        // The long becomes its decimal text, so a duration of 215000 is stored as "215000".
        music.setDuration(String.valueOf(musicInfoEntity.duration));
        music.setContentName(musicInfoEntity.getName());
        // The id is the text local_ followed by localId: 42 gives "local_42", and a null localId
        // concatenates as "local_null".
        music.setContentId("local_"+musicInfoEntity.localId);
        // Content type is fixed at 2 for every track converted here, whatever the file.
        music.setContentType(2);
        // Marks the section local and gives it the file path; no play URL is set for it.
        music.setLocal(true);
        music.setLocalPath(musicInfoEntity.getPath());
        music.setPic(musicInfoEntity.getCover());
        return music;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    /**
     * Prints all nine fields, including both id and localId.
     */
    @Override
    public String toString() {
        return "LocalMusic{" +
                "id=" + id +
                ", lastplaytime=" + lastplaytime +
                ", name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", duration=" + duration +
                ", signer='" + signer + '\'' +
                ", album='" + album + '\'' +
                ", localId=" + localId +
                "',cover="+cover+
                '}';
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
