package com.melrerex.residentapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.melrerex.residentapp.Activity.Login.LoginActivity;
import com.melrerex.residentapp.Services.PushNotificationService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testsupport.Api;
import testsupport.Host;

/**
 * Runs the app here, as its host: starts the stand-in API server, opens the launcher and carries
 * out the steps given in the system property "steps", separated by ";":
 *   type:ID=TEXT   types TEXT into the view with that id
 *   click:ID       clicks the view with that id
 *   click:ID#N     clicks row N (from 0) of the list with that id
 *   menu:ID        picks that item of the toolbar's menu
 *   back           presses back
 *   push:TEXT      delivers a push message with that text to the app's push service
 *   wait           lets the network replies arrive
 * After each step it prints the current screen's name and the texts it shows, and saves a
 * picture of it under target/app-run/. Not one of the tests: surefire's names do not match it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

  /**
   * Runs the steps outside the test suite; the exit code is 0 only when the run ended without a
   * failure, and each failure's trace goes to stderr.
   */
  public static void main(String[] args) {
    Result result = JUnitCore.runClasses(AppRun.class);
    result.getFailures().forEach(f -> System.err.println(f.getTrace()));
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  private final Host host = new Host();

  @Test
  public void run() throws Exception {
    Api.startServer();
    host.launch(LoginActivity.class);
    show(0, "start");
    int n = 0;
    // Without the property this is one empty step, which is skipped, so only the start screen is
    // shown.
    for (String step : System.getProperty("steps", "").split(";")) {
      step = step.trim();
      if (step.isEmpty()) continue;
      perform(step);
      // Lets started screens, replies and timers run before the screen is printed, so each listing
      // shows the step's outcome.
      host.settle();
      show(++n, step);
    }
  }

  private static int id(String name) {
    // Ids are looked up in the resource package "com.melrerex.pellicano", not in this class's Java
    // package. An unknown name gives 0, which matches no view, so the step then fails on a null
    // view.
    return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.melrerex.pellicano");
  }

  private void perform(String step) {
    Activity activity = host.top();
    if (step.startsWith("type:")) {
      // The limit of 2 lets TEXT itself contain "="; "type:ID" with no "=" empties the field.
      String[] parts = step.substring(5).split("=", 2);
      ((EditText) activity.findViewById(id(parts[0]))).setText(parts.length > 1 ? parts[1] : "");
    } else if (step.startsWith("click:") && step.contains("#")) {
      // N must be a plain number, or parseInt throws.
      String[] parts = step.substring(6).split("#");
      RecyclerView list = activity.findViewById(id(parts[0]));
      int position = Integer.parseInt(parts[1]);
      // The row is scrolled to and laid out first; a row that is not laid out has no view holder,
      // and the click would fail on null.
      list.scrollToPosition(position);
      host.settle();
      list.findViewHolderForAdapterPosition(position).itemView.performClick();
    } else if (step.startsWith("click:")) {
      activity.findViewById(id(step.substring(6))).performClick();
    } else if (step.startsWith("menu:")) {
      Toolbar toolbar = activity.findViewById(id("toolbar"));
      // The toolbar must have the id "toolbar" for any menu step to work.
      toolbar.getMenu().performIdentifierAction(id(step.substring(5)), 0);
    } else if (step.equals("back")) {
      activity.onBackPressed();
    } else if (step.startsWith("push:")) {
      // Each push builds a fresh service, and the message carries its text under the key "text"
      // only.
      Robolectric.setupService(PushNotificationService.class)
          .onMessageReceived(new RemoteMessage(Collections.singletonMap("text", step.substring(5))));
    } else if (!step.equals("wait")) {
      // "wait" is accepted and does nothing itself; the settle after every step is what lets the
      // replies arrive.
      throw new IllegalArgumentException("Unknown step: " + step);
    }
  }

  private void show(int number, String step) throws Exception {
    Activity activity = host.top();
    System.out.println("== step " + number + ": " + step + " -> " + (activity == null ? "(no screen)" : activity.getClass().getSimpleName()));
    // Once every screen has closed there is nothing to print or draw.
    if (activity == null) return;
    View root = activity.getWindow().getDecorView();
    printTexts(root);
    Dialog dialog = Host.dialog();
    if (dialog != null) {
      System.out.println("   dialog:");
      printTexts(dialog.getWindow().getDecorView());
    }
    for (Intent intent : host.external) {
      System.out.println("   asked another app: " + intent);
    }
    // Cleared after printing, so each step lists only the intents sent during that step.
    host.external.clear();
    File dir = new File("target/app-run");
    dir.mkdirs();
    // A window that is not yet laid out has zero size, and a bitmap of zero width or height cannot
    // be made.
    if (root.getWidth() > 0 && root.getHeight() > 0) {
      Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(picture));
      File file = new File(dir, "step-" + number + ".png");
      try (FileOutputStream out = new FileOutputStream(file)) {
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("   picture: " + file.getPath());
    }
  }

  private static void printTexts(View view) {
    // Hidden and gone views are skipped together with all their children.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
