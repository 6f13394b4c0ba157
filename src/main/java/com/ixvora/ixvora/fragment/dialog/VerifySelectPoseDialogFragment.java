/*
 * Pages through the pose stickers held by StickerManager and keeps the id of whichever page is
 * showing. onViewCreated fills the pager at once when the manager already has poses; otherwise it
 * starts a load whose success callback fills it. setPoseList then restores the saved page and
 * calls selectPose, which the page-change listener also calls on every swipe. Only currentPage is
 * carried across recreation, and stickerPoseId is rebuilt from it once the list is filled. OK
 * tells the host through VerifySelectPoseDialogListener and then dismisses.
 */
package com.ixvora.ixvora.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.get_sticker_data.Sticker;
import com.ixvora.ixvora.databinding.ItemDialogVerifySelectPoseBinding;
import com.ixvora.ixvora.manager.singleton.StickerManager;
import com.ixvora.ixvora.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the requester pick the pose the other member must copy, one pose per page. The picked pose
 * is kept in a field, so the host can still read it with getStickerPoseId after the dialog is
 * gone (the request is sent only after the confirm step and, for non-VIP users, the coin payment).
 * When the poses are not loaded yet, the sticker data is loaded first.
 */
public class VerifySelectPoseDialogFragment extends DialogFragment {

    /**
     * Bundle key for the page index, not the pose id.
     */
    private static final String KEY_SELECTED_POSE = "key_selected_pose";

    /**
     * Copy of the manager's pose stickers that backs the pager; setPoseList refills it.
     */
    private final List<Sticker> poseList = new ArrayList<>();
    /**
     * Stays null until selectPose runs with a position inside poseList, and OK does nothing while
     * it is null.
     */
    private Integer stickerPoseId;
    /**
     * Page to show once the list is filled; it can point past the end of a shorter list after
     * restore, which setPoseList corrects.
     */
    private int currentPage = 0;

    private ItemDialogVerifySelectPoseBinding binding;
    private PosePagerAdapter pagerAdapter;

    public interface VerifySelectPoseDialogListener {
        void onVerifySelectPoseOKClick();
    }

    public static VerifySelectPoseDialogFragment newInstance() {
        return new VerifySelectPoseDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        if (savedInstanceState != null) {
            // Only the page index comes back here; stickerPoseId is derived again when setPoseList
            // calls selectPose.
            currentPage = savedInstanceState.getInt(KEY_SELECTED_POSE, 0);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The animation style goes on the window attributes here, before the dialog is shown.
        if (dialog.getWindow() != null) dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogAnim;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ItemDialogVerifySelectPoseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pagerAdapter = new PosePagerAdapter();
        binding.posePager.setAdapter(pagerAdapter);
        // Every page change updates the selection, so the id kept always matches the visible page.
        binding.posePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPose(position);
            }
        });

        binding.INCalertOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to confirm while the poses are still loading.
                if (stickerPoseId == null) return;
                // The host is looked up at click time rather than held, so a recreated host is
                // found.
                VerifySelectPoseDialogListener listener = getDialogListener();
                if (listener != null) listener.onVerifySelectPoseOKClick();
                // Allowing state loss keeps a click that arrives after the host saved its state
                // from throwing.
                dismissAllowingStateLoss();
            }
        });

        // A null list and an empty list both count as not loaded; OK stays disabled until
        // setPoseList enables it.
        if (StickerManager.getInstance().getPoseStickers() == null || StickerManager.getInstance().getPoseStickers().isEmpty()) {
            binding.INCalertOK.setEnabled(false);
            Runnable onLoaded = new Runnable() {
                @Override
                public void run() {
                    setPoseList();
                }
            };
            Runnable onNotLoaded = new Runnable() {
                @Override
                public void run() {
                    // The binding is checked because onDestroyView may already have cleared it
                    // when this runs.
                    if (binding != null) binding.INCalertOK.setEnabled(false);
                }
            };
            // The same runnable is passed for both of the last two callbacks, so either of those
            // outcomes only leaves OK disabled.
            StickerManager.getInstance().LoadStickerData(onLoaded, onNotLoaded, onNotLoaded);
        } else {
            setPoseList();
        }
    }

    private void setPoseList() {
        // Returns when the view is gone, for example when the load finishes after onDestroyView.
        if (binding == null) return;
        poseList.clear();
        List<Sticker> poses = StickerManager.getInstance().getPoseStickers();
        if (poses != null) poseList.addAll(poses);
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop and rebuild
        // every page.
        pagerAdapter.notifyDataSetChanged();
        binding.indicator.setViewPager(binding.posePager);
        // The indicator is shown only for two or more poses.
        binding.indicator.setVisibility(poseList.size() > 1 ? View.VISIBLE : View.GONE);

        // Example: page 3 was saved but only 2 poses are loaded now, so page 0 is shown; with an
        // empty list the index stays 0 and selectPose sets no id.
        if (currentPage >= poseList.size()) currentPage = 0;
        binding.posePager.setCurrentItem(currentPage, false);
        // selectPose is called directly because setCurrentItem on the page already showing, such
        // as 0, reports no page change.
        selectPose(currentPage);
        binding.INCalertOK.setEnabled(stickerPoseId != null);
    }

    private void selectPose(int position) {
        // currentPage follows any position, but the id changes only for a position inside the
        // list.
        currentPage = position;
        if (position >= 0 && position < poseList.size()) {
            stickerPoseId = poseList.get(position).getId();
        }
    }

    /**
     * The pose on the page that was showing when OK was pressed; null while no pose is loaded.
     */
    public Integer getStickerPoseId() {
        return stickerPoseId;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The index is saved rather than the id; the id is derived from it after restore.
        outState.putInt(KEY_SELECTED_POSE, currentPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so load callbacks and setPoseList can tell that the view is gone.
        binding = null;
    }

    /**
     * A parent fragment is preferred over the activity; null when the host does not implement
     * VerifySelectPoseDialogListener.
     */
    private VerifySelectPoseDialogListener getDialogListener() {
        VerifySelectPoseDialogListener listener;
        // A parent fragment that does not implement the interface gives null, even when the
        // activity does implement it.
        Fragment parentFragment = getParentFragment();
        try {
            if (parentFragment != null) {
                listener = (VerifySelectPoseDialogListener) parentFragment;
            } else {
                listener = (VerifySelectPoseDialogListener) getActivity();
            }
        } catch (ClassCastException e) {
            listener = null;
        }
        return listener;
    }

    /**
     * One page per pose, each an image of the pose sticker.
     */
    private class PosePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return poseList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The error drawable is shown when the image cannot be loaded.
            ImageUtils.loadImage(container.getContext(), imageView, poseList.get(position).getUrl(), R.drawable.sticker_error);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page is reported as gone, so a refilled list never keeps images of the old
            // poses.
            return POSITION_NONE;
        }
    }
}
