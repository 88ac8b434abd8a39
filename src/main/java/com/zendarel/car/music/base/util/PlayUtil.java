/*
 * Turns a song list into ContentSection entries and hands it to PlayerProxy.play, starting at the
 * chosen item. The three entry points differ only in their input: playAll and playAll1 copy id,
 * name, type, collect flag, first picture and singer out of Content items, while playAllDirect
 * takes sections that are already built. Each one clears PlayRadio and passes the list and the
 * section at position to dealData. For VIP users dealData plays the whole list; for other users it
 * first drops VIP songs (songBizType 2) and shows a toast.
 */
package com.zendarel.car.music.base.util;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.bean.PlayListBean;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.ContentSection;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PlayUtil {
    public static final String PLAY_RADIO_PRIVATE = "-1";
    public static final String PLAY_RADIO_ADDICTION = "-2";
    public static final String PLAY_RADIO_DIFF = "-3";

    /**
     * This is shared, mutable state; each entry point here sets it to an empty string before
     * playback, and nothing in this file assigns the PLAY_RADIO_* values to it.
     */
    public static String PlayRadio = "";

    public static void playAll(Context context, List<Content> data, int position) {
        if (null == data || data.size() == 0) {
            return;
        }

        PlayRadio = "";
        LinkedList<ContentSection> list = new LinkedList<>();
        for (Content content : data) {
            ContentSection contentSection = new ContentSection();
            contentSection.setContentId(content.getContentId());
            contentSection.setContentName(content.getContentName());
            contentSection.setContentType(content.getContentType());
            contentSection.setCollectFlag(content.getCollectFlag());
            // The picture is the first entry of getPic(), or an empty string when the list or that
            // entry is empty.
            contentSection.setPic(ObjectUtils.isEmpty(content.getPic()) || ObjectUtils.isEmpty(content.getPic().get(0)) ? "" : content.getPic().get(0));
            contentSection.setSinger(content.getContent().getSongExtend().getSinger());
            contentSection.setSongBizType(content.getSongBizType());
            list.add(contentSection);
        }
        // position must lie in 0..size-1, otherwise list.get throws IndexOutOfBoundsException; the
        // same holds in the other two entry points.
        dealData(context, list, list.get(position));

    }

    /**
     * 播放列表
     *
     * @param data
     */
    public static void playAll1(Context context, List<PlayListBean> data, int position) {
        if (null == data || data.size() == 0) {
            return;
        }

        PlayRadio = "";
        LinkedList<ContentSection> list = new LinkedList<>();
        for (Content s : data) {
            ContentSection contentSection = new ContentSection();
            contentSection.setContentId(s.getContentId());
            contentSection.setContentName(s.getContentName());
            contentSection.setContentType(s.getContentType());
            contentSection.setCollectFlag(s.getCollectFlag());
            contentSection.setPic(ObjectUtils.isEmpty(s.getPic()) || ObjectUtils.isEmpty(s.getPic().get(0)) ? "" : s.getPic().get(0));
            // Unlike playAll, this leaves the singer unset when the content or its song extension
            // is empty.
            if (ObjectUtils.isNotEmpty(s.getContent()) && ObjectUtils.isNotEmpty(s.getContent().getSongExtend())) {
                contentSection.setSinger(s.getContent().getSongExtend().getSinger());
            }
            contentSection.setSongBizType(s.getSongBizType());
            list.add(contentSection);
        }


        dealData(context, list, list.get(position));
    }


    /**
     * 播放列表
     *
     * @param data
     */
    public static void playAllDirect(Context context, List<ContentSection> data, int position) {
        if (null == data || data.size() == 0) {
            return;
        }

        PlayRadio = "";
        dealData(context, data, data.get(position));
    }

    private static void dealData(Context context, List<ContentSection> list, ContentSection bean) {
        if (DeviceStatusUtil.isVip(context)) {
            PlayerProxy.play(new LinkedList<>(list),
                    bean,
                    list.indexOf(bean),
                    context);
        } else {
            // On the non-VIP path, playback stops here when ListClickUtil.isCanClick rejects the
            // list, so nothing plays and no toast appears.
            if (!ListClickUtil.isCanClick(context, list)) return;
            // 非会员过滤掉VIP歌曲
            List<ContentSection> data = new ArrayList<>();
            int index = 0;
            int vipTips=0;

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSongBizType() != 2) {
                    data.add(list.get(i));
                }else {
                    vipTips++;
                }
            }

            if (vipTips>0){
                ToastUtil.showToast(context,"已为您过滤掉VIP歌曲，如需试听请到个人中心开通会员");
            }

            // Finds the chosen song's place in the filtered list by content id, and the last match
            // wins. Example: A, B (type 2), C with C chosen gives [A, C], index 1 and one toast.
            // If the chosen song was itself filtered out, index stays 0 and the first remaining
            // song plays. If every song was filtered out, nothing plays.
            if (ObjectUtils.isNotEmpty(data)) {
                for (ContentSection d : data) {
                    if (d.getContentId().equals(bean.getContentId())) {
                        index = data.indexOf(d);
                    }
                }
                PlayerProxy.play(new LinkedList(data), data.get(index), index, context);
            }
        }
    }
}
