/*
 * Builds and shows common dialogs: an informational message with one button, a yes/no
 * confirmation, and a spinner shown while a task runs on a new thread. Overloads taking resource
 * ids resolve them with ctx.getString, treat 0 as absent, and delegate to the String versions. The
 * String versions fall back to the library's default button texts when a label is null. Messages
 * are required, but only assert checks this. The wait path pairs a ProgressDialog with a
 * WaitedRunnable, whose cancel flag is set when the dialog is cancelled and can be read through
 * isCanceled.
 */
package com.bridelor.core.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import com.bridelor.core.R;

/**
 * Common dialogs creators.
 */
@SuppressLint("Assert")
public class Dialogs {

    /**
     * A title of 0 becomes null, so the dialog shows no title. A message of 0 is rejected only
     * when assertions are enabled.
     */
    public static void info(Context ctx, int title, int message) {
        assert message != 0;

        info(ctx,
             (title != 0)    ? ctx.getString(title)    : null,
             ctx.getString(message));
    }

    public static void info(Context ctx, String title, String message) {
        assert message != null;

        info(ctx, title, message, null);
    }

    public static void info(Context ctx, int title, int message, Runnable onOk) {
        assert message != 0;

        String s = (title != 0) ? ctx.getString(title) : null;
        String m = ctx.getString(message);

        info(ctx, s, m, onOk);
    }

    /**
     * A button id of 0 becomes null, which later selects the default OK text.
     */
    public static void info(Context ctx, int title, int message, Runnable onOk, int buttonOk) {
        assert message != 0;

        info(ctx,
             (title != 0)    ? ctx.getString(title)    : null,
             ctx.getString(message),
             onOk,
             (buttonOk != 0) ? ctx.getString(buttonOk) : null);
    }

    public static void info(Context ctx, String title, String message, Runnable onOk) {
        info(ctx, title, message, onOk, null);
    }

    /**
     * Every info variant ends here.
     */
    public static void info(Context ctx, String title, String message, Runnable onOk, String buttonOk) {
        assert message != null;

        final String s = (buttonOk == null) ? ctx.getString(R.string.button_dialog_ok) : buttonOk;

        AlertDialog.Builder b = new AlertDialog.Builder(ctx);

        b
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Cancelling also runs onOk, so the caller sees the same outcome as pressing
                    // the button.
                    public void onCancel(DialogInterface dialog) {
                        if (onOk != null)
                            onOk.run();
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(s, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (onOk != null)
                            onOk.run();
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = b.create();
        alertDialog.show();
    }

    /**
     * Uses the default yes and no labels and no onNo callback.
     */
    public static void confirm(Context ctx, int title, int message, DialogInterface.OnClickListener onYes) {
        assert message != 0;

        String s = (title != 0) ? ctx.getString(title) : null;
        String m = ctx.getString(message);

        confirm(ctx, s, m, onYes, null, null, null);
    }

    public static void confirm(Context ctx, int title, int message, DialogInterface.OnClickListener onYes, DialogInterface.OnClickListener onNo, int buttonYes, int buttonNo) {
        assert message != 0;

        confirm(ctx,
                (title != 0)     ? ctx.getString(title)     : null,
                ctx.getString(message),
                onYes,
                onNo,
                (buttonYes != 0) ? ctx.getString(buttonYes) : null,
                (buttonNo != 0)  ? ctx.getString(buttonNo)  : null);
    }

    public static void confirm(Context ctx, String title, String message, DialogInterface.OnClickListener onYes) {
        confirm(ctx, title, message, onYes, null, null, null);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static void _dialogSetOnDismissListener_SDK17(Dialog dialog, final DialogInterface.OnClickListener onClick) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                if (onClick != null)
                    onClick.onClick(dialog, 0);
            }
        });
    }

    public static void confirm(Context ctx, String title, String message, final DialogInterface.OnClickListener onYes, final DialogInterface.OnClickListener onNo, String buttonYes, String buttonNo) {
        assert message != null;

        // Yes, no, cancel and dismiss all answer through here; only the first of them runs its
        // callback, so the dismiss that follows a button or a cancel runs nothing more.
        final boolean[] answered = new boolean[1];
        // A one-element array lets the anonymous listener change the flag, since captured locals
        // must be final.
        final DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (answered[0])
                    return;
                answered[0] = true;
                // Anything other than BUTTON_POSITIVE (-1) maps to onNo, including BUTTON_NEGATIVE
                // and the 0 passed by cancel and dismiss.
                DialogInterface.OnClickListener l = (which == DialogInterface.BUTTON_POSITIVE) ? onYes : onNo;
                if (l != null)
                    l.onClick(dialog, which);
            }
        };

        AlertDialog.Builder b = new AlertDialog.Builder(ctx);

        // A null title leaves the dialog untitled.
        if (title != null)
            b.setTitle(title);

        String textYes = (buttonYes == null) ? ctx.getString(R.string.button_dialog_yes) : buttonYes;
        String textNo = (buttonNo == null) ? ctx.getString(R.string.button_dialog_no)  : buttonNo;

        Dialog d = b
                .setMessage(message)
                .setNegativeButton(textNo, answer)
                .setPositiveButton(textYes, answer)
                .create();

        // On API 17 and above onNo also runs on a dismiss that no button press or cancel came
        // before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            _dialogSetOnDismissListener_SDK17(d, answer);
        // Cancel forwards which 0, so it answers as no, and the dismiss that follows then finds
        // answered already set.
        d.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                answer.onClick(dialog, 0);
            }
        });

        d.show();
    }

    /**
     * Wait for background task to complete showing "Wait..." dialog.
     * @param ctx Context to work within
     * @param title Runnable title, 0 if none
     * @param message Runnable message, 0 for default
     * @param runnable Runnable task to execute in background
     */
    public static void wait(Context ctx, int title, int message, final WaitedRunnable runnable) {
        wait(ctx, title, message, runnable, false);
    }

    /**
     * Wait for background task to complete showing "Wait..." dialog.
     * @param ctx Context to work within
     * @param title Runnable title, 0 if none
     * @param message Runnable message, 0 for default
     * @param runnable Runnable task to execute in background
     * @param runOnUiThread Whether to run on UI thread
     */
    public static void wait(Context ctx, int title, int message, final WaitedRunnable runnable, final boolean runOnUiThread) {
        // Spinner with no progress value. Back cancels it, but touches outside do not.
        final ProgressDialog progr = new ProgressDialog(ctx);
        {
            progr.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            if (title != 0)
                progr.setTitle(title);
            progr.setMessage(ctx.getString((message == 0) ? R.string.message_wait_please : message));

            progr.setIndeterminate(true);

            progr.setCancelable(true);
            progr.setCanceledOnTouchOutside(false);
        }

        // The task runs on a new thread, and the finally block dismisses the dialog whether the
        // task returns or throws. A thrown exception still ends that thread.
        final Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    // With runOnUiThread set, the worker only hands the task to
                    // Activity.runOnUiThread, which posts it to the UI thread and returns.
                    if (runOnUiThread) {
                        runnable.runOnUiThread(ctx);
                    } else {
                        runnable.run();
                    }
                } finally {
                    progr.dismiss();
                }
            }
        });

        progr.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                try {
                    // Sets the task's cancel flag. Any exception from an overridden cancel is
                    // dropped so the cancel listener still completes.
                    runnable.cancel();
                } catch (Throwable tw) {
                    // swallow
                }

                if (t.isAlive()) {
                    boolean retry = false;
                    while (retry) {
                        try {
                            t.join();
                            retry = false;
                        } catch (InterruptedException e) {
                            // swallow
                        }
                    }
                }
            }
        });

        // The dialog is shown before the thread starts, so the worker's dismiss always comes after
        // show.
        progr.show();
        t.start();
    }

    public static abstract class WaitedRunnable implements Runnable {
        /**
         * Volatile so that a cancel set on the UI thread is seen by the worker thread reading
         * isCanceled.
         */
        private volatile boolean canceled = false;

        public void cancel() {
            this.canceled = true;
        }

        public boolean isCanceled() {
            return this.canceled;
        }

        /**
         * ctx must be an Activity, and any other Context fails the cast with ClassCastException.
         */
        public void runOnUiThread(Context ctx) {
            ((Activity)ctx).runOnUiThread(this);
        }
    }
};
