/*
 * Posts one tick per second to the presenter's TimerHandler, which owns the SMS countdown counter
 * and does all of the decrementing.
 */
package app.login;

import java.util.TimerTask;

/**
 * 
 * 功能:倒计时线程
 */
final class CountdownTask extends TimerTask {

    private SmsCodeListener smsListener;

    CountdownTask(SmsCodeListener smsListener) {
        this.smsListener = smsListener;
    }

    @Override
    public final void run() {
        // The counter is only read here. Once it reaches zero, message 18 makes TimerHandler
        // cancel this timer and reset the counter to 120.
        if (this.smsListener.presenter.countdownSeconds > 0) {
            if (this.smsListener.presenter.timerHandler != null) {
                this.smsListener.presenter.timerHandler.sendEmptyMessage(17);
            }
        } else {
            if (this.smsListener.presenter.timerHandler != null) {
                this.smsListener.presenter.timerHandler.sendEmptyMessage(18);
            }
        }
    }
}
