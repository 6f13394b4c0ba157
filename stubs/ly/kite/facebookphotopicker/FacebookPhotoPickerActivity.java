// Stand-in for the Facebook photo picker's activity (it signs in to Facebook, which can't happen here): it shows nothing and finishes at once, cancelled unless a test's own call (FacebookPhotoPicker.setNextResultPhotos) set the photos to return, of which it returns at most the asked-for number.
package ly.kite.facebookphotopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class FacebookPhotoPickerActivity extends Activity {

    private static final String EXTRA_MAX_PHOTOS = "ly.kite.facebookphotopicker.maxPhotos";

    /**
     * Opens the picker for a result under requestCode, returning at most maxPhotos photos; the
     * other arguments set up the picker's photo grid, which this stand-in does not show.
     */
    public static void startForResult(Activity activity, int maxPhotos, boolean multiSelect, int minPhotos, int columns, int requestCode) {
        Intent intent = new Intent(activity, FacebookPhotoPickerActivity.class);
        intent.putExtra(EXTRA_MAX_PHOTOS, maxPhotos);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> photos = FacebookPhotoPicker.takeNextResultPhotos();
        int maxPhotos = getIntent().getIntExtra(EXTRA_MAX_PHOTOS, Integer.MAX_VALUE);
        if (photos == null) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<String> picked = new ArrayList<>(photos.subList(0, Math.min(maxPhotos, photos.size())));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(FacebookPhotoPicker.EXTRA_RESULT_PHOTOS, picked));
        }
        finish();
    }
}
