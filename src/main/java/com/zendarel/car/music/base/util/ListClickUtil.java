package com.zendarel.car.music.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.zendarel.car.music.dialog.LoginDialog;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.ContentSection;

import java.util.List;

/**
 * May this be played? Playing needs a logged-in, activated device with a bound phone; otherwise
 * the login dialog opens. A VIP item (songBizType 2) also needs a VIP user; otherwise a toast tells
 * so. Lists are only checked for the login: PlayUtil filters their VIP items itself.
 */
public class ListClickUtil {
    private static final int SONG_BIZ_TYPE_VIP = 2;
    private static final String VIP_TIP = "该歌曲为VIP歌曲，如需试听请到个人中心开通会员";

    /**
     * The item and error of the last failed play that moved on to the next song. Every mini player
     * hears the same failure; only the first one to see it skips.
     */
    private static String sContentId = "";
    private static String sErrorType = "";

    public static boolean isCanClick(Context context, List<?> list) {
        return isLoginReady(context);
    }

    public static boolean isCanClick(Context context, ContentSection item) {
        return isLoginReady(context) && isVipAllowed(context, item.getSongBizType(), VIP_TIP);
    }

    public static boolean isCanClick(Context context, Content item) {
        return isLoginReady(context) && isVipAllowed(context, item.getSongBizType(), VIP_TIP);
    }

    /**
     * For a feature of the song now playing (e.g. its sound quality): songBizType 2 needs a VIP
     * user. showTip names the song in the refusal.
     */
    public static boolean isCanClick(Context context, int songBizType, String singer, String songName, boolean showTip) {
        if (!isLoginReady(context)) {
            return false;
        }
        String tip = showTip ? "开通会员可免费收听《" + songName + "》" + (TextUtils.isEmpty(singer) ? "" : " - " + singer) : null;
        return isVipAllowed(context, songBizType, tip);
    }

    /**
     * False when this failure was already handled (same item and error as recorded), so the
     * player is not moved on twice for one failure.
     */
    public static boolean check(String contentId, String errorType) {
        return !(TextUtils.equals(contentId, sContentId) && TextUtils.equals(errorType, sErrorType));
    }

    public static void setContentIdAndErrorType(String contentId, String errorType) {
        sContentId = contentId;
        sErrorType = errorType;
    }

    private static boolean isLoginReady(Context context) {
        if (DeviceStatusUtil.isLogin(context) && DeviceStatusUtil.isActivate(context) && DeviceStatusUtil.isBindPhone(context)) {
            return true;
        }
        LoginDialog.show(context);
        return false;
    }

    private static boolean isVipAllowed(Context context, int songBizType, String tip) {
        if (songBizType != SONG_BIZ_TYPE_VIP || DeviceStatusUtil.isVip(context)) {
            return true;
        }
        if (tip != null) {
            ToastUtil.showToast(context, tip);
        }
        return false;
    }
}
