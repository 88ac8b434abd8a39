/*
 * Static lookup from a numeric server result code to a fixed Chinese user message held in private
 * static fields.
 */
package app.login;

public final class ErrorMessages 
{
    public static String getErrorMessage(int errorCode) 
    {
        switch (errorCode) {
            // 该帐号已经存在，请直接登录
            case 104204:
                return accountExistsMessage;

            // 验证码错误或失效
            case 104212:
                return verifyCodeErrorMessage;
            // 请输入6-16位的数字、字母或符号
            case 104213:
                return phoneFormatMessage;

            // 您的密码过于简单，请重新输入
            case 104214:
                return passwordTooSimpleMessage;

            // 系统异常，请稍后再试!
            case 104106:
                return systemErrorMessage;

            // Only the five listed codes have text. Every other code, including 0 or a negative
            // value, returns null, so callers need a null check before display.
            default:
                return null;
        }
    }

    private static transient String accountExistsMessage = "该帐号已存在，请直接登录或重置密码";

    private static transient String verifyCodeErrorMessage = "验证码错误或已失效";

    private static transient String phoneFormatMessage = "请输入6-16位的数字、字母或符号";

    private static transient String passwordTooSimpleMessage = "您的密码过于简单，请重新输入";

    private static transient String systemErrorMessage = "系统异常，请稍后再试";

}
