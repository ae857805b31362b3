package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.network.ApiClientProvider;
import retrofit2.Retrofit;

/**
 * The host's part of running the app under Robolectric: it starts the activities the app asks
 * for, keeps them as a back stack, closes the ones that finish, and hands a finished activity's
 * result back to the one that asked for it. Intents for other apps are kept in {@link #external}.
 */
public final class Host {
  /**
   * Top of the deque is the newest screen.
   */
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  /**
   * Kept in step with stack: one code per screen, -1 when it was not started for a result.
   */
  private final Deque<Integer> requestCodes = new ArrayDeque<>();
  public final List<Intent> external = new ArrayList<>();
  /** The activity last started, through which the request codes are read. */
  private Activity anchor;
  private final List<ShadowActivity.IntentForResult> forResults = new ArrayList<>();
  /**
   * Screens pushed but not yet set up; they have had no lifecycle calls, so they are never paused,
   * stopped or destroyed.
   */
  private final Set<ActivityController<? extends Activity>> notCreated = new HashSet<>();
  /**
   * Drawing goes to a 1 x 1 bitmap only to run draw passes; the pixels are never read.
   */
  private final Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

  public <T extends Activity> T launch(Class<T> type) {
    return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
  }

  public <T extends Activity> T launch(Class<T> type, Intent intent) {
    ActivityController<T> controller = Robolectric.buildActivity(type, intent);
    // -1: the host launched it, so no result goes back.
    push(controller, -1, false);
    settle();
    return controller.get();
  }

  /** The open activity of that type, or null. */
  public <T extends Activity> T find(Class<T> type) {
    for (ActivityController<? extends Activity> c : stack) {
      if (type.isInstance(c.get())) {
        return type.cast(c.get());
      }
    }
    return null;
  }

  public Activity top() {
    return stack.isEmpty() ? null : stack.peek().get();
  }

  private void push(ActivityController<? extends Activity> controller, int requestCode, boolean later) {
    // Only a created screen can be paused and stopped.
    if (!stack.isEmpty() && !notCreated.contains(stack.peek())) {
      stack.peek().pause().stop();
    }
    stack.push(controller);
    requestCodes.push(requestCode);
    if (later) {
      notCreated.add(controller);
    } else {
      controller.setup();
      // Results started from this screen are read through anchor, so it follows the newest screen
      // that was set up.
      anchor = controller.get();
    }
  }

  /**
   * Runs the main looper until the app is quiet: for a few passes of virtual time no screen has
   * started or finished and no request of the app is unanswered. While one is, virtual time stands
   * still and only its reply is waited for.
   */
  public void settle() {
    int quiet = 0;
    // Eight quiet passes of 100 ms each: the app counts as quiet after 800 ms of virtual time with
    // nothing started, finished or pending.
    while (quiet < 8) {
      if (requestsPending()) {
        // Idles without moving virtual time, so timeouts do not fire while a real reply is on its
        // way.
        shadowOf(Looper.getMainLooper()).idle();
        quiet = 0;
        try {
          Thread.sleep(5);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
        continue;
      }
      // Virtual time moves on too, so that animations and timers run.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      draw();
      // Non-short-circuit "|", so finished screens are closed in the same pass that screens are
      // started.
      boolean changed = startRequested() | closeFinished();
      quiet = changed ? 0 : quiet + 1;
    }
  }

  /**
   * Whether a request of the app is unanswered: queued or running in one of Volley's request
   * queues, in the OkHttp dispatcher of the Retrofit client or in Glide's engine, or its reply not
   * yet posted to the main looper. A queue's thread is idle only while it waits on an empty queue.
   */
  private static boolean requestsPending() {
    try {
      for (Thread thread : Thread.getAllStackTraces().keySet()) {
        // Only Volley's dispatcher threads and Glide's threads are examined.
        if (!(thread instanceof CacheDispatcher || thread instanceof NetworkDispatcher || thread.getName().startsWith("glide-"))) {
          continue;
        }
        // A thread that is running or blocked counts as busy.
        if (thread.getState() != Thread.State.WAITING && thread.getState() != Thread.State.TIMED_WAITING) {
          return true;
        }
        // A waiting thread is still busy while any of its queue fields holds work.
        for (Field field : thread.getClass().getDeclaredFields()) {
          if (BlockingQueue.class.isAssignableFrom(field.getType()) && !((BlockingQueue<?>) read(thread, field)).isEmpty()) {
            return true;
          }
        }
      }
      // Null until the app has built its Retrofit client; the cast below expects an OkHttpClient
      // as its call factory.
      Retrofit retrofit = (Retrofit) read(null, ApiClientProvider.class.getDeclaredField("retrofit"));
      if (retrofit != null && ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() > 0) {
        return true;
      }
      Object glide = read(null, Glide.class.getDeclaredField("glide"));
      // Glide not yet created means no image can be loading.
      if (glide == null) {
        return false;
      }
      Object engine = read(glide, Glide.class.getDeclaredField("engine"));
      Object jobs = read(engine, engine.getClass().getDeclaredField("jobs"));
      // Both of the engine's job maps have to be empty.
      for (String map : new String[] {"jobs", "onlyCacheJobs"}) {
        if (!((Map<?, ?>) read(jobs, jobs.getClass().getDeclaredField(map))).isEmpty()) {
          return true;
        }
      }
      return false;
    } catch (ReflectiveOperationException e) {
      // Fields that can no longer be found stop the run instead of passing as idle.
      throw new IllegalStateException(e);
    }
  }

  private static Object read(Object target, Field field) throws IllegalAccessException {
    field.setAccessible(true);
    return field.get(target);
  }

  private boolean startRequested() {
    // Robolectric hands the started intents back newest first.
    List<Intent> started = new ArrayList<>();
    // Inserting at 0 turns Robolectric's newest-first order into oldest-first.
    for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
      started.add(0, i);
    }
    // Those started for a result are also recorded with their request code.
    for (ShadowActivity.IntentForResult r; anchor != null && (r = shadowOf(anchor).getNextStartedActivityForResult()) != null; ) {
      forResults.add(r);
    }
    // Of a stack of activities started together, only the top one is created; the others are
    // created when they come back to the front.
    for (int i = 0; i < started.size(); i++) {
      // All but the last are pushed without being created.
      start(started.get(i), i < started.size() - 1);
    }
    return !started.isEmpty();
  }

  /** Draws the screen in front, as the display would; scrolls and drawers move on as it draws. */
  private void draw() {
    Activity top = top();
    if (top != null && top.getWindow().getDecorView().getWidth() > 0) {
      top.getWindow().getDecorView().draw(canvas);
    }
  }

  @SuppressWarnings("unchecked")
  private void start(Intent intent, boolean later) {
    int requestCode = -1;
    // The first recorded start with an equal intent gives the code; breaking right after the
    // removal keeps the iteration valid.
    for (ShadowActivity.IntentForResult r : forResults) {
      if (r.intent.filterEquals(intent)) {
        requestCode = r.requestCode;
        forResults.remove(r);
        break;
      }
    }
    // An intent without a component is for another app: it is only recorded, though its request
    // code has already been taken.
    if (intent.getComponent() == null) {
      external.add(intent);
      return;
    }
    int flags = intent.getFlags();
    // Every screen is closed with no resume and no result passed on.
    if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
      while (!stack.isEmpty()) {
        pop(false);
      }
    } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
      // The deque iterates from the top, so the nearest screen of that class is closed along with
      // all above it, then a new one is pushed.
      for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
        if (c.get().getClass().getName().equals(intent.getComponent().getClassName())) {
          while (stack.peek() != c) {
            pop(false);
          }
          pop(false);
          break;
        }
      }
    }
    try {
      Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      push(Robolectric.buildActivity(type, intent), requestCode, later);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  private boolean closeFinished() {
    boolean changed = false;
    // Finished screens on top close one by one, each resuming the next and handing back its
    // result.
    while (!stack.isEmpty() && !notCreated.contains(stack.peek()) && stack.peek().get().isFinishing()) {
      pop(true);
      changed = true;
    }
    // One that finished while it started another is below the new one.
    for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
      if (!notCreated.contains(c) && c.get().isFinishing()) {
        // Positions match because stack and requestCodes are always pushed together; remove(int)
        // removes by position.
        int index = new ArrayList<>(stack).indexOf(c);
        List<Integer> codes = new ArrayList<>(requestCodes);
        codes.remove(index);
        stack.remove(c);
        requestCodes.clear();
        requestCodes.addAll(codes);
        // A screen below the top is already paused and stopped by push, and it passes on no
        // result.
        c.stop().destroy();
        changed = true;
      }
    }
    return changed;
  }

  private void pop(boolean resumeNext) {
    ActivityController<? extends Activity> finished = stack.pop();
    int requestCode = requestCodes.pop();
    Activity activity = finished.get();
    // A screen never created has no lifecycle to end.
    if (!notCreated.remove(finished)) {
      finished.pause().stop().destroy();
    }
    if (!resumeNext || stack.isEmpty()) {
      return;
    }
    // A screen waiting below is set up now, not resumed, and it receives no result.
    if (notCreated.remove(stack.peek())) {
      stack.peek().setup();
      anchor = stack.peek().get();
      return;
    }
    Activity caller = stack.peek().get();
    // A result is handed back only when the closed screen was started for one.
    if (requestCode >= 0) {
      shadowOf(caller).receiveResult(new Intent(caller, activity.getClass()),
          shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }
    stack.peek().restart().resume();
  }

  /** The dialog now showing, if any. */
  public static Dialog dialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // A dialog that has been dismissed is not returned, even though it is still the latest.
    return dialog != null && dialog.isShowing() ? dialog : null;
  }
}
