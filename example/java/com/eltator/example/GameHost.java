package com.eltator.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.eltator.gamesdk.utils.SPUtils;
import com.eltator.stub.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * The Android host of the example game: Robolectric plays the device. It points the SDK at the
 * server stand-in (the backup-domain setting), starts the game activity and lets time pass.
 */
public class GameHost {
    public final StubServer server;
    public ActivityController<GameActivity> controller;
    public GameActivity game;

    public GameHost(StubServer server) {
        this.server = server;
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, SPUtils.BACKUPDOMAIN, server.baseUrl());
        // the player allows what the SDK asks for
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts the game activity; it calls initSDK. */
    public GameActivity launch() {
        // setup() drives create, start and resume, so onCreate's initSDK has already been called
        // when this returns.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        return game;
    }

    /** Launches the game and waits for its onInitResult. */
    public GameActivity start() {
        GameActivity g = launch();
        // If no init result arrives, this throws rather than letting later steps run against a
        // game without one.
        must(waitFor(() -> g.lastInitResult != null), "no onInitResult");
        return g;
    }

    /** The login dialog; the game's login button opens it unless it is showing. */
    public DialogFragment loginDialog() {
        // Clicking only when the dialog is absent avoids a second login call while one is showing.
        if (dialog(game, "TwLoginDialog") == null) {
            click("login");
        }
        must(waitFor(() -> dialog(game, "TwLoginDialog") != null), "no login dialog");
        return dialog(game, "TwLoginDialog");
    }

    /** Fills account and password in the login dialog and presses login; the caller waits for the result. */
    public DialogFragment login(String name, String password) {
        DialogFragment login = loginDialog();
        ((EditText) view(login, "eltator_et_account")).setText(name);
        ((EditText) view(login, "eltator_et_password")).setText(password);
        view(login, "eltator_btn_login").performClick();
        return login;
    }

    private static void must(boolean held, String what) {
        if (!held) {
            throw new IllegalStateException(what);
        }
    }

    /** Lets the main looper and the network run until the condition holds (at most 10 s). */
    public static boolean waitFor(BooleanSupplier condition) {
        // The deadline is 10000 ms of wall clock, checked about every 20 ms. The method returns
        // false on a timeout or an interrupt and never throws.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling first runs posted main-thread work, such as callbacks, before the condition
            // is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Waits a little for answers that are not expected to change anything. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        // The condition is only the clock, so this always idles the looper for about 500 ms.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    public void click(String job) {
        // findViewWithTag gives null for an unknown tag, and performClick then throws
        // NullPointerException.
        game.getWindow().getDecorView().findViewWithTag(job).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog fragment shown on the activity under the tag, when it is showing. */
    public static DialogFragment dialog(Activity activity, String tag) {
        Fragment f = activity.getFragmentManager().findFragmentByTag(tag);
        // A fragment the manager still holds but that is not added counts as not showing.
        return f instanceof DialogFragment && f.isAdded() ? (DialogFragment) f : null;
    }

    public static View view(DialogFragment dialog, String idName) {
        // getIdentifier returns 0 for an unknown name, and the lookup then gives null.
        int id = dialog.getResources().getIdentifier(idName, "id", dialog.getActivity().getPackageName());
        return dialog.getDialog().findViewById(id);
    }
}
