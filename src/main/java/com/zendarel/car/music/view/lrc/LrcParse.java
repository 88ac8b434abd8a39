package com.zendarel.car.music.view.lrc;

/**
 * Lyric parser of a centred LrcView (gravity 0). Parsing does not depend on the alignment, so it
 * is LeftLrcParse's; its lines are the static list LrcParse.mlrcs that LrcGestureListener reads.
 */
public class LrcParse extends LeftLrcParse {
}
