/*
 * Drives single screens and helper views of the app under Robolectric, one test per feature. Each
 * test builds an activity or view, works it through clicks, lifecycle calls or intents, and checks
 * what it shows, which activity it starts or which URL it loads. Tests share one application
 * context, the start and openFromLauncher helpers from LeaveTest, and waitFor and server from
 * AppTest. Before each test the raw mp resource is registered with the shadow media player, so
 * screens that play it can prepare and play it.
 */
package com.dradaria;

import static com.dradaria.LeaveTest.openFromLauncher;
import static com.dradaria.LeaveTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.dradaria.activity.ChooseWebviewActivity;
import com.dradaria.activity.ScreenShotImageViewActivity;
import com.dradaria.activity.WishingOccasionActivity;
import com.dradaria.activity.YoutubeViewPlayerActivity;
import com.dradaria.androidyoutubeplayer.player.YouTubePlayerView;
import com.dradaria.fragment.FilterDataFragment;
import com.dradaria.voiceMessage.RecorderVisualizerView;
import com.dradaria.webview.GenericWebViewActivity;
import com.dradaria.webview.WebViewLauncher;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.myclasscampus.dradaria.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import app.storage.prefs.Prefs;

/**
 * Each test creates its own activities, so no screen state carries over between tests; only the
 * media registration in device() repeats before each one.
 */
public class SingleScreensTest extends AppTest {

    /**
     * Application context used to build explicit intents, resolve string resources and reach the
     * files directory and package manager shadow.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void device() {
        // The shadow player needs media info for a data source before that source can be set, so
        // the android.resource URI of R.raw.mp is registered with a 200 ms duration and no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.myclasscampus.dradaria/" + R.raw.mp),
                new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @Test
    public void aScreenshotIsShownAndShared() throws Exception {
        // A real 8x8 ARGB PNG is written to the app's files directory, so the screen gets a path
        // it can decode instead of a missing file.
        File shot = new File(ctx.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // filePath names the image to show and data is the caption placed in the editable text
        // field.
        Activity screen = start(new Intent(ctx, ScreenShotImageViewActivity.class).putExtra("filePath", shot.getPath()).putExtra("data", "Our result"));
        assertEquals("Our result", ((EditText) screen.findViewById(R.id.etScreenShotContent)).getText().toString());
        // The image is loaded after the screen starts, so the test waits for a drawable instead of
        // checking right away.
        waitFor(() -> ((ImageView) screen.findViewById(R.id.imgScreenShotContentView)).getDrawable() != null);
        screen.findViewById(R.id.btnShareNow).performClick();
        // Share starts a chooser, and the shadow records it as the next started activity rather
        // than launching anything.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real send intent is wrapped inside the chooser under EXTRA_INTENT; the caption and
        // the image are read from it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Our result", send.getStringExtra(Intent.EXTRA_TEXT));
        // The stream is a file Uri of the same shot file, so the file shared is the one that was
        // written.
        assertEquals(Uri.fromFile(shot), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theFilterSheetStartsHiddenAndOpensOnTheButton() {
        // Opens the screen that the launcher lists under the filter_data label.
        Activity screen = openFromLauncher(R.string.filter_data);
        // The screen hosts its content as a FilterDataFragment placed in frameContainer.
        assertTrue(((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof FilterDataFragment);
        BottomSheetBehavior<CardView> sheet = BottomSheetBehavior.from((CardView) screen.findViewById(R.id.cardViewBottomSheet));
        // The bottom sheet starts hidden, and the fab click moves it to expanded; settling takes
        // time, so the second check waits.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
        screen.findViewById(R.id.fab).performClick();
        waitFor(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Reads the text of a view by id; the id must belong to a TextView in the activity's layout,
     * otherwise the cast or getText call fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void greetingsComeInTheIntentOrFromTheServer() throws Exception {
        // The greeting travels as a JSON string in the message extra, with title, description,
        // institute and user name keys.
        JSONObject wish = new JSONObject().put("wish_title", "Happy Teachers' Day").put("wish_description", "Thank you")
                .put("institute_name", "Green Valley School").put("user_name", "Meena Shah");
        // setup() runs create, start and resume, so the screen is fully shown before any check.
        ActivityController<WishingOccasionActivity> opened = Robolectric.buildActivity(WishingOccasionActivity.class,
                new Intent(ctx, WishingOccasionActivity.class).putExtra("message", wish.toString())).setup();
        Activity first = opened.get();
        assertEquals("Meena Shah", text(first, R.id.txtUserName));
        assertEquals("Happy Teachers' Day", text(first, R.id.txtWishTitle));
        // The description is typed out bit by bit, so only the finished text is checked, after
        // waiting.
        waitFor(() -> text(first, R.id.typeWriterTextView).equals("Thank you"));

        // closed, the screen stops its music and its blinking title
        java.lang.reflect.Field player = WishingOccasionActivity.class.getDeclaredField("mediaPlayer");
        // mediaPlayer is private and read by reflection; the instance is kept before destroy so
        // its state can still be checked afterwards.
        player.setAccessible(true);
        MediaPlayer music = (MediaPlayer) player.get(first);
        opened.pause().stop().destroy();
        // The title's visibility is recorded at destroy time; after a real pause and a looper idle
        // it must be unchanged, so no toggle scheduled by the blinking ran after the screen
        // closed.
        int shown = first.findViewById(R.id.txtWishTitle).getVisibility();
        Thread.sleep(1200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(shown, first.findViewById(R.id.txtWishTitle).getVisibility());
        // A shadow media player reaches END only after release, so this proves the music was
        // released on close.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());

        // Without a message extra, only id b1 is given; the screen fetches the greeting from the
        // server, and the expected name and school are what the server returns for b1.
        Activity second = Robolectric.buildActivity(WishingOccasionActivity.class,
                new Intent(ctx, WishingOccasionActivity.class).putExtra("id", "b1")).setup().get();
        waitFor(() -> text(second, R.id.txtUserName).equals("Asha Rao"));
        assertEquals("Green Valley School", text(second, R.id.txtInstituteName));
    }

    @Test
    public void aVideoPlaysWithFullScreenBackAndPictureInPicture() {
        // With no videoId extra the player finishes at once and shows the generic error toast.
        Activity missing = Robolectric.buildActivity(YoutubeViewPlayerActivity.class).setup().get();
        assertTrue(missing.isFinishing());
        assertEquals(ctx.getString(R.string.msg_something_went_wrong), ShadowToast.getTextOfLatestToast());

        // Declares picture-in-picture support on the device, so the last control can enter that
        // mode.
        shadowOf(ctx.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        // The same checks run for two video ids; the second contains a hyphen.
        for (String id : new String[]{"dQw4w9WgXcQ", "M7lc1UVf-VE"}) {
            Activity player = Robolectric.buildActivity(YoutubeViewPlayerActivity.class,
                    new Intent(ctx, YoutubeViewPlayerActivity.class).putExtra("videoId", id)).setup().get();
            assertFalse(player.isFinishing());
            YouTubePlayerView view = player.findViewById(R.id.youtube_player_view);
            // The player's UI controller is a ViewGroup; child 1 is taken as the full-screen
            // control and the last child as the picture-in-picture control, so reordering its
            // children breaks these lookups.
            ViewGroup controls = (ViewGroup) view.getPlayerUIController();
            // the full-screen control enters and leaves full screen, and back leaves it too
            View fullScreen = controls.getChildAt(1);
            // The first click enters full screen and locks landscape; the second leaves it and
            // goes back to portrait.
            fullScreen.performClick();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
            fullScreen.performClick();
            assertFalse(view.isFullScreen());
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
            // After entering full screen again, back only leaves full screen: orientation returns
            // to portrait and the activity does not finish.
            fullScreen.performClick();
            player.onBackPressed();
            assertFalse(view.isFullScreen());
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
            assertFalse(player.isFinishing());
            // The last control switches the activity into picture-in-picture mode.
            controls.getChildAt(controls.getChildCount() - 1).performClick();
            assertTrue(player.isInPictureInPictureMode());
        }
    }

    @Test
    public void aPageOpensInACustomTab() {
        // this device has no browser service for custom tabs; the tab then opens in any browser
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        // The url extra is the page to open; the screen forwards it as an ACTION_VIEW intent
        // instead of showing it itself.
        Activity screen = start(new Intent(ctx, GenericWebViewActivity.class).putExtra("url", "https://school.example/gallery"));
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://school.example/gallery"), view.getData());
    }

    @Test
    public void portalPagesOpenInTheWebScreenWithTheirTokens() {
        // Stored ids feed the URL and token built below; apply() is needed so the launcher reads
        // the new values.
        Prefs.putString("institute_id", "9");
        Prefs.putString("institute_user_id", "U7");
        Prefs.putString("role", "2");
        Prefs.putString("student_id", "S55");
        Prefs.putInt("selected_year_id", 2026);
        Prefs.putInt("selected_dept_id", 3);
        Prefs.apply();
        WebViewLauncher launcher = new WebViewLauncher();
        // Type 0 with an empty string opens the add-user page in ChooseWebviewActivity; it starts
        // from the application context, so the application shadow records it.
        launcher.startWebViewIntent(ctx, 0, "");
        Intent user = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChooseWebviewActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(ctx.getString(R.string.add_new_user), user.getStringExtra("toolBarTitle"));
        // The token is the md5 of institute id, dept id, year id and institute user id followed by
        // the token_suffix string, in that order; here that is "9" + "3" + "2026" + "U7" + suffix.
        // Role and student id take no part in it.
        String token = com.dradaria.Utils.AppUtils.md5("9" + "3" + "2026" + "U7" + ctx.getString(R.string.token_suffix));
        assertEquals("https://tenant.edu-portal.example/webView/user?i_id=9&d_id=3&y_id=2026&i_user_id=U7&token=" + token, user.getStringExtra("webUrl"));

        // With explicit values, the given token and student id are appended unchanged at the end
        // of the URL.
        launcher.openWebView(ctx, 7, "9", "77", "2026", "3", "t0k", "S99");
        Intent fee = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(fee.getStringExtra("webUrl").endsWith("&token=t0k&student_id=S99"));
        // For type 6 only the https scheme of the built URL is checked.
        launcher.startWebViewIntent(ctx, 6, "");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("webUrl").startsWith("https://"));

        // Starting the recorded intent shows toolBarTitle as the activity title and loads webUrl
        // unchanged into the web view.
        Activity page = start(user);
        assertEquals(ctx.getString(R.string.add_new_user), page.getTitle().toString());
        assertEquals(user.getStringExtra("webUrl"), shadowOf((WebView) page.findViewById(R.id.webViewExamResultReport)).getLastLoadedUrl());
    }

    @Test
    public void theWaveformDrawsOneLinePerAmplitudeAndClears() {
        // Built with no attributes and laid out 20 pixels wide and 100 high, so drawing has a
        // fixed size.
        RecorderVisualizerView view = new RecorderVisualizerView(ctx, null);
        view.layout(0, 0, 20, 100);
        // A one-element array lets the anonymous Canvas increment the count from inside its
        // override.
        int[] lines = {0};
        // This Canvas subclass counts drawLine calls and draws nothing, so the number of lines can
        // be read directly.
        Canvas counting = new Canvas(Bitmap.createBitmap(20, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines[0]++;
            }
        };
        // Twelve amplitudes 0, 1000, … 11000 are added, yet nine lines are expected at this
        // 20-pixel width, so not every stored amplitude produces a line.
        for (int i = 0; i < 12; i++) view.addAmplitude(1000 * i);
        view.draw(counting);
        assertEquals(9, lines[0]);
        // After clearAmplitudes a new draw produces no lines, so no stored amplitude remains.
        view.clearAmplitudes();
        lines[0] = 0;
        view.draw(counting);
        assertEquals(0, lines[0]);
    }
}
