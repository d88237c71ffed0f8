/*
 * Runs the home screen: a drawer-equipped list of twenty video-call profiles, where tapping a row
 * checks network and camera permission and then opens EprofileTom with that row's video, avatar,
 * name and contact. On each creation it asks whether the user accepts custom ads and stores the
 * answer as pref_ad_free, which loadFullscreenAd and showFullScreenAds read before calling
 * AdmobAdsFactory. A review handle is fetched in the background at start, so the rate dialog shown
 * on back press can launch the in-app review flow, falling back to the store page when no handle
 * arrived. Camera permission is requested on a tap, and a denial leads to a prompt pointing at the
 * app settings.
 */
package videocall.beautygirls.callyou.lasactivitiesTom;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fakevideocallbeautygirlscallyou.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import videocall.beautygirls.AdmobAdsFactory;
import videocall.beautygirls.TemplateView;
import videocall.beautygirls.callyou.adapt.MensAdaptatom;
import videocall.beautygirls.callyou.constantTom.ConstantTomMethod;
import videocall.beautygirls.callyou.constantTom.SharedPrefer;
import videocall.beautygirls.callyou.helper.ItemClickInterface;
import videocall.beautygirls.callyou.model.GirlsList;

/**
 * Implements ItemClickInterface so the adapter's row taps reach passData, and the drawer listener
 * so menu picks reach onNavigationItemSelected.
 */
public class principalTom extends AppCompatActivity implements ItemClickInterface, NavigationView.OnNavigationItemSelectedListener {
    private RecyclerView recyclerView;
    /**
     * Row order here is the adapter's order, so passData can index this list directly by the
     * tapped position.
     */
    private ArrayList<GirlsList> girlsListArrayList = new ArrayList<>();
    private LinearLayout adContainer;
    /**
     * Alternates between 0 and 1 across opened profiles to pace the interstitial.
     */
    private int clickNumber = 0;
    private InterstitialAd mInterstitialAd;
    private SharedPrefer sharedPrefer;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private ReviewManager manager;
    /**
     * Stays null until the review request completes successfully; showDialog checks this to choose
     * between in-app review and the store link.
     */
    private ReviewInfo reviewInfo;
    /**
     * Only the camera is checked; checkPermission iterates this array.
     */
    private String[] neededPermissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Must match the code tested in onRequestPermissionsResult, or grant results fall straight
     * through to super.
     */
    private final int REQUEST_CODE = 100;
    AdmobAdsFactory admobAdsFactory;

    public principalTom() {
        // Built in the constructor so it already exists when onCreate asks it for the native ad.
        admobAdsFactory = new AdmobAdsFactory(this);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_avtivity);
        TemplateView my_template=findViewById(R.id.my_template);
        // Fills the layout's TemplateView with a native ad, passing an empty string as the second
        // argument.
        admobAdsFactory.show_Admob_Native(my_template,"");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        sharedPrefer = new SharedPrefer(this);

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Syncs the toolbar toggle icon with the drawer's current open or closed state.
        toggle.syncState();
        ReviewManagerFactory.create(this);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        recyclerView = findViewById(R.id.recyclerViewCelebrity);
        // Must follow the recyclerView lookup above, since setUpData configures that view and
        // attaches the adapter.
        setUpData();
        initReview();

        // Runs on every onCreate, so the ad-choice dialog reappears on each recreation of the
        // activity.
        AskForAdFree();
    }

    private void AskForAdFree() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Dismissing without a button stores nothing, leaving whatever pref_ad_free value was
        // saved before.
        builder.setCancelable(true);
        builder.setTitle("Do you want to use your cookies to display custom ads?");

        builder.setMessage("The App only ask for the necessary permissions to show ads.");
        builder.setPositiveButton("Yes, see custom ads",
                (dialog, which) -> {
                    // Storing false lets both ad helpers proceed; the interstitial load is
                    // requested now, ahead of the show call made from passData.
                    sharedPrefer.setBooleanPreference(this, false, "pref_ad_free");
                    loadFullscreenAd();
                    showBannerAd();
                });

        builder.setNegativeButton("No, i want relevant app ads",
                (dialog, which) -> {

                    // Storing true makes loadFullscreenAd and showFullScreenAds return early from
                    // now on.
                    sharedPrefer.setBooleanPreference(this, true, "pref_ad_free");

                });

        builder.create().show();
    }

    private void initReview() {
        manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // Completes asynchronously; on failure reviewInfo is left null and the rate dialog uses
        // rateUsApp instead.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_avtivity, menu);
        return true;
    }


    private void setUpData() {
        // Any exception is only printed, which can leave the list partly filled and the adapter
        // never attached.
        try {
            girlsListArrayList.add(new GirlsList("1", " 9654767051", getString(R.string.lbl_lara),R.drawable.vid1, R.raw.video1));
            girlsListArrayList.add(new GirlsList("2", " 8563794628", getString(R.string.lbl_angela),R.drawable.vid2, R.raw.video2));
            girlsListArrayList.add(new GirlsList("3", " 7735287451", getString(R.string.lbl_babita),R.drawable.vid3, R.raw.video3));
            girlsListArrayList.add(new GirlsList("4", " 96547746052", getString(R.string.lbl_daisy), R.drawable.vid4,R.raw.video4));
            girlsListArrayList.add(new GirlsList("5", " 9654776054", getString(R.string.lbl_gigi),R.drawable.vid5, R.raw.video5));
            girlsListArrayList.add(new GirlsList("6", " 6798774735", getString(R.string.lbl_kyra), R.drawable.vid6,R.raw.video6));
            girlsListArrayList.add(new GirlsList("7", " 8888374688", getString(R.string.lbl_kriti), R.drawable.vid7,R.raw.video7));
            girlsListArrayList.add(new GirlsList("8", " 7735767934", getString(R.string.lbl_teena), R.drawable.vid8,R.raw.video8));
            girlsListArrayList.add(new GirlsList("9", " 636487966", getString(R.string.lbl_preity), R.drawable.vid9,R.raw.video9));
            girlsListArrayList.add(new GirlsList("10", "6473931979", getString(R.string.lbl_rakul), R.drawable.vid10,R.raw.video10));
            girlsListArrayList.add(new GirlsList("11", " 9651767051", getString(R.string.lbl_laila),R.drawable.vid11, R.raw.video11));
            girlsListArrayList.add(new GirlsList("12", " 8563714628", getString(R.string.lbl_maena),R.drawable.vid12, R.raw.video12));
            girlsListArrayList.add(new GirlsList("13", " 7735287451", getString(R.string.lbl_nekane),R.drawable.vid13, R.raw.video13));
            girlsListArrayList.add(new GirlsList("14", " 96547116052", getString(R.string.lbl_anna), R.drawable.vid14,R.raw.video14));
            girlsListArrayList.add(new GirlsList("15", " 9654716054", getString(R.string.lbl_larai),R.drawable.vid15, R.raw.video15));
            girlsListArrayList.add(new GirlsList("16", " 6718774135", getString(R.string.lbl_sofi), R.drawable.vid16,R.raw.video16));
            girlsListArrayList.add(new GirlsList("17", " 8128374688", getString(R.string.lbl_rebecca), R.drawable.vid17,R.raw.video17));
            girlsListArrayList.add(new GirlsList("18", " 7735717934", getString(R.string.lbl_daniele), R.drawable.vid18,R.raw.video18));
            girlsListArrayList.add(new GirlsList("19", " 636487166", getString(R.string.lbl_preity), R.drawable.vid19,R.raw.video19));
            girlsListArrayList.add(new GirlsList("20", "6473915979", getString(R.string.lbl_rakul),R.drawable.vid20, R.raw.video20));




            // The list content is fixed after setup, so row size changes need not trigger a full
            // relayout.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            setAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void setAdapter() {
        // Receives the same list passPath indexes and this activity as the click callback.
        MensAdaptatom mensAdaptatom = new MensAdaptatom(girlsListArrayList, this, this);
        recyclerView.setAdapter(mensAdaptatom);
    }


    @Override
    public void passData(int position, View view) {
        // Taps while offline are ignored without any message.
        if (ConstantTomMethod.isConnected(this)) {
            // When permission is missing, checkPermission launches the request and returns false,
            // so this tap is dropped and the user must tap again after granting.
            if (checkPermission()) {
                Intent intent = new Intent(this, EprofileTom.class);
                intent.putExtra("video_id", girlsListArrayList.get(position).getVideo());
                intent.putExtra("avtar", girlsListArrayList.get(position).getAvatar());
                intent.putExtra("celb_name", girlsListArrayList.get(position).getName());
                intent.putExtra("celb_number", girlsListArrayList.get(position).getContact());
                startActivity(intent);
                // Show an interstitial on every second opened profile
                if(clickNumber<=0) {
                    clickNumber++;
                } else {
                    clickNumber = 0;
                    showFullScreenAds();
                }
            }
        }
    }


    private boolean checkPermission() {
        // Below Android M permissions are granted at install time, so the method returns true
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissionToRequest = new ArrayList<>();
            for (String permission : neededPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionToRequest.add(permission);
                }
            }
            if (permissionToRequest.size() > 0) {
                boolean requestPermission = false;
                for (String permission : permissionToRequest) {
                    // Each pass overwrites the flag, so the last missing permission decides; with
                    // the single camera entry that is the camera's answer.
                    requestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                }
                // A rationale is wanted when the user refused before, so an explanation dialog
                // comes first; otherwise the system prompt opens at once.
                if (requestPermission) {
                    showPermissionAlert(permissionToRequest.toArray(new String[0]));
                } else {
                    requestPermissions(permissionToRequest.toArray(new String[0]));
                }
                // Returns false whenever any permission was missing, even though a request is now
                // pending.
                return false;
            }
        }
        return true;
    }

    private void showPermissionAlert(final String[] permissionToRequest) {
        AlertDialog.Builder mbuilder = new AlertDialog.Builder(this);
        mbuilder.setCancelable(true);
        mbuilder.setTitle(R.string.permission_required);
        mbuilder.setMessage(R.string.permission_message);
        // Only a positive button exists; cancelling the dialog leaves the permission ungranted
        // until the next tap.
        mbuilder.setPositiveButton(android.R.string.yes, (dialogInterface, i) -> requestPermissions(permissionToRequest));
        AlertDialog malertDialog = mbuilder.create();
        malertDialog.show();
    }

    /**
     * One-argument overload that wraps the platform's two-argument call, always tagging it with
     * REQUEST_CODE.
     */
    private void requestPermissions(String[] permissionToRequest) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissionToRequest, REQUEST_CODE);
        }
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_rate) {
            // Tries the store app's market scheme first; the catch below opens the web page when
            // no app handles that scheme.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));

            }


        } else if (id == R.id.nav_share) {

            // Builds the link from a fixed package id rather than getPackageName, and the message
            // is the app name, a space, then the link.
            String SHARE_URL = "https://play.google.com/store/apps/details?id=" + "com.fakevideocallbeautygirlscallyou";
            String shareMessage = String.format("%s %s", getString(R.string.app_name), SHARE_URL);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.lbl_share_app));
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.lbl_share_app)));

        } else if (id == R.id.nav_privacy_policy) {
            // The privacy policy address comes from a string resource, so it can change without
            // touching this code.
            String pp_url = getString(R.string.lbl_setting_privacy_policy);
            Intent browse = new Intent(Intent.ACTION_VIEW);
            browse.setData(Uri.parse(pp_url));
            startActivity(browse);
        }

        // The drawer closes whichever item was picked, including ids that match none of the
        // branches.
        drawer.close();
        return super.onOptionsItemSelected(item);
    }

    private void loadFullscreenAd() {

        // A fresh SharedPrefer reads the stored flag at call time, so a choice made in the ad
        // dialog takes effect on the next call.
        SharedPrefer sh=new SharedPrefer(this);
        if(sh.isPrefAdFree())
        {
            return;
        }

        admobAdsFactory.load_Admob_Interstitial("");
    }

    public void showFullScreenAds() {
        // Checked again at show time, so choosing no ads after a load still suppresses the
        // interstitial.
        SharedPrefer sh=new SharedPrefer(this);
        if(sh.isPrefAdFree())
        {
            return;
        }

        admobAdsFactory.show_Admob_Interstitial(this);

    }

    private void showBannerAd() {
        SharedPrefer sh=new SharedPrefer(this);
        if(sh.isPrefAdFree())
        {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes skip the loop and go directly to super.
        if (requestCode == REQUEST_CODE) {
            for (int result : grantResults) {
                // The first denied entry shows one dialog and returns, so super is not called for
                // this request code once a denial is found.
                if (result == PackageManager.PERMISSION_DENIED) {
                    AlertDialog.Builder mbuilder = new AlertDialog.Builder(this);
                    // Not cancelable, so the user must pick either the settings shortcut or the
                    // not-now button.
                    mbuilder.setCancelable(false);
                    mbuilder.setTitle(R.string.permission_required);
                    mbuilder.setMessage(R.string.txt_permission);
                    mbuilder.setPositiveButton(R.string.txt_setting, (dialogInterface, i) -> {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Opens the system details screen for a fixed package name, where the
                        // camera permission can be switched on by hand.
                        Uri uri = Uri.fromParts("package", "com.fakevideocallbeautygirlscallyou", null);
                        intent.setData(uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    });
                    mbuilder.setNegativeButton(R.string.txt_notnow, (dialogInterface, i) -> {

                    });
                    AlertDialog malertDialog = mbuilder.create();
                    malertDialog.show();
                    return;
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back no longer closes the screen directly; the activity finishes only through the
        // dialog's later button.
        showDialog();
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("Rate Us");
        builder.setMessage(R.string.txt_alrt);
        builder.setPositiveButton(R.string.txt_rate,
                (dialog, which) -> {
                    // Uses the in-app review flow when initReview obtained a handle; otherwise it
                    // opens the store page in a browser or store app.
                    if (reviewInfo != null) {
                        Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                        flow.addOnCompleteListener(task -> {
                            // Completion and failure are only logged; the dialog and activity stay
                            // as they are either way.
                            Log.e("TAG", "showDialog: " + task.getResult());
                        });
                        flow.addOnFailureListener(e -> {
                            Log.e("TAG", "error: " + e.getMessage());
                        });

                    } else {
                        rateUsApp();
                    }

                });

        builder.setNegativeButton(R.string.txt_later,
                (dialog, which) -> finish());
        builder.create().show();
    }
    private void rateUsApp() {
        try {
            // Uses the web store address directly; if no app can open it, a toast reports that
            // instead of crashing.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Unable to find PlayStore app", Toast.LENGTH_LONG).show();
        }
    }


}
