/*
 * Builds the request parameters for each backend endpoint of the SDK and posts them through
 * MiguHomeHttpClient.postRequest. Each call pairs a path appended to HttpConstant.url with a
 * result class that matches the caller's ResultCallback type. Request methods share one pattern:
 * check required arguments with ObjectUtils, fill a flat String-to-String HashMap, mostly leaving
 * out optional values given as negative numbers or empty strings, then post. Structured inputs
 * such as content type arrays, filter maps and music id lists are first turned into JSON text so
 * that they fit into that flat map. telePhoneChargesPayUrl is the one method that returns a value
 * and makes no request; it packs order fields into a Base64 JSON query parameter of a payment URL.
 * The only shared state is a static Gson used to serialize id lists and to log parameters, and
 * cancelTag forwards a tag to the client's cancel.
 */
package com.rich.homeplatformlibrary.sdk;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rich.homeplatformlibrary.bean.AlbumDataResult;
import com.rich.homeplatformlibrary.bean.AudioDetailDataResult;
import com.rich.homeplatformlibrary.bean.AudioSearchModuleContentResult;
import com.rich.homeplatformlibrary.bean.BatMusicInfo;
import com.rich.homeplatformlibrary.bean.BookDetailDataResult;
import com.rich.homeplatformlibrary.bean.ColumnDataResult;
import com.rich.homeplatformlibrary.bean.ColumnResourceDataResult;
import com.rich.homeplatformlibrary.bean.ContentRecommendDataResult;
import com.rich.homeplatformlibrary.bean.DeviceStatusDataResult;
import com.rich.homeplatformlibrary.bean.IdTokenResult;
import com.rich.homeplatformlibrary.bean.MemberBizDataResult;
import com.rich.homeplatformlibrary.bean.MusicInfoResult;
import com.rich.homeplatformlibrary.bean.OrderStatusDataResult;
import com.rich.homeplatformlibrary.bean.QrStatusResult;
import com.rich.homeplatformlibrary.bean.QueryCollectionDataResult;
import com.rich.homeplatformlibrary.bean.QuerySongRecommendDataResult;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.bean.SceneRadioResult;
import com.rich.homeplatformlibrary.bean.SdkCollectionContentInfoRspResult;
import com.rich.homeplatformlibrary.bean.SdkUserSongListSongResult;
import com.rich.homeplatformlibrary.bean.SearchContentDataResult;
import com.rich.homeplatformlibrary.bean.SearchModuleContentResult;
import com.rich.homeplatformlibrary.bean.SearchSuggestDataResult;
import com.rich.homeplatformlibrary.bean.SingerDataResult;
import com.rich.homeplatformlibrary.bean.SingerInfoResult;
import com.rich.homeplatformlibrary.bean.SmsCaptchaDataResult;
import com.rich.homeplatformlibrary.bean.SongDetailResult;
import com.rich.homeplatformlibrary.bean.SongListDataResult;
import com.rich.homeplatformlibrary.bean.SongQueryDataResult;
import com.rich.homeplatformlibrary.bean.TagDataResult;
import com.rich.homeplatformlibrary.bean.TagListDataResult;
import com.rich.homeplatformlibrary.bean.UIDResult;
import com.rich.homeplatformlibrary.bean.UnifiedOrderData;
import com.rich.homeplatformlibrary.bean.UnifiedOrderDataResult;
import com.rich.homeplatformlibrary.bean.UserInfoResult;
import com.rich.homeplatformlibrary.manager.HttpConstant;
import com.rich.homeplatformlibrary.manager.MiguHomeHttpClient;
import com.rich.homeplatformlibrary.util.DigestUtils;
import com.rich.homeplatformlibrary.util.GsonUtil;
import com.rich.homeplatformlibrary.util.ObjectUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static-only facade over MiguHomeHttpClient where each public request method maps to one server
 * path. The string keys put into each map are the wire names, so renaming a Java parameter never
 * changes a request, but editing a key string does.
 */
public final class MiguHomeHttpClientManager {

    /**
     * The private constructor prevents instances, so callers reach the endpoints only through the
     * static methods.
     */
    private MiguHomeHttpClientManager() {
    }

    /**
     * 验证码登录
     *
     * @param mobile     手机号码
     * @param smsCaptcha 短信验证码
     */
    public static void deviceLogin(String mobile, String smsCaptcha, String sessionid, ResultCallback<Result> callback) {
        // A fresh map is built on every call and handed to the client, so no parameters leak from
        // one request into another.
        HashMap<String, String> params = new HashMap<>();
        // mobile is optional for login: TextUtils.isEmpty treats both null and "" as empty and
        // leaves the key out. smsCaptcha and sessionid are always put, even when null, because
        // HashMap accepts null values.
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        params.put("smsCaptcha", smsCaptcha);
        params.put("sessionid", sessionid);
        // The class argument Result.class matches the callback's type parameter. Every request
        // method in this class keeps that pairing, so changing one without the other breaks the
        // typing the callback relies on.
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/device/login", Result.class, params, callback);
    }

    /**
     * 验证码激活
     *
     * @param mobile     手机号码
     * @param smsCaptcha 短信验证码
     */
    public static void deviceActivate(String mobile, String smsCaptcha, String sessionid, ResultCallback<Result> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Unlike deviceLogin, activation sends mobile unconditionally, so an empty or null number
        // is still placed in the map.
        params.put("mobile", mobile);
        params.put("smsCaptcha", smsCaptcha);
        params.put("sessionid", sessionid);
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/device/activate", Result.class, params, callback);
    }

    /**
     * 验证码绑定
     *
     * @param mobile     手机号码
     * @param smsCaptcha 短信验证码
     */
    public static void deviceBinding(String mobile, String smsCaptcha, String sessionid, ResultCallback<Result> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Binding writes the same three keys as activation; only the endpoint path differs.
        params.put("mobile", mobile);
        params.put("smsCaptcha", smsCaptcha);
        params.put("sessionid", sessionid);
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/device/binding", Result.class, params, callback);
    }

    /**
     * 解绑设备
     *
     * @param smsCaptcha 短信验证码
     */
    public static void deviceUnbind(String smsCaptcha, String sessionid, ResultCallback<Result> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Unbinding sends only the captcha and sessionid, with no mobile key at all.
        params.put("smsCaptcha", smsCaptcha);
        params.put("sessionid", sessionid);
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/device/unbind", Result.class, params, callback);
    }

    /**
     * 通过手机验证码方式登录获取短信验证码
     *
     * @param mobile      手机号码
     * @param captchaType 短信验证码类型
     */
    public static void deviceSmsCaptcha(String mobile, int captchaType, ResultCallback<SmsCaptchaDataResult> callback) {
        // captchaType goes through ObjectUtils.checkNum before any parameter is built, so the map
        // is only filled after that check has run.
        ObjectUtils.checkNum(captchaType);
        HashMap<String, String> params = new HashMap<>();
        // mobile is optional here just as in deviceLogin, while captchaType is always sent as
        // decimal text; for example, 2 becomes "2".
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        params.put("captchaType", String.valueOf(captchaType));
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/device/smsCaptcha", SmsCaptchaDataResult.class, params, callback);
    }

    /**
     * 获取设备信息
     */
    public static void deviceStatus(ResultCallback<DeviceStatusDataResult> callback) {
        // The map stays empty, so this request carries no parameters from this method.
        HashMap<String, String> params = new HashMap<>();
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/device/status", DeviceStatusDataResult.class, params, callback);
    }

    /**
     * 咪咕账号二维码登录, 获取二维码状态
     */
    public static void getQrStatus(String sessionid, ResultCallback<QrStatusResult> callback) {
        // sessionid is checked under the label "sessionid" before use. qrLogin sends the same key,
        // so both calls take the same session value.
        ObjectUtils.checkNull(sessionid, "sessionid");
        HashMap<String, String> params = new HashMap<>();
        params.put("sessionid", sessionid);
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/qr/status", QrStatusResult.class, params, callback);
    }

    /**
     * 资源查询，提供各类媒体资源（包括专辑、单曲、歌单、有声书、有声节目等）检索能力
     */
    public static void contentSearch(int pageIndex, int pageSize, String keyword, int searchContentType, int searchScene,
                                     ResultCallback<SearchContentDataResult> callback) {
        // Only keyword is checked. The numeric arguments use sentinel rules instead, so no call
        // fails on a negative page or type.
        ObjectUtils.checkNull(keyword, "keyword");
        HashMap<String, String> params = new HashMap<>();
        // pageIndex and pageSize are sent only when positive, so 0 or a negative value omits the
        // key. For example, pageIndex 0 with pageSize 20 sends only pageSize "20".
        if (pageIndex > 0) {
            params.put("pageIndex", String.valueOf(pageIndex));
        }
        if (pageSize > 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }
        params.put("keyword", keyword);
        // searchContentType and searchScene follow a different rule: 0 is a real value and is
        // sent, and only negatives are left out. Pass -1 to omit them.
        if (searchContentType >= 0) {
            params.put("searchContentType", String.valueOf(searchContentType));
        }
        if (searchScene >= 0) {
            params.put("searchScene", String.valueOf(searchScene));
        }
        // The parameters match contentSearchV2 exactly; the two differ only in path and result
        // class.
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/content/search", SearchContentDataResult.class, params, callback);
    }

    /**
     * 为用户在输入搜索关键字过程中提供实时推荐的搜索query
     */
    public static void contentSearchSuggest(String keyword, int searchContentType, ResultCallback<SearchSuggestDataResult> callback) {
        ObjectUtils.checkNull(keyword, "keyword");
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        // As in contentSearch, a negative searchContentType omits the key while 0 is sent, so the
        // request can carry keyword alone.
        if (searchContentType >= 0) {
            params.put("searchContentType", String.valueOf(searchContentType));
        }
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/content/search/suggest", SearchSuggestDataResult.class, params, callback);
    }

    /**
     * 搜索（升级）
     * 泛搜索提供并聚合各类媒体资源（包括专辑、单曲、歌单、有声书、有声节目等）检索能力
     */
    public static void contentSearchV2(int pageIndex, int pageSize, String keyword, int searchContentType, int searchScene,
                                       ResultCallback<SearchModuleContentResult> callback) {
        ObjectUtils.checkNull(keyword, "keyword");
        HashMap<String, String> params = new HashMap<>();
        // The sentinels match contentSearch: paging keys are sent only when above 0, and the type
        // and scene keys are sent when 0 or more.
        if (pageIndex > 0) {
            params.put("pageIndex", String.valueOf(pageIndex));
        }
        if (pageSize > 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }
        params.put("keyword", keyword);
        if (searchContentType >= 0) {
            params.put("searchContentType", String.valueOf(searchContentType));
        }
        if (searchScene >= 0) {
            params.put("searchScene", String.valueOf(searchScene));
        }
        // Posts to /sdk/search with SearchModuleContentResult, while contentSearch uses
        // /sdk/content/search and SearchContentDataResult.
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/search", SearchModuleContentResult.class, params, callback);
    }

    /**
     * 推荐栏目列表查询
     */
    public static void contentColumnQuery(ResultCallback<ColumnDataResult> callback) {
        // This request carries no parameters, so the column list depends on nothing passed in
        // here.
        HashMap<String, String> params = new HashMap<>();
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/content/column/query", ColumnDataResult.class, params, callback);
    }

    /**
     * 推荐栏目对应的资源查询
     */
    public static void contentColumnResourceQuery(int columnId, ResultCallback<ColumnResourceDataResult> callback) {
        // columnId is checked with checkNum and then sent as decimal text; for example, 12 becomes
        // "12".
        ObjectUtils.checkNum(columnId);
        HashMap<String, String> params = new HashMap<>();
        params.put("columnId", String.valueOf(columnId));
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/content/column/resourceQuery", ColumnResourceDataResult.class, params, callback);
    }

    /**
     * 推荐歌曲、歌单、有声书、有声节目等
     */
    public static void contentRecommend(int recommendContentType, ResultCallback<ContentRecommendDataResult> callback) {
        HashMap<String, String> params = new HashMap<>();
        // A negative recommendContentType leaves the map empty, which makes this a parameterless
        // request, while 0 is still sent.
        if (recommendContentType >= 0) {
            params.put("recommendContentType", String.valueOf(recommendContentType));
        }
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/content/recommend", ContentRecommendDataResult.class, params, callback);
    }

    /**
     * 收藏节目/歌单
     */
    public static void collectContentAdd(String contentId, int contentType, ResultCallback<Result> callback) {
        // Add and delete build the same keys: contentId is required, and contentType is sent only
        // when it is 0 or more. The same argument pair can therefore be passed to both calls.
        ObjectUtils.checkNull(contentId, "contentId");
        HashMap<String, String> params = new HashMap<>();
        params.put("contentId", contentId);
        if (contentType >= 0) {
            params.put("contentType", String.valueOf(contentType));
        }
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/collect/content/add", Result.class, params, callback);
    }

    /**
     * 取消收藏节目/歌单
     */
    public static void collectContentDelete(String contentId, int contentType, ResultCallback<Result> callback) {
        // Apart from the path, this builds exactly the map that collectContentAdd builds.
        ObjectUtils.checkNull(contentId, "contentId");
        HashMap<String, String> params = new HashMap<>();
        params.put("contentId", contentId);
        if (contentType >= 0) {
            params.put("contentType", String.valueOf(contentType));
        }
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/collect/content/delete", Result.class, params, callback);
    }

    /**
     * 查询已收藏节目/歌单
     */
    public static void collectContentQuery(int contentType, ResultCallback<QueryCollectionDataResult> callback) {
        // A negative contentType posts an empty map; 0 or more narrows the query to that type.
        HashMap<String, String> params = new HashMap<>();
        if (contentType >= 0) {
            params.put("contentType", String.valueOf(contentType));
        }
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/collect/content/query", QueryCollectionDataResult.class, params, callback);
    }

    /**
     * 收藏歌单
     */
    public static void collectSonglistAdd(String songlistId, ResultCallback<Result> callback) {
        // songlistId is a String here and in collectSonglistDelete, but an int in
        // contentSonglistSongQuery.
        ObjectUtils.checkNull(songlistId, "songlistId");
        HashMap<String, String> params = new HashMap<>();
        params.put("songlistId", songlistId);
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/collect/songlist/add", Result.class, params, callback);
    }

    /**
     * 取消收藏歌单
     */
    public static void collectSonglistDelete(String songlistId, ResultCallback<Result> callback) {
        // Mirrors collectSonglistAdd with the delete path; the key and check are identical.
        ObjectUtils.checkNull(songlistId, "songlistId");
        HashMap<String, String> params = new HashMap<>();
        params.put("songlistId", songlistId);
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/collect/songlist/delete", Result.class, params, callback);
    }

    /**
     * 查询已收藏歌单
     */
    public static void collectSonglistQuery(ResultCallback<SongListDataResult> callback) {
        // This request carries no parameters, so the query is shaped only by the endpoint path.
        HashMap<String, String> params = new HashMap<>();
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/collect/songlist/query", SongListDataResult.class, params, callback);
    }

    /**
     * 查询歌单下的歌曲
     */
    public static void contentSonglistSongQuery(int songlistId, ResultCallback<SongQueryDataResult> callback) {
        // The int songlistId is checked with checkNum and sent as its decimal text under the same
        // key the String-based songlist calls use.
        ObjectUtils.checkNum(songlistId);
        HashMap<String, String> params = new HashMap<>();
        params.put("songlistId", String.valueOf(songlistId));
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/content/songlist/songQuery", SongQueryDataResult.class, params, callback);
    }

    /**
     * 获取单曲详情接口
     */
    public static void contentSongDetail(String contentId, int contentType, ResultCallback<SongDetailResult> callback) {
        // contentSongDetail and contentSongDetailV2 build identical maps with both keys required.
        // They differ only in path (/detail versus /detail/v2), and both deliver a
        // SongDetailResult.
        ObjectUtils.checkNull(contentId, "contentId");
        ObjectUtils.checkNum(contentType);
        HashMap<String, String> params = new HashMap<>();
        params.put("contentId", contentId);
        params.put("contentType", String.valueOf(contentType));
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/content/song/detail", SongDetailResult.class, params, callback);
    }

    /**
     * 获取单曲详情接口（v2）
     */
    public static void contentSongDetailV2(String contentId, int contentType, ResultCallback<SongDetailResult> callback) {
        // Same checks and keys as contentSongDetail; only the path gains the /v2 suffix.
        ObjectUtils.checkNull(contentId, "contentId");
        ObjectUtils.checkNum(contentType);
        HashMap<String, String> params = new HashMap<>();
        params.put("contentId", contentId);
        params.put("contentType", String.valueOf(contentType));
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/content/song/detail/v2", SongDetailResult.class, params, callback);
    }

    /**
     * 获取有声类内容接口
     */
    public static void contentAudioDetail(String contentId, int contentType, int contentIndex,
                                          ResultCallback<AudioDetailDataResult> callback) {
        // contentId and contentType are required. contentIndex is optional: -1 sends only the
        // first two keys, while 0 adds contentIndex "0".
        ObjectUtils.checkNull(contentId, "contentId");
        ObjectUtils.checkNum(contentType);
        HashMap<String, String> params = new HashMap<>();
        params.put("contentId", contentId);
        params.put("contentType", String.valueOf(contentType));
        if (contentIndex >= 0) {
            params.put("contentIndex", String.valueOf(contentIndex));
        }
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/content/audio/detail", AudioDetailDataResult.class, params, callback);
    }

    /**
     * 获取电子书类内容接口
     */
    public static void contentBookDetail(String contentId, int contentType, int contentIndex, ResultCallback<BookDetailDataResult> callback) {
        // Same parameter rules as contentAudioDetail, posted to the book path with
        // BookDetailDataResult.
        ObjectUtils.checkNull(contentId, "contentId");
        ObjectUtils.checkNum(contentType);
        HashMap<String, String> params = new HashMap<>();
        params.put("contentId", contentId);
        params.put("contentType", String.valueOf(contentType));
        if (contentIndex >= 0) {
            params.put("contentIndex", String.valueOf(contentIndex));
        }
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/content/book/detail", BookDetailDataResult.class, params, callback);
    }

    /**
     * 标签列表查询接口
     */
    public static void contentTagQuery(int tagType, ResultCallback<TagListDataResult> callback) {
        // tagType is required and checked with checkNum before being sent as text.
        ObjectUtils.checkNum(tagType);
        HashMap<String, String> params = new HashMap<>();
        params.put("tagType", String.valueOf(tagType));
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/content/tag/query", TagListDataResult.class, params, callback);
    }

    /**
     * 标签下内容列表查询接口
     */
    public static void contentTagContentQuery(int tagType, int tagID, int skip, int size, ResultCallback<TagDataResult> callback) {
        // In this paging overload, skip and size are always sent without any sentinel test, so a
        // negative value reaches the map as text such as "-1". The three-argument overload below
        // omits both keys.
        ObjectUtils.checkNum(tagType);
        ObjectUtils.checkNum(tagID);
        HashMap<String, String> params = new HashMap<>();
        params.put("tagType", String.valueOf(tagType));
        // The Java parameter tagID is sent under the key "tagId" with a lowercase d.
        params.put("tagId", String.valueOf(tagID));
        params.put("skip", String.valueOf(skip));
        params.put("size", String.valueOf(size));
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/content/tag/contentQuery", TagDataResult.class, params, callback);
    }

    /**
     * 标签下内容列表查询接口
     */
    public static void contentTagContentQuery(int tagType, int tagID, ResultCallback<TagDataResult> callback) {
        // This overload sends only tagType and tagId, without skip and size, and posts to the same
        // contentQuery path as the paging version.
        ObjectUtils.checkNum(tagType);
        ObjectUtils.checkNum(tagID);
        HashMap<String, String> params = new HashMap<>();
        params.put("tagType", String.valueOf(tagType));
        params.put("tagId", String.valueOf(tagID));
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/content/tag/contentQuery", TagDataResult.class, params, callback);
    }

    /**
     * 聚合搜索
     */
    public static void searchV2(int pageIndex, int pageSize, String keyword, String searchScene, int[] contentTypes, Map<String, List<String>> filters, int sort,
                                ResultCallback<AudioSearchModuleContentResult> callback) {
        // keyword is the only checked argument. searchScene is a String here, unlike the int in
        // contentSearch, and it is put as is, even when null.
        ObjectUtils.checkNull(keyword, "keyword");
        HashMap<String, String> params = new HashMap<>();
        if (pageIndex > 0) {
            params.put("pageIndex", String.valueOf(pageIndex));
        }
        if (pageSize > 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }
        params.put("keyword", keyword);
        params.put("searchScene", searchScene);
        // contentTypes becomes one JSON array string under the singular key "contentType"; for
        // example, {1, 3} is sent as "[1,3]". A null or empty array leaves the key out.
        if (contentTypes != null && contentTypes.length > 0) {
            JSONArray jsonArray = new JSONArray();
            for (int contentType : contentTypes) {
                jsonArray.put(contentType);
            }
            params.put("contentType", jsonArray.toString());
        }
        // filters becomes one JSON object string built by org.json; for example, a map from
        // "genre" to ["pop"] yields {"genre":["pop"]}. Key order follows the map's iteration
        // order, and a null or empty map leaves the key out.
        if (filters != null && filters.size() > 0) {
            JSONObject jsonObject = new JSONObject(filters);
            params.put("filters", jsonObject.toString());
        }
        // A negative sort omits the key, and 0 is sent.
        if (sort >= 0) {
            params.put("sort", String.valueOf(sort));
        }
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/search/v2", AudioSearchModuleContentResult.class, params, callback);
    }

    /**
     * 获取歌手列表
     *
     * @param gender gender 性别筛选类型，小于0时不传
     *
     * @param category category标签筛选类型
     */
    public static void getSingers(int gender,String category,int skip, int size, ResultCallback<SingerInfoResult> callback){
        // A negative gender is left out, while 0 is sent.
        HashMap<String, String> params = new HashMap<>();
        if(gender >= 0){
            params.put("gender",String.valueOf(gender));
        }
        // category is always sent. String.valueOf turns a null category into the text "null"
        // rather than dropping the key.
        params.put("category",String.valueOf(category));
        // skip and size are sent when 0 or more, so a 0 size still reaches the map; negatives omit
        // them.
        if(skip >= 0){
            params.put("skip",String.valueOf(skip));
        }
        if(size >= 0){
            params.put("size",String.valueOf(size));
        }
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/content/singers", SingerInfoResult.class, params, callback);
    }

    /**
     * 获取歌手详情
     *
     * @param singerId 歌手id
     */
    public static void getSingersDetail(String singerId,int skip, int size, ResultCallback<SingerDataResult> callback){
        HashMap<String, String> params = new HashMap<>();
        // singerId goes through String.valueOf, so a null id is sent as "null". skip and size
        // follow the same 0-or-more rule as getSingers.
        params.put("singerId",String.valueOf(singerId));
        if(skip >= 0){
            params.put("skip",String.valueOf(skip));
        }
        if(size >= 0){
            params.put("size",String.valueOf(size));
        }
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/content/singerSongs", SingerDataResult.class, params, callback);
    }

    /**
     * 获取专辑中所有歌曲
     *
     * @param albumId 专辑
     */
    public static void getAlbumDetail(String albumId,ResultCallback<AlbumDataResult> callback){
        HashMap<String, String> params = new HashMap<>();
        // albumId is sent through String.valueOf with no paging keys; a null id becomes the text
        // "null".
        params.put("albumId",String.valueOf(albumId));
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/content/albumSongs", AlbumDataResult.class, params, callback);
    }

    /**
     * Builds a payment page URL locally and makes no network call. Order fields are packed into a
     * JSON object, Base64-encoded, URL-encoded and appended as the "parameter" query value,
     * followed by the URL-encoded pageUrl.
     */
    public static String telePhoneChargesPayUrl(String payUrl, String pageUrl, UnifiedOrderData unifiedOrderData) {
        // Both stay "" if their encoding throws, so a URL is still returned, just with empty
        // values.
        String pageUrlParam = "";
        String parameterParam = "";
        HashMap<String, String> params = new HashMap<>();
        // Each string field is included only when non-empty. fee is included when it is 0 or more,
        // so a fee of 0 is sent while a negative fee is dropped.
        if (!TextUtils.isEmpty(unifiedOrderData.getCpID())) {
            params.put("cpID", unifiedOrderData.getCpID());
        }
        if (unifiedOrderData.getFee() >= 0) {
            params.put("fee", String.valueOf(unifiedOrderData.getFee()));
        }
        if (!TextUtils.isEmpty(unifiedOrderData.getOrderID())) {
            params.put("orderID", unifiedOrderData.getOrderID());
        }
        if (!TextUtils.isEmpty(unifiedOrderData.getPayTitle())) {
            params.put("payTitle", unifiedOrderData.getPayTitle());
        }
        if (!TextUtils.isEmpty(unifiedOrderData.getPayDesc())) {
            params.put("payDesc", unifiedOrderData.getPayDesc());
        }
        if (!TextUtils.isEmpty(unifiedOrderData.getProductCode())) {
            params.put("productCode", unifiedOrderData.getProductCode());
        }
        if (!TextUtils.isEmpty(unifiedOrderData.getChannelId())) {
            params.put("channelId", unifiedOrderData.getChannelId());
        }
        if (!TextUtils.isEmpty(unifiedOrderData.getNetId())) {
            params.put("netId", unifiedOrderData.getNetId());
        }
        // GsonUtil.getJsonObject turns the map into JSON and DigestUtils.encodeBase64 encodes it.
        // URL-encoding must follow because Base64 output can contain '+', '/' and '=', which
        // URLEncoder turns into %2B, %2F and %3D.
        String parameter = DigestUtils.encodeBase64(GsonUtil.getJsonObject(params).toString());
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run.
            parameterParam = URLEncoder.encode(parameter, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // pageUrl is URL-encoded so that its own '?', '&' and '=' characters cannot split the
            // outer query; for example, "a b/c" becomes "a+b%2Fc".
            pageUrlParam = URLEncoder.encode(pageUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The query is always joined with '?', so payUrl is expected to be a base URL with no
        // query string of its own. The result has the form payUrl?parameter=…&pageUrl=….
        payUrl = payUrl + "?parameter=" + parameterParam + "&pageUrl=" + pageUrlParam;
        return payUrl;

    }

    /**
     * 咪咕账号二维码登录, 扫描二维码之后登录
     */
    public static void qrLogin(String sessionid,String token, ResultCallback<Result> callback) {
        // Both sessionid and token are checked before the map is filled. sessionid is the same key
        // getQrStatus sends.
        ObjectUtils.checkNull(sessionid, "sessionid");
        ObjectUtils.checkNull(token, "token");
        HashMap<String, String> params = new HashMap<>();
        params.put("sessionid", sessionid);
        params.put("token", token);
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/qr/login", Result.class, params, callback);
    }

//-------------------------------------------------------------------------------------------------

    /**
     * 查询用户的uid
     * msisdn 可选
     * chCode 必选 渠道id 在魔百和的smart.migu.cn平台上获取，不同包名、应用ID下对应讯飞的chcode值是不一样的，务给正确填写，否则无法正常获取到token.
     * smart_device_id 必选 用户唯一标识REE_RCU_ADMIN_PSTN_NUM或utdid，不填系统可能会自动添加映射关系
     */
    public static void getUserUid(String msisdn, String chCode, String smartDeviceId, ResultCallback<UIDResult> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Optional msisdn is left out when null or empty. Any other null argument arrives as the
        // text "null" because of String.valueOf.
        if (!TextUtils.isEmpty(msisdn)) {
            params.put("msisdn", msisdn);
        }
        params.put("chCode", String.valueOf(chCode));
        params.put("smartDeviceId", String.valueOf(smartDeviceId));
        // Only smartDeviceId and chCode are always present, so a call with an empty msisdn posts
        // exactly two keys.
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/user/uid", UIDResult.class, params, callback);
    }

    /**
     * 查询用户信息
     * @param uid 必选 sdk/user/uid接口中获取到的uid
     * @param msisdn 可选 不与mobile同时存在
     * @param chCode 必选 渠道id 在魔百和的smart.migu.cn平台上获取，不同包名、应用ID下对应讯飞的chcode值是不一样的，务给正确填写，否则无法正常获取到token.
     * @param smartDeviceId 必选 用户唯一标识REE_RCU_ADMIN_PSTN_NUM或utdid，不填系统可能会自动添加映射关系
     */
    public static void getUserInfo(String uid, String msisdn, String chCode, String smartDeviceId, ResultCallback<UserInfoResult> callback) {
        HashMap<String, String> params = new HashMap<>();
        // uid is sent under the key "identityID", not "uid", and String.valueOf makes a null uid
        // the text "null".
        params.put("identityID", String.valueOf(uid));
        // Optional msisdn is left out when null or empty.
        if (!TextUtils.isEmpty(msisdn)) {
            params.put("msisdn", msisdn);
        }
        // chCode and smartDeviceId are passed through String.valueOf as in getUserUid, so null
        // values are sent as "null".
        params.put("chCode", String.valueOf(chCode));
        params.put("smartDeviceId", String.valueOf(smartDeviceId));
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/user/userInfo", UserInfoResult.class, params, callback);
    }

    /**
     * 获取声波扫码登录/设备绑定token
     *
     * @param identityCode 设备二维码id
     */
    public static void idToken(String identityCode, ResultCallback<IdTokenResult> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The identityCode argument is sent under the key "idToken".
        params.put("idToken", identityCode);
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/auth/idToken", IdTokenResult.class, params, callback);
    }

//-------------------------------------------------------------------------------------------------会员

    /**
     * 查询权益
     */
    public static void memberBiz(ResultCallback<MemberBizDataResult> callback) {
        // This request carries no parameters; the endpoint path alone selects the rights query.
        HashMap<String, String> params = new HashMap<>();
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/member/biz", MemberBizDataResult.class, params, callback);
    }

    /**
     * 统一下单并支付
     */
    public static void memberUnifiedOrder(String productCode, int payType, int saleType, String pageUrl, String bankCode,
                                          ResultCallback<UnifiedOrderDataResult> callback) {
        // productCode, payType and saleType are required and checked before the map is filled.
        // pageUrl and bankCode are optional.
        ObjectUtils.checkNull(productCode, "productCode");
        ObjectUtils.checkNum(payType);
        ObjectUtils.checkNum(saleType);
        HashMap<String, String> params = new HashMap<>();
        params.put("productCode", productCode);
        params.put("payType", String.valueOf(payType));
        params.put("saleType", String.valueOf(saleType));
        // pageUrl is placed raw into the map here, unlike telePhoneChargesPayUrl, where it is
        // URL-encoded into a query string.
        if (!TextUtils.isEmpty(pageUrl)) {
            params.put("pageUrl", pageUrl);
        }
        if (!TextUtils.isEmpty(bankCode)) {
            params.put("bankCode", bankCode);
        }
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/member/unifiedOrder", UnifiedOrderDataResult.class, params, callback);
    }

    /**
     * 组合产品权益查询
     */
    public static void memberBizCompose(int productType, ResultCallback<MemberBizDataResult> callback) {
        HashMap<String, String> params = new HashMap<>();
        // productType is always sent with no sentinel test, so a negative value is sent as text
        // such as "-1".
        params.put("productType", String.valueOf(productType));
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/member/compose/biz", MemberBizDataResult.class, params, callback);
    }

    /**
     * 组合产品订购
     */
    public static void memberUnifiedOrderCompose(String productCode, int payType, int saleType, String pageUrl, String bankCode,
                                                 ResultCallback<UnifiedOrderDataResult> callback) {
        // Same checks and keys as memberUnifiedOrder; only the path /sdk/member/compose/subscribe
        // differs.
        ObjectUtils.checkNull(productCode, "productCode");
        ObjectUtils.checkNum(payType);
        ObjectUtils.checkNum(saleType);
        HashMap<String, String> params = new HashMap<>();
        params.put("productCode", productCode);
        params.put("payType", String.valueOf(payType));
        params.put("saleType", String.valueOf(saleType));
        if (!TextUtils.isEmpty(pageUrl)) {
            params.put("pageUrl", pageUrl);
        }
        if (!TextUtils.isEmpty(bankCode)) {
            params.put("bankCode", bankCode);
        }
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/member/compose/subscribe", UnifiedOrderDataResult.class, params, callback);
    }

    /**
     * 取消订阅
     */
    public static void memberUnsubscribe(String productCode, ResultCallback<Result> callback) {
        // productCode is checked and is the only key sent for unsubscribing.
        ObjectUtils.checkNull(productCode, "productCode");
        HashMap<String, String> params = new HashMap<>();
        params.put("productCode", productCode);
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/member/unsubscribe", Result.class, params, callback);
    }

    /**
     * 查询订单状态
     */
    public static void memberGetOrderStatus(String orderId, ResultCallback<OrderStatusDataResult> callback) {
        // orderId is checked and sent under "orderId" with a lowercase d, unlike the "identityID"
        // style used by the user calls.
        ObjectUtils.checkNull(orderId, "orderId");
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/member/getOrderStatus", OrderStatusDataResult.class, params, callback);
    }

//-------------------------------------------------------------------------------------------------收藏

    /**
     * 查询用户收藏内容
     * @param uid 必选 sdk/user/uid接口获取到identityID即uid
     * @param contentType 必选 类型 1：歌曲、2：歌单
     * @param start 可选 起始位置
     * @param count 可选 数量
     * @param chCode 必选 渠道id 在魔百和的smart.migu.cn平台上获取，不同包名、应用ID下对应讯飞的chcode值是不一样的，务给正确填写，否则无法正常获取到token.
     * @param smartDeviceId 必选 用户唯一标识REE_RCU_ADMIN_PSTN_NUM或utdid，不填系统可能会自动添加映射关系
     */
    public static void userCollectionContentInfo(String uid, String contentType, int start, int count, String chCode, String smartDeviceId, ResultCallback<SdkCollectionContentInfoRspResult> callback) {
        HashMap<String, String> params = new HashMap<>();
        // uid goes out as "identityID". contentType is a String here and goes through
        // String.valueOf, so null becomes "null".
        params.put("identityID", String.valueOf(uid));
        params.put("contentType",String.valueOf(contentType));
        // start and count are sent when 0 or more, so start 0 with count 20 sends both; a negative
        // value omits its key.
        if(start >= 0){
            params.put("start",String.valueOf(start));
        }
        if(count >= 0){
            params.put("count",String.valueOf(count));
        }
        params.put("chCode", String.valueOf(chCode));
        params.put("smartDeviceId", String.valueOf(smartDeviceId));
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/user/collectionContentInfo", SdkCollectionContentInfoRspResult.class, params, callback);
    }

    /**
     * 查询歌单中的内容
     * @param songListId 必选 歌单id
     * @param chCode 必选 渠道id 在魔百和的smart.migu.cn平台上获取，不同包名、应用ID下对应讯飞的chcode值是不一样的，务给正确填写，否则无法正常获取到token.
     * @param smartDeviceId 必选 用户唯一标识REE_RCU_ADMIN_PSTN_NUM或utdid，不填系统可能会自动添加映射关系
     */
    public static void userSongListSong(String songListId, String chCode, String smartDeviceId, ResultCallback<SdkUserSongListSongResult> callback) {
        HashMap<String, String> params = new HashMap<>();
        // songListId is sent under the key "playListId".
        params.put("playListId", String.valueOf(songListId));
        params.put("chCode", String.valueOf(chCode));
        params.put("smartDeviceId", String.valueOf(smartDeviceId));
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/user/songListSong", SdkUserSongListSongResult.class, params, callback);
    }

//-------------------------------------------------------------------------------------------------随便听听

    /**
     * 获取FM电台
     *
     * @param actionId 动作/行为id
     * @param number 单次返回歌曲数量，小于0时不传
     * @param type 电台子类别，小于0时不传
     * @param duration 首次调用时的体验时长（单位：分钟），小于0时不传
     */
    public static void getRadioFm(String actionId, int number, int type, int duration, ResultCallback<QuerySongRecommendDataResult>callback){
        HashMap<String, String> params = new HashMap<>();
        // actionId is always sent through String.valueOf. number, type and duration are omitted
        // when negative; for example, actionId "x" with 10, -1 and 30 sends actionId, number "10"
        // and duration "30".
        params.put("actionId", String.valueOf(actionId));
        if (number >= 0) {
            params.put("number", String.valueOf(number));
        }
        if (type >= 0) {
            params.put("type", String.valueOf(type));
        }
        if (duration >= 0) {
            params.put("duration", String.valueOf(duration));
        }
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/radio/fm", QuerySongRecommendDataResult.class, params, callback);
    }

    /**
     * 获取触发电台（心境电台、场景电台）
     *
     * @param actionId 动作/行为id数组，用英文逗号分隔
     * @param number 单次返回歌曲数量，小于0时不传
     */
    public static void getRadioAmazing(String actionId, int number, ResultCallback<QuerySongRecommendDataResult>callback){
        HashMap<String, String> params = new HashMap<>();
        // actionId is always sent, and number is sent only when 0 or more.
        params.put("actionId", String.valueOf(actionId));
        if (number >= 0) {
            params.put("number", String.valueOf(number));
        }
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/radio/amazing", QuerySongRecommendDataResult.class, params, callback);
    }

    /**
     * 获取触发电台（心境电台、场景电台）
     *
     * @param actionId 动作/行为id数组，用英文逗号分隔
     * @param number 单次返回歌曲数量，小于0时不传
     */
    public static void getRadioAddicted(String actionId, int number, ResultCallback<QuerySongRecommendDataResult>callback){
        HashMap<String, String> params = new HashMap<>();
        // Builds the same keys as getRadioAmazing; only the /addicted path differs.
        params.put("actionId", String.valueOf(actionId));
        if (number >= 0) {
            params.put("number", String.valueOf(number));
        }
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/radio/addicted", QuerySongRecommendDataResult.class, params, callback);
    }

    /**
     * 获取触发电台（心境电台、场景电台）
     *
     * @param channel 电台id(由数字组成)，对应不同场景
     */
    public static void getRadioScene(String channel, ResultCallback<QuerySongRecommendDataResult>callback){
        HashMap<String, String> params = new HashMap<>();
        // channel is sent through String.valueOf, so a null channel becomes the text "null".
        params.put("channel", String.valueOf(channel));
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/radio/scene", QuerySongRecommendDataResult.class, params, callback);
    }

    /**
     * 获取电台列表
     */
    public static void radioList(ResultCallback<SceneRadioResult>callback){
        // This request carries no parameters; the endpoint path alone selects the radio list.
        HashMap<String, String> params = new HashMap<>();
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/radio/list", SceneRadioResult.class, params, callback);
    }

//-------------------------------------------------------------------------------------------------每日推荐

    /**
     * 获取随便听听音乐
     */
    public static void songTreasure(ResultCallback<QuerySongRecommendDataResult> callback) {
        // songTreasure, songPrefer and songDailyRecommend all post empty maps and share
        // QuerySongRecommendDataResult; only their paths differ.
        HashMap<String, String> params = new HashMap<>();
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/user/songTreasure", QuerySongRecommendDataResult.class, params, callback);
    }

    /**
     * 获取我的私人雷达音乐
     */
    public static void songPrefer(ResultCallback<QuerySongRecommendDataResult> callback) {
        HashMap<String, String> params = new HashMap<>();
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/user/songPrefer", QuerySongRecommendDataResult.class, params, callback);
    }

    /**
     * 获取每日推荐
     */
    public static void songDailyRecommend(ResultCallback<QuerySongRecommendDataResult> callback) {
        HashMap<String, String> params = new HashMap<>();
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/user/songDailyRecommend", QuerySongRecommendDataResult.class, params, callback);
    }

    /**
     * 推荐歌曲，参数小于0时不传
     */
    public static void songRecommend(int ages, int gender, int records, ResultCallback<QuerySongRecommendDataResult> callback) {
        HashMap<String, String> params = new HashMap<>();
        // ages, gender and records are each omitted when negative. For example, -1, 0 and 20 send
        // gender "0" and records "20".
        if (ages >= 0) {
            params.put("ages", String.valueOf(ages));
        }
        if (gender >= 0) {
            params.put("gender", String.valueOf(gender));
        }
        if (records >= 0) {
            params.put("records", String.valueOf(records));
        }
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/song/recommend", QuerySongRecommendDataResult.class, params, callback);
    }

    /**
     * 推荐歌单，参数小于0时不传
     */
    public static void songlistRecommend(int ages, int gender, int records, ResultCallback<SongListDataResult> callback) {
        // Same sentinel rules as songRecommend, posted to the songlist path with
        // SongListDataResult.
        HashMap<String, String> params = new HashMap<>();
        if (ages >= 0) {
            params.put("ages", String.valueOf(ages));
        }
        if (gender >= 0) {
            params.put("gender", String.valueOf(gender));
        }
        if (records >= 0) {
            params.put("records", String.valueOf(records));
        }
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/songlist/recommend", SongListDataResult.class, params, callback);
    }

//-------------------------------------------------------------------------------------------------

    /**
     * 上传歌曲播放信息，contentId 为空或结束时间不晚于开始时间时不上传
     *
     * @param contentId  请求的歌曲编码
     * @param assetId    音质（toneQuality）
     * @param mac        mac 地址
     * @param startTime  播放记录，开始时间
     * @param stopTime   播放记录，结束时间
     * @param deviceType 设备类型
     * @param callback   回调
     */

    public static void uploadMusicInfo(String contentId, String assetId, String mac, Long startTime, Long stopTime, String endmac,String deviceType, ResultCallback<Result> callback) {
        // On an empty contentId or a stopTime not later than startTime the method returns without
        // posting and without invoking the callback. For example, 5000 and 5000 return at once.
        if (TextUtils.isEmpty(contentId) || stopTime <= startTime) {
            return;
        }
        // These checks run only after the guard has passed.
        ObjectUtils.checkNull(contentId, "contentId");
        ObjectUtils.checkNull(startTime, "startTime");
        ObjectUtils.checkNull(stopTime, "stopTime");
        ObjectUtils.checkNull(deviceType, "deviceType");
        // A new SimpleDateFormat is created per call because instances are not thread-safe to
        // share. The pattern prints date, time and milliseconds in the device's default time zone
        // and then the literal 000, giving six fractional digits; for example, 3 ms past a second
        // prints ".003000".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmmss.SSS'000'");
        String start = sdf.format(new Date(startTime));
        String stop = sdf.format(new Date(stopTime));
        HashMap<String, String> params = new HashMap<>();
        params.put("contentId", contentId);
        // assetId is sent as "toneQuality" without a check, so a null value goes into the map as
        // null.
        params.put("toneQuality", assetId);
        params.put("startTime", "" + start);
        // runningTime is the raw difference of the two longs, which Date reads as milliseconds;
        // for example, 1000 and 4500 give "3500".
        params.put("runningTime", "" + (stopTime - startTime));
        params.put("stopTime", "" + stop);
        params.put("deviceType", deviceType);
        // The Gson output here only feeds the stdout log; the request is still built from the
        // params map itself.
        String json = gson.toJson(params);
        System.out.println("===>请求参数：" + json);
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/old/music/uploadMusicPlayInfo", Result.class, params, callback);
    }

    /**
     * Shared by every method that logs or serializes lists. Although it is declared after
     * uploadMusicInfo, static fields are initialized when the class initializes, which happens
     * before any static method runs.
     */
    private static Gson gson = new Gson();

    /**
     * 通过单曲ID 查询歌曲
     * @param musicId 单曲ID
     * @param deviceId 图片尺寸（picSize）
     */
    public static void queryMusicInfoById(String musicId, String deviceId, ResultCallback<MusicInfoResult> callback) {
        // musicId and callback are both checked before the map is built.
        ObjectUtils.checkNull(musicId, "musicId");
        ObjectUtils.checkNull(callback, "callback");
        HashMap<String, String> params = new HashMap<>();
        params.put("musicId", musicId);
        // deviceId is sent under the key "picSize", and only when it is non-empty.
        if(!TextUtils.isEmpty(deviceId)){
            params.put("picSize",deviceId);
        }
        String json = gson.toJson(params);
        System.out.println("===>请求参数：" + json);
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/old/music/detail",MusicInfoResult.class,params,callback);
    }

    /**
     * 通过单曲ID 批量查询歌曲
     * @param musicIds 单曲ID
     * @param deviceId 图片尺寸（picSize）
     */
    public static void batQueryMusicInfoByIds(List<String> musicIds, String deviceId, ResultCallback<BatMusicInfo> callback){
        ObjectUtils.checkNull(musicIds, "musicIds");
        ObjectUtils.checkNull(callback, "callback");
        HashMap<String, String> params = new HashMap<>();
        // musicIds is serialized with Gson into one JSON array string, so a list of "a" and "b"
        // becomes ["a","b"] and an empty list is sent as "[]".
        params.put("musicIds", gson.toJson(musicIds));
        if(!TextUtils.isEmpty(deviceId)){
            params.put("picSize",deviceId);
        }
        String json = gson.toJson(params);
        System.out.println("===>请求参数：" + json);
        // The id list travels as a single text value, unlike the flat keys used elsewhere, and the
        // reply is delivered as BatMusicInfo.
        MiguHomeHttpClient.postRequest(HttpConstant.url + "/sdk/old/music/list",BatMusicInfo.class,params,callback);
    }

    /**
     * 根据 cancelTag 取消请求，有些请求已经返回，再取消不会影响整体流程
     */
    public static void cancelTag(String cancelTag) {
        // The tag is checked under the label "tag" and then forwarded to
        // MiguHomeHttpClient.cancel; this class keeps no record of tags itself.
        ObjectUtils.checkNull(cancelTag, "tag");
        MiguHomeHttpClient.cancel(cancelTag);
    }
}
