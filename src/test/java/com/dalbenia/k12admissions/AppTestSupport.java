package com.dalbenia.k12admissions;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import k12.service.K12SoapService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shared by the tests: one service stand-in per JVM, location permissions, bounded waits. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    static {
        K12SoapService.start();
    }

    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Runs the main looper until the condition holds (the app's AsyncTasks post back to it); 10 s at most. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("Timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what with the service stand-in stopped, then starts it again (with the data file's reviews). */
    public static void withServiceDown(Runnable what) {
        K12SoapService.stop();
        try {
            what.run();
        } finally {
            K12SoapService.start();
        }
    }

    /** The stand-in's data file (k12.service.data), to compute expectations from. */
    public static JsonObject data() {
        try (Reader in = new FileReader(System.getProperty("k12.service.data", "stubs/service/k12-data.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Every branch of the data file with its organisation's fields and its city's name added, in file order. */
    public static List<JsonObject> branches() {
        JsonObject data = data();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement o : data.getAsJsonArray("Organisations")) {
            for (JsonElement b : o.getAsJsonObject().getAsJsonArray("Branches")) {
                JsonObject m = o.getAsJsonObject().deepCopy();
                m.remove("Branches");
                b.getAsJsonObject().entrySet().forEach(e -> m.add(e.getKey(), e.getValue()));
                for (JsonElement c : data.getAsJsonArray("Cities")) {
                    if (c.getAsJsonObject().get("CityID").equals(m.get("CityID"))) m.add("CityName", c.getAsJsonObject().get("CityName"));
                }
                list.add(m);
            }
        }
        return list;
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> textsOf(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
