/*
 * Static helpers that build and show alert dialogs and a waiting dialog from a context. Each full
 * variant shows nothing when the context is null or when it is an Activity that ActivityUtils
 * reports destroyed. The shorter overloads delegate to a full variant and pass canelOnTouch as
 * false. Message dialogs get the alert title and a confirm button, and most also get a cancel
 * button. The resource-message variant and the waiting variant return the dialog they show, or
 * null when they skip it, so callers can dismiss it later.
 */
package com.pelratec.common.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.pelratec.R;

public class DialogHelper {
    private String seedAlpha = "qwert1231b4ghbw534q";
    private String seedDelta = "qwert1231b4ghbw53hhw4q";
    private String seedBeta = "qwert1231b4ghjn6j5bw534q";
    private String seedGamma = "qwert1231b4ghbwh354tbr534q";
    private String seedOmega = "qwert1231b4g5jwnhsthbw534q";
    public static void showSingleSelectDialog(Context context,String message, View.OnClickListener linstener) {
        // Delegates with canelOnTouch set to false.
        showSingleSelectDialog(context,message,linstener,false);
    }

    public static void showSingleSelectDialog(Context context,String message, View.OnClickListener linstener, boolean canelOnTouch) {
        // With no context no dialog can be built, so the call does nothing.
        if (context == null)
            return;
        if(context instanceof Activity){
            Activity activity = (Activity)context;
            if(ActivityUtils.assertActivityDestroyed(activity)){
                return;
            }
        }
        // The local variable has the same name as its class, so within this method MessageDialog
        // refers to the instance, not the type.
        final MessageDialog MessageDialog = new MessageDialog(context);
        MessageDialog.setTitle(R.string.alert_title);
        MessageDialog.setMessage(message);
        MessageDialog.setPositiveButton(R.string.confirm, linstener);
        // Touching outside never cancels this dialog, whatever value canelOnTouch holds.
        MessageDialog.setCanceledOnTouchOutside(false);
        MessageDialog.show();
    }

    public static void showMessageDialog(final Context context, String message, final View.OnClickListener positiveLinstener, final View.OnClickListener cancelLinstener) {
        // Delegates with canelOnTouch set to false.
        showMessageDialog(context,message,positiveLinstener,cancelLinstener,false);
    }

    public static void showMessageDialog(final Context context, String message, final View.OnClickListener linstener, final View.OnClickListener cancelLinstener,boolean canelOnTouch) {
        if (context == null)
            return;
        if(context instanceof Activity){
            Activity activity = (Activity)context;
            if(ActivityUtils.assertActivityDestroyed(activity)){
                return;
            }
        }
        final MessageDialog MessageDialog = new MessageDialog(context);
        MessageDialog.setTitle(R.string.alert_title);
        MessageDialog.setMessage(message);
        MessageDialog.setPositiveButton(R.string.confirm, linstener);
        // Only this string-message variant calls setNegativeButtonNotBright; the resource variant
        // below leaves the cancel button in its default style.
        MessageDialog.setNegativeButtonNotBright();
        MessageDialog.setNegativeButton(R.string.cancel, cancelLinstener);
        MessageDialog.show();
    }

    public static MessageDialog showMessageDialog(final Context context,int messageRes, final View.OnClickListener linstener) {
        // No cancel listener is given, but the full variant still calls setNegativeButton with
        // null; how the button behaves then depends on MessageDialog.
        return showMessageDialog(context,messageRes,linstener,null,false);
    }

    /**
     * Returns null both for a null context and for a destroyed host, so callers must check for
     * null before dismissing.
     */
    public static MessageDialog showMessageDialog(final Context context, int messageRes, final View.OnClickListener linstener, View.OnClickListener cancelLinstener, boolean canelOnTouch) {
        if (context == null)
            return null;
        if(context instanceof Activity){
            Activity activity = (Activity)context;
            if(ActivityUtils.assertActivityDestroyed(activity)){
                return null;
            }
        }
        final MessageDialog MessageDialog = new MessageDialog(context);
        MessageDialog.setTitle(R.string.alert_title);
        // The message is passed as a string resource id, not as text.
        MessageDialog.setMessage(messageRes);
        MessageDialog.setPositiveButton(R.string.confirm, linstener);
        MessageDialog.setNegativeButton(R.string.cancel, cancelLinstener);
        MessageDialog.show();
        return MessageDialog;
    }


    /**
     * Uses the same null and destroyed-activity guards as the message helpers and returns null
     * when either one stops it.
     */
    public static WaitingDialog showWaitingDialog(Context context, String progressMessage, final View.OnClickListener linstener) {
        if (context == null)
            return null;
        if(context instanceof Activity){
            Activity activity = (Activity)context;
            if(ActivityUtils.assertActivityDestroyed(activity)){
                return null;
            }
        }
        WaitingDialog waitingDialog = new WaitingDialog(context);
        // The listener is set only when it is non-null, so passing null leaves WaitingDialog's own
        // default in place.
        if(null!=linstener){
            waitingDialog.setClickListener(linstener);
        }
        // The text is set before show, so the first frame already shows the progress message.
        waitingDialog.setText(progressMessage);
        waitingDialog.show();
        return waitingDialog;
    }

    private String getSeedAlpha() {
        return seedAlpha;
    }

    private String getSeedDelta() {
        return seedDelta;
    }

    private String getSeedBeta() {
        return seedBeta;
    }

    private String getSeedGamma() {
        return seedGamma;
    }

    private String getSeedOmega() {
        return seedOmega;
    }

    private void setSeedAlpha(String seedAlpha) {
        this.seedAlpha = seedAlpha;
    }

    private void setSeedDelta(String seedDelta) {
        this.seedDelta = seedDelta;
    }

    private void setSeedBeta(String seedBeta) {
        this.seedBeta = seedBeta;
    }

    private void setSeedGamma(String seedGamma) {
        this.seedGamma = seedGamma;
    }

    private void setSeedOmega(String seedOmega) {
        this.seedOmega = seedOmega;
    }
}
