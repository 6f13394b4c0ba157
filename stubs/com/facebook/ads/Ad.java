// Stand-in for Facebook Audience Network's Ad: what an ad listener is told about (its placement id).
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
