package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, doing the phone's part: it launches the activity that
 * AndroidManifest.xml names as the launcher, follows each activity and service the app starts,
 * and prints every screen it shows (activity name and visible texts). Run by README's start
 * command; not a test.
 *
 * <p>Arguments are steps done, in order, as a person would on the screen on top:
 * {@code click:<view id>}, {@code type:<view id>=<text>}, {@code menu:<item id>},
 * {@code dialog:positive|negative|neutral}, {@code back}, {@code wait:<seconds>},
 * {@code code:<view id>} (types the code the server's gateway printed last),
 * {@code contact:Name=+number[,+number]}, {@code grant:<permission>}, {@code minutes:+phone=N}
 * (the server's account of that phone), {@code calllog:number,seconds[,sound]}, {@code tab:<title>},
 * {@code search:<text>} (the toolbar's search), {@code row:<text>} (taps the list row showing it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp") // a tall screen: lists show all their rows
public class StartApp {

    /** How long the launcher lets background work (network, loaders) run after each step. */
    private static final long SETTLE_MS = 1500;

    static List<String> steps = new ArrayList<>();

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> startIntents = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private String lastScreen = "";
    private PhoneContacts contacts;

    public static void main(String[] args) {
        for (String arg : args) {
            steps.addAll(Arrays.asList(arg.trim().split("\\s+(?=[a-z]+(:|\\s|$))")));
        }
        steps.removeIf(String::isEmpty);
        // the test runs in Robolectric's class loader, which has its own copy of this class
        System.setProperty("start.steps", String.join("\n", steps));
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        stubserver.ApiServer.start(8765);
        // a device creates the manifest's providers as the app starts; Robolectric waits for a query
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        if (steps.isEmpty() && !System.getProperty("start.steps", "").isEmpty()) {
            steps.addAll(Arrays.asList(System.getProperty("start.steps").split("\n")));
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("AndroidManifest.xml names no launcher activity");
        }
        open(launch, -1);
        settle();
        for (String step : steps) {
            System.out.println("-> " + step);
            doStep(step);
            settle();
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void open(Intent intent, int requestCode) {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(activityClass(intent), intent).setup());
        startIntents.add(intent);
        requestCodes.add(requestCode);
    }

    /** Runs the main looper and background work, follows started activities and services. */
    private void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + SETTLE_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            followStarts();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        printScreen();
    }

    private void followStarts() {
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            startService(service);
        }
        Activity top = top();
        if (top == null) {
            return;
        }
        ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
        if (next != null && next.intent.getComponent() != null) {
            open(next.intent, next.requestCode);
            return;
        }
        if (next != null) {
            System.out.println("   (intent for another app: " + next.intent + ")");
        }
        if (top.isFinishing()) {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            Intent started = startIntents.remove(startIntents.size() - 1);
            int requestCode = requestCodes.remove(requestCodes.size() - 1);
            done.pause().stop().destroy();
            if (!stack.isEmpty()) {
                Activity back = top();
                if (requestCode >= 0) {
                    shadowOf(back).receiveResult(started, shadowOf(done.get()).getResultCode(),
                            shadowOf(done.get()).getResultIntent());
                }
                stack.get(stack.size() - 1).restart().start().resume();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>)
                    Class.forName(intent.getComponent().getClassName());
            Service service = Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(service, cls), service.onBind(intent));
            System.out.println("   (service started: " + cls.getSimpleName() + ")");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void doStep(String step) {
        Activity top = top();
        String[] kv = step.split(":", 2);
        String arg = kv.length > 1 ? kv[1] : "";
        switch (kv[0]) {
            case "click":
                find(arg).performClick();
                break;
            case "type":
                String[] idText = arg.split("=", 2);
                ((EditText) find(idText[0])).setText(idText[1]);
                break;
            case "menu":
                shadowOf(top).clickMenuItem(id(arg));
                break;
            case "dialog":
                Dialog dialog = ShadowDialog.getLatestDialog();
                int which = arg.equals("negative") ? DialogInterface.BUTTON_NEGATIVE
                        : arg.equals("neutral") ? DialogInterface.BUTTON_NEUTRAL : DialogInterface.BUTTON_POSITIVE;
                if (dialog instanceof androidx.appcompat.app.AlertDialog) {
                    ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
                } else {
                    ((android.app.AlertDialog) dialog).getButton(which).performClick();
                }
                break;
            case "code":
                // the code the server's SMS/call gateway printed
                ((EditText) find(arg)).setText(stubserver.ApiServer.lastCode());
                break;
            case "grant":
                // grant:<permission>: the person allows it; the screen's pending request gets the answer
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(arg);
                ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
                if (asked != null && Arrays.asList(asked.requestedPermissions).contains(arg)) {
                    int[] results = new int[asked.requestedPermissions.length];
                    for (int i = 0; i < results.length; i++) {
                        results[i] = top.checkSelfPermission(asked.requestedPermissions[i]);
                    }
                    top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                }
                break;
            case "back":
                top.onBackPressed();
                break;
            case "wait":
                long end = System.currentTimeMillis() + (long) (Double.parseDouble(arg) * 1000);
                while (System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                    followStarts();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                break;
            case "contact":
                // contact:Name=+number[,+number]: the phone's address book gets this contact
                String[] nameNumbers = arg.split("=", 2);
                if (contacts == null) {
                    contacts = PhoneContacts.install();
                }
                contacts.add(nameNumbers[0], null, nameNumbers[1].split(","));
                break;
            case "tab":
                // tab:<title>: the person taps the tab with that title
                com.google.android.material.tabs.TabLayout tabs = (com.google.android.material.tabs.TabLayout) find("tablayout");
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    if (String.valueOf(tabs.getTabAt(i).getText()).startsWith(arg)) {
                        tabs.getTabAt(i).select();
                    }
                }
                break;
            case "search":
                // search:<text>: the person opens the toolbar's search and types the text
                android.view.MenuItem searchItem = ((androidx.appcompat.widget.Toolbar) find("toolbar")).getMenu()
                        .findItem(id("action_search"));
                searchItem.expandActionView();
                ((androidx.appcompat.widget.SearchView) searchItem.getActionView()).setQuery(arg, false);
                break;
            case "row":
                // row:<text>: the person taps the list row showing that text
                View row = withText(top().getWindow().getDecorView(), arg);
                while (row != null && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                    row = (View) row.getParent();
                }
                if (row == null) {
                    throw new IllegalArgumentException("no list row shows " + arg);
                }
                row.performClick();
                break;
            case "minutes":
                // minutes:+phone=N: the server's account of that phone now holds N minutes
                String[] phoneMinutes = arg.split("=", 2);
                stubserver.ApiServer.setMinutes(phoneMinutes[0], Integer.parseInt(phoneMinutes[1]));
                break;
            case "calllog":
                // calllog:number,seconds[,sound]: a finished call, written as CallService writes it
                String[] fields = arg.split(",", 3);
                llc.blablatel.lib.data.model.Call call = new llc.blablatel.lib.data.model.Call();
                call.setPhone(llc.blablatel.lib.utils.Helper.normalizePhoneNumber(fields[0]));
                call.setDateStart(System.currentTimeMillis());
                call.setCallTime(Integer.parseInt(fields[1]));
                call.setDateStop(call.getDateStart() + call.getCallTime() * 1000L);
                call.setSound(fields.length > 2 ? fields[2] : null);
                Thread writer = new Thread(() ->
                        llc.blablatel.lib.data.db.AppDatabase.getInstance().callDao().insert(call));
                writer.start();
                try {
                    writer.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    private static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no view id " + name);
        }
        return id;
    }

    /** The view with that id on the latest showing dialog, or else on the screen on top. */
    private View find(String name) {
        int id = id(name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return dialog.findViewById(id);
        }
        View view = top().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + name + " on " + top().getClass().getSimpleName());
        }
        return view;
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void printScreen() {
        Activity activity = top();
        if (activity == null) {
            return;
        }
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            out.append("   [dialog]\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        String screen = out.toString();
        if (!screen.equals(lastScreen)) {
            System.out.print(screen);
            lastScreen = screen;
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append("   ").append(text.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
