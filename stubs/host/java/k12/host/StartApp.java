// The start command, not a test: starts the K12 service stand-in and runs the app in its host,
// Robolectric, as Android would (location permissions granted, the LAUNCHER activity first, then each
// activity the app starts), printing every screen until the app waits for the user. Run it with
// mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package k12.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import k12.service.K12SoapService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("K12 service stand-in on port " + K12SoapService.start().port());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(app, launchers.get(0).activityInfo.name);
        long deadline = System.currentTimeMillis() + 60_000;
        ActivityController<? extends Activity> previous = null;
        int toasts = 0;
        // Unlike Android, which keeps the app running for as long as the user uses it, this host
        // follows at most 10 screens and gives up after 60 seconds in all.
        for (int screen = 1; screen <= 10 && System.currentTimeMillis() < deadline; screen++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            if (previous != null) previous.pause();
            controller.setup();
            if (previous != null) {
                previous.stop();
                if (previous.get().isFinishing()) previous.destroy();
            }
            settle(deadline);
            Activity activity = controller.get();
            System.out.println("== Screen " + screen + ": " + activity.getClass().getSimpleName());
            printTexts(activity.getWindow().getDecorView(), "   ");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("   [dialog " + dialog.getClass().getSimpleName() + "]");
                printTexts(dialog.getWindow().getDecorView(), "     ");
            }
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("   [toast] " + ShadowToast.getTextOfLatestToast());
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                System.out.println("-> no activity started: the app waits for the user");
                break;
            }
            // An intent with no component, or one naming another app's activity, ends the run
            // here, where Android would resolve it and start that activity.
            if (next.getComponent() == null || !app.getPackageName().equals(next.getComponent().getPackageName())) {
                System.out.println("-> starts an outside activity: " + next + " " + next.getData());
                break;
            }
            System.out.println("-> starts " + next.getComponent().getShortClassName());
            intent = next;
            previous = controller;
        }
        K12SoapService.stop();
    }

    /** Lets time pass on the main looper until the app's background tasks are done, bounded. */
    private static void settle(long deadline) throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = Math.min(deadline, System.currentTimeMillis() + 15_000);
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View view, String indent) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
        }
    }
}
