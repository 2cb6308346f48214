package com.talvator.smart;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.view.activity.SplashActivity;
import com.talvator.smart.view.fragment.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as its host would: starts the launcher activity, lets the main looper and the app's
 * background work run, and opens each activity the app starts, so a test or the start sees the screen
 * the user would see.
 */
public class AppDriver {

    /**
     * The screen last opened or brought forward. launch sets it before the driver is returned, so
     * it is never null for a caller.
     */
    private ActivityController<? extends Activity> current;
    /**
     * This driver's back stack, oldest first; single-task lookups search it. EVERY is static and
     * outlives the driver, so destroyClosed can end screens left by earlier tests.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /** Every screen any run of the app opened. */
    private static final List<ActivityController<? extends Activity>> EVERY = new ArrayList<>();

    /** Starts the launcher activity (the manifest's MAIN/LAUNCHER entry), with its permissions granted as a user would. */
    public static AppDriver launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any activity is built, so the app's permission checks pass without a
        // prompt.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        // Providers must exist before the first activity, as on a device; an activity that queries
        // one on create would otherwise find nothing.
        startProviders(app);
        AppDriver driver = new AppDriver();
        driver.open(new Intent(app, SplashActivity.class));
        return driver;
    }

    /** Creates the manifest's content providers, as Android does when the app's process starts. */
    @SuppressWarnings("unchecked")
    private static void startProviders(Application app) {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                // Passing the manifest's ProviderInfo registers the provider under its declared
                // authority.
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
            // The loop runs only for singleTask screens; other launch modes always build a new
            // instance. It searches oldest first, so the lowest live match is reused.
            for (int i = 0; info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && i < opened.size(); i++) {
                // A running single-task screen is brought forward with the intent, and the screens above it close.
                if (cls.isInstance(opened.get(i).get()) && !opened.get(i).get().isFinishing()) {
                    while (opened.size() > i + 1) {
                        // Removed screens are finished but stay in EVERY, where destroyClosed
                        // later pauses, stops and destroys them.
                        opened.remove(i + 1).get().finish();
                    }
                    // The reused screen gets the intent through onNewIntent and is not added to
                    // opened again.
                    current = opened.get(i).newIntent(intent);
                    return;
                }
            }
            // setup() takes the new activity through create, start and resume until it is visible.
            current = Robolectric.buildActivity(cls, intent).setup();
            opened.add(current);
            EVERY.add(current);
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app, following started activities, until the given screen shows or the time is up. */
    public Activity waitFor(Class<? extends Activity> screen, long millis) {
        // Returns current even on timeout, which may be another screen; callers check its class.
        waitUntil(() -> screen.isInstance(current.get()), millis);
        return current.get();
    }

    /**
     * Runs the main looper and the app's background work, opening each activity the app starts, until
     * done holds or the time is up; tells whether done holds.
     */
    public boolean waitUntil(BooleanSupplier done, long millis) {
        // The time limit is wall-clock time, not looper time, so background threads get real time
        // to answer.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // Application-level starts are read first, then the current screen's.
            // getNextStartedActivity consumes the intent, so each start opens exactly one screen.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && current != null) {
                next = shadowOf(current.get()).getNextStartedActivity();
            }
            // An intent without a component (an implicit one) is consumed and dropped, not opened.
            if (next != null && next.getComponent() != null) {
                open(next);
                // Loops again without sleeping, so a chain of screens starting each other settles
                // before done is checked.
                continue;
            }
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early; the check after the loop still runs.
                break;
            }
        }
        // A last check, so a condition met during the final sleep still counts.
        return done.getAsBoolean();
    }

    /**
     * Waits until the device with this uuid is listed online on the home screen's device grid (a page of
     * HomeFragment) and taps it, as a user opens a device's screen; tells whether it was listed in time.
     */
    public boolean tapDevice(String uuid, long millis) {
        // The current screen is taken as the one holding HomeFragment.
        return tapDevice(current.get(), uuid, true, millis);
    }

    /**
     * Waits until main's home grid that is shown lists the device (online, if asked), scrolls the grid to it and
     * touches it as a finger does, until a screen starts; tells whether that happened in time.
     */
    public boolean tapDevice(Activity main, String uuid, boolean online, long millis) {
        // Runs once per pass of waitUntil; false means look again on the next pass.
        return waitUntil(() -> {
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (!(f instanceof HomeFragment)) continue;
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    View v = page.getView() == null ? null : page.getView().findViewById(R.id.dgv_device_list);
                    // Iterates only while v is a shown AdapterView, so a page with no view or a
                    // hidden grid yields nothing.
                    for (int i = 0; v instanceof AdapterView && v.isShown() && i < ((AdapterView<?>) v).getCount(); i++) {
                        AdapterView<?> grid = (AdapterView<?>) v;
                        // Items of this grid are expected to be DeviceBean; any other type throws
                        // ClassCastException.
                        DeviceBean d = (DeviceBean) grid.getItemAtPosition(i);
                        if (uuid.equals(d.getUuid()) && (!online || d.getOnline() == 1)) {
                            grid.setSelection(i);   // scrolled to it, as a finger does on a short grid
                            // Lets the grid lay out after setSelection so the item has a child
                            // view.
                            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                            // getChildAt counts visible children only. Position 7 with first
                            // visible 4 is child 3.
                            View item = grid.getChildAt(i - grid.getFirstVisiblePosition());
                            if (!grid.isShown() || item == null || !item.isShown()) {
                                return false;   // the home screen is rebuilding its pages: look again
                            }
                            touch((AbsListView) grid, i);
                            // A tap the grid drops (its data changed under the finger) is tapped again.
                            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
                        }
                    }
                }
            }
            return false;
        }, millis);
    }

    /** Taps v as a finger does: once the screen has been laid out, v must be shown and have a width and a height. */
    public static void tap(View v) {
        // Idles first so pending layout has run before size and visibility are checked.
        ShadowLooper.idleMainLooper();
        if (v == null || !v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            throw new AssertionError("a finger can't tap " + v);
        }
        // Runs the click listener only; no touch events are sent.
        v.performClick();
    }

    /** Taps the screen's action bar item with this id as a finger does: it must be shown on the bar and have a size. */
    public static void tapMenu(Activity screen, int id) {
        ShadowLooper.idleMainLooper();
        tap(screen.getWindow().getDecorView().findViewById(id));
    }

    /** A finger's tap on the grid's item at this position: down and up on the item, then the press runs out. */
    public static void touch(AbsListView grid, int position) {
        ShadowLooper.idleMainLooper();
        View item = grid.getChildAt(position - grid.getFirstVisiblePosition());
        if (item == null || !item.isShown() || item.getWidth() == 0 || item.getHeight() == 0) {
            throw new AssertionError("a finger can't touch " + item);
        }
        // getLeft and getTop are relative to the grid, so this is the item's centre in grid
        // coordinates: left 0, width 270 gives x 135.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The same down time ties both events into one gesture. Up 50 ms after down keeps it a
        // tap, not a long press.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A second of looper time lets the posted press and click runnables run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The first TextView under root (root included) that shows exactly this text, or null. */
    public static View find(View root, String text) {
        return find(root, text, false);
    }

    public static boolean shows(View root, String text) {
        return find(root, text, false) != null;
    }

    /** Taps the first TextView under root that shows this text and takes taps (a dialog's button). */
    public static void tapText(View root, String text) {
        View v = find(root, text, true);
        if (v == null) {
            throw new AssertionError("no " + text + " to tap");
        }
        tap(v);
    }

    private static View find(View v, String text, boolean clickable) {
        // contentEquals compares characters, so styled text matches a plain string. The search is
        // depth-first, checking the parent before its children.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && (!clickable || v.hasOnClickListeners())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text, clickable);
            if (found != null) return found;
        }
        return null;
    }

    /** The phone has made each camera preview's surface under v (Robolectric's SurfaceView makes none by itself). */
    public static void surfaceCreated(View v) {
        if (v instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) v).getFakeSurfaceHolder();
            // Iterates a copy, so a callback that adds or removes callbacks does not break the
            // loop.
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
        // Recurses so surfaces nested anywhere under v are created, parent before children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            surfaceCreated(((ViewGroup) v).getChildAt(i));
        }
    }

    public Activity current() {
        return current.get();
    }

    /** Draws the current screen into a PNG file. */
    public void screenshot(File file) throws IOException {
        View decor = current.get().getWindow().getDecorView();
        // A decor not yet laid out has width 0; it is then drawn at 1080 x 1920.
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        // EXACTLY fixes the decor's size to w x h whatever its layout asks for.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Ends each screen that has closed as Android does (pauses, stops and destroys it): one that finished, or one
     * that an earlier run of the app (an earlier test) left, whose process is gone.
     */
    public static void destroyClosed() {
        for (ActivityController<? extends Activity> c : EVERY) {
            Activity a = c.get();
            // A screen whose application differs from the current one was left by an earlier test.
            // Already destroyed ones are skipped, so no screen is ended twice.
            if ((a.isFinishing() || a.getApplication() != RuntimeEnvironment.getApplication()) && !a.isDestroyed()) {
                // Same order as Android: pause, then stop, then destroy.
                c.pause().stop().destroy();
            }
        }
        // Drops ended screens so EVERY does not grow across tests. Live, unfinished ones stay for
        // a later call.
        EVERY.removeIf(c -> c.get().isDestroyed());
    }

    /**
     * Pulls a pull-to-refresh layout with a finger once it is at rest (its last refresh or load has gone back): down
     * from its top to refresh, up from its end to load more. It must be shown and have a size.
     */
    public void pull(SmartRefreshLayout layout, int dy) {
        // Each pass idles 100 ms of looper time so a refresh or load animation can return to None.
        // The wait is capped at 10 s.
        if (!waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return layout.getState() == RefreshState.None;
        }, 10000) || !layout.isShown() || layout.getWidth() == 0 || layout.getHeight() == 0) {
            throw new AssertionError("a finger can't pull " + layout);
        }
        float x = layout.getWidth() / 2f;
        // dy < 0 starts one pixel above the bottom edge to load more; otherwise one pixel below
        // the top to refresh. Both points stay inside the layout.
        float y = dy < 0 ? layout.getHeight() - 1 : 1;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four moves, each a quarter of dy, 10 ms apart: dy 400 moves to y+100, +200, +300,
            // +400, then releases at y+dy at t+50.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
