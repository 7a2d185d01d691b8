package pelroza.www.buscomputers.com.popis;

import android.os.Looper;

import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper while the app's AsyncTasks work in the background, until a value shows. */
public class Wait {

    public static <T> T until(Supplier<T> value) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T found = value.get();
            if (found != null && !Boolean.FALSE.equals(found)) {
                return found;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
