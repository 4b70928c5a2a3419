/*
 * Fills a frame with a native ad, with an optional promotion card for another app shown behind it.
 * The constructor reads the XML attributes and turns ads off when either remote config flag is
 * zero. It inflates the promotion card, if enabled and the list is non-empty, and then the ad
 * layout, wiring the ad's asset views. Once the view is attached, the listener is registered and
 * an ad is either requested or bound at once; a successful load later runs refreshAd. refreshAd
 * recycles the ad held before, takes one from the shared cache, and binds it, or shows the
 * promotion card when none is cached. Detaching recycles the held ad and removes the listener.
 */
package com.free.mp3.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.core.gamecore.AdSdk;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.FirstEntity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mp3.download.music.downloader.download.mp3.free.R;

import app.ads.AdUtils;
import app.ads2.AdEventListener;
import app.ads2.AdHub;
import app.admob.CachedNativeAd;
import ads.util.AppUtils;
import ui.styles.StyleableIds;
import app.ui.ad.NativeViewPrimaryClickListener;
import app.ui.ad.NativeViewSecondaryClickListener;
import app.common.DebugLog;

import java.util.List;

public class NativeView extends FrameLayout {
    public Context context;
    public boolean showPromotion;
    public FirstEntity.Promotion promotion;
    public View promotionView;
    public boolean showAd;
    public static final int ZERO = 0;
    /**
     * The ad currently bound to nativeAdView, held by this view until refreshAd replaces it or the
     * view detaches, and recycled at either point.
     */
    public CachedNativeAd adHolder;
    public NativeAdView nativeAdView;
    /**
     * True from onAttachedToWindow until onDetachedFromWindow.
     */
    public boolean attached;
    /**
     * Registered with AdHub only while attached; of its callbacks only onNativeLoaded acts.
     */
    public AdEventListener adListener=new AdEventListener() {
        @Override
        public void onAdRequested(String adTag) {

        }

        @Override
        public void onAdReady(String adTag, boolean ready) {

        }

        @Override
        public void onNativeLoaded(String adTag, boolean success) {
            // A successful load fills the view from the cache when this view shows ads. A failed
            // load only hides an ad view that holds no ad and leaves any promotion card as it was.
            if (success) {
                //Handle loading of native ad
                DebugLog.logDebug("===========nativeLoadSuccess");
                if (showAd) {
                    refreshAd();
                }
            }else if (adHolder == null){
                nativeAdView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAdEvent(String adTag, int costSeconds) {

        }

        @Override
        public void onAdShown(String adTag, boolean success) {

        }

        @Override
        public void onAdClicked(String adKey) {

        }

        @Override
        public void onRewardedLoaded(String adKey) {

        }

        @Override
        public void onInterstitialLoaded(String adTag) {

        }

        @Override
        public void onAdRewarded(String adTag, boolean rewarded) {

        }
    };

    public NativeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.nativeViewAttrs);
        // The ad defaults to off and the promotion card to on when the XML omits these attributes.
        showAd = ta.getBoolean(R.styleable.NativeView_nv_d_showAd, false);
        showPromotion = ta.getBoolean(R.styleable.NativeView_nv_c_showPromotion, true);
        ta.getBoolean(R.styleable.NativeView_nv_a_unused, false);
        // Falls back to R.layout.ad when no layout attribute is given.
        int layoutId = ta.getResourceId(R.styleable.NativeView_nv_e_layout, R.layout.ad);
        ta.recycle();
        // Either remote flag being zero overrides the XML attribute; refreshAd checks the same two
        // flags again before taking a cached ad.
        if(BaseApp.getInstance().getFirstEntity().getAd_review()==0){
            showAd =false;
        }
        if(BaseApp.getInstance().getFirstEntity().getAd_native()==0){
            showAd =false;
        }
        if (showPromotion) {
            List<FirstEntity.Promotion> promotions = BaseApp.getInstance().getFirstEntity().getPromotion_pks();
            // A null or empty list inflates no card, so promotionView stays null and the later
            // null checks skip it.
            if (promotions == null || promotions.size() == 0) {
            } else {
                // prefer the first promoted app that is not installed yet
                for (FirstEntity.Promotion p : promotions) {
                    if (!AppUtils.isPackageInstalled(getContext(), p.getPackagename())) {
                        promotion = p;
                        break;
                    }
                }
                // Reached only when every listed package is installed, so the first entry is
                // shown.
                if (promotion == null){
                    promotion = promotions.get(0);
                }
                // The card is inflated before the ad layout, so the ad layout is the later
                // FrameLayout child and is drawn over the card.
                LayoutInflater.from(context).inflate(R.layout.ac, this);
                promotionView = findViewById(R.id.bl);
                Button promotionButton = findViewById(R.id.jb);
                promotionView.setOnClickListener(new NativeViewSecondaryClickListener(this));
                promotionButton.setOnClickListener(new NativeViewPrimaryClickListener(this));
                TextView promotionTitle = findViewById(R.id.jf);
                promotionTitle.setText(promotion.getAppname());
                TextView promotionDesc = findViewById(R.id.je);
                promotionDesc.setText(promotion.getDesc());
                ImageView promotionIcon = findViewById(R.id.jc);
                ImageView promotionPlaceholder = findViewById(R.id.ja);
                // Icon and picture both load through the request manager and use the same drawable
                // while loading and on error.
                AdUtils.getRequestManagerFromContext(getContext())
                        .load(promotion.getIcon())
                        .placeholder(R.drawable.h3)
                        .error(R.drawable.h3)
                        .into(promotionIcon);
                AdUtils.getRequestManagerFromContext(getContext())
                        .load(promotion.getPic())
                        .placeholder(R.drawable.h3)
                        .error(R.drawable.h3)
                        .into(promotionPlaceholder);
                // The loop picks an uninstalled package, so the label reads open only on the
                // fallback path where every package was installed.
                if (AppUtils.isPackageInstalled(getContext(), promotion.getPackagename()))
                    promotionButton.setText(R.string.open);
                else
                    promotionButton.setText(R.string.install);
            }
        }

        // The ad layout is added to this frame, and findViewById then searches the whole subtree,
        // card included.
        LayoutInflater.from(context).inflate(layoutId, this);
        nativeAdView = findViewById(R.id.bn);
        // Each asset is bound in its own try block, so an exception on one asset skips only that
        // asset and the rest still bind.
        try {
            nativeAdView.setMediaView(nativeAdView.findViewById(R.id.bm));
        }catch (Exception e){}
        try {
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.bg));
        }catch (Exception e){}
        try {
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.bj));
        }catch(Exception e){}
        try{
           nativeAdView.setBodyView(nativeAdView.findViewById(R.id.bh));
        }catch(Exception e){}
        try{
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.bi));
        }catch(Exception e){}
        // INVISIBLE keeps the ad's space reserved while an ad is awaited; GONE collapses it when
        // ads are off.
        nativeAdView.setVisibility(showAd ?View.INVISIBLE:GONE);

    }

    /**
     * Recycles any ad held before, takes a cached native ad, and fills each asset view from it;
     * without an ad it shows the card instead.
     */
    public final void refreshAd(){
        if(adHolder!=null){
            AdUtils.recycleNativeAd(adHolder);
            adHolder =null;
        }
        adHolder = null;
        // A cached ad is taken only if both remote flags are nonzero, the cache reports a native
        // ad and the native tag has ids.
        if (BaseApp.getInstance().getFirstEntity().getAd_review() != 0 && BaseApp.getInstance().getFirstEntity().getAd_native() != 0){
            if(AdHub.adSdk.hasCachedAdmobAd("native")){
                AdSdk adSdk=AdHub.adSdk;
                if(adSdk.adIdsByTag.containsKey("native")){
                    adHolder = adSdk.pickCachedAd("native", adSdk.adIdsByTag.get("native").iterator());
                }
            }
        }
        if(adHolder!=null){
            DebugLog.logDebug(adHolder.toString()+"=====na="+adHolder.showCount);
        }
        // With no ad, the ad view collapses and the promotion card, when one was inflated, takes
        // its place.
        if(adHolder==null){
            nativeAdView.setVisibility(View.GONE);
            if(promotionView!=null) {
                promotionView.setVisibility(View.VISIBLE);
            }

            return;
        }
        if(promotionView!=null) {
            promotionView.setVisibility(View.GONE);
        }
        nativeAdView.setVisibility(View.VISIBLE);
        // Optional views are skipped when the layout lacks them, and a missing asset makes its
        // view INVISIBLE so the layout keeps its size.
        if(nativeAdView.getMediaView()!=null){
            nativeAdView.getMediaView().setMediaContent(adHolder.nativeAd.getMediaContent());
            nativeAdView.getMediaView().setVisibility(View.VISIBLE);
        }
        ((TextView) nativeAdView.getHeadlineView()).setText(adHolder.nativeAd.getHeadline());
        if(nativeAdView.getBodyView() !=null){
            if(adHolder.nativeAd.getBody()==null){
                nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            }else{
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView)nativeAdView.getBodyView()).setText(adHolder.nativeAd.getBody());
            }
        }
        if(nativeAdView.getCallToActionView()!=null){
            if(adHolder.nativeAd.getCallToAction()==null){
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            }else{
                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) nativeAdView.getCallToActionView()).setText(adHolder.nativeAd.getCallToAction());
            }
        }
        NativeAd.Image icon = adHolder.nativeAd.getIcon();
        if(icon==null){
            // The icon view is used without a null check, so the layout has to provide it.
            nativeAdView.getIconView().setVisibility(View.GONE);
        }else{
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if(nativeAdView.getPriceView()!=null){
            if(adHolder.nativeAd.getPrice()==null){
                nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
            }else{
                nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView)nativeAdView.getPriceView()).setText(adHolder.nativeAd.getPrice());
            }
        }
        if(nativeAdView.getStoreView() !=null){
            if(adHolder.nativeAd.getStore()==null){
                nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
            }else{
                nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView)nativeAdView.getStoreView()).setText(adHolder.nativeAd.getStore());
            }
        }
        if(nativeAdView.getStarRatingView() !=null){
            if(adHolder.nativeAd.getStarRating()==null){
                nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            }else{
                ((RatingBar)nativeAdView.getStarRatingView()).setRating(adHolder.nativeAd.getStarRating().floatValue());
                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }
        if(nativeAdView.getAdvertiserView()!=null){
            if(adHolder.nativeAd.getAdvertiser()==null){
                nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            }else{
                ((TextView)nativeAdView.getAdvertiserView()).setText(adHolder.nativeAd.getAdvertiser());
                nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }
        // The ad is handed to the view after all asset views are filled.
        nativeAdView.setNativeAd(adHolder.nativeAd);
        // Counts how many times this cached ad has been bound to a view; the debug log above
        // prints it.
        adHolder.showCount++;
        // One try covers all four calls, so an exception on one skips the calls after it.
        try {
            nativeAdView.getHeadlineView().setClickable(false);
            nativeAdView.getBodyView().setClickable(false);
            nativeAdView.getIconView().setClickable(false);
            nativeAdView.getMediaView().setClickable(false);
        }catch (Exception e){}
        setVisibility(VISIBLE);

    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        AdHub.addListener (adListener);
        DebugLog.logDebug ("========nativeview===onAttachedToWindow" + adListener);
        // If no native ad is ready, a load is requested and the ad view is kept INVISIBLE; the
        // listener then calls refreshAd once a load succeeds. Otherwise the ad is bound at once.
        if(showAd){
            if(!AdUtils.isNativeReady()){
                AdUtils.loadNativeAd(2);
                DebugLog.logDebug("===========loadNative");
                if(nativeAdView.getVisibility() == GONE){
                    nativeAdView.setVisibility(INVISIBLE);
                }
            }else{
                refreshAd();
                DebugLog.logDebug("===========hainative");
            }
        }
    }


    @Override
    public void onDetachedFromWindow() {
        DebugLog.logDebug("===========onDetachedFromWindow");
        super.onDetachedFromWindow();
        this.attached = false;
        // Releasing the held ad and removing the listener here stop later load callbacks from
        // reaching a detached view.
        if(adHolder!=null){
            AdUtils.recycleNativeAd(adHolder);
            adHolder =null;
        }
        AdHub.removeListener (adListener);
    }

}
