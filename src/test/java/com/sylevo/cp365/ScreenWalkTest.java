/*
 * Walks the app from a first launch with real touch events. It swipes the guide pager to its last
 * page, taps into the main activity, opens the login screen from the mine tab and logs in by
 * password. Then, on each of the four tabs, it taps every shown clickable view outside the tab bar
 * and checks the activity or dialog that opens. check() prints each shown text and control with
 * its bounds and notes every rule it breaks; tap() notes a touch that lands outside its control.
 * All notes go into one set, and the test fails once at the end listing them.
 */
package com.sylevo.cp365;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens on a phone of 360 by 740 dp, walked by touch from the app's first launch: each shown
 * control and text is printed with its size and place, and the walk fails on one that is 0 px, off the
 * screen, under another view, in its background's colour, or that a touch at its centre does not reach.
 * Pictures go to target/walk/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    /**
     * Insertion-ordered with no duplicates, so a fault seen on several visits is listed once, in
     * the order it was first found.
     */
    private final Set<String> faults = new LinkedHashSet<>();
    /**
     * Kept as a controller so open() can pause the main activity before each touch and resume it
     * afterwards.
     */
    private ActivityController<MainActivity> main;
    private int shot;

    /**
     * Waits for Retrofit's requests to finish and their answers to run, so none of them land in
     * the next test's setup.
     */
    @After
    public void settle() {
        AppTestSupport.settle();
    }

    @Test
    public void screensWithinThreeTouchesOfTheStartAreUsable() throws Exception {
        AppTestSupport.server();
        new File("target/walk").mkdirs();
        // StartActivity is waited on until it has started another activity, and that one, the
        // guide with the pager, is opened.
        Activity guide = AppTestSupport.next(started(Robolectric.buildActivity(StartActivity.class).setup().visible().get()));
        check(guide);
        ViewPager pages = find(guide, ViewPager.class);
        // One page per swipe; the loop stops at index count - 1, the last page.
        while (pages.getCurrentItem() < pages.getAdapter().getCount() - 1) {
            swipeLeft(pages);
        }
        tap(guide, guide.findViewById(R.id.tv_dummy));
        // The intent the dummy tap started is used to build the main activity, and the controller
        // is kept for the pause and resume calls below.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(guide).getNextStartedActivity()).setup().visible();
        Activity home = main.get();
        tap(home, home.findViewById(R.id.maintab_rbtn_mine));
        check(home);
        // Paused before the tap that brings the login screen in front, and resumed only after the
        // login has finished.
        main.pause();
        tap(home, home.findViewById(R.id.personal_edit_info_iv));
        MGNewLoginActivity login = AppTestSupport.next(home);
        check(login);
        // Switches to password login; the screen is checked again because the fields shown after
        // the switch differ.
        tap(login, textView(login, "密码登录"));
        check(login);
        AppTestSupport.editWithHint(login, "请输入手机号").setText("13800138000");
        AppTestSupport.editWithHint(login, "请输入密码").setText("123456");
        tap(login, login.findViewById(R.id.login_btn_confirm));
        // The login is confirmed through the app's isLoggedIn; waitUntil fails the test when it is
        // still false after 10 s.
        AppTestSupport.waitUntil(() -> CaiboApp.getInstance().isLoggedIn());
        // Drops the activities the login started, so they are not mistaken for what the next touch
        // opens.
        shadowOf(login).clearNextStartedActivities();
        main.resume();
        for (int tab : new int[] {R.id.maintab_rbtn_home, R.id.maintab_rbtn_todoor, R.id.maintab_rbtn_inquiry,
                R.id.maintab_rbtn_mine}) {
            tap(home, home.findViewById(tab));
            check(home);
            // The list is taken once per tab, before any touch; views in the tab bar are skipped
            // so tabs are switched only by the outer loop.
            for (View control : controls(home.getWindow().getDecorView())) {
                // isShown is asked again because earlier touches on this tab may have hidden the
                // control.
                if (control.isShown() && !inside(control, home.findViewById(R.id.maintab_rgroup))) {
                    open(home, control);
                }
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Touches the control, then checks the activity or dialog it opens and closes that again. */
    private void open(Activity from, View control) throws Exception {
        // The newest dialog before the touch tells a dialog that was already there apart from one
        // this touch opens.
        Dialog before = ShadowDialog.getLatestDialog();
        main.pause();
        tap(from, control);
        AppTestSupport.idleFor(500);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An intent naming an activity wins: that activity is built, checked and then destroyed;
        // only without such an intent is a new, showing dialog checked and dismissed.
        if (intent != null && intent.getComponent() != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent).setup().visible();
            AppTestSupport.idleFor(1000);
            check(next.get());
            next.pause().stop().destroy();
        } else if (dialog != null && dialog != before && dialog.isShowing()) {
            check(name(control) + " dialog", dialog.getWindow().getDecorView());
            dialog.dismiss();
        }
        main.resume();
        AppTestSupport.idleFor(100);
    }

    private Activity started(Activity activity) {
        AppTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    /** A touch at the control's centre, as the screen gets it; fails when it lands on another view. */
    private Activity tap(Activity activity, View control) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Scrolls the control into view first, so its window position, and with it the touch
        // point, is where it is actually drawn.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // The centre in window coordinates; a control at (40, 200) of 100 by 48 px is touched at
        // (90, 224).
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Only the down event is sent before the check: handling it makes each ViewGroup on the
        // path record the child it gave the touch to, which touchTarget reads.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        View target = touchTarget(root);
        // A fault when no child took the touch or the view that got it is neither the control nor
        // inside it.
        if (target == null || !inside(target, control)) {
            faults.add(activity.getClass().getSimpleName() + ": touch on " + name(control) + " reaches " + name(target));
        }
        // The up event at the same point, 50 ms after the down, completes the tap so the control's
        // click listener runs.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppTestSupport.idleFor(300);
        return activity;
    }

    /**
     * Drags across the view's middle from 90% to 10% of its width in ten moves of 8%, 10 ms apart;
     * at i = 10 the finger is at 0.9 - 0.8 = 0.1. One second of clock then lets the pager settle.
     */
    private void swipeLeft(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + view.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE,
                    at[0] + view.getWidth() * (0.9f - i * 0.08f), y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, at[0] + view.getWidth() * 0.1f, y, 0));
        AppTestSupport.idleFor(1000);
    }

    private void check(Activity activity) throws Exception {
        // 300 ms of clock let the activity's posted work run before its views are read.
        AppTestSupport.idleFor(300);
        check(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    /** Prints the screen's shown controls and texts with size and place, keeps a picture, notes each fault. */
    private void check(String screen, View root) throws Exception {
        System.out.println("SCREEN " + screen + " " + root.getWidth() + "x" + root.getHeight());
        // The window's own bounds; a view counts as on the screen only when its whole rectangle
        // lies inside it.
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        for (View view : AppTestSupport.views(root)) {
            // Only texts, meaning TextViews with non-empty text, and views that pass isControl are
            // listed; all other views are skipped.
            boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
            if (!view.isShown() || !(text || isControl(view))) {
                continue;
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            String line = screen + ": " + name(view) + (text ? " \"" + ((TextView) view).getText() + "\"" : "");
            System.out.println("  " + place.toShortString() + " " + line);
            // A zero-size view is noted and no other rule is applied to it.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(line + " is 0 px " + place.toShortString());
                continue;
            }
            // A view cut off by a scrolling container is exempt from the screen and overlap rules,
            // since a touch scrolls to it.
            if (scrolled(view)) {
                continue;
            }
            if (!window.contains(place)) {
                faults.add(line + " is off the screen " + place.toShortString());
                continue;
            }
            // Overlap is judged at the view's centre only: the uppermost painted view there may be
            // the view, something inside it or one of its ancestors.
            View top = topAt(root, place.centerX(), place.centerY());
            if (top != null && !inside(top, view) && !inside(view, top)) {
                faults.add(line + " is under " + name(top));
            }
            // Ratio of relative luminances, each plus 0.05: white text on white gives 1.0 and is
            // noted, while black on white gives 1.05 / 0.05 = 21.
            if (text && contrast(((TextView) view).getCurrentTextColor(), background(view)) < 1.5) {
                faults.add(line + " is in its background's colour");
            }
            // An empty TextView is noted only when it has no background, no hint and no left
            // compound drawable, which is index 0 of getCompoundDrawables.
            if (!text && view instanceof TextView && view.getBackground() == null && ((TextView) view).getHint() == null
                    && ((TextView) view).getCompoundDrawables()[0] == null) {
                faults.add(line + " has no word");
            }
            if (view instanceof ImageView && ((ImageView) view).getDrawable() == null && view.getBackground() == null) {
                faults.add(line + " has no picture");
            }
        }
        // Every character but letters, digits and underscore is replaced in the file name, so a
        // dialog screen such as "ImageView#x dialog" gives a usable name.
        if (root.getWidth() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(String.format("target/walk/%02d-%s.png", ++shot,
                    screen.replaceAll("[^A-Za-z0-9_]", "_")))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static boolean isControl(View view) {
        // A view counts as a control when it has a click listener, takes text or can be checked.
        return view.hasOnClickListeners() || view instanceof EditText || view instanceof CompoundButton;
    }

    /**
     * Only views with click listeners are collected, so fields and check boxes without one are
     * never tapped by the walk.
     */
    private static List<View> controls(View root) {
        List<View> controls = new ArrayList<>();
        for (View view : AppTestSupport.views(root)) {
            if (view.isShown() && view.hasOnClickListeners()) {
                controls.add(view);
            }
        }
        return controls;
    }

    /** Whether the view lies partly out of sight in a list, a pager or a scroll view, which a touch scrolls to. */
    private static boolean scrolled(View view) {
        Rect shown = new Rect();
        // Fully visible on the screen means not scrolled; a view that is partly or wholly hidden
        // goes on to the ancestor search.
        if (view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight()) {
            return false;
        }
        // Climbs the ancestors and stops below the topmost view, whose parent is not a View, so
        // the root itself is never tested.
        for (View parent = (View) view.getParent(); parent != null && parent.getParent() instanceof View;
                parent = (View) parent.getParent()) {
            if (parent instanceof AbsListView || parent instanceof RecyclerView || parent instanceof ViewPager
                    || parent instanceof ScrollView || parent instanceof HorizontalScrollView) {
                return true;
            }
        }
        return false;
    }

    /** The view drawn uppermost at the point: the last shown child holding it, down to a leaf or a painted group. */
    private static View topAt(View view, int x, int y) {
        Rect shown = new Rect();
        // An invisible view, or one whose visible area does not contain the point, gives null, so
        // its children are never visited.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(shown) || !shown.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, because a later child is drawn over the ones
            // before it.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View top = topAt(group.getChildAt(i), x, y);
                if (top != null) {
                    return top;
                }
            }
            // A group where no child holds the point counts as uppermost only when it paints a
            // background; otherwise the search goes on in its earlier siblings.
            return view.getBackground() != null ? view : null;
        }
        return view;
    }

    /**
     * Follows ViewGroup's private mFirstTouchTarget chain from the root, reading each link's child
     * field, down to the view that received the last down event; null when no child of the root
     * took it.
     */
    private static View touchTarget(View root) throws Exception {
        Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
        first.setAccessible(true);
        View view = root;
        while (view instanceof ViewGroup && first.get(view) != null) {
            Object target = first.get(view);
            Field child = target.getClass().getDeclaredField("child");
            child.setAccessible(true);
            view = (View) child.get(target);
        }
        return view == root ? null : view;
    }

    private static int background(View view) {
        // Walks up from the view itself; the first opaque colour found is returned, and white when
        // there is none.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            Drawable drawable = v.getBackground() == null ? null : v.getBackground().getCurrent();
            // getCurrent picks the drawable for the current state; a plain colour counts only when
            // its alpha is above 200.
            if (drawable instanceof ColorDrawable && Color.alpha(((ColorDrawable) drawable).getColor()) > 200) {
                return ((ColorDrawable) drawable).getColor();
            }
            // A shape counts by its default fill colour; a shape without a fill is passed over.
            if (drawable instanceof GradientDrawable && ((GradientDrawable) drawable).getColor() != null) {
                return ((GradientDrawable) drawable).getColor().getDefaultColor();
            }
        }
        return Color.WHITE;
    }

    /**
     * The order of the arguments does not matter: the lighter luminance always divides the darker
     * one.
     */
    private static double contrast(int a, int b) {
        double la = Color.luminance(a) + 0.05;
        double lb = Color.luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    private static boolean inside(View view, View group) {
        // True when the view is the group itself or lies anywhere below it; a null view gives
        // false.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == group) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        String id = "";
        try {
            // Ids of 0 or below get no name; an id the resources cannot name is shown as its
            // number.
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            id = String.valueOf(view.getId());
        }
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : "#" + id);
    }

    private static TextView textView(Activity activity, String text) {
        // Returns the first shown TextView whose text equals the given one exactly.
        for (View view : AppTestSupport.views(activity.getWindow().getDecorView())) {
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return (TextView) view;
            }
        }
        throw new AssertionError("no " + text + " on " + activity.getClass().getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(Activity activity, Class<T> type) {
        // Returns the first match in the order of views(), which lists the root, then its
        // children, then theirs, so the match nearest the root comes first.
        for (View view : AppTestSupport.views(activity.getWindow().getDecorView())) {
            if (type.isInstance(view)) {
                return (T) view;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
