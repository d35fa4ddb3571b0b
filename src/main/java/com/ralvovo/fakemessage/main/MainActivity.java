/*
 * Hosts the main chat screen: it keeps one list of Message objects that MainPagerAdapter is built
 * on, so new messages reach the pages by being appended to that list and followed by
 * notifyDataSetChanged. Messages come from onCreate's three seed messages or from deliver.
 * onCreate also starts the mobile ads SDK and loads an interstitial whose listener receives this
 * activity. Picking a picture follows its own path: openImagePicker asks for storage read
 * permission, onRequestPermissionsResult calls it again once granted, and onActivityResult decodes
 * the chosen image into selectedImage before refreshing the pager. Sending text goes through
 * SendMessagePresenter, with this activity acting as the MessageSender.
 */
package com.ralvovo.fakemessage.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import app.message.core.AppIds;
import app.main.MainAdListener;
import app.main.MainPageChangeListener;
import app.main.MainPagerAdapter;
import app.main.MainView;
import app.main.SendMessagePresenter;
import app.model.Message;
import app.touch.MessageSender;

import com.ralvovo.fakemessage.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class MainActivity extends AppCompatActivity implements MainView, MessageSender {

    /**
     * Raw map from view id to the View found for it; it is created on the first lookup in
     * findCachedViewById.
     */
    public HashMap viewCache;
    public InterstitialAd mInterstitialAd;
    /**
     * Request codes that tell the permission answer (43) and the picker result (213) apart from
     * other requests.
     */
    public final int storagePermissionRequestCode = 43;
    public final int pickImageRequestCode = 213;
    public Bitmap selectedImage;

    public final Bitmap getSelectedImage() {
        return this.selectedImage;
    }

    public final ArrayList<Message> getMessages() {
        return this.messages;
    }

    public final InterstitialAd getInterstitialAd() {
        // Fails with an uninitialized-property exception instead of returning null if called
        // before onCreate has created the ad.
        InterstitialAd interAd = this.mInterstitialAd;
        if (interAd != null) {
            return interAd;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
        throw null;
    }


    /**
     * Passed to MainPagerAdapter in onCreate; onCreate and deliver add to this same list and then
     * notify the adapter.
     */
    public final ArrayList<Message> messages = new ArrayList<>();

    public SendMessagePresenter sendMessagePresenter = new SendMessagePresenter();

    public String name = "";

    public MainPagerAdapter pagerAdapter;

    public String username = "";


    public View findCachedViewById(int id) {
        // On a miss it calls findViewById and stores the answer. A stored null reads back as a
        // miss, so ids that are not in the layout are looked up again on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View v = (View) this.viewCache.get(id);
        if (v == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(id, findViewById);
            return findViewById;
        }
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MobileAds.initialize(this);
        // The interstitial is created and starts loading before the messages are built, and
        // getInterstitialAd relies on this assignment having run.
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(getString(R.string.gecis));
        AdRequest adRequest = new AdRequest.Builder().build();
        this.mInterstitialAd.loadAd(adRequest);
        this.mInterstitialAd.setAdListener(new MainAdListener(this));
        View findViewById = findViewById(R.id.container);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.container)");
        RelativeLayout container = (RelativeLayout) findViewById;
        // Each seed message carries the current local time as 24-hour hours and minutes, so at
        // 2:05 pm all three read 14:05.
        String dateformatted = new SimpleDateFormat("HH:mm").format(new Date());
        String string = getString(R.string.message_hello);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.message_hello)");
        Intrinsics.checkExpressionValueIsNotNull(dateformatted, "dateformatted");
        // Seeds the conversation with three messages. Their boolean, false then true then false,
        // is stored in Message as the same send flag that deliver passes in.
        this.messages.add(new Message(string, false, dateformatted));
        String string2 = getString(R.string.message_hello);
        Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.message_hello)");
        this.messages.add(new Message(string2, true, dateformatted));
        String string3 = getString(R.string.message_naber);
        Intrinsics.checkExpressionValueIsNotNull(string3, "getString(R.string.message_naber)");
        this.messages.add(new Message(string3, false, dateformatted));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        this.pagerAdapter = new MainPagerAdapter(supportFragmentManager, this.messages);
        ViewPager viewPager = (ViewPager) findCachedViewById(AppIds.mainViewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "this");
        viewPager.setAdapter(this.pagerAdapter);
        // Keeps up to five pages on each side of the current one alive instead of recreating them
        // when they are swiped away.
        viewPager.setOffscreenPageLimit(5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
        }
        MainPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deliver(String text, boolean send) {
        // A null text fails at once with a Kotlin-style null-parameter exception, before the list
        // is touched.
        if (text == null) {
            Intrinsics.checkNotNullParameter(text, "text");
            throw null;
        }
        String dateformatted = new SimpleDateFormat("HH:mm").format(new Date());
        // Appends to the end with a timestamp built like the seed messages. The pager is refreshed
        // only if onCreate has already built the adapter.
        this.messages.add(new Message(text, send, dateformatted));
        MainPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public final String getName() {
        return this.name;
    }

    public final String getUsername() {
        return this.username;
    }

    public final MainPagerAdapter getPagerAdapter() {
        return this.pagerAdapter;
    }

    public final void setName(String str) {
        // Null is rejected with an exception, so name and username never hold null.
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            throw null;
        }
        this.name = str;
    }

    public final void setUsername(String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            throw null;
        }
        this.username = str;
    }

    public final void openImagePicker() {
        // After a denial the warning is shown as the rationale, and the permission is asked for
        // again.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                Toast.makeText(this, getString(R.string.permission_warning), Toast.LENGTH_LONG).show();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, this.storagePermissionRequestCode);
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, this.storagePermissionRequestCode);
            return;
        }
        // Reached only once permission is granted. It opens a chooser for any openable image, and
        // the pick comes back to onActivityResult under pickImageRequestCode.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), this.pickImageRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // Cancelled picks and null intents leave selectedImage unchanged.
            if (resultCode == RESULT_OK && requestCode == this.pickImageRequestCode && intent != null) {
                Uri data = intent.getData();
                // Decodes the full image on the calling thread. A file that cannot be opened or
                // decoded keeps the old picture and shows a warning.
                this.selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), data);
                MainPagerAdapter pagerAdapter = this.pagerAdapter;
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        } catch (IOException | OutOfMemoryError e) {
            Toast.makeText(this, getString(R.string.resim_yuklenemedi), Toast.LENGTH_LONG).show();
        } catch (Throwable throwable) {
            // Errors other than a failed read or running out of memory, checked ones included, are
            // passed on unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }


    public final void sendMessage(String text) {
        if (text == null) {
            Intrinsics.checkNotNullParameter(text, "text");
            throw null;
        }
        // Hands the text to the presenter and passes this activity for both remaining parameters.
        // As the MessageSender, its deliver method is what adds a message to the list.
        this.sendMessagePresenter.showMessageDialog(text, this, this);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
            final int[] grantResults) {
        if (permissions == null) {
            Intrinsics.checkNotNullParameter(permissions, "permissions");
            throw null;
        }
        if (grantResults == null) {
            Intrinsics.checkNotNullParameter(grantResults, "grantResults");
            throw null;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as denied. The request
        // code is not checked, so every permission answer this activity gets goes through this
        // branch.
        final boolean granted = (grantResults.length != 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED);
        if (granted) {
            // Calls openImagePicker again; with the permission now granted it skips the request
            // and launches the chooser.
            openImagePicker();
        } else {
            Toast.makeText(this, getString(R.string.permission_warning), Toast.LENGTH_LONG).show();
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
