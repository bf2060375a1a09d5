package com.app.maker.easy.voice_call_dialer.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.maker.easy.voice_call_dialer.R;

import base.BaseActivity2;

import app.clicklisteners.NavigationClickListener;
import app.clicklisteners.ContactRestartClickListener;

import app.dialer.contacts.FavoriteListAdapter;

import java.util.ArrayList;

import app.ads.AdManager;
import app.ads.PrefsUtils;

import data.ContactDatabase;

/**
 * Favourites screen. The list is reloaded from ContactDatabase on every resume, so it reflects the
 * database as of the last return to this screen.
 */
public class Activity_Fav_Contact extends BaseActivity2 {

    /**
     * Static: the adapter of the most recently resumed screen, until that screen is destroyed.
     */
    @SuppressLint("StaticFieldLeak")
    public static FavoriteListAdapter favAdapter;
    /**
     * Static view reference, reassigned in every onCreate and cleared at destroy; lint's leak
     * warning is suppressed for it.
     */
    @SuppressLint("StaticFieldLeak")
    public static GridView mContactList;

    public ContactDatabase mDBConnector;

    public CardView mAddCard;
    public TextView mNoFav;
    public AdManager adManager;

    /**
     * Replaced with a fresh getFavorites result on every onResume, never edited in place here.
     */
    public static ArrayList mContacts;

    static {
        new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_contact);

        adManager = new AdManager(this);
        adManager.loadBanner(PrefsUtils.getAdId(this, "fb_banner2"), PrefsUtils.getAdId(this, "third_a_banner"), PrefsUtils.getAdId(this, "third_banner"), findViewById(R.id.banner_container), findViewById(R.id.adView));
        adManager.loadInterstitial(PrefsUtils.getAdId(this, "fb_interstitial1"), PrefsUtils.getAdId(this, "second_a_interstitial"), PrefsUtils.getAdId(this, "second_interstitial"));

        mAddCard = findViewById(R.id.cv_add);
        mNoFav = findViewById(R.id.nofav);
        mContactList = findViewById(R.id.fav_cont_list);
        TextView count_Text = findViewById(R.id.counter_text);
        count_Text.setText("Favorites");

        RelativeLayout img_back = findViewById(R.id.imgBack);
        img_back.setOnClickListener(new NavigationClickListener(this, 0));
        // Created here because onResume reads from it, and onResume always runs after onCreate.
        mDBConnector = new ContactDatabase(this);
        mAddCard.setOnClickListener(new ContactRestartClickListener(this, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static grid and adapter would otherwise keep this destroyed screen in memory.
        favAdapter = null;
        mContactList = null;
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        //Get all contacts saved in the database

        mContacts = mDBConnector.getFavorites();

        // A new adapter is built on every resume rather than reusing the old one.
        favAdapter = new FavoriteListAdapter(Activity_Fav_Contact.this, mContacts);
        mContactList.setAdapter(favAdapter);
        // The empty-state text shows only when the list has no entries; INVISIBLE rather than GONE
        // keeps its layout space.
        mNoFav.setVisibility(mContacts.size() > 0 ? View.INVISIBLE : View.VISIBLE);

        favAdapter.notifyDataSetChanged();

    }
}
