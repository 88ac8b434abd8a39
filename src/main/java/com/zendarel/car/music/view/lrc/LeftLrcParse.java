/*
 * Parses LRC-style lyrics into LrcBean lines for display. readFile reads a base file and a
 * second-language file, splits each "[time]text" line into beans, and wraps long text to 80% of
 * the view width with the given Paint. It then merges both languages with the one chosen by
 * Constants.CURRENT_LANGUAGE_STATS first and sorts them. getIndexLine then matches the player
 * position against begin and end times, which accountLineLrcDurTime fills in. The result lives in
 * the static mlrcs list, so readFile must run before getLrcs or getCurrentLineBean, and every
 * instance shares it.
 */
package com.zendarel.car.music.view.lrc;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;

import com.zendarel.car.music.base.BaseApplication;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.sdk.PlayMusicClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LeftLrcParse {
    private static final int LANGUAGE_CH = 0;
    private static final int LANGUAGE_WY = 1;
    /**
     * True only when both files gave lines; getIndexLine then considers only beans whose type
     * matches the selected language.
     */
    boolean hasMoreLanguageLrc;
    static final String TAG = "LeftLrcParse";
    /**
     * Static and shared by every instance. readFile clears and refills this same list object, and
     * getLrcs hands it out.
     */
    static List<LrcBean> mlrcs = new ArrayList<>();
    /**
     * Per-language staging keyed "0" and "1"; after readFile it still holds the playing content id
     * mapped to null.
     */
    private static Map<String, List<LrcBean>> mALLlrcs = new HashMap<>();
    /**
     * Reused by every formateTime call rather than allocated each time.
     */
    static StringBuilder stringBuilder = new StringBuilder();
    private Paint mPaint;
    private int tagetWidth;
    /**
     * Index of the source line being parsed; each bean built from that line stores it as coutNum.
     */
    private int lineNum;


    public List<LrcBean> getLrcs() {
        return mlrcs;
    }

    public LrcBean getCurrentLineBean() {
        // On an empty list getIndexLine returns 0, so get(0) throws IndexOutOfBoundsException;
        // call this only once lines exist.
        return mlrcs.get(getIndexLine(mlrcs));
    }

    public int getIndexLine(List<LrcBean> mlrcs) {
        if (mlrcs == null || mlrcs.size() == 0) {
            return 0;
        }
        // Every bean is checked, and the last one whose [begin, end) holds the position wins; 0 is
        // returned when none fits. Example: beans [0,5000) and [5000,9000) at position 6000 give
        // 1.
        int line = 0;
        int totalTime = (int) PlayMusicClient.getInstance().getCurPlayingTime();
        for (int i = 0, size = mlrcs.size(); i < size; i++) {
            LrcBean bean = mlrcs.get(i);
            if (!hasMoreLanguageLrc) {
                line = getIndex(line, i, bean, totalTime);
            } else if (Constants.CURRENT_LANGUAGE_STATS == bean.getLrcType()) {
                line = getIndex(line, i, bean, totalTime);
            }
        }
        return line;
    }


    private int getIndex(int line, int i, LrcBean bean, int totalTime) {
        if (totalTime >= bean.getBeginTime() && totalTime < bean.getEndTime()) {
            line = i;
        }
        return line;
    }

    /**
     * 计算每行时长
     */
    public void accountLineLrcDurTime(List<LrcBean> mlrcs) {

        // Fills end times so that each bean lasts until the next different begin time.
        if (mlrcs == null || mlrcs.isEmpty()) {
            return;
        }
        LrcBean bean = mlrcs.get(mlrcs.size() - 1);
        // A last bean with end 0 and a nonzero begin runs to the track's duration from the player.
        if (bean.getBeginTime() != bean.getEndTime() && bean.getEndTime() == 0) {
            bean.setEndTime((int) PlayMusicClient.getInstance().getDuration());
        }
        // The walk runs backwards so that a bean's end is set before the bean in front of it may
        // copy it. Example: begins 1000, 1000, 4000 give bean 1 the end 4000, and bean 0, sharing
        // begin 1000, copies that 4000.
        for (int i = mlrcs.size() - 1; i > 0; i--) {
            if (i > 0) {
                LrcBean lrcBean = mlrcs.get(i);
                LrcBean preLanncBeanrc = mlrcs.get(i - 1);
                if (lrcBean.getBeginTime() != preLanncBeanrc.getBeginTime()) {
                    preLanncBeanrc.setEndTime(lrcBean.getBeginTime());
                } else {
                    preLanncBeanrc.setEndTime(lrcBean.getEndTime());
                }
            }
        }

    }


    /**
     * A width of 0 still works, because acountLrcLength then falls back to 80% of the screen
     * width.
     */
    public List<LrcBean> readFile(String path, Paint paint, int mWidth) {
        mPaint = paint;
        // 留百分之二十空白
        tagetWidth = (int) (mWidth * 0.8f);
        File firstfile = new File(path);
        // The second-language file is the same path with "1" appended.
        File secondFile = new File(path+LANGUAGE_WY);
        mlrcs.clear();
        mALLlrcs.clear();
        lineNum = 0;
        hasMoreLanguageLrc = false;
        // Each file is parsed into mlrcs and then copied into the map, so mlrcs is empty again
        // before the next file.
        loadLrcFile(firstfile,0);
        if (mlrcs.size() != 0) {
            mALLlrcs.put(String.valueOf(LANGUAGE_CH),new ArrayList<LrcBean>(mlrcs));
            mlrcs.clear();
        }
        lineNum = 0;
        loadLrcFile(secondFile,1);
        if (mlrcs.size() != 0) {
            mALLlrcs.put(String.valueOf(LANGUAGE_WY),new ArrayList<LrcBean>(mlrcs));
            mlrcs.clear();
        }
        // This is computed before the content-id entry is added, so that entry never counts as a
        // language.
        hasMoreLanguageLrc = mALLlrcs.size() > 1;
        if (mALLlrcs.size()>0) {
            // remove below takes only the language keys, so this null-valued entry stays until
            // clear or the next readFile.
            mALLlrcs.put(getContentid(), null);
        }
        // The selected language's list goes in first. Collections.sort is stable, so beans that
        // compare equal keep this order.
        if (Constants.CURRENT_LANGUAGE_STATS ==LANGUAGE_WY) {
            List<LrcBean> secondTmpList = mALLlrcs.remove(String.valueOf(LANGUAGE_WY));
            if (secondTmpList != null) {
                mlrcs.addAll(secondTmpList);
            }
            List<LrcBean> firstTmpList = mALLlrcs.remove(String.valueOf(LANGUAGE_CH));
            if (firstTmpList != null) {
                mlrcs.addAll(firstTmpList);
            }
        } else {
            List<LrcBean> firstTmpList = mALLlrcs.remove(String.valueOf(LANGUAGE_CH));
            if (firstTmpList != null) {
                mlrcs.addAll(firstTmpList);
            }
            List<LrcBean> secondTmpList = mALLlrcs.remove(String.valueOf(LANGUAGE_WY));
            if (secondTmpList != null) {
                mlrcs.addAll(secondTmpList);
            }
        }
        // The order comes from LrcBean's compareTo.
        Collections.sort(mlrcs);
        return mlrcs;
    }

    private String getContentid() {
        LinkedList<ContentSection> list = PlayMusicClient.getInstance().getPlayingMusic();
        int nPos = PlayMusicClient.getInstance().getPlayPos();
        // With no playlist or a negative position the id is "".
        if (list == null || list.isEmpty() || nPos < 0) {
            return "";
        }
        return list.get(nPos).getContentId();
    }


    /**
     * Kept as fields so that loadLrcFile's finally block can close what readWordsData opened.
     */
    private FileInputStream mFileInputStream = null;
    private BufferedReader bufferedReader = null;

    private void loadLrcFile(File file, int nLyricType) {
        try {
            // A missing file is skipped without error.
            if (file.exists()) {
                StringBuilder builder = readWordsData(file);
                parse(builder.toString(), nLyricType);
            }
        } catch (Exception e) {
            // Any parse error, such as a bad time tag, drops every line of this file, since mlrcs
            // holds only this file's lines here.
            e.printStackTrace();
            mlrcs.clear();
        } finally {
            IOutil.close(mFileInputStream);
            IOutil.close(bufferedReader);
        }
    }

    /**
     * The file is read as UTF-8 and rejoined with "\r\n", the separator parse splits on.
     */
    private StringBuilder readWordsData(File file) throws IOException {
        mFileInputStream = new FileInputStream(file);
        bufferedReader = new BufferedReader(new InputStreamReader(
                mFileInputStream, "UTF-8"));
        String line;
        StringBuilder builder = new StringBuilder();
        while ((line = bufferedReader.readLine()) != null) {
            builder.append(line);
            builder.append("\r\n");
        }
        return builder;
    }


    void parse(String words, int nLyricType) throws Exception {
        if (TextUtils.isEmpty(words)) {
            return;
        }
        String[] arr = words.split("\r\n");
        final int size = arr.length;
        int i;
        for (i = 0; i < size; i++) {
            String str = arr[i];
            // Counts blank lines too, so coutNum matches the line's position in the file.
            lineNum = i;
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            parseLine(str, nLyricType);
        }
    }

    private void parseLine(String line, int nLyricType) throws Exception {
        int j;
        if (line.contains("]")) {
            // Example: "[00:12.30][01:02.50]Hello" splits into "[00:12.30", "[01:02.50" and
            // "Hello", giving two time tags that share the text. When several text parts occur,
            // the last one wins.
            String[] values = line.split("]");
            String strLRC = null;
            List<String> listTimes = new ArrayList<>();
            for (String value : values) {
                if (value.contains("[")) {
                    listTimes.add(value.replace("[", "").trim());
                } else {
                    strLRC = value.trim();
                }
            }
            // A tag-only line such as "[ti:Title]" has no text and is skipped before formatTime
            // can parse it.
            if (listTimes.size() > 0 && !TextUtils.isEmpty(strLRC)) {
                int size = listTimes.size();
                for (j = 0; j < size; j++) {
                    String time = listTimes.get(j);
                    acountLrcLength(time, strLRC, nLyricType);
                }
            }
        } else {
            Log.e("lrcFormat", "歌词格式错误");
        }
    }

    private void acountLrcLength(String time, String value, int nLyricType) {
        if (tagetWidth == 0) {
            tagetWidth = (int) (BaseApplication.getApp().getResources().getDisplayMetrics().widthPixels * 0.8f);
        }
        int line;
        // 1；算出行数
        line = (int) (mPaint.measureText(value) / tagetWidth) + 1;
        String[] arrList;
        // Text with several words is packed greedily by width; a single word is cut by characters
        // in addNewLineLrc.
        arrList = value.split("\\s+");
        if (arrList != null) {
            if (arrList.length > 1) {
                StringBuilder stringBuilder = new StringBuilder();
                int i;
                for (i = 0; i < arrList.length; i++) {
                    String text = arrList[i];
                    if (!TextUtils.isEmpty(text)) {
                        // A word wider than the target flushes the buffer and is cut on its own;
                        // blanking text means only a space is appended below.
                        if (mPaint.measureText(text) > tagetWidth) {
                            if (stringBuilder.length() > 0) {
                                addLrcLine(stringBuilder.toString(), time, nLyricType,  line);
                                stringBuilder.setLength(0);
                            }
                            line = (int) (mPaint.measureText(text) / tagetWidth) + 1;
                            addNewLineLrc(line, text, time, nLyricType);
                            text = "";
                        }
                        // When the buffer plus the next word would exceed the target, the buffer
                        // becomes a bean and the word starts a new one. Example: target 100,
                        // buffer width 60, word width 50 give 110, so it flushes.
                        if (mPaint.measureText(stringBuilder.toString())
                                + mPaint.measureText(text) > tagetWidth) {
                            addLrcLine(stringBuilder.toString(), time, nLyricType,  line);
                            stringBuilder.setLength(0);
                            stringBuilder.append(text).append(" ");
                            line--;
                        } else {
                            stringBuilder.append(text).append(" ");
                        }

                    }
                }
                // The remaining words become the last bean, keeping their trailing space.
                if (!TextUtils.isEmpty(stringBuilder.toString().trim())) {
                    addLrcLine(stringBuilder.toString(), time, nLyricType, 1);
                    stringBuilder.setLength(0);
                }
            } else {
                addNewLineLrc(line, value, time, nLyricType);
            }
        }
    }

    /**
     * 如果一行歌词过长需要换行显示
     */
    private void addNewLineLrc(int length, String lrc, String time,
                               int lyric_type) {
        int childLrcCount;
        // All pieces share the line's begin time and keep the full text as lockLrc; they differ
        // only in lrc.
        if (length >= 2) {
            // Cuts by character count, not by width. Example: 9 characters over 2 lines gives 5
            // per piece, so [0,5) and [5,9), with the last piece running to the end of the text.
            childLrcCount = (lrc.length() + 1) / length;
            int i = 1;
            int start;
            int end;
            while (i <= length) {
                LrcBean bean = new LrcBean();
                start = (i - 1) * childLrcCount;
                if (i == length) {
                    end = lrc.length();
                } else {
                    end = i * childLrcCount;
                }
                bean.setLrc(lrc.substring(start, end));
                bean.setBeginTime(formatTime(time));
                bean.setCoutNum(lineNum);
                bean.setLrcType(lyric_type);
                bean.setLockLrc(lrc);
                mlrcs.add(bean);
                i++;
            }
        } else {
            addLrcLine(lrc, time, lyric_type, 1);
        }
    }

    /**
     * 加载行歌词
     */
    private void addLrcLine(String lrc, String time, int lyric_type,
                            int line) {
        // End time is left unset here; accountLineLrcDurTime fills it.
        LrcBean bean = new LrcBean();
        bean.setLrc(lrc);
        bean.setLockLrc(lrc);
        bean.setLrcType(lyric_type);
        bean.setCoutNum(lineNum);
        bean.setBeginTime(formatTime(time));
        mlrcs.add(bean);
    }

    private int formatTime(String str) {
        // Example: "01:02.50" becomes 1, 2, 50, so 60000 + 2000 + 500 = 62500 ms; a third part
        // shorter than three digits is scaled to milliseconds. A tag without three numeric parts,
        // such as "01:02" or "ti:x", throws, and loadLrcFile catches it.
        str = str.replace('.', ':');
        String[] lrcTime = str.split(":");
        int fraction = Integer.parseInt(lrcTime[2]);
        // Only a fraction shorter than three digits is scaled. Example: "01:02.1234" adds 1234,
        // giving 63234 ms.
        for (int k = lrcTime[2].length(); k < 3; k++) {
            fraction *= 10;
        }
        return ((Integer.parseInt(lrcTime[0])) * 60 * 1000
                + (Integer.parseInt(lrcTime[1])) * 1000 + fraction);
    }

    /**
     * Formats milliseconds as "mm:ss", truncating. Example: 125900 gives 125 s, so "02:05";
     * 6000000 gives "100:00".
     */
    public static String formateTime(long time) {
        if (stringBuilder.length() > 0) {
            stringBuilder.setLength(0);
        }
        time /= 1000;
        int minute = (int) (time / 60);
        int second = (int) (time % 60);
        if (minute < 10) {
            stringBuilder.append("0").append(minute);
        } else {
            stringBuilder.append(minute);
        }
        stringBuilder.append(":");
        if (second < 10) {
            stringBuilder.append("0").append(second);
        } else {
            stringBuilder.append(second);
        }
        return stringBuilder.toString();
    }


    /**
     * Only the staging map is cleared; mlrcs and the flags keep their values.
     */
    public void clear() {
        if (mALLlrcs != null) {
            mALLlrcs.clear();
        }
    }
}
