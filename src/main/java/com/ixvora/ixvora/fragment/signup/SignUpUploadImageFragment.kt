/*
 * Manages the photo slots, numbered 0 to 5. Each position indexes three parallel view lists:
 * photo, upload button and progress bar. A slot tap starts a gallery pick with request code 700
 * plus the position, and onActivityResult turns that code back into the slot. The slot then shows
 * the bitmap while uploadPhoto runs. uploadingPositions is the shared state: it blocks a new pick
 * on that slot, keeps its progress bar visible and holds Continue disabled. A successful upload
 * replaces that position's photo in the cached profile. A failure redraws every slot from the
 * profile.
 */
package com.ixvora.ixvora.fragment.signup

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import com.ixvora.ixvora.R
import com.ixvora.ixvora.dao.GetDataItem
import com.ixvora.ixvora.dao.get_search_member.Photo
import com.ixvora.ixvora.databinding.FragmentSignUpUploadImageBinding
import com.ixvora.ixvora.manager.HttpManager
import com.ixvora.ixvora.manager.LocalImageManager
import com.ixvora.ixvora.manager.MyCallBack
import com.ixvora.ixvora.manager.jsonPost.PostUploadMemberPhoto
import com.ixvora.ixvora.manager.singleton.UserProfileManager
import com.ixvora.ixvora.util.ImageUtils

/**
 * Last sign-up step: up to six photos, slot 1 being the main photo. A tap on a slot picks a photo
 * from the gallery, which is shown at once and uploaded for that position; the answer is kept in
 * the cached profile. Photos the profile already has are shown in their slots. Continue needs the
 * main photo and then tells the host that sign-up is done.
 */
class SignUpUploadImageFragment : ChildSignUpFragment<FragmentSignUpUploadImageBinding>() {

    companion object {
        /**
         * Must match the six entries in each view list below.
         */
        private const val SLOT_COUNT = 6
        /**
         * One request code per slot, 700 to 705. For example, the slot at position 2 uses 702.
         */
        private const val REQUEST_PICK_PHOTO = 700

        fun newInstance(): SignUpUploadImageFragment = SignUpUploadImageFragment()
    }

    /**
     * The host of the sign-up steps hears here that the photos are done.
     */
    interface SignUpUploadImageListener {
        fun onSignUpFinished()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignUpUploadImageBinding
        get() = FragmentSignUpUploadImageBinding::inflate

    /**
     * Positions whose upload is still running.
     */
    private val uploadingPositions = mutableSetOf<Int>()

    /**
     * Asks the parent fragment first, then the activity. If neither implements the interface, the
     * result is null and Continue does nothing.
     */
    private val uploadListener: SignUpUploadImageListener?
        get() {
            var listener: SignUpUploadImageListener? = null
            try {
                listener = (parentFragment ?: activity) as SignUpUploadImageListener?
            } catch (ignore: ClassCastException) {
            }
            return listener
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // Photos come from the phone's gallery on this step.
            fbLoginBtn.visibility = View.GONE

            // The list index is the position sent to the server, so li1 is position 0, the main
            // photo.
            val slots = listOf(li1, li2, li3, li4, li5, li6)
            slots.forEachIndexed { position, slot ->
                slot.setOnClickListener { pickPhoto(position) }
            }
            showProfilePhotos()

            continueButton.setOnClickListener {
                // Checked again at tap time because uploads can start or end after the button
                // state was last set.
                if (hasMainPhoto() && uploadingPositions.isEmpty()) {
                    uploadListener?.onSignUpFinished()
                }
            }
        }
        // Runs outside binding?.run and still handles a missing binding itself.
        updateContinueButton()
    }

    /**
     * Valid only for positions 0 to 5, the index shared with uploadButton and progressBar.
     */
    private fun photoView(position: Int): ImageView? = binding?.run {
        listOf(photo1, photo2, photo3, photo4, photo5, photo6)[position]
    }

    private fun uploadButton(position: Int): ImageView? = binding?.run {
        listOf(btnUpload1, btnUpload2, btnUpload3, btnUpload4, btnUpload5, btnUpload6)[position]
    }

    private fun progressBar(position: Int): ProgressBar? = binding?.run {
        listOf(progress1, progress2, progress3, progress4, progress5, progress6)[position]
    }

    private fun showProfilePhotos() {
        for (position in 0 until SLOT_COUNT) {
            // Keeps the progress bar of a running upload visible when the slots are redrawn after
            // another slot fails.
            progressBar(position)?.visibility = if (position in uploadingPositions) View.VISIBLE else View.GONE
            val photo = userProfile?.photos?.find { it.position == position }
            // The cropped URL is used unless it is null or empty; then the small one is used.
            val url = photo?.url_crop?.takeIf { it.isNotEmpty() } ?: photo?.url_small
            if (!url.isNullOrEmpty()) {
                photoView(position)?.let { ImageUtils.loadImage(context, it, url, R.drawable.placeholder) }
                uploadButton(position)?.visibility = View.GONE
            } else if (position !in uploadingPositions) {
                photoView(position)?.setImageDrawable(null)
                uploadButton(position)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Looks only at position 0. It counts when url_large or url_small is non-empty; url_crop is
     * not checked here.
     */
    private fun hasMainPhoto(): Boolean =
        userProfile?.photos?.any { it.position == 0 && !(it.url_large.isNullOrEmpty() && it.url_small.isNullOrEmpty()) } == true

    private fun updateContinueButton() {
        binding?.continueButton?.isEnabled = hasMainPhoto() && uploadingPositions.isEmpty()
    }

    private fun pickPhoto(position: Int) {
        // A slot with a running upload ignores taps.
        if (position in uploadingPositions) return
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        try {
            startActivityForResult(intent, REQUEST_PICK_PHOTO + position)
        } catch (e: android.content.ActivityNotFoundException) {
            // Without an app that handles the pick intent, the user gets a toast instead of a
            // crash.
            context?.let { Toast.makeText(it, R.string.alert_server_error_msg, Toast.LENGTH_SHORT).show() }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For example, code 703 gives position 3. Codes outside 700 to 705 and cancelled picks are
        // ignored.
        val position = requestCode - REQUEST_PICK_PHOTO
        if (position !in 0 until SLOT_COUNT || resultCode != Activity.RESULT_OK) return
        val uri = data?.data ?: return
        // An unreadable image leaves the slot unchanged, with no upload.
        val bitmap = decodeBitmap(uri) ?: return
        uploadPhoto(position, bitmap)
    }

    /**
     * Any failure to open or decode gives null; decodeStream can also give null itself.
     */
    private fun decodeBitmap(uri: Uri): Bitmap? = try {
        requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }

    private fun uploadPhoto(position: Int, bitmap: Bitmap) {
        // The slot is marked before the request, so Continue is disabled for the whole upload.
        uploadingPositions.add(position)
        photoView(position)?.setImageBitmap(bitmap)
        uploadButton(position)?.visibility = View.GONE
        progressBar(position)?.visibility = View.VISIBLE
        updateContinueButton()

        val encoded = LocalImageManager.encodeImageBitmap(bitmap, null)
        HttpManager.getInstance().service.uploadMemberPhoto(PostUploadMemberPhoto(position, encoded))
            .enqueue(object : MyCallBack<GetDataItem<Photo>?>() {
                override fun onSuccess(body: GetDataItem<Photo>?) {
                    uploadingPositions.remove(position)
                    // An answer without data clears the progress bar but leaves the profile
                    // unchanged. The slot keeps its local preview, and hasMainPhoto may stay
                    // false.
                    body?.data?.let { storePhoto(it) }
                    progressBar(position)?.visibility = View.GONE
                    updateContinueButton()
                }

                // After the base handling, the slot is cleared and the same bitmap is uploaded
                // again, which marks the slot once more.
                override fun onUpdateLogin() {
                    super.onUpdateLogin()
                    uploadingPositions.remove(position)
                    uploadPhoto(position, bitmap)
                }

                override fun onResponseUnSuccess(message: String) {
                    uploadFailed(position, message)
                }

                override fun onFailed(message: String) {
                    uploadFailed(position, message)
                }
            })
    }

    /**
     * The uploaded photo replaces the one at its position in the cached profile.
     */
    private fun storePhoto(photo: Photo) {
        // Without a cached profile, the uploaded photo is not kept.
        val user = UserProfileManager.getInstance().profileDao ?: return
        // For example, cached positions 0 and 2 plus a new photo for 2 give position 0 and then
        // the new 2. The list is not ordered by position.
        val photos = user.photos.filter { it.position != photo.position }.toMutableList()
        photos.add(photo)
        user.setPhotos(photos)
        UserProfileManager.getInstance().dao = user
    }

    /**
     * Redrawing shows the slot's profile photo again, or an empty slot with its upload button, in
     * place of the failed preview.
     */
    private fun uploadFailed(position: Int, message: String) {
        uploadingPositions.remove(position)
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        showProfilePhotos()
        updateContinueButton()
    }
}
