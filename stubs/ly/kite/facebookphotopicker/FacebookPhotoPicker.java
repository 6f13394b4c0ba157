// Stand-in for the Facebook photo picker (ly.kite.facebookphotopicker): reads the picked photos' URLs from the picker's result; a test's own call (setNextResultPhotos) decides what the next picker returns, else it is cancelled.
package ly.kite.facebookphotopicker;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FacebookPhotoPicker {

    static final String EXTRA_RESULT_PHOTOS = "ly.kite.facebookphotopicker.resultPhotos";

    private static ArrayList<String> nextResultPhotos;

    private FacebookPhotoPicker() {
    }

    /** A test's own call: the next picker screen returns these photo URLs instead of being cancelled. */
    public static void setNextResultPhotos(List<String> photoUrls) {
        nextResultPhotos = new ArrayList<>(photoUrls);
    }

    /** Used by the picker screen: the photos a test set for it (once), or null for a cancelled pick. */
    static ArrayList<String> takeNextResultPhotos() {
        ArrayList<String> photos = nextResultPhotos;
        nextResultPhotos = null;
        return photos;
    }

    /** The URLs of the photos picked, in the order picked; empty if the result carries none. */
    public static Collection<String> getResultPhotos(Intent data) {
        ArrayList<String> photos = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_PHOTOS);
        return photos == null ? new ArrayList<String>() : photos;
    }
}
