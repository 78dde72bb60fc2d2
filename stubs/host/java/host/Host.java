/*
 * The host side of running the app in Robolectric, its host here: starts the backend stand-in on this
 * machine, points the app at it through its setting, starts the activities the app asks for as the
 * system would, and runs the main looper while the app's background calls finish. Used by the start
 * command (StartApp) and by the tests.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import backend.Server;

public final class Host {
    private static Server server;
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    private Host() {
    }

    /** The backend stand-in, started once per test JVM on a free loopback port; the app is pointed at it. */
    public static Server server() {
        if (server == null) {
            try {
                server = Server.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("obvarix.api.baseUrl", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Runs the main looper, its clock going with the real one, until the condition holds; fails after 15 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper as waitUntil does until value gives something (not null); that. */
    public static <T> T waitFor(Supplier<T> value) {
        AtomicReference<T> got = new AtomicReference<>();
        waitUntil(() -> got.updateAndGet(old -> value.get()) != null);
        return got.get();
    }

    /** Creates, starts and resumes an activity for the intent, as the system does. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        launched.add(controller);
        return controller.setup().get();
    }

    /** Closes every activity launched so far, as the system does when the app's task ends. */
    public static void closeAll() {
        for (int i = launched.size() - 1; i >= 0; i--) {
            ActivityController<?> c = launched.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        launched.clear();
    }

    /** Launches the activity that the app started last, or returns null if it started none. */
    public static Activity launchNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first added fragment of that type in the activity, searching child fragments too; null if none. */
    public static <T> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity, type, f -> true);
    }

    /** The same, the first that passes the test. */
    public static <T> T fragment(FragmentActivity activity, Class<T> type, Predicate<T> which) {
        return find(activity.getSupportFragmentManager(), type, which);
    }

    private static <T> T find(FragmentManager manager, Class<T> type, Predicate<T> which) {
        for (Fragment f : manager.getFragments()) {
            if (!f.isAdded()) continue;
            if (type.isInstance(f) && which.test(type.cast(f))) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type, which);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
