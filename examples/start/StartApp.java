package start;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.welrivel.service.ABTOSipService;

import llc.blablatel.lib.components.calls.SipService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, doing the phone's part: it launches the activity that
 * AndroidManifest.xml names as the launcher, follows each activity and service the app starts,
 * and prints every screen it shows (activity name and visible texts). Run by README's start
 * command; not a test.
 *
 * <p>Arguments are steps done, in order, as a person would on the screen on top:
 * {@code click:<view id>[@<row text>]} (not on a view that is hidden or disabled),
 * {@code type:<view id>=<text>}, {@code menu:<item id>},
 * {@code dialog:positive|negative|neutral}, {@code back}, {@code wait:<seconds>},
 * {@code code:<view id>} (types the code the server's gateway printed last),
 * {@code google:<view id>=<id token>} (Google sign-in answered with an account),
 * {@code contact:Name=+number[,+number]}, {@code grant:<permission>}, {@code minutes:+phone=N}
 * (the server's account of that phone), {@code calllog:number,seconds[,sound]}, {@code tab:<title>},
 * {@code search:<text>} (the toolbar's search), {@code row:<text>} (taps the list row showing it),
 * {@code push:<key>=<value>,...} (a push message with these data reaches the app),
 * {@code token:<value>} (a new push token), {@code sms:} (the SMS the gateway sent last arrives),
 * {@code intent:<action>} (the app's activity for that action opens).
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
    /** Running services by class name: a start reaches the running one, as on a device. */
    private final Map<String, Service> services = new HashMap<>();
    private final Set<String> started = new HashSet<>();
    private int sipLogs;

    public static void main(String[] args) {
        for (String arg : args) {
            steps.addAll(Arrays.asList(arg.trim().split("\\s+(?=[a-z]+:|back(\\s|$))")));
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
        // the SIP SDK and the main screen bind these services as they start them: the binders
        // must be there before
        bindable(new Intent(app, ABTOSipService.class).setAction(ABTOSipService.class.getName()));
        bindable(new Intent(app, SipService.class));
        // the device's media player: every sound it is given plays for 2 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 100));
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
        lastScreen = ""; // a screen opened anew is printed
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
        // what the SIP stack stand-in logged (e.g. the DTMF keys it got)
        List<ShadowLog.LogItem> sip = ShadowLog.getLogsForTag("ABTOSipService");
        for (; sipLogs < sip.size(); sipLogs++) {
            System.out.println("   (sip: " + sip.get(sipLogs).msg + ")");
        }
    }

    private void followStarts() {
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            startService(service);
        }
        for (Service running : new ArrayList<>(services.values())) {
            if (shadowOf(running).isStoppedBySelf()) {
                services.remove(running.getClass().getName());
                started.remove(running.getClass().getName());
                runningServices();
                running.onDestroy();
            }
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
            } else {
                System.out.println("   (no screen of the app is open)");
            }
        }
    }

    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        Service running = services.get(name);
        if (running != null) {
            // Robolectric lists bindService intents with the started ones: a running service is
            // started again only by an intent with extras, or if it was only bound so far
            if (intent.getExtras() != null || started.add(name)) {
                running.onStartCommand(intent, 0, services.size());
            }
            return;
        }
        Class<? extends Service> cls = serviceClass(intent);
        Service service = Robolectric.buildService(cls, intent).create().get();
        services.put(name, service);
        started.add(name);
        runningServices();
        service.onStartCommand(intent, 0, 1);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(service, cls), service.onBind(intent));
        System.out.println("   (service started: " + cls.getSimpleName() + ")");
    }

    /** Creates the service of that intent and gives its binder to whoever binds it. */
    private void bindable(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        Service service = Robolectric.buildService(serviceClass(intent), intent).create().get();
        services.put(intent.getComponent().getClassName(), service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                service.onBind(intent));
        runningServices();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(Intent intent) {
        try {
            return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What ActivityManager lists as running (the app asks it whether its call service runs). */
    private void runningServices() {
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (Service running : services.values()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(running, running.getClass());
            infos.add(info);
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
    }

    private void doStep(String step) {
        Activity top = top();
        String[] kv = step.split(":", 2);
        String arg = kv.length > 1 ? kv[1] : "";
        switch (kv[0]) {
            case "click":
                // click:<view id>[@<row text>]: a tap, on a view of the list row showing that text if
                // given; a view that is not shown or not enabled takes no tap
                String[] idRow = arg.split("@", 2);
                View clicked = idRow.length > 1 ? row(idRow[1]).findViewById(id(idRow[0])) : find(idRow[0]);
                if (!clicked.isShown()) {
                    System.out.println("   (" + arg + " is not shown)");
                } else if (!clicked.isEnabled()) {
                    System.out.println("   (" + arg + " is not enabled)");
                } else {
                    clicked.performClick();
                }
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
            case "google":
                // google:<view id>=<id token>: the view starts Google sign-in; the sign-in service
                // answers with an account holding that id token (zaa is the library's factory)
                String[] viewToken = arg.split("=", 2);
                find(viewToken[0]).performClick();
                shadowOf(top).receiveResult(shadowOf(top).getNextStartedActivityForResult().intent,
                        Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount",
                                com.google.android.gms.auth.api.signin.GoogleSignInAccount.zaa(
                                        viewToken[1], viewToken[1], viewToken[1] + "@example.com", null, null,
                                        null, null, Long.MAX_VALUE, viewToken[1], new java.util.HashSet<>())));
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
            case "push":
                // the push host can't be had: the message goes straight to the app's service
                android.os.Bundle data = new android.os.Bundle();
                for (String pair : arg.split(",")) {
                    data.putString(pair.split("=", 2)[0], pair.split("=", 2)[1]);
                }
                Robolectric.buildService(llc.blablatel.lib.components.PushService.class).create().get()
                        .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
                android.app.Notification posted = shadowOf((android.app.NotificationManager) top
                        .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getNotification(1001);
                System.out.println("   (notification: " + posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)
                        + " -> " + shadowOf(posted.contentIntent).getSavedIntent() + ")");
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
                // row:<text>: the person taps the list row showing that text, on the dialog or the screen
                View row = row(arg);
                if (row.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                } else {
                    row.performClick();
                }
                break;
            case "intent":
                // intent:<action>: the app's activity that answers the action opens, as the phone opens it
                Application app = RuntimeEnvironment.getApplication();
                Intent intent = arg.equals(Intent.ACTION_MAIN)
                        ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                        : new Intent(arg).setPackage(app.getPackageName());
                android.content.pm.ResolveInfo answers = app.getPackageManager().resolveActivity(intent, 0);
                if (answers == null) {
                    throw new IllegalArgumentException("no activity answers " + arg);
                }
                open(intent.setClassName(app, answers.activityInfo.name), -1);
                break;
            case "sms":
                // sms: the phone's SMS service delivers the message the server's gateway sent last
                String[] sms = stubserver.ApiServer.lastSms();
                RuntimeEnvironment.getApplication().sendBroadcast(
                        new Intent("android.provider.Telephony.SMS_RECEIVED")
                                .putExtra("pdus", new Object[] {deliverPdu(sms[0], sms[1])})
                                .putExtra("format", "3gpp"));
                break;
            case "token":
                // token:<value>: FCM, which can't be had, hands the app a new push token
                Robolectric.buildService(llc.blablatel.lib.components.PushService.class).create().get()
                        .onNewToken(arg);
                break;
            case "minutes":
                // minutes:+phone=N: the server's back office uses that account's minutes up to N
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

    /** The list row (of a RecyclerView or AdapterView) showing that text, on the dialog or the screen. */
    private View row(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View row = dialog != null && dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), text) : null;
        if (row == null) {
            row = withText(top().getWindow().getDecorView(), text);
        }
        while (row != null && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)
                && !(row.getParent() instanceof android.widget.AdapterView)) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        if (row == null) {
            throw new IllegalArgumentException("no list row shows " + text);
        }
        return row;
    }

    /**
     * An SMS-DELIVER PDU (3GPP TS 23.040) from an alphanumeric sender, text in the GSM 7-bit
     * default alphabet (whose letters, digits, space and ':' have their ASCII codes).
     */
    public static byte[] deliverPdu(String sender, String text) {
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(0); // no service centre address
        pdu.write(0x04); // SMS-DELIVER, no more messages
        pdu.write((sender.length() * 7 + 3) / 4); // address length in semi-octets
        pdu.write(0xD0); // alphanumeric address
        pdu.writeBytes(septets(sender));
        pdu.write(0); // protocol identifier
        pdu.write(0); // data coding: default alphabet
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC);
        for (int field : new int[] {now.getYear() % 100, now.getMonthValue(), now.getDayOfMonth(),
                now.getHour(), now.getMinute(), now.getSecond(), 0}) {
            pdu.write((field % 10) << 4 | field / 10); // service centre time stamp, swapped digits
        }
        pdu.write(text.length()); // user data length in septets
        pdu.writeBytes(septets(text));
        return pdu.toByteArray();
    }

    private static byte[] septets(String text) {
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int bit = i * 7;
            int septet = text.charAt(i) & 0x7F;
            packed[bit / 8] |= (byte) (septet << (bit % 8));
            if (bit % 8 > 1) {
                packed[bit / 8 + 1] |= (byte) (septet >> (8 - bit % 8));
            }
        }
        return packed;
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
        if (view instanceof android.webkit.WebView) {
            // the page the web view was told to load, and the names of the headers sent with it
            org.robolectric.shadows.ShadowWebView web = shadowOf((android.webkit.WebView) view);
            out.append("   [web] ").append(web.getLastLoadedUrl()).append(" headers ").append(
                    web.getLastAdditionalHttpHeaders() == null ? "[]"
                            : new java.util.TreeSet<>(web.getLastAdditionalHttpHeaders().keySet())).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
