package pt.iol.tviplayer.androidtv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.tv.TvContract;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import device.Decoders;
import pt.iol.tviplayer.androidtv.homescreenchannels.HomeScreenChannelWorker;
import tv.TvProvider;

/**
 * The host's part of the start: launches the app as the TV's launcher does, prints the texts on
 * screen, writes a PNG of it, and reads remote keys (up, down, left, right, enter, back) from
 * standard input, or "type TEXT" for the on-screen keyboard, showing the screen again after each. Like the system, it brings each activity
 * the app starts to the front and returns to the previous one when the top one finishes.
 * Not a test: Start.main runs it (mvn test skips it, its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final Map<String, Integer> KEYS = Map.of(
            "up", KeyEvent.KEYCODE_DPAD_UP, "down", KeyEvent.KEYCODE_DPAD_DOWN,
            "left", KeyEvent.KEYCODE_DPAD_LEFT, "right", KeyEvent.KEYCODE_DPAD_RIGHT,
            "enter", KeyEvent.KEYCODE_DPAD_CENTER, "back", KeyEvent.KEYCODE_BACK, "search", KeyEvent.KEYCODE_SEARCH);

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final long settleMillis = Long.getLong("start.millis", 3000L);
    private ShadowActivity.PermissionsRequest answered;
    private final File png = new File(System.getProperty("start.png", "target/start.png"));
    private final String user = System.getProperty("start.user", "");
    private String confirmedCode = "";

    @Test
    public void start() throws Exception {
        // The device's media decoders, for the player's native playback.
        Decoders.install();
        // The TV's provider of home-screen channels.
        TvProvider.install();
        // A TV has no touch screen: its windows are never in touch mode, where a remote's arrow
        // keys could not reach a view that takes focus only outside it (native graphics start in it).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Application app = RuntimeEnvironment.getApplication();
        // the TV's device id, which the app asks its stream token for
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "tv-start");
        Intent launch = app.getPackageManager().getLeanbackLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        open(launch);
        settle();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            Integer code = KEYS.get(line.trim().toLowerCase());
            if (line.trim().equals("worker")) {
                runTheChannelWorker();
                continue;
            }
            if (line.trim().startsWith("channel")) {
                homeScreenChannel(line.trim().substring(7).trim());
                continue;
            }
            if (stack.isEmpty() && line.trim().equals("start")) {
                System.out.println("> start");
                open(launch);
            } else if (!stack.isEmpty() && line.startsWith("type ")) {
                System.out.println("> " + line.trim());
                type(line.substring(5).trim());
            } else if (code == null || stack.isEmpty()) {
                System.out.println("keys: up, down, left, right, enter, back, search, type TEXT; worker; channel [N]; start (after the app closed)");
                continue;
            } else {
                System.out.println("> " + line.trim());
                press(code);
            }
            settle();
            show();
        }
        while (!stack.isEmpty()) {
            stack.pop().pause().stop().destroy();
        }
    }

    /**
     * The TV's job scheduler running the app's home-screen channel work now (Robolectric runs no
     * scheduled jobs by itself).
     */
    private void runTheChannelWorker() throws Exception {
        System.out.println("> worker");
        OneTimeWorkRequest request = OneTimeWorkRequest.from(HomeScreenChannelWorker.class);
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        workManager.enqueue(request);
        WorkInfo work = workManager.getWorkInfoById(request.getId()).get();
        while (!work.getState().isFinished()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            work = workManager.getWorkInfoById(request.getId()).get();
        }
        System.out.println("  (the channel worker: " + work.getState() + ")");
    }

    /**
     * The TV's home screen: lists the app's home-screen channel programmes and, given a number,
     * opens that programme's link as the TV's launcher does.
     */
    private void homeScreenChannel(String number) throws Exception {
        List<String> links = new ArrayList<>();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(TvContract.PreviewPrograms.CONTENT_URI, null, null, null, null)) {
            while (cursor.moveToNext()) {
                links.add(cursor.getString(cursor.getColumnIndexOrThrow(TvContract.PreviewPrograms.COLUMN_INTENT_URI)));
                System.out.println("  channel " + links.size() + ": "
                        + cursor.getString(cursor.getColumnIndexOrThrow(TvContract.PreviewPrograms.COLUMN_TITLE)) + " - "
                        + cursor.getString(cursor.getColumnIndexOrThrow(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION))
                        + " (" + links.get(links.size() - 1) + ")");
            }
        }
        if (!number.isEmpty()) {
            System.out.println("> channel " + number);
            Intent link = Intent.parseUri(links.get(Integer.parseInt(number) - 1), 0);
            ActivityInfo activity = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
            open(link.setClassName(activity.packageName, activity.name));
            settle();
            show();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (intent.getExtras() != null) {
            System.out.println("(" + type.getSimpleName() + " opened with " + intent.getExtras() + ")");
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs the main looper for a while, following the activities the app starts and finishes. */
    private void settle() throws Exception {
        long end = System.currentTimeMillis() + settleMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                continue;
            }
            ActivityController<? extends Activity> top = stack.peek();
            ShadowActivity.PermissionsRequest asked = top == null ? null : shadowOf(top.get()).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                // the system's permission dialog: the user refuses (no microphone here)
                answered = asked;
                int[] refused = new int[asked.requestedPermissions.length];
                java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
                top.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
                continue;
            }
            confirmShownCode(top);
            if (top != null && top.get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (stack.isEmpty()) {
                    System.out.println("(the app closed)");
                    return;
                }
                stack.peek().restart().resume();
            }
        }
    }

    /** The on-screen keyboard: types the text into the screen's first text field. */
    private void type(String text) {
        EditText field = findField(stack.peek().get().getWindow().getDecorView());
        if (field != null) {
            field.requestFocus();
            field.append(text);
        }
    }

    private static EditText findField(View view) {
        if (view instanceof EditText && view.isShown()) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = findField(((ViewGroup) view).getChildAt(i));
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    /**
     * With -Dstart.user, does what that user does on the account page for a login code that the
     * screen shows (the stand-in server's tvlogin page).
     */
    private void confirmShownCode(ActivityController<? extends Activity> top) throws Exception {
        TextView shown = top == null || user.isEmpty() ? null : top.get().findViewById(R.id.loginCode);
        String code = shown == null ? "" : shown.getText().toString();
        if (!code.isEmpty() && !code.equals(confirmedCode)) {
            confirmedCode = code;
            URL page = new URL(System.getProperty("api.base.url") + "tvlogin?code=" + code + "&user=" + user);
            try (InputStream answer = page.openStream()) {
                System.out.println("  (account page: " + new String(answer.readAllBytes(), StandardCharsets.UTF_8) + ")");
            }
        }
    }

    private void press(int code) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean inDialog = dialog != null && dialog.isShowing();
        View decor = inDialog ? dialog.getWindow().getDecorView() : stack.peek().get().getWindow().getDecorView();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, code);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, code);
        boolean handled = inDialog ? dialog.dispatchKeyEvent(down) : stack.peek().get().dispatchKeyEvent(down);
        handled |= inDialog ? dialog.dispatchKeyEvent(up) : stack.peek().get().dispatchKeyEvent(up);
        int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
                : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        if (!handled && code == KeyEvent.KEYCODE_SEARCH && !inDialog) {
            // what the system's window does with the search key
            stack.peek().get().onSearchRequested();
        }
        View focused = decor.findFocus();
        if (!handled && direction != 0 && focused != null) {
            // what the system's view root does with an arrow key that no view handled
            View next = focused.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
    }

    private void show() throws Exception {
        if (stack.isEmpty()) {
            return;
        }
        Activity activity = stack.peek().get();
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(decor, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            printTexts(dialog.getWindow().getDecorView(), "    ");
        }
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            png.getAbsoluteFile().getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  (screen: " + png.getPath() + ")");
        }
    }

    private static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(indent + (view.hasFocus() ? "* " : "") + text.toString().trim().replace('\n', ' '));
            }
        } else if (view.isFocused()) {
            System.out.println(indent + "* [" + view.getClass().getSimpleName() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
