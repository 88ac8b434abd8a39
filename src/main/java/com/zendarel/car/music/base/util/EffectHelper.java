/*
 * Builds the display data for one sound effect: the effect's key is matched against the EffectName
 * constants to pick its shown name, and the name is wrapped in a MusicEffectBean with one icon
 * pair shared by all effects.
 */
package com.zendarel.car.music.base.util;

import com.zendarel.car.music.R;
import com.zendarel.car.music.bean.MusicEffectBean;
import com.rich.player.core.EffectName;

/**
 * Display data of the player's sound effects (EffectName keys).
 */
public class EffectHelper {

    /**
     * An unknown key gets an empty name.
     */
    public static MusicEffectBean getEffectInfo(String effect) {
        // Only the name depends on the effect; the normal and selected icons are the same for
        // every effect.
        return new MusicEffectBean(getEffectName(effect), R.mipmap.icon_effect_nor, R.mipmap.icon_effect_sel);
    }

    private static String getEffectName(String effect) {
        // Needed because a switch on a null String throws a NullPointerException.
        if (effect == null) {
            return "";
        }
        // A String switch compares with equals, so a key matches only when it is identical, case
        // included, to the EffectName constant.
        switch (effect) {
            case EffectName.Origin:
                return "无音效";
            case EffectName.Human:
                return "人声";
            case EffectName.HIFI:
                return "真HiFi";
            case EffectName.Panoramasurround:
                return "全景环绕";
            case EffectName.D3surround:
                return "3D环绕";
            case EffectName.LiveHouse:
                return "Live House";
            case EffectName.MusicPalace:
                return "音乐殿堂";
            case EffectName.NiceNation:
                return "NICE硕";
            case EffectName.RelaxNation:
                return "ENJOY国潮";
            case EffectName.ROCK:
                return "摇滚";
            case EffectName.SuperBass:
                return "超级低音";
            case EffectName.VocalConcert:
                return "高清人声";
            case EffectName.TelevisionStudio:
                return "电音节";
            case EffectName.KTVroom:
                return "K歌房";
            case EffectName.HeavyBass:
                return "发烧必备";
            case EffectName.ShockBass:
                return "超重低音";
            case EffectName.Chinese:
                return "中国风";
            case EffectName.MiguRadio:
                return "电台";
            default:
                return "";
        }
    }
}
