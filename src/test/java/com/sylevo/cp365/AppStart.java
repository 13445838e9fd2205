/*
 * Runs the app from its launcher on the host against local servers: it starts the backend, XMPP
 * and ECG servers on free ports, points the app's system properties at them, builds StartActivity
 * and follows every activity it starts. Each screen's visible texts are printed and its picture
 * saved. On the first launch it clicks tv_dummy when the reached activity has one, then clicks the
 * four main tabs in turn; a second StartActivity then shows where a later launch leads. The shot
 * counter numbers the pictures across the whole run.
 */
package com.sylevo.cp365;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.calnenex.stub.EcgServer;
import com.sylevo.cp365.R;
import com.sylevo.cp365.stubserver.StubServer;
import com.sylevo.cp365.stubxmpp.XmppStubServer;
import com.sylevo.cp365.ui.activity.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host driver of the start command (README), not a unit test: with the stand-in servers the app
 * reaches (backend, push, ECG) running on free ports of this machine and the app's settings pointed
 * at them, it runs the launcher activity as the device would, follows each activity that is started,
 * writes every screen to target/screens/ as PNG and prints the activity's name and visible texts. It
 * asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Count of saved pictures; its two-digit prefix on each file name makes the files sort in the
     * order they were taken.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        new File("target/screens").mkdirs();
        StubServer backend = AppTestSupport.server();
        // Port 0 lets the server choose a free port, which is read back to fill the properties
        // below.
        XmppStubServer push = XmppStubServer.start(0);
        // All the properties are set before any activity is built below.
        System.setProperty("cp365.xmpp.host", "127.0.0.1");
        System.setProperty("cp365.xmpp.port", String.valueOf(push.port()));
        EcgServer ecg = new EcgServer(0);
        ecg.start();
        System.setProperty("cp365.ecg.server.url", ecg.getUrl());
        System.out.println("== stand-ins: backend http://localhost:" + backend.port() + ", push 127.0.0.1:"
                + push.port() + ", ECG " + ecg.getUrl());
        System.out.println("== first launch");
        // setup() takes the activity through create, start and resume; visible() attaches its
        // window so the views are laid out and can be drawn.
        Activity next = follow(Robolectric.buildActivity(StartActivity.class).setup().visible().get());
        // tv_dummy is looked for on whatever activity the first launch reached; clicking it and
        // following again moves on to the activity it starts.
        if (next != null && next.findViewById(R.id.tv_dummy) != null) {
            next.findViewById(R.id.tv_dummy).performClick();
            next = follow(next);
        }
        // Each tab gets 2 s of looper clock to load before its screen is shown; home comes last,
        // so the app ends on it.
        if (next != null && next.findViewById(R.id.maintab_rgroup) != null) {
            for (int id : new int[] {R.id.maintab_rbtn_todoor, R.id.maintab_rbtn_inquiry, R.id.maintab_rbtn_mine,
                    R.id.maintab_rbtn_home}) {
                ((RadioButton) next.findViewById(id)).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                show(next);
            }
        }
        System.out.println("== later launch");
        follow(Robolectric.buildActivity(StartActivity.class).setup().visible().get());
    }

    /** Shows the activity, lets its timers run, then opens and shows each activity it starts. */
    private Activity follow(Activity activity) throws Exception {
        // At most four activities are opened past the given one. The loop returns early with the
        // shown activity when it starts nothing; after the fourth step it returns the last one
        // opened, which follow has not shown.
        Activity current = activity;
        for (int step = 0; step < 4; step++) {
            // Three seconds of the main looper's clock let posted work and timers, such as a
            // splash delay, run before the screen is captured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            show(current);
            // getNextStartedActivity removes the intent it returns, so the same start is not
            // followed twice.
            Intent intent = shadowOf(current).getNextStartedActivity();
            if (intent == null) {
                return current;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            current = controller.setup().visible().get();
        }
        return current;
    }

    private void show(Activity activity) throws Exception {
        // Runs the pending main-thread work first, so the printed texts and the picture match the
        // latest state.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + ": " + AppTestSupport.shownTexts(activity));
        // A window that has not been laid out has zero size, and Bitmap.createBitmap rejects a
        // zero width or height, so such a screen is printed but not saved.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String name = String.format("target/screens/%02d-%s.png", ++shot, activity.getClass().getSimpleName());
            try (FileOutputStream out = new FileOutputStream(name)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
