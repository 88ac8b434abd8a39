package com.zendarel.car.music.bean;

import com.rich.homeplatformlibrary.bean.ContentSection;

/**
 * A row of the play history as a song (see SqlProxy.deleteHistory, which removes rows by content
 * id from the history table).
 */
public class HistoryBean extends ContentSection {
}
