/*
 * Static helpers that build and show confirm and info dialogs. The overloads that take resource
 * ids turn each nonzero id into a string, with zero meaning absent (null). They then delegate to
 * the String overload, which creates the dialog, copies any non-null texts onto it and shows it. A
 * null title or button text keeps the dialog layout's own default.
 */
package com.bridelor.constrcalc.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class Dialogs {
    public static void confirm(Context ctx, String title, String message, DialogConfirm.DialogConfirmListener onYes) {
        confirm(ctx, title, message, onYes, null, null, null);
    }

    public static void confirm(Context ctx, int title, int message, DialogConfirm.DialogConfirmListener onYes) {
        // Zero button ids resolve to null, so the dialog keeps its default yes and no labels.
        confirm(ctx, title, message, onYes, null, 0, 0);
    }

    public static void confirm(Context ctx, int title, int message, DialogConfirm.DialogConfirmListener onYes, DialogConfirm.DialogConfirmListener onNo, int buttonYes, int buttonNo) {
        String titleText = null;
        if (title != 0) {
            titleText = ctx.getString(title);
        }

        String messageText = null;
        if (message != 0) {
            messageText = ctx.getString(message);
        }

        String yesText = null;
        if (buttonYes != 0) {
            yesText = ctx.getString(buttonYes);
        }

        String noText = null;
        if (buttonNo != 0) {
            noText = ctx.getString(buttonNo);
        }

        confirm(ctx, titleText, messageText, onYes, onNo, yesText, noText);
    }

    public static void confirm(Context ctx, String title, String message, DialogConfirm.DialogConfirmListener onYes, DialogConfirm.DialogConfirmListener onNo, String buttonYes, String buttonNo) {
        // The assert only runs when assertions are enabled. Otherwise a null message reaches
        // setMessage, and DialogConfirm then keeps its layout's message text.
        assert message != null;
        DialogConfirm dialog = new DialogConfirm(ctx, onYes, onNo);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        if (title != null) {
            builder.setTitle(title);
        }

        if (buttonYes != null) {
            dialog.setYesText(buttonYes);
        }

        if (buttonNo != null) {
            dialog.setNoText(buttonNo);
        }

        if (title != null) {
            dialog.setTitle(title);
        }

        dialog.setMessage(message);
        // The texts are set before show, which matters because show triggers onCreate, where
        // DialogConfirm applies them.
        dialog.show();
    }

    public static void info(Context ctx, int title, int message) {
        // A button id of zero keeps the dialog's default OK label and passes no listener.
        Dialogs.info(ctx, title, message, null, 0);
    }

    public static void info(Context ctx, String title, String message) {
        info(ctx, title, message, null, null);
    }

    public static void info(Context ctx, int title, int message, DialogInfo.DialogInfoListener onOk, int buttonOk) {
        String titleText = null;
        if (title != 0) {
            titleText = ctx.getString(title);
        }

        String messageText = null;
        if (message != 0) {
            messageText = ctx.getString(message);
        }

        String okText = null;
        if (buttonOk != 0) {
            okText = ctx.getString(buttonOk);
        }

        info(ctx, titleText, messageText, onOk, okText);
    }

    public static void info(Context ctx, String title, String message, DialogInfo.DialogInfoListener onOk, String buttonOk) {
        assert message != null;
        DialogInfo dialog = new DialogInfo(ctx, onOk);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        if (title != null) {
            builder.setTitle(title);
        }

        if (buttonOk != null) {
            dialog.setOkText(buttonOk);
        }

        if (title != null) {
            dialog.setTitle(title);
        }

        dialog.setMessage(message);
        // Called after every setter so the info dialog's onCreate finds its texts already stored.
        dialog.show();
    }
}
