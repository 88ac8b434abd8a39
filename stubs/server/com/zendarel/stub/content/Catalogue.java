/*
 * Loads a JSON catalogue of songs, singers, albums, playlists, books and columns once from a file,
 * and indexes each list by its id field in file order. It then turns those entries into the reply
 * objects the content server sends. Every media link it builds points back at the serving process
 * (under /pic, /audio and /lrc after base). ContentServer.start sets base, so links built before
 * that have no host.
 */
package com.zendarel.stub.content;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Catalogue of the content stand-in server (stands in for the content service's database):
 * loaded from catalogue.json next to this class, and turned into the reply shapes of the SDK's
 * beans (Content, ContentSection, SongList, Column, ...).
 */
final class Catalogue {
    static final String FILE = "com/zendarel/stub/content/catalogue.json";

    final JsonObject root;
    final Map<String, JsonObject> songs;
    final Map<String, JsonObject> singers;
    final Map<String, JsonObject> albums;
    final Map<String, JsonObject> playlists;
    final Map<String, JsonObject> books;
    final Map<String, JsonObject> columns;
    /** Media links start with this, e.g. http://127.0.0.1:8080; set when the server starts. */
    String base = "";

    private Catalogue(JsonObject root) {
        this.root = root;
        songs = index("songs");
        singers = index("singers");
        albums = index("albums");
        playlists = index("playlists");
        books = index("books");
        columns = index("columns");
    }

    /**
     * From the class path when the file was copied there, else from stubs/server under the project
     * folder (user.dir).
     */
    static Catalogue load() throws IOException {
        // Content comes from a JSON file read once at construction, not from a database. A missing
        // file, or a body that is not a JSON object, makes load throw, and then no server can be
        // built.
        InputStream in = Catalogue.class.getClassLoader().getResourceAsStream(FILE);
        if (in == null) {
            in = Files.newInputStream(new File(System.getProperty("user.dir"), "stubs/server/" + FILE).toPath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Catalogue(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    private Map<String, JsonObject> index(String name) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : root.getAsJsonArray(name)) {
            // A second entry with the same id replaces the first. The insertion order kept here is
            // the order that byPlays, daily and the unfiltered lists of the server return.
            map.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        return map;
    }

    static List<String> strings(JsonObject o, String name) {
        List<String> list = new ArrayList<>();
        if (o.has(name)) {
            for (JsonElement e : o.getAsJsonArray(name)) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    static JsonArray array(List<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    String pic(String key) {
        // Cover links name images that this same process generates and serves. They resolve only
        // while that server runs.
        return base + "/pic/" + key + ".png";
    }

    String audio(String key) {
        return base + "/audio/" + key + ".wav";
    }

    static String duration(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private JsonObject extendInfo(String name, String picKey) {
        JsonObject info = new JsonObject();
        info.addProperty("name", name);
        info.add("pic", array(Collections.singletonList(pic(picKey))));
        return info;
    }

    private JsonArray singerInfos(JsonObject song) {
        JsonArray array = new JsonArray();
        JsonObject singer = singers.get(song.get("singer").getAsString());
        array.add(extendInfo(singer.get("name").getAsString(), singer.get("id").getAsString()));
        return array;
    }

    private JsonArray albumInfos(JsonObject song) {
        JsonArray array = new JsonArray();
        JsonObject album = albums.get(song.get("album").getAsString());
        array.add(extendInfo(album.get("name").getAsString(), album.get("id").getAsString()));
        return array;
    }

    String singerName(JsonObject song) {
        return singers.get(song.get("singer").getAsString()).get("name").getAsString();
    }

    private static int flag(Set<String> favourites, String id) {
        return favourites != null && favourites.contains(id) ? 1 : 0;
    }

    /** A song as a list item (Content, contentType 2). */
    JsonObject songContent(JsonObject song, Set<String> favourites) {
        String id = song.get("id").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("contentId", id);
        o.addProperty("contentName", song.get("name").getAsString());
        o.addProperty("contentType", 2);
        o.add("pic", array(Collections.singletonList(pic(song.get("album").getAsString()))));
        o.addProperty("collectFlag", flag(favourites, id));
        JsonObject extend = new JsonObject();
        extend.add("singer", singerInfos(song));
        extend.add("album", albumInfos(song));
        JsonObject content = new JsonObject();
        content.add("songExtend", extend);
        o.add("content", content);
        return o;
    }

    /** A song as a playable section (ContentSection) with its audio and lyric links. */
    JsonObject songSection(JsonObject song, Set<String> favourites) {
        String id = song.get("id").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("contentId", id);
        o.addProperty("contentName", song.get("name").getAsString());
        o.addProperty("contentType", 2);
        o.addProperty("pic", pic(song.get("album").getAsString()));
        o.add("singer", singerInfos(song));
        o.add("album", albumInfos(song));
        o.add("songAuthor", array(Collections.singletonList(singerName(song))));
        o.add("lyricAuthor", array(Collections.singletonList(singerName(song))));
        o.add("tag", song.get("tags"));
        o.addProperty("duration", duration(song.get("seconds").getAsInt()));
        // All four quality fields get the same generated audio link, so choosing a quality changes
        // nothing here.
        for (String quality : new String[]{"playUrl", "playBqUrl", "playHqUrl", "playSqUrl"}) {
            o.addProperty(quality, audio(id));
        }
        o.addProperty("lrcUrl", base + "/lrc/" + id + ".lrc");
        o.addProperty("collectFlag", flag(favourites, id));
        return o;
    }

    /** A book as a list item (Content, contentType 3). */
    JsonObject bookContent(JsonObject book, Set<String> favourites) {
        String id = book.get("id").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("contentId", id);
        o.addProperty("contentName", book.get("name").getAsString());
        o.addProperty("contentType", 3);
        o.add("pic", array(Collections.singletonList(pic(id))));
        o.addProperty("collectFlag", flag(favourites, id));
        JsonObject extend = new JsonObject();
        for (String field : new String[]{"author", "anchor", "publisher"}) {
            extend.add(field, book.get(field));
        }
        JsonObject content = new JsonObject();
        content.add("bookExtend", extend);
        o.add("content", content);
        return o;
    }

    /** Chapter i (from 0) of a book as a playable section; contentType 3, or 1 for audio detail. */
    JsonObject chapter(JsonObject book, int index, int contentType) {
        String id = book.get("id").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("contentId", id + "-" + (index + 1));
        o.addProperty("parentContentId", id);
        o.addProperty("contentIndex", index);
        o.addProperty("contentName", strings(book, "chapters").get(index));
        o.addProperty("contentType", contentType);
        o.addProperty("pic", pic(id));
        o.add("author", book.get("author"));
        o.add("tag", book.get("tags"));
        o.addProperty("duration", duration(book.get("seconds").getAsInt()));
        for (String quality : new String[]{"playUrl", "playBqUrl", "playHqUrl", "playSqUrl"}) {
            // Chapter audio is keyed as bookId-n with n counted from 1. The server's audio handler
            // splits on the last dash to tell a chapter from a song.
            o.addProperty(quality, audio(id + "-" + (index + 1)));
        }
        return o;
    }

    JsonArray chapters(JsonObject book, int contentType) {
        JsonArray array = new JsonArray();
        for (int i = 0; i < book.getAsJsonArray("chapters").size(); i++) {
            array.add(chapter(book, i, contentType));
        }
        return array;
    }

    /** Book detail (BookDetail); as audio detail (AudioDetail) the people are actor and director. */
    JsonObject bookDetail(JsonObject book, Set<String> favourites, boolean audio) {
        String id = book.get("id").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("contentId", id);
        o.addProperty("contentName", book.get("name").getAsString());
        o.addProperty("contentType", audio ? 1 : 3);
        o.addProperty("pic", pic(id));
        o.addProperty("collectFlag", flag(favourites, id));
        o.addProperty("contentDesc", book.get("desc").getAsString());
        o.addProperty("count", book.getAsJsonArray("chapters").size());
        o.add("tag", book.get("tags"));
        if (audio) {
            o.add("actor", book.get("anchor"));
            o.add("director", book.get("author"));
            o.add("audio", chapters(book, 1));
        } else {
            o.add("author", book.get("author"));
            o.add("anchor", book.get("anchor"));
            o.add("publisher", book.get("publisher"));
            o.add("book", chapters(book, 3));
        }
        return o;
    }

    /** A playlist as SongList. */
    JsonObject songList(JsonObject playlist, Set<String> favourites) {
        String id = playlist.get("id").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("songlistId", playlist.get("id").getAsInt());
        o.addProperty("songlistName", playlist.get("name").getAsString());
        o.addProperty("pic", pic("pl" + id));
        o.addProperty("songCount", playlist.getAsJsonArray("songs").size());
        o.add("tag", playlist.get("tags"));
        o.addProperty("collectFlag", flag(favourites, id));
        return o;
    }

    JsonObject column(JsonObject column) {
        JsonObject o = new JsonObject();
        o.addProperty("columnId", column.get("id").getAsInt());
        o.addProperty("columnName", column.get("name").getAsString());
        o.addProperty("columnContentType", column.get("type").getAsInt());
        o.addProperty("pic", pic("col" + column.get("id").getAsString()));
        return o;
    }

    JsonObject singerInfo(JsonObject singer) {
        JsonObject o = new JsonObject();
        o.addProperty("singerId", singer.get("id").getAsString());
        o.addProperty("singerName", singer.get("name").getAsString());
        o.addProperty("resume", singer.get("resume").getAsString());
        o.addProperty("picUrl", pic(singer.get("id").getAsString()));
        return o;
    }

    JsonObject albumInfo(JsonObject album) {
        JsonObject o = new JsonObject();
        o.addProperty("albumId", album.get("id").getAsString());
        o.addProperty("name", album.get("name").getAsString());
        for (String size : new String[]{"smallPic", "middlePic", "largePic"}) {
            o.addProperty(size, pic(album.get("id").getAsString()));
        }
        return o;
    }

    /** A song in the older MusicInfo shape. */
    JsonObject musicInfo(JsonObject song, Set<String> favourites) {
        String id = song.get("id").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("musicId", id);
        o.addProperty("musicName", song.get("name").getAsString());
        o.addProperty("singerId", song.get("singer").getAsString());
        o.addProperty("singerName", singerName(song));
        o.addProperty("lyricAuthorName", singerName(song));
        o.addProperty("listenUrl", audio(id));
        o.addProperty("hqListenUrl", audio(id));
        o.addProperty("lrcUrl", base + "/lrc/" + id + ".lrc");
        o.addProperty("picUrl", pic(song.get("album").getAsString()));
        o.addProperty("length", duration(song.get("seconds").getAsInt()));
        o.addProperty("isCollection", String.valueOf(flag(favourites, id)));
        return o;
    }
}
