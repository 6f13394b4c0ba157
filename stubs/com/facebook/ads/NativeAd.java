// Stand-in for Facebook Audience Network's NativeAd: the type of a loaded native ad (its texts, view registration); loads always fail here, so none is ever made.
package com.facebook.ads;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

public abstract class NativeAd implements Ad {

    public abstract String getAdvertiserName();

    public abstract String getAdBodyText();

    public abstract String getAdSocialContext();

    public abstract String getSponsoredTranslation();

    public abstract String getAdCallToAction();

    public abstract void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView, List<View> clickableViews);

    public abstract void unregisterView();
}
