/*
 * String constants for the selectable sound effects. CxAudioProcess sends its static effectName as
 * the data of a JSON "name" effect, and its default "origin" equals Origin. The values mix case
 * styles such as "3dsurround", "ROCK" and "MiguEQ", so they must be passed exactly as written.
 */
package com.rich.player.core;

public interface EffectName {

    /**
     * 咪咕均衡器
     */
    String MiguEQ = "MiguEQ";
    /**
     * 3d环绕
     */
    String D3surround = "3dsurround";
    /**
     * 全景
     */
    String Panoramasurround = "panoramasurround";
    /**
     * 无效果
     */
    String Origin = "origin";
    /**
     * 咪咕人声
     */
    String Human = "Human";
    /**
     * 咪咕电台
     */
    String MiguRadio = "MiguRadio";
    /**
     * 咪咕美化
     */
    String MiguPitch = "MiguPitch";
    /**
     * 中国风
     */
    String Chinese = "Chinese";
    /**
     * 摇滚
     */
    String ROCK = "ROCK";
    /**
     * Live House
     */
    String LiveHouse = "LiveHouse";
    /**
     * 电音节
     */
    String TelevisionStudio = "TelevisionStudio";
    /**
     * 超重低音
     */
    String ShockBass = "ShockBass";
    /**
     * NICE硕
     */
    String NiceNation = "NiceNation";
    /**
     * 高清人声
     */
    String VocalConcert = "VocalConcert";
    /**
     * 音乐殿堂
     */
    String MusicPalace = "MusicPalace";
    /**
     * 超级低音
     */
    String SuperBass = "SuperBass";
    /**
     * ENJOY国潮
     */
    String RelaxNation = "RelaxNation";
    /**
     * K歌房
     */
    String KTVroom = "KTVroom";
    /**
     * 发烧必备
     */
    String HeavyBass = "HeavyBass";
    /**
     * 真HiFi
     */
    String HIFI = "HIFI";
}
