/*
 * Robolectric tests for the main profile-list activity and the profile screen. Each test builds
 * principalTom fresh, taps rows through their RecyclerView holders, and reads the intents and
 * dialogs the activity produced from Robolectric's shadows. Buttons are pressed on the latest
 * AlertDialog and the main looper is idled afterwards, so work posted by click handlers has run
 * before the assertions.
 */
package videocall.beautygirls.callyou.lasactivitiesTom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fakevideocallbeautygirlscallyou.R;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import videocall.beautygirls.callyou.constantTom.SharedPrefer;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTomTest {
    /**
     * Permissions and preferences set through this context carry over to every activity the test
     * starts.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    private principalTom start() {
        return Robolectric.buildActivity(principalTom.class).setup().get();
    }

    private void tap(principalTom activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerViewCelebrity);
        // findViewHolderForAdapterPosition only finds rows that have been laid out, so tapped
        // positions must be on screen after setup.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs whatever the button handler posted, such as starting an activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeScreenListsTheProfilesAndAsksForConsent() {
        principalTom activity = start();
        RecyclerView list = activity.findViewById(R.id.recyclerViewCelebrity);
        // There are twenty profiles. Row 1 must show Angela and her number with its leading space
        // kept.
        assertEquals(20, list.getAdapter().getItemCount());
        TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name);
        TextView number = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.number);
        assertEquals("Angela", name.getText().toString());
        assertEquals(" 8563794628", number.getText().toString());
        // The consent question must already be showing right after launch.
        assertEquals("Do you want to use your cookies to display custom ads?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void consentAnswersAreStored() {
        start();
        // A negative answer stores ad-free as true. A second start asks again, and a positive
        // answer stores false, because both runs read the same prefs file.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new SharedPrefer(context).isPrefAdFree());
        start();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new SharedPrefer(context).isPrefAdFree());
    }

    @Test
    public void tappingAProfileOpensItWithItsExtras() {
        // Granting the camera permission first lets a tap go straight to the profile instead of
        // asking for it.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        principalTom activity = start();
        tap(activity, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EprofileTom.class.getName(), intent.getComponent().getClassName());
        // Row 2 must carry its video and avatar resource ids, name and number under the extra keys
        // that EprofileTom reads.
        assertEquals(R.raw.video3, intent.getIntExtra("video_id", 0));
        assertEquals(R.drawable.vid3, intent.getIntExtra("avtar", 0));
        assertEquals("Babita", intent.getStringExtra("celb_name"));
        assertEquals(" 7735287451", intent.getStringExtra("celb_number"));
        // Two taps queue two intents, and getNextStartedActivity returns them oldest first, so
        // Gigi (row 3) comes before Daisy (row 4).
        tap(activity, 3);
        tap(activity, 4);
        assertEquals("Gigi", shadowOf(activity).getNextStartedActivity().getStringExtra("celb_name"));
        assertEquals("Daisy", shadowOf(activity).getNextStartedActivity().getStringExtra("celb_name"));
    }

    @Test
    public void offlineTapOpensNothing() {
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        // A null active network means offline, so the tap below must start nothing.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        principalTom activity = start();
        tap(activity, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void missingCameraIsRequestedAndADenialOffersSettings() {
        // No permission is granted here, so a tap must start the system permission request.
        principalTom activity = start();
        tap(activity, 0);
        // Robolectric records a permission request as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // A denial reported under request code 100 must bring up the dialog that offers the
        // settings page.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.txt_permission), shadowOf(denied).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The positive button must open the app's details page in system settings through a
        // package: URI.
        assertEquals("package:com.fakevideocallbeautygirlscallyou", intent.getDataString());
    }

    @Test
    public void rationaleIsExplainedBeforeTheRequest() {
        principalTom activity = start();
        // When a rationale is required, the tap shows an explanation first, and only its positive
        // button leads on to the request.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        tap(activity, 0);
        assertEquals(context.getString(R.string.permission_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void drawerItemsOpenTheirPagesAndCloseTheDrawer() {
        principalTom activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(nav, false);
        nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        assertEquals("market://details?id=com.fakevideocallbeautygirlscallyou", shadowOf(activity).getNextStartedActivity().getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // The share intent is wrapped in a chooser, so the inner intent is read from EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Video Call Profiles https://play.google.com/store/apps/details?id=com.fakevideocallbeautygirlscallyou",
                share.getStringExtra(Intent.EXTRA_TEXT));
        nav.getMenu().performIdentifierAction(R.id.nav_privacy_policy, 0);
        assertEquals(context.getString(R.string.lbl_setting_privacy_policy), shadowOf(activity).getNextStartedActivity().getDataString());
        // A second of looper time plus computeScroll finishes the closing animation, so visibility
        // can be checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        assertFalse(drawer.isDrawerVisible(nav));
    }

    @Test
    public void backAsksForARatingAndLaterFinishes() {
        principalTom activity = start();
        // The first back press asks for a rating, and its positive button opens the store page.
        // The second press's negative button must finish the activity.
        activity.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/details?id=com.fakevideocallbeautygirlscallyou",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileShowsItsExtrasAndPlaysItsVideo() {
        Intent intent = new Intent(context, EprofileTom.class).putExtra("video_id", R.raw.video5)
                .putExtra("avtar", R.drawable.vid5).putExtra("celb_name", "Gigi").putExtra("celb_number", " 9654776054");
        EprofileTom activity = Robolectric.buildActivity(EprofileTom.class, intent).setup().get();
        assertEquals("Gigi", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals(" 9654776054", ((TextView) activity.findViewById(R.id.number)).getText().toString());
        // getCreatedFromResId confirms which drawable resource the ImageView decoded.
        assertEquals(R.drawable.vid5, shadowOf(((ImageView) activity.findViewById(R.id.avatar)).getDrawable()).getCreatedFromResId());
        // The URI must be built from the package name and the raw resource id.
        assertEquals("android.resource://com.fakevideocallbeautygirlscallyou/" + R.raw.video5,
                shadowOf((VideoView) activity.findViewById(R.id.videoView)).getVideoURIString());
    }
}
