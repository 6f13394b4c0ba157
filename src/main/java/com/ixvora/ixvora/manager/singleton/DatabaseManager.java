/*
 * Caches members, their follower, following and visitor links, chat rooms and chat messages in one
 * local SQLite database, all reached through a single helper created lazily by getInstance. Every
 * member is stored once in the member table, with nested objects kept as Gson JSON text, and each
 * write of a connection or chat room first upserts its member so that reads can rebuild the full
 * MemberListData through getMember. Reads of connections, chat rooms and messages are bounded by
 * range lists kept in MyPreferencesManager: the last range's minimum date or id becomes the
 * query's lower bound, and without ranges an empty list comes back. Chat rooms are found by member
 * id when they are upserted, but the single-column update methods select by server room id, so a
 * room first stored from a match needs updateMatchChatRoomID before those updates can reach it. A
 * change of schema version drops every table, calls the preference cleanup and recreates the
 * schema.
 */
package com.ixvora.ixvora.manager.singleton;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvora.ixvora.dao.get_chat_room.ChatData;
import com.ixvora.ixvora.dao.get_messages.Message;
import com.ixvora.ixvora.dao.get_search_member.Chance;
import com.ixvora.ixvora.dao.get_search_member.Horo;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.ixvora.ixvora.dao.get_search_member.Photo;
import com.ixvora.ixvora.dao.get_search_member.Spec;
import com.ixvora.ixvora.dao.get_user_profile.Preferences;
import com.ixvora.ixvora.dao.range.ChatListRange;
import com.ixvora.ixvora.dao.range.ConnectedMembersRange;
import com.ixvora.ixvora.dao.range.MessageRange;
import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.util.ToolUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * SQLiteOpenHelper opens the database file lazily, on the first getReadableDatabase or
 * getWritableDatabase call, and runs onCreate or onUpgrade at that moment, so the schema strings
 * below only take effect then.
 */
public class DatabaseManager extends SQLiteOpenHelper {

    /**
     * Name of the file in the app's database directory; a different name opens a new empty
     * database instead of migrating the old file.
     */
    private static final String DATABASE_NAME = "ixvora.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which here
     * discards every cached row; a number below the stored version makes the open fail through the
     * default onDowngrade.
     */
    private static final Integer DATABASE_VERSION = 2;

    /**
     * Shared helper created by the first getInstance call; nothing in this class resets it
     * afterwards.
     */
    private static DatabaseManager instance = null;

    /**
     * Builds the helper on first use with the context held by Contextor; later calls return the
     * same object, so every method below shares one underlying database connection.
     */
    public static DatabaseManager getInstance(){
        if(instance == null){
            instance = new DatabaseManager(Contextor.getInstance().getContext(), DATABASE_NAME, null, DATABASE_VERSION);
        }
        return instance;
    }

    /**
     * A null factory, as getInstance passes, makes SQLite use its default cursor type; no database
     * is opened until a get...Database call.
     */
    public DatabaseManager(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

    }

    /* Inner class that defines the connected members tables */
    public static class ConnectedMemberEntry implements BaseColumns {
        /**
         * The three table-name constants double as the type strings accepted by
         * insertOrUpdateIntoVisitedFollowingFollowedEntries and getVisitedFollowingFollowedMembers
         * and handed on to getConnectedMemberRanges, so renaming one changes both the table and
         * the value passed to the preferences.
         */
        public static final String TABLE_NAME_FOLLOWER = "follower";
        public static final String TABLE_NAME_FOLLOWING = "following";
        public static final String TABLE_NAME_VISITOR = "visitor";

        /**
         * INTEGER flag; unlockGetConnectedMembers writes 1 here, and reads of the following table
         * ignore this column.
         */
        public static final String COLUMN_NAME_UNLOCKED = "unlocked";
        public static final String COLUMN_NAME_MEMBER_ID = "member_id";
        /**
         * Kept as TEXT, so the >= filter and ORDER BY in getVisitedFollowingFollowedMembers
         * compare strings character by character; stored times must share the format of
         * ToolUtils.convertDateToStringUTC for string order to match time order.
         */
        public static final String COLUMN_NAME_ACTION_TIME = "action_time";
    }

    /**
     * The three connection tables share one layout. _ID is SQLite's rowid alias and is assigned
     * automatically because inserts never supply it; member_id is not declared unique, so one row
     * per member is kept only by the select-then-insert-or-update in
     * insertOrUpdateIntoVisitedFollowingFollowedEntries.
     */
    private static final String SQL_CREATE_FOLLOWED_ENTRIES =
            "CREATE TABLE " + ConnectedMemberEntry.TABLE_NAME_FOLLOWER + " ( " +
                    ConnectedMemberEntry._ID + " INTEGER PRIMARY KEY," +
                    ConnectedMemberEntry.COLUMN_NAME_MEMBER_ID + " INTEGER," +
                    ConnectedMemberEntry.COLUMN_NAME_UNLOCKED + " INTEGER," +
                    ConnectedMemberEntry.COLUMN_NAME_ACTION_TIME + " TEXT)";

    private static final String SQL_CREAT_FOLLOWING_ENTRIES =
            "CREATE TABLE " + ConnectedMemberEntry.TABLE_NAME_FOLLOWING + " ( " +
                    ConnectedMemberEntry._ID + " INTEGER PRIMARY KEY," +
                    ConnectedMemberEntry.COLUMN_NAME_MEMBER_ID + " INTEGER," +
                    ConnectedMemberEntry.COLUMN_NAME_UNLOCKED + " INTEGER," +
                    ConnectedMemberEntry.COLUMN_NAME_ACTION_TIME + " TEXT)";

    private static final String SQL_CREATE_VISITED_ENTRIES =
            "CREATE TABLE " + ConnectedMemberEntry.TABLE_NAME_VISITOR + " ( " +
                    ConnectedMemberEntry._ID + " INTEGER PRIMARY KEY," +
                    ConnectedMemberEntry.COLUMN_NAME_MEMBER_ID + " INTEGER," +
                    ConnectedMemberEntry.COLUMN_NAME_UNLOCKED + " INTEGER," +
                    ConnectedMemberEntry.COLUMN_NAME_ACTION_TIME + " TEXT)";


    /* Inner class that defines the chat room table */
    public static class ChatRoomEntry implements BaseColumns {
        /**
         * Rows are located by member_id in insertOrUpdateChatRoom and deleteChatRoomAndMatch, but
         * by chat_room_id or match_id in the single-column update methods.
         */
        public static final String TABLE_NAME = "chatroom";
        public static final String COLUMN_NAME_MEMBER_ID = "member_id";
        /**
         * Server room id; stays NULL on rows inserted from a match without a room until
         * updateMatchChatRoomID writes it.
         */
        public static final String COLUMN_NAME_CHAT_ROOM_ID = "chat_room_id";
        /**
         * Only written when the incoming ChatData has id 0, so a row that arrives with a room id
         * gets no match id unless an earlier write stored one.
         */
        public static final String COLUMN_NAME_MATCH_ID = "match_id";
        public static final String COLUMN_NAME_CREATED_DATE = "created_date";
        public static final String COLUMN_NAME_IS_CREATED_BY_USER = "is_created_by_user";
        public static final String COLUMN_NAME_ACTIVE = "active";
        public static final String COLUMN_NAME_BLOCKED = "blocked";
        public static final String COLUMN_NAME_UNLOCKED = "unlocked";
        public static final String COLUMN_NAME_NO_REPLY = "no_reply";
        public static final String COLUMN_NAME_LAST_MESSAGE = "last_message";
        /**
         * TEXT timestamp that getChatRooms filters and sorts as a string;
         * updateChatRoomLastMessage leaves it unchanged when given a null date.
         */
        public static final String COLUMN_NAME_LAST_MESSAGE_DATE = "last_message_date";
        /**
         * Only updateChatRoomLastReadDate writes this; insertOrUpdateChatRoom never puts it, so an
         * upsert keeps the value already stored.
         */
        public static final String COLUMN_NAME_LAST_READ_DATE = "last_read_date";
        /**
         * Reset to 0 by resetChatRoomReadCount and overwritten with the incoming count on every
         * insertOrUpdateChatRoom.
         */
        public static final String COLUMN_NAME_UNREAD = "unread";
    }

    /**
     * _ID here is a local rowid never set by inserts; chat_room_id and member_id carry no unique
     * constraint or index.
     */
    private static final String SQL_CREATE_CHAT_ROOM_ENTRIES =
            "CREATE TABLE " + ChatRoomEntry.TABLE_NAME + " ( " +
                    ChatRoomEntry._ID + " INTEGER PRIMARY KEY," +
                    ChatRoomEntry.COLUMN_NAME_CHAT_ROOM_ID + " INTEGER," +
                    ChatRoomEntry.COLUMN_NAME_CREATED_DATE + " TEXT," +
                    ChatRoomEntry.COLUMN_NAME_IS_CREATED_BY_USER + " INTEGER," +
                    ChatRoomEntry.COLUMN_NAME_LAST_MESSAGE + " TEXT," +
                    ChatRoomEntry.COLUMN_NAME_LAST_MESSAGE_DATE + " TEXT," +
                    ChatRoomEntry.COLUMN_NAME_ACTIVE + " INTEGER," +
                    ChatRoomEntry.COLUMN_NAME_BLOCKED + " INTEGER," +
                    ChatRoomEntry.COLUMN_NAME_UNLOCKED + " INTEGER," +
                    ChatRoomEntry.COLUMN_NAME_NO_REPLY + " INTEGER," +
                    ChatRoomEntry.COLUMN_NAME_MATCH_ID + " INTEGER," +
                    ChatRoomEntry.COLUMN_NAME_UNREAD + " INTEGER," +
                    ChatRoomEntry.COLUMN_NAME_MEMBER_ID + " INTEGER," +
                    ChatRoomEntry.COLUMN_NAME_LAST_READ_DATE + " TEXT)";


    /* Inner class that defines the message table */
    public static class MessageEntry implements BaseColumns {
        public static final String TABLE_NAME = "message";
        /**
         * Same column name as the chat room table's room id, holding the roomId passed to
         * insertIntoMessageIfNotDuplicate.
         */
        public static final String COLUMN_NAME_ROOM_ID = "chat_room_id";
        public static final String COLUMN_NAME_SENDER = "sender";
        public static final String COLUMN_NAME_MESSAGE = "message";
        public static final String COLUMN_NAME_STICKER_ID = "sticker_id";
        public static final String COLUMN_NAME_URL_LARGE = "url_large";
        public static final String COLUMN_NAME_URL_SMALL = "url_small";
        public static final String COLUMN_NAME_VERIFICATION_STATUS = "verification_status";
        public static final String COLUMN_NAME_CREATED_DATE = "created_date";
        public static final String COLUMN_NAME_TYPE = "type";
    }

    /**
     * _ID is set explicitly to the message's own id on insert, so the primary key allows one row
     * per message id and getMessages can filter and sort on it as a number.
     */
    private static final String SQL_CREATE_MESSAGE_ENTRIES =
            "CREATE TABLE " + MessageEntry.TABLE_NAME + " ( " +
                    MessageEntry._ID + " INTEGER PRIMARY KEY," +
                    MessageEntry.COLUMN_NAME_ROOM_ID + " INTEGER," +
                    MessageEntry.COLUMN_NAME_SENDER + " INTEGER," +
                    MessageEntry.COLUMN_NAME_MESSAGE + " TEXT," +
                    MessageEntry.COLUMN_NAME_STICKER_ID + " INTEGER," +
                    MessageEntry.COLUMN_NAME_URL_LARGE + " TEXT," +
                    MessageEntry.COLUMN_NAME_URL_SMALL + " TEXT," +
                    MessageEntry.COLUMN_NAME_VERIFICATION_STATUS + " TEXT," +
                    MessageEntry.COLUMN_NAME_CREATED_DATE + " TEXT," +
                    MessageEntry.COLUMN_NAME_TYPE + " TEXT)";

    public static class MemberEntry implements BaseColumns {
        /**
         * _ID holds the member id itself, so each member is stored at most once and the other
         * tables refer to it through their member_id columns.
         */
        public static final String TABLE_NAME = "member";
        public static final String COLUMN_NAME_DISPLAY_NAME = "display_name";
        /**
         * Photos, chance, horo, spec, preferences and schools are stored as Gson JSON strings;
         * insertOrUpdateMember and getMember must use matching types for the round trip to work.
         */
        public static final String COLUMN_NAME_PHOTOS = "photo";
        public static final String COLUMN_NAME_ONLINE_STATUS = "online_status";
        public static final String COLUMN_NAME_GENDER_ID = "gender_id";
        public static final String COLUMN_NAME_IS_LGBT = "is_lgbt";
        public static final String COLUMN_NAME_AGE = "age";
        public static final String COLUMN_NAME_HEIGHT = "height";
        public static final String COLUMN_NAME_SKIN = "skin";
        public static final String COLUMN_NAME_SHAPE = "shape";
        public static final String COLUMN_NAME_PROVINCE = "province";
        public static final String COLUMN_NAME_COUNTRY = "country";
        public static final String COLUMN_NAME_DISTANCE = "distance";
        public static final String COLUMN_NAME_SCHOOLS = "schools";
        public static final String COLUMN_NAME_EDUCATION = "education";
        public static final String COLUMN_NAME_JOB = "job";
        public static final String COLUMN_NAME_SALARY = "salary";
        public static final String COLUMN_NAME_CHANCE = "chance";
        public static final String COLUMN_NAME_HORO = "horo";
        public static final String COLUMN_NAME_HORO_LANGUAGE = "horo_language";
        public static final String COLUMN_NAME_SPEC = "spec";
        public static final String COLUMN_NAME_PREFERENCES = "preferences";
        public static final String COLUMN_NAME_INTRODUCE = "introduce";
        public static final String COLUMN_NAME_HOBBIES = "hobbies";
        public static final String COLUMN_NAME_MOVIES = "movies";
        public static final String COLUMN_NAME_MUSICS = "musics";
        public static final String COLUMN_NAME_VERIFIED_PHOTO = "verified_photo";
        public static final String COLUMN_NAME_VERIFIED_PHONE = "verified_phone";
        public static final String COLUMN_NAME_VERIFIED_FACEBOOK = "verified_facebook";
        public static final String COLUMN_NAME_FOLLOWING = "following";
        public static final String COLUMN_NAME_MATCHED = "matched";
        public static final String COLUMN_NAME_MATCHED_DATE = "matched_date";
        public static final String COLUMN_NAME_DISABLE_BLOCK = "disable_block";
        public static final String COLUMN_NAME_LOADED = "loaded";
        /**
         * Set to the current UTC time only when insertOrUpdateMember updates an existing row; a
         * first insert leaves it NULL, and no method here reads it back.
         */
        public static final String COLUMN_NAME_LAST_UPDATE_DATE = "last_update_date";
        public static final String COLUMN_NAME_VERIFIED_ID_CARD = "verified_id_card";
    }

    /**
     * The horo column has INTEGER affinity yet receives Gson JSON text; SQLite keeps text that
     * does not look numeric as TEXT, so the JSON comes back unchanged in getMember.
     */
    private static final String SQL_CREATE_MEMBER_ENTRIES =
            "CREATE TABLE " + MemberEntry.TABLE_NAME + "(" +
                    MemberEntry._ID + " INTEGER PRIMARY KEY," +
                    MemberEntry.COLUMN_NAME_DISPLAY_NAME + " TEXT," +
                    MemberEntry.COLUMN_NAME_PHOTOS + " TEXT," +
                    MemberEntry.COLUMN_NAME_ONLINE_STATUS + " INTEGER," +
                    MemberEntry.COLUMN_NAME_GENDER_ID + " INTEGER," +
                    MemberEntry.COLUMN_NAME_IS_LGBT + " TEXT," +
                    MemberEntry.COLUMN_NAME_AGE + " INTEGER," +
                    MemberEntry.COLUMN_NAME_HEIGHT + " INTEGER," +
                    MemberEntry.COLUMN_NAME_SKIN + " TEXT," +
                    MemberEntry.COLUMN_NAME_SHAPE + " TEXT," +
                    MemberEntry.COLUMN_NAME_PROVINCE + " TEXT," +
                    MemberEntry.COLUMN_NAME_COUNTRY + " TEXT," +
                    MemberEntry.COLUMN_NAME_DISTANCE + " INTEGER," +
                    MemberEntry.COLUMN_NAME_SCHOOLS + " TEXT," +
                    MemberEntry.COLUMN_NAME_EDUCATION + " TEXT," +
                    MemberEntry.COLUMN_NAME_JOB + " TEXT," +
                    MemberEntry.COLUMN_NAME_SALARY + " TEXT," +
                    MemberEntry.COLUMN_NAME_CHANCE + " TEXT," +
                    MemberEntry.COLUMN_NAME_HORO + " INTEGER," +
                    MemberEntry.COLUMN_NAME_HORO_LANGUAGE + " TEXT," +
                    MemberEntry.COLUMN_NAME_SPEC + " TEXT," +
                    MemberEntry.COLUMN_NAME_PREFERENCES + " TEXT," +
                    MemberEntry.COLUMN_NAME_INTRODUCE + " TEXT," +
                    MemberEntry.COLUMN_NAME_HOBBIES + " TEXT," +
                    MemberEntry.COLUMN_NAME_MOVIES + " TEXT," +
                    MemberEntry.COLUMN_NAME_MUSICS + " TEXT," +
                    MemberEntry.COLUMN_NAME_VERIFIED_PHOTO + " INTEGER," +
                    MemberEntry.COLUMN_NAME_VERIFIED_PHONE + " INTEGER," +
                    MemberEntry.COLUMN_NAME_VERIFIED_FACEBOOK + " INTEGER," +
                    MemberEntry.COLUMN_NAME_FOLLOWING + " INTEGER," +
                    MemberEntry.COLUMN_NAME_MATCHED + " INTEGER," +
                    MemberEntry.COLUMN_NAME_MATCHED_DATE + " TEXT," +
                    "" + MemberEntry.COLUMN_NAME_DISABLE_BLOCK + " INTEGER," +
                    "" + MemberEntry.COLUMN_NAME_LAST_UPDATE_DATE + " TEXT," +
                    "" + MemberEntry.COLUMN_NAME_VERIFIED_ID_CARD + " INTEGER" +
                    ")";

    /**
     * Each drop uses IF EXISTS, so onUpgrade also succeeds when a table is already missing.
     */
    private static final String SQL_DELETE_FOLLOWED_ENTRIES =
            "DROP TABLE IF EXISTS " + ConnectedMemberEntry.TABLE_NAME_FOLLOWER;

    private static final String SQL_DELETE_FOLLOWING_ENTRIES =
            "DROP TABLE IF EXISTS " + ConnectedMemberEntry.TABLE_NAME_FOLLOWING;

    private static final String SQL_DELETE_VISITED_ENTRIES =
            "DROP TABLE IF EXISTS " + ConnectedMemberEntry.TABLE_NAME_VISITOR;

    private static final String SQL_DELETE_CHAT_ROOM_ENTRIES =
            "DROP TABLE IF EXISTS " + ChatRoomEntry.TABLE_NAME;

    private static final String SQL_DELETE_MESSAGE_ENTRIES =
            "DROP TABLE IF EXISTS " + MessageEntry.TABLE_NAME;

    private static final String SQL_DELETE_MEMBER_ENTRIES =
            "DROP TABLE IF EXISTS " + MemberEntry.TABLE_NAME;


    /**
     * Runs once, when a database file without schema is first opened, creating all six tables;
     * SQLiteOpenHelper wraps this call in a transaction, so a failing statement leaves no partial
     * schema.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_FOLLOWED_ENTRIES);
        db.execSQL(SQL_CREAT_FOLLOWING_ENTRIES);
        db.execSQL(SQL_CREATE_VISITED_ENTRIES);
        db.execSQL(SQL_CREATE_CHAT_ROOM_ENTRIES);
        db.execSQL(SQL_CREATE_MESSAGE_ENTRIES);
        db.execSQL(SQL_CREATE_MEMBER_ENTRIES);
    }

    /**
     * Drops every table whatever oldVersion and newVersion are, so any version change discards all
     * cached members, links, rooms and messages. The drops must precede onCreate because its
     * CREATE TABLE statements lack IF NOT EXISTS and would fail on tables that still exist.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SQL_DELETE_FOLLOWED_ENTRIES);
        db.execSQL(SQL_DELETE_FOLLOWING_ENTRIES);
        db.execSQL(SQL_DELETE_VISITED_ENTRIES);
        db.execSQL(SQL_DELETE_CHAT_ROOM_ENTRIES);
        db.execSQL(SQL_DELETE_MESSAGE_ENTRIES);
        db.execSQL(SQL_DELETE_MEMBER_ENTRIES);

        // The preference cleanup runs only in this upgrade path, before the tables are recreated;
        // clearDatabase empties the same tables without calling it.
        MyPreferencesManager.getInstance().removeLocalDBPreferences();
        onCreate(db);
    }

    /**
     * Upserts the member row, then its link row in the follower, following or visitor table named
     * by type. type must equal one of the ConnectedMemberEntry table-name constants; any other
     * string leaves the table name empty.
     */
    public void insertOrUpdateIntoVisitedFollowingFollowedEntries(String type, MemberListData memberListData) {
        String  CON_MEM_TABLE_NAME = "";
        // A switch on a String compares with equals, so the caller may pass any equal string; a
        // null type throws NullPointerException.
        switch (type) {
            case ConnectedMemberEntry.TABLE_NAME_FOLLOWER:
                CON_MEM_TABLE_NAME = ConnectedMemberEntry.TABLE_NAME_FOLLOWER;
                break;
            case ConnectedMemberEntry.TABLE_NAME_FOLLOWING:
                CON_MEM_TABLE_NAME = ConnectedMemberEntry.TABLE_NAME_FOLLOWING;
                break;
            case ConnectedMemberEntry.TABLE_NAME_VISITOR:
                CON_MEM_TABLE_NAME = ConnectedMemberEntry.TABLE_NAME_VISITOR;
                break;
        }

        // The member is written first so that getVisitedFollowingFollowedMembers can later rebuild
        // the whole profile with getMember from only the stored member_id.
        insertOrUpdateMember(memberListData);

        ContentValues values = new ContentValues();
        values.put(ConnectedMemberEntry.COLUMN_NAME_MEMBER_ID, memberListData.getId());
        values.put(ConnectedMemberEntry.COLUMN_NAME_UNLOCKED, memberListData.getUnlocked());
        values.put(ConnectedMemberEntry.COLUMN_NAME_ACTION_TIME, memberListData.getAction_time());

        // The brackets quote the table name as an SQLite identifier; table names cannot be bound
        // as ? parameters, so only the member id is bound.
        String rawQuery = "SELECT * FROM [" + CON_MEM_TABLE_NAME + "] WHERE " + ConnectedMemberEntry.COLUMN_NAME_MEMBER_ID + " = ?";
        String[] selectionArgs = {String.valueOf(memberListData.getId())};
        Cursor cursor = getReadableDatabase().rawQuery(rawQuery, selectionArgs);

        // No matching row means a first link, so a row is inserted; otherwise every row with this
        // member_id gets the new unlocked flag and action time.
        if (cursor.getCount() == 0) {
            getWritableDatabase().insert(CON_MEM_TABLE_NAME, null, values);
        } else {
            String selection = ConnectedMemberEntry.COLUMN_NAME_MEMBER_ID + " = ?";
            String[] selectionArg = {String.valueOf(memberListData.getId())};
            getWritableDatabase().update(CON_MEM_TABLE_NAME, values, selection, selectionArg);
        }
        // getReadableDatabase returns the same open database as getWritableDatabase unless opening
        // for writing fails, so the query and the write above use one connection.
        cursor.close();
    }

    /**
     * Reads one connection table latest first, bounded below by the min date of the last range
     * stored for that type, and joins each row to its cached member; with no stored ranges it
     * returns an empty list without querying.
     */
    public List<MemberListData> getVisitedFollowingFollowedMembers(String type) {
        String  CON_MEM_TABLE_NAME = "";
        switch (type) {
            case ConnectedMemberEntry.TABLE_NAME_FOLLOWER:
                CON_MEM_TABLE_NAME = ConnectedMemberEntry.TABLE_NAME_FOLLOWER;
                break;
            case ConnectedMemberEntry.TABLE_NAME_FOLLOWING:
                CON_MEM_TABLE_NAME = ConnectedMemberEntry.TABLE_NAME_FOLLOWING;
                break;
            case ConnectedMemberEntry.TABLE_NAME_VISITOR:
                CON_MEM_TABLE_NAME = ConnectedMemberEntry.TABLE_NAME_VISITOR;
                break;
        }

        List<MemberListData> memberListDataList = new ArrayList<>();

        // The range list limits what is shown: rows older than the last range's min date stay in
        // the table but are not returned.
        List<ConnectedMembersRange> membersRangeList = MyPreferencesManager.getInstance().getConnectedMemberRanges(type);
        if (membersRangeList != null) {
            // Example: if the last range has min date D, rows whose action_time string is equal to
            // or later than D's formatted string are returned, the latest action_time first.
            String rawQuery = "SELECT * FROM [" + CON_MEM_TABLE_NAME + "] WHERE " + ConnectedMemberEntry.COLUMN_NAME_ACTION_TIME + " >= ? ORDER BY " + ConnectedMemberEntry.COLUMN_NAME_ACTION_TIME + " DESC";
            Date minDate = MyPreferencesManager.getInstance().getConnectedMemberRanges(type).get(membersRangeList.size() - 1).getMinDate();
            String[] selectionArgs = {ToolUtils.convertDateToStringUTC(minDate)};
            Cursor cursor = getReadableDatabase().rawQuery(rawQuery, selectionArgs);
            if (cursor.moveToFirst()) {
                do {
                    Integer unlocked = null;
                    // The following table's unlocked column is ignored, so its members always
                    // carry a null unlocked value; the follower and visitor tables pass their
                    // stored flag through.
                    if (!CON_MEM_TABLE_NAME.equals(ConnectedMemberEntry.TABLE_NAME_FOLLOWING)) {
                        unlocked = cursor.getInt(
                                cursor.getColumnIndex(ConnectedMemberEntry.COLUMN_NAME_UNLOCKED));
                    }
                    // getMember returns a blank MemberListData when the member row is missing, so
                    // a link row without a member still yields an entry with only unlocked and
                    // action_time set.
                    MemberListData memberListData = getMember(cursor.getInt(
                            cursor.getColumnIndex(ConnectedMemberEntry.COLUMN_NAME_MEMBER_ID)));
                    memberListData.setUnlocked(unlocked);
                    memberListData.setAction_time(cursor.getString(
                            cursor.getColumnIndex(ConnectedMemberEntry.COLUMN_NAME_ACTION_TIME)));
                    memberListDataList.add(memberListData);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return memberListDataList;
    }

    /**
     * Returns up to 1000 visitor member ids; an empty table gives null rather than an empty list,
     * so callers must check for null.
     */
    public List<Integer> getVisitorMemberIDs() {
        List<Integer> memberIDList = new ArrayList<>();

        // Without ORDER BY, which ids fall under the 1000 cap is left to SQLite.
        String rawQuery = "SELECT " + ConnectedMemberEntry.COLUMN_NAME_MEMBER_ID + " FROM " + ConnectedMemberEntry.TABLE_NAME_VISITOR
                + " LIMIT 1000"
        ;
        Cursor cursor = getReadableDatabase().rawQuery(rawQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Integer memberID = cursor.getInt(
                        cursor.getColumnIndex(ConnectedMemberEntry.COLUMN_NAME_MEMBER_ID));
                memberIDList.add(memberID);
            } while (cursor.moveToNext());
        } else {
            cursor.close();
            return null;
        }
        cursor.close();
        return memberIDList;
    }

    /**
     * Removes only the visitor link rows of this member; the member row and any follower,
     * following or chat data remain.
     */
    public void deleteMemberFromVisitorEntry(Integer memberID) {
        String selection = ConnectedMemberEntry.COLUMN_NAME_MEMBER_ID + " = ?";
        String[] selectionArg = {String.valueOf(memberID)};
        getWritableDatabase().delete(ConnectedMemberEntry.TABLE_NAME_VISITOR, selection, selectionArg);
    }

    /**
     * Sets the unlocked flag to 1 on every visitor or follower row with this member_id. The
     * following table is never a target here, matching the read path that ignores its flag; other
     * codes leave the table name empty.
     */
    public void unlockGetConnectedMembers(Integer type, Integer memberId) {

        // 11 is the visitor type code, 36 the follower type code
        String conMemTableName = "";
        // Switching on the Integer unboxes it, so a null type throws NullPointerException.
        switch (type) {
            case 11:
                conMemTableName = ConnectedMemberEntry.TABLE_NAME_VISITOR;
                break;
            case 36:
                conMemTableName = ConnectedMemberEntry.TABLE_NAME_FOLLOWER;
                break;
        }

        String selection = ConnectedMemberEntry.COLUMN_NAME_MEMBER_ID + " = ?";
        String[] selectionArg = {String.valueOf(memberId)};

        ContentValues values = new ContentValues();
        values.put(ConnectedMemberEntry.COLUMN_NAME_UNLOCKED, 1);

        getWritableDatabase().update(conMemTableName, values, selection, selectionArg);
    }

    public void logGetConnectedMembers(String type) {
        String rawQuery = "SELECT * FROM " + type;
        Cursor cursor = getReadableDatabase().rawQuery(rawQuery, null);
        if (cursor.moveToFirst()) {
            do {
                int colUnlocked = cursor.getInt(cursor.getColumnIndex(ConnectedMemberEntry.COLUMN_NAME_UNLOCKED));
                int col = cursor.getInt(cursor.getColumnIndex(ConnectedMemberEntry.COLUMN_NAME_UNLOCKED));
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Upserts a chat room keyed by member: writes the member first, builds the row values, then
     * either inserts, replaces the room when the stored match id or room id differs from the
     * incoming one, or updates in place.
     */
    public void insertOrUpdateChatRoom(ChatData chatData) {

        insertOrUpdateMember(chatData.getMember());

        ContentValues values = new ContentValues();
        // A non-zero room id is stored as chat_room_id and the match id is left out; a zero room
        // id stores only the match id. Updates touch only the columns present in values, so the
        // column left out keeps whatever the existing row held.
        if (chatData.getId() != 0)
            values.put(ChatRoomEntry.COLUMN_NAME_CHAT_ROOM_ID, chatData.getId());
        else
            values.put(ChatRoomEntry.COLUMN_NAME_MATCH_ID, chatData.getMatchId());
        // Dates are stored exactly as ChatData supplies them, so their format must match the
        // string bound used by getChatRooms for the comparison to work.
        values.put(ChatRoomEntry.COLUMN_NAME_CREATED_DATE, chatData.getCreatedDate());
        values.put(ChatRoomEntry.COLUMN_NAME_IS_CREATED_BY_USER, chatData.getIsCreatedByUser());
        values.put(ChatRoomEntry.COLUMN_NAME_LAST_MESSAGE, chatData.getLastMessage());
        values.put(ChatRoomEntry.COLUMN_NAME_LAST_MESSAGE_DATE, chatData.getLastMessageDate());
        values.put(ChatRoomEntry.COLUMN_NAME_ACTIVE, chatData.getActive());
        values.put(ChatRoomEntry.COLUMN_NAME_BLOCKED, chatData.getBlocked());
        values.put(ChatRoomEntry.COLUMN_NAME_UNLOCKED, chatData.getUnlocked());
        values.put(ChatRoomEntry.COLUMN_NAME_NO_REPLY, chatData.getNoReply());
        values.put(ChatRoomEntry.COLUMN_NAME_UNREAD, chatData.getUnread());
        // member_id is the key for the existence check below and for deleteChatRoomAndMatch.
        values.put(ChatRoomEntry.COLUMN_NAME_MEMBER_ID, chatData.getMember().getId());

        String memberId = String.valueOf(chatData.getMember().getId());

        String rawQuery = "SELECT * FROM " + ChatRoomEntry.TABLE_NAME + " WHERE " + ChatRoomEntry.COLUMN_NAME_MEMBER_ID + " = ?";
        Cursor cursor = getReadableDatabase().rawQuery(rawQuery, new String[]{memberId});

        // No row for this member means the room is new, so the values are inserted as a fresh row.
        if (cursor.getCount() == 0) {
            getWritableDatabase().insert(ChatRoomEntry.TABLE_NAME, null, values);
        } else {
            if (cursor.moveToFirst()) {
                do{
                    long chatRoomId = cursor.getLong(
                            cursor.getColumnIndex(ChatRoomEntry.COLUMN_NAME_CHAT_ROOM_ID));
                    long matchId = cursor.getLong(
                            cursor.getColumnIndex(ChatRoomEntry.COLUMN_NAME_MATCH_ID));

                    // Example: stored match_id 7, incoming matchId 9, so the member's rooms and
                    // that room's messages are deleted and the values inserted anew. Stored
                    // match_id 7 with chat_room_id 55 and incoming id 55, matchId 7: neither
                    // branch fires, the row is updated, and match_id stays 7 because a non-zero id
                    // puts no match_id.
                    if (matchId != 0 && matchId != chatData.getMatchId()) {
                        deleteChatRoomAndMatch(chatRoomId, chatData.getMember().getId());
                        getWritableDatabase().insert(ChatRoomEntry.TABLE_NAME, null, values);
                    } else if (chatRoomId != 0 && chatRoomId != chatData.getId()) {
                        deleteChatRoomAndMatch(chatRoomId, chatData.getMember().getId());
                        getWritableDatabase().insert(ChatRoomEntry.TABLE_NAME, null, values);
                    } else {
                        // This where clause matches every row of the member, so all of them
                        // receive the same values.
                        String where = ChatRoomEntry.COLUMN_NAME_MEMBER_ID + " = " + chatData.getMember().getId();

                        getWritableDatabase().update(ChatRoomEntry.TABLE_NAME, values, where, null);
                    }

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
    }

    /**
     * Lists chat rooms of one of two kinds, newest last message first, bounded by the min date of
     * the last stored range for that kind; without ranges it returns an empty list even when rows
     * exist.
     */
    public List<ChatData> getChatRooms(Integer chatRoomType) {
        List<ChatData> chatDataList = new ArrayList<>();

        List<ChatListRange> chatListRangeList = MyPreferencesManager.getInstance().getChatRoomsRange(chatRoomType);

        if (chatListRangeList == null || chatListRangeList.isEmpty()) {
            return chatDataList;
        }

        // Only the last range's min date is used; formatted with milliseconds, it becomes a string
        // lower bound on last_message_date.
        Date date = chatListRangeList.get(chatListRangeList.size() - 1).getMinDate();
        // This formatter differs from the one used for connection action times; each table's bound
        // must match how its own dates were written.
        String minDate = ToolUtils.convertDateToStringUTCMilli(date);

        String conditionQuery = "";

        // Type 0 selects rooms with active 0 not created by the user; any other type selects the
        // rest: active non-zero or created by the user. Example: active 0, created 0 goes to type
        // 0; active 0, created 1 or active 1 goes to the other list. A row with NULL active
        // appears only in the other list, and only when created by the user.
        if (chatRoomType == 0) {
            conditionQuery = " AND (" + ChatRoomEntry.COLUMN_NAME_ACTIVE + " = 0"
                    + " AND " + ChatRoomEntry.COLUMN_NAME_IS_CREATED_BY_USER + " != 1 )"
            ;
        } else {
            conditionQuery = " AND (" + ChatRoomEntry.COLUMN_NAME_ACTIVE + " != 0"
                    + " OR " + ChatRoomEntry.COLUMN_NAME_IS_CREATED_BY_USER + " = 1 )"
            ;
        }

        // Rows with a NULL last_message_date fail the >= test and are never listed.
        String rawQuery = "SELECT * FROM " + ChatRoomEntry.TABLE_NAME
                + " WHERE " + ChatRoomEntry.COLUMN_NAME_LAST_MESSAGE_DATE + " >= ?"
                + conditionQuery
                + " ORDER BY " + ChatRoomEntry.COLUMN_NAME_LAST_MESSAGE_DATE + " DESC ";

        String[] selectionArgs = {minDate};
        Cursor cursor = getReadableDatabase().rawQuery(rawQuery, selectionArgs);
        if (cursor.moveToFirst()) {
            do {
                Long chatRoomId = cursor.getLong(
                        cursor.getColumnIndex(ChatRoomEntry.COLUMN_NAME_CHAT_ROOM_ID));
                String createdDate = cursor.getString(
                        cursor.getColumnIndex(ChatRoomEntry.COLUMN_NAME_CREATED_DATE));
                Integer isCreatedByUser = cursor.getInt(
                        cursor.getColumnIndex(ChatRoomEntry.COLUMN_NAME_IS_CREATED_BY_USER));
                String lastMessage = cursor.getString(
                        cursor.getColumnIndex(ChatRoomEntry.COLUMN_NAME_LAST_MESSAGE));
                String lastMessageDate = cursor.getString(
                        cursor.getColumnIndex(ChatRoomEntry.COLUMN_NAME_LAST_MESSAGE_DATE));
                Integer active = cursor.getInt(
                        cursor.getColumnIndex(ChatRoomEntry.COLUMN_NAME_ACTIVE));
                Integer blocked = cursor.getInt(
                        cursor.getColumnIndex(ChatRoomEntry.COLUMN_NAME_BLOCKED));
                Integer unlocked = null;
                unlocked = cursor.getInt(
                        cursor.getColumnIndex(ChatRoomEntry.COLUMN_NAME_UNLOCKED));
                Integer noReply = cursor.getInt(
                        cursor.getColumnIndex(ChatRoomEntry.COLUMN_NAME_NO_REPLY));
                Long matchId = cursor.getLong(
                        cursor.getColumnIndex(ChatRoomEntry.COLUMN_NAME_MATCH_ID));
                Integer unread = cursor.getInt(
                        cursor.getColumnIndex(ChatRoomEntry.COLUMN_NAME_UNREAD));
                Integer memberId = cursor.getInt(
                        cursor.getColumnIndex(ChatRoomEntry.COLUMN_NAME_MEMBER_ID));
                String lastReadDate = cursor.getString(
                        cursor.getColumnIndex(ChatRoomEntry.COLUMN_NAME_LAST_READ_DATE));

                ChatData chatData = new ChatData();
                chatData.setId(chatRoomId);
                chatData.setCreatedDate(createdDate);
                chatData.setIsCreatedByUser(isCreatedByUser);
                chatData.setLastMessage(lastMessage);
                chatData.setLastMessageDate(lastMessageDate);
                chatData.setActive(active);
                chatData.setBlocked(blocked);
                chatData.setUnlocked(unlocked);
                chatData.setNoReply(noReply);
                chatData.setMatchId(matchId);
                chatData.setUnread(unread);
                // Each room issues its own getMember query to rebuild the member.
                chatData.setMember(getMember(memberId));
                chatData.setLastReadDate(lastReadDate);

                chatDataList.add(chatData);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return chatDataList;
    }

    /**
     * Returns the chat_room_id of the first row stored for the member, or null when the member has
     * no chat room row.
     */
    public Long getRoomIDFromMemberID(Integer memberId) {

        Long roomId = null;
        String rawQuery = "SELECT " + ChatRoomEntry.COLUMN_NAME_CHAT_ROOM_ID + " FROM " + ChatRoomEntry.TABLE_NAME
                + " WHERE " + ChatRoomEntry.COLUMN_NAME_MEMBER_ID + " = ?";
        String[] selectionArgs = {String.valueOf(memberId)};
        Cursor cursor = getReadableDatabase().rawQuery(rawQuery, selectionArgs);
        if (cursor.moveToFirst()) {
            roomId = cursor.getLong(
                    cursor.getColumnIndex(ChatRoomEntry.COLUMN_NAME_CHAT_ROOM_ID));
        }
        cursor.close();

        return roomId;
    }

    /**
     * Debug helper that prints each cached message of a room to Logcat under the tag
     * --logChatRoomMessages--; it writes nothing.
     */
    public void logChatRoomMessages(Long roomID) {

        String selection = MessageEntry.COLUMN_NAME_ROOM_ID + " = ?";
        String[] selectionArgs = {String.valueOf(roomID)};
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + MessageEntry.TABLE_NAME + " WHERE " + selection, selectionArgs);
        if (cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(
                        cursor.getColumnIndex(MessageEntry._ID));
                int senderId = cursor.getInt(
                        cursor.getColumnIndex(MessageEntry.COLUMN_NAME_SENDER));
                String messageStr = cursor.getString(
                        cursor.getColumnIndex(MessageEntry.COLUMN_NAME_MESSAGE));
                Integer stickerId = cursor.getInt(
                        cursor.getColumnIndex(MessageEntry.COLUMN_NAME_STICKER_ID));
                String urlLarge = cursor.getString(
                        cursor.getColumnIndex(MessageEntry.COLUMN_NAME_URL_LARGE));
                String urlSmall = cursor.getString(
                        cursor.getColumnIndex(MessageEntry.COLUMN_NAME_URL_SMALL));
                String verificationStatus = cursor.getString(
                        cursor.getColumnIndex(MessageEntry.COLUMN_NAME_VERIFICATION_STATUS));
                String createDate = cursor.getString(
                        cursor.getColumnIndex(MessageEntry.COLUMN_NAME_CREATED_DATE));
                String type = cursor.getString(
                        cursor.getColumnIndex(MessageEntry.COLUMN_NAME_TYPE));

                Log.d("--logChatRoomMessages--", " id : " + id + " sender : " + senderId + " messageStr : " + messageStr + " type : " + type + " createDate : " + createDate);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    public void logUpdateChatRoomActive (Integer roomId) {

        String rawQuery = "SELECT * FROM " + ChatRoomEntry.TABLE_NAME + " WHERE " + ChatRoomEntry.COLUMN_NAME_CHAT_ROOM_ID + " = ?";
        String[] selectionArgs = {String.valueOf(roomId)};
        Cursor cursor = getReadableDatabase().rawQuery(rawQuery, selectionArgs);
        if(cursor.moveToFirst()){
            do {
                long active = cursor.getLong(
                        cursor.getColumnIndex(ChatRoomEntry.COLUMN_NAME_ACTIVE));

            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Writes the room id onto every row with this match_id; the single-column updates below select
     * by chat_room_id, so they cannot reach a match-only row until this has run.
     */
    public void updateMatchChatRoomID (Long matchId, Long roomId) {

        String selection = ChatRoomEntry.COLUMN_NAME_MATCH_ID + " = ?";
        String[] selectionArgs = {String.valueOf(matchId)};

        ContentValues values = new ContentValues();
        values.put(ChatRoomEntry.COLUMN_NAME_CHAT_ROOM_ID, roomId);

        getWritableDatabase().update(ChatRoomEntry.TABLE_NAME, values, selection, selectionArgs);
    }

    /**
     * Like the other single-column updates below, changes every row whose chat_room_id equals
     * roomId and does nothing when no row matches.
     */
    public void updateChatRoomActive (Long roomId, Integer active) {

        String selection = ChatRoomEntry.COLUMN_NAME_CHAT_ROOM_ID + " = ?";
        String[] selectionArgs = {String.valueOf(roomId)};

        ContentValues values = new ContentValues();
        values.put(ChatRoomEntry.COLUMN_NAME_ACTIVE, active);

        getWritableDatabase().update(ChatRoomEntry.TABLE_NAME, values, selection, selectionArgs);
    }

    /**
     * A null date leaves last_message_date as it was, keeping the room's place in getChatRooms'
     * ordering and range filter; a null lastMessage is still written and clears the stored text.
     */
    public void updateChatRoomLastMessage (Long roomId, String lastMessage, String date) {

        String selection = ChatRoomEntry.COLUMN_NAME_CHAT_ROOM_ID + " = ?";
        String[] selectionArgs = {String.valueOf(roomId)};

        ContentValues values = new ContentValues();
        values.put(ChatRoomEntry.COLUMN_NAME_LAST_MESSAGE, lastMessage);
        if (date != null) {
            values.put(ChatRoomEntry.COLUMN_NAME_LAST_MESSAGE_DATE, date);
        }

        getWritableDatabase().update(ChatRoomEntry.TABLE_NAME, values, selection, selectionArgs);
    }

    /**
     * Sets unread to 0 locally; the next insertOrUpdateChatRoom overwrites it with the incoming
     * count.
     */
    public void resetChatRoomReadCount (long roomId) {

        String selection = ChatRoomEntry.COLUMN_NAME_CHAT_ROOM_ID + " = ?";
        String[] selectionArgs = {String.valueOf(roomId)};

        ContentValues values = new ContentValues();
        values.put(ChatRoomEntry.COLUMN_NAME_UNREAD, 0);

        getWritableDatabase().update(ChatRoomEntry.TABLE_NAME, values, selection, selectionArgs);
    }

    /**
     * The only writer of last_read_date, which getChatRooms copies onto each ChatData.
     */
    public void updateChatRoomLastReadDate (Long roomId, String date) {

        String selection = ChatRoomEntry.COLUMN_NAME_CHAT_ROOM_ID + " = ?";
        String[] selectionArgs = {String.valueOf(roomId)};

        ContentValues values = new ContentValues();
        values.put(ChatRoomEntry.COLUMN_NAME_LAST_READ_DATE, date);

        getWritableDatabase().update(ChatRoomEntry.TABLE_NAME, values, selection, selectionArgs);
    }

    public void updateChatRoomBlocked (Long roomId, Integer blocked) {

        String selection = ChatRoomEntry.COLUMN_NAME_CHAT_ROOM_ID + " = ?";
        String[] selectionArgs = {String.valueOf(roomId)};

        ContentValues values = new ContentValues();
        values.put(ChatRoomEntry.COLUMN_NAME_BLOCKED, blocked);

        getWritableDatabase().update(ChatRoomEntry.TABLE_NAME, values, selection, selectionArgs);
    }

    public void updateChatRoomIsCreatedByUser (Long roomId, Integer isCreatedByUser) {

        String selection = ChatRoomEntry.COLUMN_NAME_CHAT_ROOM_ID + " = ?";
        String[] selectionArgs = {String.valueOf(roomId)};

        ContentValues values = new ContentValues();
        values.put(ChatRoomEntry.COLUMN_NAME_IS_CREATED_BY_USER, isCreatedByUser);

        getWritableDatabase().update(ChatRoomEntry.TABLE_NAME, values, selection, selectionArgs);
    }

    /**
     * Deletes every chat room row of the member, then the messages filed under chatRoomID; a null
     * or non-positive room id, as for a match-only row, skips the message delete. Messages stored
     * under any other room id of the same member are not touched.
     */
    public void deleteChatRoomAndMatch (Long chatRoomID, Integer memberID) {

        String selection = ChatRoomEntry.COLUMN_NAME_MEMBER_ID + " = ?";
        String[] selectionArgs = {String.valueOf(memberID)};
        getWritableDatabase().delete(ChatRoomEntry.TABLE_NAME, selection, selectionArgs);

        if(chatRoomID != null && chatRoomID > 0){
            String messageSelection = MessageEntry.COLUMN_NAME_ROOM_ID + " = ?";
            String[] messageSelectionArgs = {String.valueOf(chatRoomID)};
            getWritableDatabase().delete(MessageEntry.TABLE_NAME, messageSelection, messageSelectionArgs);
        }
    }

    /**
     * Inserts the message unless a row with its id already exists, returning false after an insert
     * and true when it was a duplicate. An existing message is never updated, even if its content
     * changed.
     */
    public boolean insertIntoMessageIfNotDuplicate(final Long roomId, Message chatMessage) {

        String rawQuery;
        String[] selectionArgs;

        // The check supplies the return value; the INTEGER PRIMARY KEY would also reject a
        // repeated id, which insert reports by returning -1 rather than throwing.
        rawQuery = "SELECT * FROM " + MessageEntry.TABLE_NAME + " WHERE " + MessageEntry._ID + " = ?";
        selectionArgs = new String[]{String.valueOf(chatMessage.getId())};

        Cursor cursor = getReadableDatabase().rawQuery(rawQuery, selectionArgs);
        if (cursor.getCount() == 0) {
            ContentValues values = new ContentValues();
            values.put(MessageEntry._ID, chatMessage.getId());
            values.put(MessageEntry.COLUMN_NAME_ROOM_ID, roomId);
            values.put(MessageEntry.COLUMN_NAME_SENDER, chatMessage.getSender());
            values.put(MessageEntry.COLUMN_NAME_MESSAGE, chatMessage.getMessage());
            values.put(MessageEntry.COLUMN_NAME_STICKER_ID, chatMessage.getSticker_id());
            values.put(MessageEntry.COLUMN_NAME_URL_LARGE, chatMessage.getPhotoUrlLarge());
            values.put(MessageEntry.COLUMN_NAME_URL_SMALL, chatMessage.getPhotoUrlSmall());
            values.put(MessageEntry.COLUMN_NAME_VERIFICATION_STATUS, chatMessage.getVerificationStatus());
            values.put(MessageEntry.COLUMN_NAME_CREATED_DATE, chatMessage.getCreatedDate());
            values.put(MessageEntry.COLUMN_NAME_TYPE, chatMessage.getType());

            getWritableDatabase().insert(MessageEntry.TABLE_NAME, null, values);

            cursor.close();
            return false;
        } else {
            cursor.close();
            return true;
        }
    }

    /**
     * Reads one room's messages, highest id first, bounded below by the min id of the last stored
     * message range; with no ranges it returns an empty list without querying.
     */
    public List<Message> getMessages(Long roomId) {
        List<Message> messageList = new ArrayList<>();

        List<String> selectionArgsIndex = new ArrayList<>();
        String rawQuery = "SELECT * FROM " + MessageEntry.TABLE_NAME + " WHERE " + MessageEntry.COLUMN_NAME_ROOM_ID + " = ?";
        String[] selectionArgs;
        selectionArgsIndex.add(String.valueOf(roomId));

        List<MessageRange> messageRangeList = MyPreferencesManager.getInstance().getMessagesRanges(roomId);
        if (messageRangeList == null || messageRangeList.isEmpty()) {
            return messageList;
        }

        // Example: last range min id 120 gives chat_room_id = roomId AND _id >= 120 ORDER BY _id
        // DESC. The id is bound as a string, but SQLite applies numeric affinity when comparing it
        // with the INTEGER column, so 99 is excluded as a number rather than compared as text.
        String minID = messageRangeList.get(messageRangeList.size() - 1).getMinID().toString();
        if (minID != null) {
            rawQuery = rawQuery + " AND " + MessageEntry._ID + " >= ?";
            selectionArgsIndex.add(minID);
        }

        // Arguments are gathered in a list so their order follows the ? placeholders as they were
        // appended to the query.
        selectionArgs = selectionArgsIndex.toArray(new String[0]);

        rawQuery = rawQuery + " ORDER BY " + MessageEntry._ID + " DESC ";

        Cursor cursor = getReadableDatabase().rawQuery(rawQuery, selectionArgs);
        if (cursor.moveToFirst()) {
            do {
                Long id = cursor.getLong(
                        cursor.getColumnIndex(MessageEntry._ID));
                Integer sender = cursor.getInt(
                        cursor.getColumnIndex(MessageEntry.COLUMN_NAME_SENDER));
                String message = cursor.getString(
                        cursor.getColumnIndex(MessageEntry.COLUMN_NAME_MESSAGE));
                Integer stickerId = cursor.getInt(
                        cursor.getColumnIndex(MessageEntry.COLUMN_NAME_STICKER_ID));
                String urlLarge = cursor.getString(
                        cursor.getColumnIndex(MessageEntry.COLUMN_NAME_URL_LARGE));
                String urlSmall = cursor.getString(
                        cursor.getColumnIndex(MessageEntry.COLUMN_NAME_URL_SMALL));
                String verificationStatus = cursor.getString(
                        cursor.getColumnIndex(MessageEntry.COLUMN_NAME_VERIFICATION_STATUS));
                String createDate = cursor.getString(
                        cursor.getColumnIndex(MessageEntry.COLUMN_NAME_CREATED_DATE));
                String type = cursor.getString(
                        cursor.getColumnIndex(MessageEntry.COLUMN_NAME_TYPE));

                Message chatMessage = new Message();
                chatMessage.setId(id);
                chatMessage.setSender(sender);
                chatMessage.setMessage(message);
                chatMessage.setSticker_id(stickerId);
                chatMessage.setPhotoUrlLarge(urlLarge);
                chatMessage.setPhotoUrlSmall(urlSmall);
                chatMessage.setVerificationStatus(verificationStatus);
                chatMessage.setCreatedDate(createDate);
                chatMessage.setType(type);

                messageList.add(chatMessage);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return messageList;
    }

    /**
     * Writes the whole member profile, replacing every listed column on update; nested objects are
     * serialized with one Gson instance, and a null object becomes the JSON text null.
     */
    public void insertOrUpdateMember(MemberListData memberListData) {

        Gson gson = new Gson();
        ContentValues values = new ContentValues();
        // The member's own id goes into _ID, so the existence check below and getMember both look
        // the row up by primary key.
        values.put(MemberEntry._ID, memberListData.getId());
        values.put(MemberEntry.COLUMN_NAME_DISPLAY_NAME, memberListData.getDisplayName());
        String photosString = gson.toJson(memberListData.getPhotos());
        values.put(MemberEntry.COLUMN_NAME_PHOTOS, photosString);
        values.put(MemberEntry.COLUMN_NAME_GENDER_ID, memberListData.getGenderId());
        values.put(MemberEntry.COLUMN_NAME_IS_LGBT, memberListData.getIsLgbt());
        values.put(MemberEntry.COLUMN_NAME_AGE, memberListData.getAge());
        values.put(MemberEntry.COLUMN_NAME_HEIGHT, memberListData.getHeight());
        values.put(MemberEntry.COLUMN_NAME_SKIN, memberListData.getSkin());
        values.put(MemberEntry.COLUMN_NAME_SHAPE, memberListData.getShape());
        values.put(MemberEntry.COLUMN_NAME_PROVINCE, memberListData.getProvince());
        values.put(MemberEntry.COLUMN_NAME_COUNTRY, memberListData.getCountry());
        values.put(MemberEntry.COLUMN_NAME_DISTANCE, memberListData.getDistance());
        values.put(MemberEntry.COLUMN_NAME_EDUCATION, memberListData.getEducation());
        values.put(MemberEntry.COLUMN_NAME_JOB, memberListData.getJob());
        values.put(MemberEntry.COLUMN_NAME_SALARY, memberListData.getSalary());

        // Chance, horo and spec go through gson.toJson, while horoLanguage and the plain strings
        // are stored as they are.
        values.put(MemberEntry.COLUMN_NAME_CHANCE, gson.toJson(memberListData.getChance()));
        values.put(MemberEntry.COLUMN_NAME_HORO, gson.toJson(memberListData.getHoro()));
        values.put(MemberEntry.COLUMN_NAME_HORO_LANGUAGE, memberListData.getHoroLanguage());

        values.put(MemberEntry.COLUMN_NAME_SPEC, gson.toJson(memberListData.getSpec()));
        values.put(MemberEntry.COLUMN_NAME_PREFERENCES, gson.toJson(memberListData.getPreferences()));
        values.put(MemberEntry.COLUMN_NAME_INTRODUCE, memberListData.getIntroduce());
        values.put(MemberEntry.COLUMN_NAME_MOVIES, memberListData.getMovies());
        values.put(MemberEntry.COLUMN_NAME_HOBBIES, memberListData.getHobbies());
        values.put(MemberEntry.COLUMN_NAME_MUSICS, memberListData.getMusics());
        values.put(MemberEntry.COLUMN_NAME_VERIFIED_PHOTO, memberListData.getVerifiedPhoto());
        values.put(MemberEntry.COLUMN_NAME_VERIFIED_PHONE, memberListData.getVerifiedPhone());
        values.put(MemberEntry.COLUMN_NAME_VERIFIED_FACEBOOK, memberListData.getVerifiedFacebook());
        values.put(MemberEntry.COLUMN_NAME_FOLLOWING, memberListData.getFollowing());
        values.put(MemberEntry.COLUMN_NAME_MATCHED, memberListData.getMatched());
        values.put(MemberEntry.COLUMN_NAME_MATCHED_DATE, memberListData.getMatchedDate());
        values.put(MemberEntry.COLUMN_NAME_ONLINE_STATUS, memberListData.getOnlineStatus());
        // Schools are written as a JSON array here and read back in getMember as an ArrayList of
        // String.
        values.put(MemberEntry.COLUMN_NAME_SCHOOLS, gson.toJson(memberListData.getSchools()));
        values.put(MemberEntry.COLUMN_NAME_VERIFIED_ID_CARD, memberListData.getVerifiedIdCard());
        String selection = MemberEntry._ID + " = ?";
        String[] selectionArgs = {String.valueOf(memberListData.getId())};
        String rawQuery = "SELECT " + MemberEntry._ID + " FROM " + MemberEntry.TABLE_NAME + " WHERE " + selection;
        Cursor cursor = getReadableDatabase().rawQuery(rawQuery, selectionArgs);

        // A missing row is inserted; an existing one is updated and stamped with the current UTC
        // time in last_update_date.
        if (cursor.getCount() == 0) {
            getWritableDatabase().insert(MemberEntry.TABLE_NAME, null, values);
        } else {
            String where = MemberEntry._ID + " = ?";
            String[] whereArgs = {String.valueOf(memberListData.getId())};
                    values.put(MemberEntry.COLUMN_NAME_LAST_UPDATE_DATE, ToolUtils.convertDateToStringUTC(new Date()));
            getWritableDatabase().update(MemberEntry.TABLE_NAME, values, where, whereArgs);
        }
        cursor.close();
    }

    /**
     * Rebuilds a MemberListData from the row with this id, decoding the JSON columns with Gson;
     * when no row exists the result is a freshly constructed object with nothing set, never null.
     */
    public MemberListData getMember (Integer memberId) {
        MemberListData memberListData = new MemberListData();

        String selection = MemberEntry._ID + " = ?",
                rawQuery = "SELECT * FROM " + MemberEntry.TABLE_NAME + " WHERE " + selection;
        String[] selectionArgs = {String.valueOf(memberId)};
        Cursor cursor = getReadableDatabase().rawQuery(rawQuery, selectionArgs);
        // _ID is the primary key, so this loop runs at most once.
        if (cursor.moveToFirst()) {
            do {
                Gson gson = new Gson();

                Integer id = cursor.getInt(cursor.getColumnIndex(MemberEntry._ID));
                String displayName = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_DISPLAY_NAME));
                // TypeToken captures the generic list type so Gson builds an ArrayList of Photo
                // objects instead of untyped maps; a stored JSON null decodes to a null list.
                Type photoListType = new TypeToken<ArrayList<Photo>>(){}.getType();
                String photosString = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_PHOTOS));
                List<Photo> photos = gson.fromJson(photosString, photoListType);

                Integer onlineStatus = cursor.getInt(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_ONLINE_STATUS));
                Integer genderId = cursor.getInt(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_GENDER_ID));
                Integer isLgbt = cursor.getInt(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_IS_LGBT));
                Integer age = cursor.getInt(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_AGE));
                Integer height = cursor.getInt(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_HEIGHT));
                String skin = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_SKIN));
                String shape = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_SHAPE));
                String province = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_PROVINCE));
                String country = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_COUNTRY));
                // Distance is read back as a double, whatever numeric type was written.
                Double distance = cursor.getDouble(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_DISTANCE));

                Type schoolListType = new TypeToken<ArrayList<String>>(){}.getType();
                String schoolArrString = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_SCHOOLS));
                ArrayList<String> schools = gson.fromJson(schoolArrString, schoolListType);

                String education = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_EDUCATION));
                String job = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_JOB));
                String salary = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_SALARY));

                String chanceString = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_CHANCE));
                // Each JSON column decodes to its own class; a stored JSON null yields null for
                // that field.
                Chance chance = gson.fromJson(chanceString, Chance.class);

                String horoString = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_HORO));
                Horo horo = gson.fromJson(horoString, Horo.class);
                String horoLanguage = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_HORO_LANGUAGE));

                String specString = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_SPEC));
                Spec spec = gson.fromJson(specString, Spec.class);

                String prefString = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_PREFERENCES));
                Preferences preferences = gson.fromJson(prefString, Preferences.class);

                String introduce = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_INTRODUCE));
                String hobbies = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_HOBBIES));
                String movies = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_MOVIES));
                String musics = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_MUSICS));
                Integer verifiedPhoto = cursor.getInt(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_VERIFIED_PHOTO));
                Integer verifiedPhone = cursor.getInt(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_VERIFIED_PHONE));
                Integer verifiedFacebook = cursor.getInt(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_VERIFIED_FACEBOOK));
                Integer following = cursor.getInt(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_FOLLOWING));
                Integer matched = cursor.getInt(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_MATCHED));
                String matchedDate = cursor.getString(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_MATCHED_DATE));
                Integer verifiedIdCard = cursor.getInt(cursor.getColumnIndex(MemberEntry.COLUMN_NAME_VERIFIED_ID_CARD));

                // The setters run inside the loop, so fields are only filled when a row was found.
                memberListData.setId(id);
                memberListData.setDisplayName(displayName);
                memberListData.setPhotos(photos);
                memberListData.setOnlineStatus(onlineStatus);
                memberListData.setGenderId(genderId);
                memberListData.setIsLgbt(isLgbt);
                memberListData.setAge(age);
                memberListData.setHeight(height);
                memberListData.setSkin(skin);
                memberListData.setShape(shape);
                memberListData.setProvince(province);
                memberListData.setCountry(country);
                memberListData.setDistance(distance);
                memberListData.setSchools(schools);
                memberListData.setEducation(education);
                memberListData.setJob(job);
                memberListData.setSalary(salary);
                memberListData.setChance(chance);
                memberListData.setHoro(horo);
                memberListData.setHoroLanguage(horoLanguage);
                memberListData.setSpec(spec);
                memberListData.setPreferences(preferences);
                memberListData.setIntroduce(introduce);
                memberListData.setHobbies(hobbies);
                memberListData.setMovies(movies);
                memberListData.setMusics(musics);
                memberListData.setVerifiedPhoto(verifiedPhoto);
                memberListData.setVerifiedPhone(verifiedPhone);
                memberListData.setVerifiedFacebook(verifiedFacebook);
                memberListData.setFollowing(following);
                memberListData.setMatched(matched);
                memberListData.setMatchedDate(matchedDate);
                memberListData.setVerifiedIdCard(verifiedIdCard);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return memberListData;
    }

    /**
     * All cached member ids, or null when the member table is empty.
     */
    public List<Integer> getLocalMemberIDs() {
        List<Integer> memberIDList = new ArrayList<>();

        String rawQuery = "SELECT " + MemberEntry._ID + " FROM " + MemberEntry.TABLE_NAME;
        Cursor cursor = getReadableDatabase().rawQuery(rawQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Integer memberID = cursor.getInt(
                        cursor.getColumnIndex(MemberEntry._ID));
                memberIDList.add(memberID);
            } while (cursor.moveToNext());
        } else {
            cursor.close();
            return null;
        }
        cursor.close();
        return memberIDList;
    }

    /**
     * Changes only the matched flag and leaves the rest of the profile as it is; no row is created
     * when the member is absent.
     */
    public void updateMemberMatched(Integer memberId, Integer matched) {

        ContentValues values = new ContentValues();
        values.put(MemberEntry.COLUMN_NAME_MATCHED, matched);

        String where = MemberEntry._ID + " = ?";
        String[] whereArgs = {String.valueOf(memberId)};

        getWritableDatabase().update(MemberEntry.TABLE_NAME, values, where, whereArgs);
    }

    /**
     * Removes a member and everything tied to them: the member row, their rows in all three
     * connection tables, their chat room rows and the messages of their room.
     */
    public void deleteMembersFromMemberEntry(Integer memberID) {
        String selection = MemberEntry._ID + " = ?";
        String[] selectionArg = {String.valueOf(memberID)};
        getWritableDatabase().delete(MemberEntry.TABLE_NAME, selection, selectionArg);

        String selectArg = ConnectedMemberEntry.COLUMN_NAME_MEMBER_ID + " = ?";
        String[] conTables = {
                ConnectedMemberEntry.TABLE_NAME_FOLLOWER,
                ConnectedMemberEntry.TABLE_NAME_FOLLOWING,
                ConnectedMemberEntry.TABLE_NAME_VISITOR,
        };

        // selectionArg still holds the member id from the first delete and fills the single ? in
        // selectArg for each table.
        for (String table : conTables ) {
            getWritableDatabase().delete(table, selectArg, selectionArg);
        }

        // The room id must be read before deleteChatRoomAndMatch removes the chat room rows that
        // hold it; reading it afterwards would find nothing and leave the messages in place.
        Long roomID = getRoomIDFromMemberID(memberID);
        deleteChatRoomAndMatch(roomID, memberID);
    }

    /**
     * Empties all six tables but keeps the schema and version, so neither onCreate nor onUpgrade
     * runs and the preference cleanup done in onUpgrade does not happen here.
     */
    public void clearDatabase () {
        getReadableDatabase().delete(MessageEntry.TABLE_NAME, null, null);
        getReadableDatabase().delete(ChatRoomEntry.TABLE_NAME, null, null);

        getReadableDatabase().delete(ConnectedMemberEntry.TABLE_NAME_FOLLOWER, null, null);
        getReadableDatabase().delete(ConnectedMemberEntry.TABLE_NAME_FOLLOWING, null, null);

        getWritableDatabase().delete(ConnectedMemberEntry.TABLE_NAME_VISITOR, null, null);
        getWritableDatabase().delete(MemberEntry.TABLE_NAME, null, null);
    }

    /**
     * Deletes the member's cached rooms when a stored room id differs from the server's and
     * returns whether the last row examined caused a delete. Example: stored 40, server 41, so
     * rooms and room 40's messages go and true returns; stored 41 returns false; no stored
     * non-zero room id returns false.
     */
    public boolean checkAndDeleteDuplicateChatRoom(int memberId, long serverRoomId) {

        boolean result = false;
        String rawQuery;
        String[] selectionArgs;

        // Rows with NULL or 0 chat_room_id, such as match-only rows, are excluded, so a pending
        // match is never treated as a duplicate.
        rawQuery = "SELECT " + ChatRoomEntry.COLUMN_NAME_CHAT_ROOM_ID + " FROM " + ChatRoomEntry.TABLE_NAME
                + " WHERE " + ChatRoomEntry.COLUMN_NAME_MEMBER_ID + " = ?"
                + " AND " + ChatRoomEntry.COLUMN_NAME_CHAT_ROOM_ID + " IS NOT NULL AND " + ChatRoomEntry.COLUMN_NAME_CHAT_ROOM_ID + " != 0 ";
        selectionArgs = new String[]{String.valueOf(memberId)};
        Cursor cursor = getReadableDatabase().rawQuery(rawQuery, selectionArgs);

        if(cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do{
                    long chatRoomId = cursor.getLong(
                            cursor.getColumnIndex(ChatRoomEntry.COLUMN_NAME_CHAT_ROOM_ID));

                    // result is overwritten on every row, so it reports only the last row
                    // examined.
                    if (chatRoomId != 0 && chatRoomId != serverRoomId) {
                        deleteChatRoomAndMatch(chatRoomId, memberId);
                        result = true;
                    } else
                        result = false;

                } while (cursor.moveToNext());
            }
        }
        cursor.close();

        return result;
    }
}
