package com.ixvora.ixvora.manager;

import android.os.Handler;
import android.os.Looper;

import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.get_chat_room.ChatData;
import com.ixvora.ixvora.dao.range.ChatListRange;
import com.ixvora.ixvora.manager.singleton.DatabaseManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.util.ToolUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One chat-room list: the active rooms (type 1) or the inactive strip of new matches and
 * unanswered rooms (type 0). Pages come from the server newest first and are cached in the
 * database; the cached window (a ChatListRange in the preferences) is what the lists show. Loads
 * fill a temp list in the background; updateChatRoomsWithTempChatRoom moves it into the shown
 * list when the screen is ready to redraw.
 */
public class ChatItemManager {

    private static final int TYPE_INACTIVE = 0;
    private static final int TYPE_ACTIVE = 1;

    private static ChatItemManager activeInstance;
    private static ChatItemManager inActiveInstance;

    public boolean isChatRoomLoading = false;
    public boolean isAllChatRoomLoaded = false;

    private final int roomType;
    private final List<ChatData> chatList = new ArrayList<>();
    private List<ChatData> tempChatList = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ChatItemManager activeChat() {
        if (activeInstance == null)
            activeInstance = new ChatItemManager(TYPE_ACTIVE);
        return activeInstance;
    }

    public static ChatItemManager inActiveChat() {
        if (inActiveInstance == null)
            inActiveInstance = new ChatItemManager(TYPE_INACTIVE);
        return inActiveInstance;
    }

    private ChatItemManager(int roomType) {
        this.roomType = roomType;
    }

    /**
     * The shown list. It may end with a null entry, the loading row of a page being fetched.
     */
    public List<ChatData> getChatList() {
        return chatList;
    }

    public int getCount() {
        return chatList.size();
    }

    public Integer getTempCount() {
        return tempChatList.size();
    }

    public void addNull() {
        chatList.add(null);
    }

    public void updateChatRoomsWithTempChatRoom() {
        chatList.clear();
        chatList.addAll(tempChatList);
    }

    /**
     * Newest last message first; loading rows go last.
     */
    public void sortList() {
        Collections.sort(chatList, new Comparator<ChatData>() {
            @Override
            public int compare(ChatData a, ChatData b) {
                if (a == null || b == null) {
                    return a == null ? (b == null ? 0 : 1) : -1;
                }
                String dateA = a.getLastMessageDate() == null ? "" : a.getLastMessageDate();
                String dateB = b.getLastMessageDate() == null ? "" : b.getLastMessageDate();
                return dateB.compareTo(dateA);
            }
        });
    }

    /**
     * Forgets the rooms of the member who logged out.
     */
    public void clearChatRooms() {
        chatList.clear();
        tempChatList = new ArrayList<>();
        isChatRoomLoading = false;
        isAllChatRoomLoaded = false;
    }

    /**
     * Reads the cached window of this list from the database off the main thread, then runs
     * onDone on the main thread with the temp list filled.
     */
    public void reLoadChatRoomListFromDBToTempListAsync(final Runnable onDone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ChatData> rooms = DatabaseManager.getInstance().getChatRooms(roomType);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tempChatList = rooms;
                        if (onDone != null) {
                            onDone.run();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches the newest page again. The cache window restarts at that page; cached rooms inside
     * it that the server no longer lists (deleted, blocked) are dropped.
     */
    public void reloadChatRoom(final Runnable onLoaded, final Runnable onError) {
        isChatRoomLoading = true;
        isAllChatRoomLoaded = false;
        requestPage(null, new PageCallback() {
            @Override
            public void onPage(List<ChatData> rooms) {
                Date oldest = oldestDate(rooms);
                Date windowStart = oldest != null ? new Date(oldest.getTime() - 1) : new Date();

                Set<Integer> listedMembers = new HashSet<>();
                for (ChatData room : rooms) {
                    listedMembers.add(room.getMember().getId());
                }
                // Every cached room from the oldest listed one on is in this page's window; with an
                // empty page the whole list is.
                String windowStartText = oldest != null ? ToolUtils.convertDateToStringUTC(oldest) : "";
                for (ChatData cached : DatabaseManager.getInstance().getChatRooms(roomType)) {
                    if (cached.getMember() == null || cached.getMember().getId() == null) {
                        continue;
                    }
                    boolean inWindow = cached.getLastMessageDate() != null && cached.getLastMessageDate().compareTo(windowStartText) >= 0;
                    if (inWindow && !listedMembers.contains(cached.getMember().getId())) {
                        DatabaseManager.getInstance().deleteChatRoomAndMatch(cached.getId(), cached.getMember().getId());
                    }
                }

                for (ChatData room : rooms) {
                    DatabaseManager.getInstance().insertOrUpdateChatRoom(room);
                }

                List<ChatListRange> ranges = new ArrayList<>();
                ranges.add(new ChatListRange(new Date(), windowStart));
                MyPreferencesManager.getInstance().setChatRoomRange(roomType, ranges);

                if (rooms.isEmpty()) {
                    isAllChatRoomLoaded = true;
                }
                finishLoad(onLoaded);
            }

            @Override
            public void onError() {
                isChatRoomLoading = false;
                if (onError != null) {
                    onError.run();
                }
            }
        });
    }

    /**
     * Fetches the page older than the oldest cached room and widens the cache window to it. An
     * empty page means every room is loaded.
     */
    public void loadMoreChatRoom(final Runnable onLoaded, final Runnable onError) {
        final List<ChatListRange> ranges = MyPreferencesManager.getInstance().getChatRoomsRange(roomType);
        if (ranges == null || ranges.isEmpty()) {
            reloadChatRoom(onLoaded, onError);
            return;
        }
        final ChatListRange range = ranges.get(ranges.size() - 1);
        // The window starts 1 ms before the oldest room, so the oldest room's own date bounds the
        // next page.
        String maxDate = ToolUtils.convertDateToStringUTC(new Date(range.getMinDate().getTime() + 1));

        isChatRoomLoading = true;
        requestPage(maxDate, new PageCallback() {
            @Override
            public void onPage(List<ChatData> rooms) {
                for (ChatData room : rooms) {
                    DatabaseManager.getInstance().insertOrUpdateChatRoom(room);
                }
                Date oldest = oldestDate(rooms);
                if (oldest == null) {
                    isAllChatRoomLoaded = true;
                } else if (oldest.getTime() - 1 < range.getMinDate().getTime()) {
                    ranges.set(ranges.size() - 1, new ChatListRange(range.getMaxDate(), new Date(oldest.getTime() - 1)));
                    MyPreferencesManager.getInstance().setChatRoomRange(roomType, ranges);
                }
                finishLoad(onLoaded);
            }

            @Override
            public void onError() {
                isChatRoomLoading = false;
                if (onError != null) {
                    onError.run();
                }
            }
        });
    }

    private void finishLoad(final Runnable onLoaded) {
        reLoadChatRoomListFromDBToTempListAsync(new Runnable() {
            @Override
            public void run() {
                isChatRoomLoading = false;
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }
        });
    }

    private static Date oldestDate(List<ChatData> rooms) {
        Date oldest = null;
        for (ChatData room : rooms) {
            Date date = ToolUtils.convertStringToDate(room.getLastMessageDate());
            if (date != null && (oldest == null || date.before(oldest))) {
                oldest = date;
            }
        }
        return oldest;
    }

    private interface PageCallback {
        void onPage(List<ChatData> rooms);

        void onError();
    }

    /**
     * One page of this list, newest first; maxDate (UTC text) asks for rooms older than it.
     * Rooms without a member cannot be cached and are left out.
     */
    private void requestPage(final String maxDate, final PageCallback callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("access_token", UserProfileManager.getInstance().getUserAccessToken());
        body.put("active", roomType);
        if (maxDate != null) {
            body.put("max_date", maxDate);
        }
        HttpManager.getInstance().getService().getChatRooms(body).enqueue(new MyCallBack<GetDataItem<List<ChatData>>>() {
            @Override
            public void onSuccess(GetDataItem<List<ChatData>> result) {
                List<ChatData> rooms = new ArrayList<>();
                if (result.getData() != null) {
                    for (ChatData room : result.getData()) {
                        if (room != null && room.getMember() != null && room.getMember().getId() != null) {
                            rooms.add(room);
                        }
                    }
                }
                callback.onPage(rooms);
            }

            @Override
            public void onUpdateLogin() {
                requestPage(maxDate, callback);
            }

            @Override
            public void onResponseUnSuccess(String message) {
                callback.onError();
            }

            @Override
            public void onFailed(String message) {
                callback.onError();
            }
        });
    }
}
