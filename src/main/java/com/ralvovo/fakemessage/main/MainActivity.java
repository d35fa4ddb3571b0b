package com.ralvovo.fakemessage.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import b.a.a.m;
import b.l.a.n;

import c.d.b.b.a.d_2;
import c.d.b.b.a.i_2;
import c.d.b.b.h.a.Kca;

import com.chat.app.AppIds;
import app.main.MainAdListener;
import app.main.MainPageChangeListener;
import app.main.MainPagerAdapter;
import app.main.MainView;
import app.main.SendMessagePresenter;
import com.chat.app.model.Message;
import app.touch.MessageSender;

import com.ralvovo.fakemessage.R;

import h.a.a.b_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class MainActivity extends m implements MainView, MessageSender {

    public HashMap _$_findViewCache;
    public i_2 mInterstitialAd;
    public final int storagePermissionRequestCode = 43;
    public final int pickImageRequestCode = 213;
    public Bitmap selectedImage;

    public final Bitmap getSelectedImage() {
        return this.selectedImage;
    }

    public final ArrayList<Message> getMessages() {
        return this.messages;
    }

    /**
     * Never returns null, because a null field ends in a throw.
     */
    public final i_2 getMInterstitialAd() {
        i_2 interAd = this.mInterstitialAd;
        if (interAd != null) {
            return interAd;
        }
        b_2.b("mInterstitialAd");
        throw null;
    }


    public final ArrayList<Message> messages = new ArrayList<>();

    public SendMessagePresenter replyHelper = new SendMessagePresenter();

    public String inputText = "";

    public MainPagerAdapter pagerAdapter;

    public String outputText = "";


    /**
     * A null findViewById result is stored but reads back as a miss, so missing ids are looked up
     * again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View v = (View) this._$_findViewCache.get(id);
        if (v == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(id, findViewById);
            return findViewById;
        }
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) com.ralvovo.fakemessage.R.layout.activity_main);
        Kca adsInitializer = Kca.a();
        adsInitializer.a(this, null, null, null);
        this.mInterstitialAd = new i_2(this);
        i_2 interAd = this.mInterstitialAd;
        if (interAd != null) {
            interAd.a(getString(com.ralvovo.fakemessage.R.string.gecis));
            i_2 interAd2 = this.mInterstitialAd;
            if (interAd2 != null) {
                d_2 adRequest = new d_2.a_2().a();
                interAd2.a.a(adRequest.a);
                i_2 mInterstitialAd2 = this.mInterstitialAd;
                if (mInterstitialAd2 != null) {
                    mInterstitialAd2.a(new MainAdListener(this));
                    View findViewById = findViewById(com.ralvovo.fakemessage.R.id.container);
                    b_2.a((Object) findViewById, "findViewById(R.id.container)");
                    RelativeLayout container = (RelativeLayout) findViewById;
                    // One HH:mm stamp, for example 14:05, is shared by all three seed messages and
                    // carries no date.
                    String dateformatted = new SimpleDateFormat("HH:mm").format(new Date());
                    ArrayList<Message> arrayList = this.messages;
                    String string = getString(com.ralvovo.fakemessage.R.string.message_hello);
                    b_2.a((Object) string, "getString(R.string.message_hello)");
                    b_2.a((Object) dateformatted, "dateformatted");
                    // The seed order is fixed: hello (false), hello (true), then the second string
                    // (false).
                    arrayList.add(new Message(string, false, dateformatted));
                    ArrayList<Message> arrayList2 = this.messages;
                    String string2 = getString(com.ralvovo.fakemessage.R.string.message_hello);
                    b_2.a((Object) string2, "getString(R.string.message_hello)");
                    arrayList2.add(new Message(string2, true, dateformatted));
                    ArrayList<Message> arrayList3 = this.messages;
                    String string3 = getString(com.ralvovo.fakemessage.R.string.message_naber);
                    b_2.a((Object) string3, "getString(R.string.message_naber)");
                    arrayList3.add(new Message(string3, false, dateformatted));
                    n supportFragmentManager = d();
                    b_2.a((Object) supportFragmentManager, "supportFragmentManager");
                    ArrayList<Message> arrayList4 = this.messages;
                    this.pagerAdapter = new MainPagerAdapter(supportFragmentManager, arrayList4);
                    ViewPager viewPager = (ViewPager) _$_findCachedViewById(AppIds.mainViewPager);
                    b_2.a((Object) viewPager, "this");
                    viewPager.setAdapter(this.pagerAdapter);
                    // Keeps up to five pages on each side of the current one alive.
                    viewPager.setOffscreenPageLimit(5);
                    // The page change listener is attached only on API 21 and above.
                    if (Build.VERSION.SDK_INT >= 21) {
                        viewPager.a(new MainPageChangeListener(this));
                    }
                    MainPagerAdapter pagerAdapter = this.pagerAdapter;
                    if (pagerAdapter != null) {
                        // Refreshes the pager so the seeded messages are shown.
                        pagerAdapter.b();
                    }
                    return;
                }
                b_2.b("mInterstitialAd");
                throw null;
            }
            b_2.b("mInterstitialAd");
            throw null;
        }
        b_2.b("mInterstitialAd");
        throw null;
    }

    @Override
    public void deliver(String text, boolean b) {
        if (text == null) {
            b_2.a("text");
            throw null;
        }
        // Each message is stamped with the time it is delivered, not the time it was written.
        String dateformatted = new SimpleDateFormat("HH:mm").format(new Date());
        this.messages.add(new Message(text, b, dateformatted));
        MainPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter != null) {
            pagerAdapter.b();
        }
    }

    public final String getInputText() {
        return this.inputText;
    }

    public final String getOutputText() {
        return this.outputText;
    }

    public final MainPagerAdapter getPagerAdapter() {
        return this.pagerAdapter;
    }

    public final void setInputText(String str) {
        if (str == null) {
            b_2.a("<set-?>");
            throw null;
        }
        this.inputText = str;
    }

    public final void setOutputText(String str) {
        if (str == null) {
            b_2.a("<set-?>");
            throw null;
        }
        this.outputText = str;
    }

    public final void openImagePicker() {
        // A nonzero result means not granted, since PERMISSION_GRANTED is 0. When the check at 337
        // is true, the method returns without asking and without opening the picker.
        if (b.h.b.a_2.a(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            if (b.h.a.b_2.a(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                return;
            }
            // Both branches make the same request on every SDK level.
            if (Build.VERSION.SDK_INT >= 16) {
                b.h.a.b_2.a(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, this.storagePermissionRequestCode);
                return;
            }
            b.h.a.b_2.a(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, this.storagePermissionRequestCode);
            return;
        }
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        // OPENABLE limits the picker to content that can be opened as a stream.
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), this.pickImageRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // -1 is RESULT_OK. Cancelled picks and null intents leave selectedImage unchanged.
            if (resultCode == -1 && requestCode == this.pickImageRequestCode && intent != null) {
                Uri data = intent.getData();
                // Decodes the full image on the calling thread. A failure such as
                // FileNotFoundException propagates unchanged through sneakyThrow.
                this.selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), data);
                MainPagerAdapter pagerAdapter = this.pagerAdapter;
                if (pagerAdapter != null) {
                    pagerAdapter.b();
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    public final void sendMessage(String text) {
        if (text == null) {
            b_2.a("text");
            throw null;
        }
        this.replyHelper.showMessageDialog(text, this, this);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
            final int[] grantResults) {
        if (permissions == null) {
            b_2.a("permissions");
            throw null;
        }
        if (grantResults == null) {
            b_2.a("grantResults");
            throw null;
        }
        c_4.c();
        // The upper 16 bits carry a fragment index plus one, and zero means the activity's own
        // request. Example: 0x0002002B gives index 2, slot 1, and low bits 43.
        final int index = (requestCode >> 16) & 0xffff;
        if (index != 0) {
            final int _index = index - 1;
            final String who = l.a(_index);
            l.c(_index);
            if (who == null) {
                Log.w("FragmentActivity", "Activity result delivered for unknown Fragment.");
            } else if ((c_4.a(who)) == null) {
                Log.w("FragmentActivity", "Activity result no fragment exists for who: " + who);
            }
        }
        // An empty grantResults, as from an interrupted request, counts as denied. The picker
        // reopens on grant whatever requestCode was.
        final boolean granted = (grantResults.length != 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED);
        if (granted) {
            openImagePicker();
        } else {
            Toast.makeText(this, getString(R.string.permission_warning), Toast.LENGTH_LONG).show();
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked exception passes
        // without a throws clause. The return type lets callers write throw.
        throw (T) thrown;
    }
}
