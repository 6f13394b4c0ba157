/*
 * newInstance packs the room's list flag, room id and member id into the arguments, and onCreate
 * reads them back into fields, so they survive recreation. Both buttons follow the same steps:
 * find the host through getDialogListener, request dismissal, then pass the three stored values
 * unchanged to the matching callback.
 */
package com.ixvora.ixvora.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.databinding.ItemDialogChatItemLongClickBinding;

/**
 * Action menu for a long-pressed chat room: delete or hide. active is 1 for a room of the active
 * list and 0 for one of the new-match strip; it is handed back with the room and member ids.
 */
public class ChatItemLongClickDialogFragment extends DialogFragment {

    private static final String KEY_ACTIVE = "key_active";
    private static final String KEY_CHAT_ROOM_ID = "key_chat_room_id";
    private static final String KEY_MEMBER_ID = "key_member_id";

    /**
     * Boxed and left null when there are no arguments, in which case the host receives nulls.
     */
    private Integer active;
    private Long chatRoomId;
    private Integer memberId;

    private ItemDialogChatItemLongClickBinding binding;

    public interface SelectChatRoomAction {
        void onDeleteButtonClick(Integer active, Long chatRoomID, Integer memberID);

        void onHideButtonClick(Integer active, Long chatRoomId, Integer memberId);
    }

    /**
     * putLong and putInt unbox chatRoomId and memberId, so both must be non-null or this throws
     * NullPointerException.
     */
    public static ChatItemLongClickDialogFragment newInstance(int active, Long chatRoomId, Integer memberId) {
        ChatItemLongClickDialogFragment fragment = new ChatItemLongClickDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ACTIVE, active);
        args.putLong(KEY_CHAT_ROOM_ID, chatRoomId);
        args.putInt(KEY_MEMBER_ID, memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle getters return 0 for a missing key, so an absent entry becomes 0 rather than
            // null here.
            active = args.getInt(KEY_ACTIVE);
            chatRoomId = args.getLong(KEY_CHAT_ROOM_ID);
            memberId = args.getInt(KEY_MEMBER_ID);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogAnim;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ItemDialogChatItemLongClickBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectChatRoomAction listener = getDialogListener();
                // The host is resolved before dismissal is requested and called after it, so the
                // menu is already closing when the host handles the delete.
                dismissAllowingStateLoss();
                if (listener != null) listener.onDeleteButtonClick(active, chatRoomId, memberId);
            }
        });
        binding.btnHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectChatRoomAction listener = getDialogListener();
                dismissAllowingStateLoss();
                // Hands over the same three values as delete; only the callback differs.
                if (listener != null) listener.onHideButtonClick(active, chatRoomId, memberId);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released because the view is gone while the fragment may remain.
        binding = null;
    }

    /**
     * A parent fragment is preferred over the activity; null when the host does not implement
     * SelectChatRoomAction.
     */
    private SelectChatRoomAction getDialogListener() {
        SelectChatRoomAction listener;
        Fragment parentFragment = getParentFragment();
        try {
            if (parentFragment != null) {
                listener = (SelectChatRoomAction) parentFragment;
            } else {
                listener = (SelectChatRoomAction) getActivity();
            }
        } catch (ClassCastException e) {
            // A host without SelectChatRoomAction gets nothing; both buttons then just close the
            // menu.
            listener = null;
        }
        return listener;
    }
}
