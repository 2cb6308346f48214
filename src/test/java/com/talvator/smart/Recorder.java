package com.talvator.smart;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.fail;

/**
 * Records the calls made on any of the app's callback or listener interfaces (all their methods
 * return void) and waits for them while the main looper runs, as Calls does for OnResultCallback.
 */
public class Recorder implements InvocationHandler {

    /**
     * names and args are parallel: index i holds one call's name and arguments. Both are guarded
     * by this.
     */
    private final List<String> names = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();

    /** This recorder seen as the given callback or listener interface. */
    public <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] a) {
        // A proxy routes equals, hashCode and toString here too; they are answered and not
        // recorded.
        if (method.getDeclaringClass() == Object.class) {
            // Listener lists find and remove listeners by equals.
            switch (method.getName()) {
                case "equals":
                    // Identity equality, so removing a listener removes only this same proxy.
                    return proxy == a[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    // toString, listing the calls so far.
                    return "Recorder" + names;
            }
        }
        names.add(method.getName());
        // A call with no arguments arrives as null and is stored as an empty array, so tests can
        // index and measure it.
        args.add(a == null ? new Object[0] : a);
        // Returning null fits only void methods; a method returning a primitive would fail on
        // unboxing.
        return null;
    }

    /** Arguments of the first call of this method that passes the test, waiting at most ten seconds. */
    public Object[] await(String method, Predicate<Object[]> test) {
        long end = System.currentTimeMillis() + 10000;
        do {
            // Idles outside the lock, so a background thread reporting meanwhile is not blocked.
            ShadowLooper.idleMainLooper();
            synchronized (this) {
                for (int i = 0; i < names.size(); i++) {
                    // The earliest matching call is returned and kept, so a later await can return
                    // the same call.
                    if (names.get(i).equals(method) && test.test(args.get(i))) {
                        return args.get(i);
                    }
                }
            }
            sleep();
        } while (System.currentTimeMillis() < end);
        fail("no matching " + method + " call; calls: " + calls());
        return null;
    }

    public Object[] await(String method) {
        return await(method, a -> true);
    }

    /** What onSuccess reported (its first argument); fails when onError came instead. */
    @SuppressWarnings("unchecked")
    public <T> T success() {
        Object[] a = outcome();
        // Only onError outcomes have three elements.
        if (a.length == 3) {
            fail("onError " + a[1] + ": " + a[2]);
        }
        return (T) a[1];
    }

    /** The code onError reported; fails when onSuccess came instead. */
    public String error() {
        Object[] a = outcome();
        if (a.length != 3) {
            fail("onSuccess instead of an error");
        }
        return (String) a[1];
    }

    /** {"onSuccess", first argument} or {"onError", code, message}. */
    private Object[] outcome() {
        long end = System.currentTimeMillis() + 10000;
        do {
            ShadowLooper.idleMainLooper();
            synchronized (this) {
                for (int i = 0; i < names.size(); i++) {
                    if (names.get(i).equals("onError")) {
                        // Whichever of onError and onSuccess came first wins. onError is read as
                        // (code, message).
                        return new Object[]{"onError", args.get(i)[0], args.get(i)[1]};
                    }
                    if (names.get(i).equals("onSuccess")) {
                        // An onSuccess with no arguments yields null.
                        return new Object[]{"onSuccess", args.get(i).length == 0 ? null : args.get(i)[0]};
                    }
                }
            }
            sleep();
        } while (System.currentTimeMillis() < end);
        fail("neither onSuccess nor onError within ten seconds");
        return null;
    }

    /** Names of the calls so far. */
    public synchronized List<String> calls() {
        // A copy, so the caller can iterate without the lock.
        return new ArrayList<>(names);
    }

    /** Runs the main looper for a short while (to let reports that should not come show up). */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        ShadowLooper.idleMainLooper();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; later sleeps then return at once, and the loops spin
            // until their time ends.
            Thread.currentThread().interrupt();
        }
    }
}
