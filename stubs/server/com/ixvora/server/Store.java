// Replacement for the ixvora app's backend (not the real service): the in-memory state and rules
// behind every REST method and socket.io event, written from what the app sends and reads
// (notes/api.md). Catalogue data comes from catalogue.json; every answer is computed from it and the requests.
package com.ixvora.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class Store {

    /** res_code values of the GetData envelope. */
    public static final int OK = 1, LOGIN = 2, NOT_FOUND = 3, INVALID = 4, NOT_ENOUGH = 5, MAINTENANCE = 6,
            LIMITED = 7, UNPAID = 8, VIP_ONLY = 9, BLOCKED = 10;
    private static final long DAY = 86_400_000L;
    private static final long ONLINE_WINDOW = 300_000L;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter BIRTH = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** What the socket side offers the store: room broadcasts and who is joined. */
    public interface Broadcaster {
        void message(long roomId, Map<String, Object> payload);
        void read(long roomId, int readerId);
        boolean joined(long roomId, int memberId);
    }

    static class Refusal extends RuntimeException {
        final int code;
        final JsonObject blockData;
        Refusal(int code, String desc) { this(code, desc, null); }
        Refusal(int code, String desc, JsonObject blockData) { super(desc); this.code = code; this.blockData = blockData; }
    }

    /**
     * Test counter read by callCount. handle adds to it before any other check, so refused calls,
     * calls during maintenance and unknown method names all count.
     */
    private final Map<String, Integer> calls = new HashMap<>();

    static class PhotoRec { int id, position; String large, small, crop; float ratio; }

    static class Member {
        int id; boolean catalogue, deleted, limited;
        String phone, email, password, facebookToken, deviceToken, deviceType, deleteReason, reviewMessage;
        String language = "en", displayName, birthdate, introduce = "";
        int genderId, isLgbt, prefLgbt = -1, hideProfile, hideVip, isGiveFreeVip, disableBlock;
        int canUpdateName = 1, canUpdateGender = 1, canUpdateBirthdate = 1, agreementVersion, reviewStatus;
        Integer countryId, provinceId, educationId, jobId, salaryId, shapeId, skinId, height;
        List<Integer> hobbyIds = new ArrayList<>(), movieIds = new ArrayList<>(), musicIds = new ArrayList<>();
        List<JsonObject> schools = new ArrayList<>();
        List<PhotoRec> photos = new ArrayList<>();
        JsonObject preferences = new JsonObject();
        int coins, verifiedPhoto, verifiedPhone, verifiedFacebook, verifiedIdCard;
        int notiFollow = 1, notiMessage = 1, notiVisitor = 1, useLocation;
        Double lat, lng;
        long vipUntil, created, lastLogin, lastSeen, quotaExpire;
        long searchStart; // when the member's search was last asked from its first page
        int remainingCreateChat, remainingUnblur, remainingLuckyDraw, remainingFollow, rewardedVideos;
        /** New chats bought with coin 32, kept apart from remaining_create_chat: the app adds a bought one itself. */
        int boughtCreateChat;
        int newFollower, newVisitor, newMatch;
        boolean followsNewMembers, visitsNewMembers;
        Set<Integer> claimedCoinTypes = new HashSet<>(), claimedVipTypes = new HashSet<>();
        Set<Integer> unlockedVisitors = new HashSet<>(), unlockedFollowers = new HashSet<>();
        Map<Integer, Long> unlocks = new HashMap<>();
        List<JsonObject> alerts = new ArrayList<>(), coinAlerts = new ArrayList<>();
        Integer offeredPoseId;
        String photoVerifyFile, idCardFile;
    }

    static class Msg { long id, created; int sender; String type, text, verificationStatus, urlLarge, urlSmall; Integer stickerId; }

    static class Room {
        long id, created, lastMessageDate; int creator, other, active; boolean archived, verificationRequested;
        String lastMessage;
        Map<Integer, Long> lastRead = new HashMap<>();
        Map<Integer, Integer> unread = new HashMap<>();
        List<Msg> msgs = new ArrayList<>();
        int peer(int me) { return me == creator ? other : creator; }
        boolean has(int me) { return me == creator || me == other; }
    }

    static class Match { long id, time; int a, b; }
    static class Voucher { String code; Integer coins, vipDays; int maxUses; Set<Integer> usedBy = new HashSet<>(); }
    static class MolOrder { String id, mode, paymentType; int memberId; Integer paidTypeId, itemId; boolean credited; }

    private final JsonObject catalogue, settings, params, texts;
    private final Random random = new SecureRandom();
    private final Gson gson = new Gson();
    private String baseUrl = "";
    private Broadcaster broadcaster;
    private boolean maintenance;

    private int nextMemberId = 1000, nextPhotoId = 1, nextAlertId = 1, nextSchoolId = 1;
    private long nextRoomId = 1, nextMessageId = 1, nextMatchId = 1, nextOrder = 1;
    private final Map<Integer, Member> members = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsTokens = new HashMap<>();
    private final Map<String, String[]> otps = new HashMap<>();
    private final Map<String, String> mails = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Room> rooms = new ArrayList<>();
    private final List<Match> matches = new ArrayList<>();
    private final Map<Integer, Map<Integer, Long>> following = new HashMap<>();
    private final Map<Integer, Map<Integer, Long>> visitors = new HashMap<>();
    private final Map<Integer, Map<Integer, Long>> blocks = new HashMap<>();
    private final Map<Integer, Map<Integer, Long>> viewed = new HashMap<>();
    private final Map<Integer, Set<Integer>> reporters = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> schools = new ArrayList<>();
    private final Map<String, String> paidPurchases = new HashMap<>();
    private final Set<String> creditedPurchases = new HashSet<>();
    private final Map<String, MolOrder> molOrders = new HashMap<>();
    private final Map<String, Voucher> vouchers = new HashMap<>();
    private String currentToken;

    public Store(JsonObject catalogue) {
        this.catalogue = catalogue;
        this.settings = catalogue.getAsJsonObject("settings");
        this.params = catalogue.getAsJsonObject("params");
        this.texts = catalogue.getAsJsonObject("texts");
        for (JsonElement e : catalogue.getAsJsonArray("schools")) addSchool(e.getAsString());
        for (JsonElement e : catalogue.getAsJsonArray("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            addVoucher(v.get("code").getAsString(), intOf(v, "coin_amount"), intOf(v, "vip_duration"), v.get("max_uses").getAsInt());
        }
        for (JsonElement e : catalogue.getAsJsonArray("members")) loadMember(e.getAsJsonObject());
    }

    /** Reads catalogue.json from the class path, else from stubs/server (the source folder). */
    public static JsonObject loadCatalogue() throws IOException {
        InputStream in = Store.class.getResourceAsStream("catalogue.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/server/com/ixvora/server/catalogue.json"));
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    public synchronized void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }
    public synchronized void setBroadcaster(Broadcaster b) { this.broadcaster = b; }

    // ------------------------------------------------------------------ test / operator calls

    public synchronized void setMaintenance(boolean on) { maintenance = on; }
    public synchronized boolean isMaintenance() { return maintenance; }

    /** The last one-time password sent to this number, as the SMS would show it (null if none is pending). */
    public synchronized String lastOtp(String phoneNumber) {
        String[] o = otps.get(phone(phoneNumber));
        return o == null ? null : o[0];
    }

    /** Test-only, Facebook's part: an Account Kit token was issued for this phone; login "P" then takes it like an SMS token. */
    public synchronized void vouchAccountKitToken(String token, String phoneNumber) { smsTokens.put(token, phone(phoneNumber)); }

    /** The last mail sent to this address (password reset), null if none. */
    public synchronized String lastMail(String address) { return mails.get(address); }

    /** Marks a Play purchase token as paid for a product; only then does validation credit it. */
    public synchronized void markPurchasePaid(String purchaseToken, String productId) { paidPurchases.put(purchaseToken, productId); }

    /** Marks a MOL order as paid for the item its payment page was opened with. */
    public synchronized void markMolOrderPaid(String orderId) {
        MolOrder o = molOrders.get(orderId);
        if (o != null && o.itemId != null) o.paidTypeId = o.itemId;
    }

    /** Marks a MOL order as paid for a coin or VIP type of the order's mode. */
    public synchronized void markMolOrderPaid(String orderId, int typeId) {
        MolOrder o = molOrders.get(orderId);
        if (o != null) o.paidTypeId = typeId;
    }

    public synchronized void addVoucher(String code, Integer coins, Integer vipDays, int maxUses) {
        Voucher v = new Voucher();
        v.code = code.toUpperCase();
        v.coins = coins;
        v.vipDays = vipDays;
        v.maxUses = maxUses;
        vouchers.put(v.code, v);
    }

    /** Decides a pending verification ("photo" or "idcard") and tells the member with an alert. */
    public synchronized void reviewVerification(int memberId, String kind, boolean approved) {
        Member m = members.get(memberId);
        if (m == null) return;
        if (kind.equals("photo")) {
            m.verifiedPhoto = approved ? 1 : 0;
            if (approved) m.limited = false;
            addAlert(m, text("verification_title"), text(approved ? "verify_photo_approved" : "verify_photo_rejected"));
        } else {
            m.verifiedIdCard = approved ? 1 : 0;
            addAlert(m, text("verification_title"), text(approved ? "verify_idcard_approved" : "verify_idcard_rejected"));
        }
    }

    /** Publishes a newer agreement: every member who accepted an older one gets it in new_agreements until accepting. */
    public synchronized void publishAgreement(String html) {
        JsonObject a = new JsonObject();
        a.addProperty("version", latestAgreement() + 1);
        a.addProperty("html_content", html);
        catalogue.getAsJsonArray("agreements").add(a);
    }

    /** Forgets every access token, as an expired session would; the app then logs in again. */
    public synchronized void expireAccessTokens() { tokens.clear(); }
    /** Test-only: changes one register param (e.g. phone_otp_mode, use_phone_password) the app loads at its start. */
    public synchronized void setParam(String name, Object value) { params.add(name, new com.google.gson.Gson().toJsonTree(value)); }

    public synchronized Integer memberIdOf(String accessToken) { return tokens.get(accessToken); }

    /** A read-only view of a member's state for checks: the same JSON the member's own app receives. */
    public synchronized JsonObject profileOf(int memberId) {
        Member m = members.get(memberId);
        return m == null ? null : userJson(m, null);
    }

    public synchronized int reportCount(int memberId) {
        Set<Integer> r = reporters.get(memberId);
        return r == null ? 0 : r.size();
    }

    /** How many times the app called a REST method. */
    public synchronized int callCount(String method) { return calls.getOrDefault(method, 0); }

    public synchronized String deviceTokenOf(int memberId) {
        Member m = members.get(memberId);
        return m == null ? null : m.deviceToken;
    }

    // ------------------------------------------------------------------ entry points

    /** One REST call: the method name (URL path) and its JSON body; null when the method is unknown. */
    public synchronized JsonObject handle(String method, JsonObject b, String headerToken) {
        currentToken = token(b, headerToken);
        calls.merge(method, 1, Integer::sum);
        try {
            // Maintenance is only what setMaintenance sets. While it is on, every call is refused
            // with MAINTENANCE, login and unknown method names included, so an unknown name gets
            // an envelope here instead of null and a 404.
            if (maintenance) throw new Refusal(MAINTENANCE, text("maintenance"));
            switch (method) {
                case "checkDisplayName": return checkDisplayName(b);
                case "requestPhoneOtp": return requestPhoneOtp(b);
                case "verifyPhoneOtp": return verifyPhoneOtp(b);
                case "login": return login(b);
                case "logout": me(); tokens.remove(currentToken); return ok(null);
                case "resetPhonePassword": return resetPhonePassword(b);
                case "register": return register(b);
                case "resetPassword": return resetPassword(b);
                case "deleteAccount": return deleteAccount(b);
                case "acceptAgreements": { Member m = me(); m.agreementVersion = latestAgreement(); return ok(userJson(m, currentToken)); }
                case "updateDeviceToken": return updateDeviceToken(b);
                case "getRegisterParams": return getRegisterParams(b);
                case "getBirthDateHoro": return getBirthDateHoro(b);
                case "getUserProfile": { Member m = me(); return ok(userJson(m, currentToken)); }
                case "updateQuestion":
                case "updateProfile": { Member m = me(); applyProfile(m, b); return ok(userJson(m, currentToken)); }
                case "updateSetting": return updateSetting(b);
                case "uploadMemberPhoto": return uploadMemberPhoto(b);
                case "deleteMemberPhoto": return deleteMemberPhoto(b);
                case "searchSchool": return searchSchool(b);
                case "getAlerts": return unread(me().alerts);
                case "readAlert": return markRead(me().alerts, intOf(b, "alert_id"));
                case "getCoinAlerts": { Member m = me(); for (JsonObject a : m.coinAlerts) a.addProperty("remaining_coin", m.coins); return unread(m.coinAlerts); }
                case "readCoinAlert": return markRead(me().coinAlerts, intOf(b, "coin_alert_id"));
                case "updateReviewStatus": return updateReviewStatus(b);
                case "searchMember": return searchMember(b);
                case "getMemberDetail": return getMemberDetail(b);
                case "visitMember": return visitMember(b);
                case "addViewedMember": return addViewedMember(b);
                case "getMemberStat": return getMemberStat(b);
                case "getMemberSpec": { requireVip(me()); return ok(prefsJson(member(intOf(b, "member_id")))); }
                case "followMember": return followMember(b);
                case "getFollowers": return connectList(b, "follower");
                case "getFollowing": return connectList(b, "following");
                case "getVisitors": return connectList(b, "visitor");
                case "getBlockedMembers": return getBlockedMembers();
                case "reportMember": return reportMember(b);
                case "blockMember": return blockMember(b);
                case "unblockMember": return unblockMember(b);
                case "getChatRooms": return getChatRooms(b);
                case "getMessages": return getMessages(b);
                case "sendMessage": return sendMessage(b);
                case "sendReadMessages": { Member m = me(); readRoom(m, myRoom(m, longOf(b, "room_id"))); return ok(null); }
                case "unblurChatFree": return unblurChat(b, false);
                case "unblurChatLuckyDraw": return unblurChat(b, true);
                case "deleteChatRooms": { Member m = me(); myRoom(m, longOf(b, "room_id")).archived = true; return ok(null); }
                case "getStickers": return ok(stickerSets(optionalMe()));
                case "useCoin": return useCoin(b);
                case "useVip": return useVip(b);
                case "claimFreeVip": return claimFreeVip(b);
                case "claimShareFacebook": return claimOnce(22);
                case "claimLikePageFacebook": return claimOnce(31);
                case "getValidateGooglePlayPurchasing": return validatePlayPurchase(b);
                case "createMolOrder": return createMolOrder(b);
                case "checkMolOrder": return checkMolOrder(b);
                case "redeemVoucher": return redeemVoucher(b);
                case "verifyPhoneNumber": return verifyPhoneNumber(b);
                case "verifyFacebook": return verifyFacebook(b);
                case "getPhotoVerify": return getPhotoVerify();
                case "submitPhotoVerify": return submitPhotoVerify(b);
                case "submitIdCardVerify": return submitIdCardVerify(b);
                default: return null;
            }
        } catch (Refusal r) {
            JsonObject env = envelope(r.code, r.getMessage(), null);
            if (r.blockData != null) env.add("block_data", r.blockData);
            return env;
        }
    }

    /** A file the server serves (uploaded photos, generated catalogue images); null if unknown. */
    public synchronized byte[] file(String name) {
        byte[] bytes = files.get(name);
        if (bytes == null && name.startsWith("gen/") && name.endsWith(".png")) {
            bytes = generatedImage(name.substring(4, name.length() - 4));
            files.put(name, bytes);
        }
        return bytes;
    }

    /**
     * The MOL payment pages (config mol_payment_url): "" shows the order and its item; "/return" is
     * where the page sends the member back to the app. Payment services can't be reached from here,
     * so the order stays unpaid unless a test marks it paid.
     */
    public synchronized String molPaymentPage(String sub, Map<String, String> query) {
        MolOrder o = molOrders.get(query.get("order_id"));
        if (o == null) return null;
        String back = baseUrl + "/molPayment/return?order_id=" + o.id;
        if (sub.equals("/return")) {
            String state = o.credited ? "paid and credited" : o.paidTypeId != null ? "paid" : "not paid";
            return "<html><body><h3>Order " + o.id + "</h3><p>This order is " + state + ".</p></body></html>";
        }
        if (query.get("payment_type") != null) o.paymentType = query.get("payment_type");
        if (query.get("item_id") != null && query.get("item_id").matches("\\d+")) o.itemId = Integer.parseInt(query.get("item_id"));
        JsonObject item = typeById(o.mode.equals("coin") ? "coin_types" : "vip_types", o.itemId);
        String what = item == null ? "unknown item" : item.get("description").getAsString() + (item.has("price") ? " - " + item.get("price").getAsString() : "");
        return "<html><body><h3>" + (o.paymentType == null ? "MOL" : o.paymentType) + " payment</h3><p>Order " + o.id + ": " + what + "</p>"
                + "<p>This payment service can't be reached from this machine; the order stays unpaid.</p>"
                + "<p><a id=\"back\" href=\"" + back + "\">Back to the app</a></p></body></html>";
    }

    /** The public story page a member shares (config share_story_url + member id); null for an unknown member. */
    public synchronized String shareStoryPage(String id) {
        Member m = id != null && id.matches("\\d+") ? members.get(Integer.parseInt(id)) : null;
        if (m == null || m.deleted || m.hideProfile == 1) return null;
        PhotoRec main = mainPhoto(m);
        return "<html><body><h3>" + m.displayName.replace("<", "&lt;") + ", " + ageOf(m.birthdate) + "</h3>"
                + (main == null ? "" : "<img src=\"" + absoluteUrl(main.large) + "\" width=\"320\"/>")
                + "<p>" + m.introduce.replace("<", "&lt;") + "</p><p>" + title("provinces", m.provinceId) + " " + title("countries", m.countryId) + "</p></body></html>";
    }

    // ------------------------------------------------------------------ socket.io side

    /** join: the member id for a valid token that belongs to the room, else null (no ack). */
    public synchronized Integer socketJoin(String accessToken, long roomId) {
        Integer id = accessToken == null ? null : tokens.get(accessToken);
        Member m = id == null ? null : members.get(id);
        Room r = room(roomId);
        if (m == null || m.deleted || r == null || r.archived || !r.has(m.id)) return null;
        m.lastSeen = now();
        return m.id;
    }

    /** message: stores (T, S, V without photo) or re-broadcasts (P, V carrying a stored id); returns the ack object. */
    public synchronized Map<String, Object> socketMessage(int memberId, long roomId, Map<String, Object> data) {
        Map<String, Object> ack = new LinkedHashMap<>();
        Member m = members.get(memberId);
        Room r = room(roomId);
        if (m == null || r == null || r.archived || !r.has(memberId)) return ack;
        try {
            String type = data.get("type") == null ? null : data.get("type").toString();
            Object storedId = data.get("id");
            if (storedId != null && ("P".equals(type) || "V".equals(type))) {
                long id = Long.parseLong(storedId.toString());
                for (Msg msg : r.msgs) {
                    if (msg.id == id && msg.sender == memberId) broadcast(r, msg);
                }
                return ack;
            }
            Member peer = members.get(r.peer(memberId));
            JsonObject b = new JsonObject();
            b.addProperty("type", type);
            if (data.get("text") != null) b.addProperty("message", data.get("text").toString());
            if (data.get("stickerId") != null) b.addProperty("sticker_id", Integer.parseInt(data.get("stickerId").toString()));
            if (data.get("verificationStatus") != null) b.addProperty("verification_status", data.get("verificationStatus").toString());
            Msg msg = createMessage(m, peer, r, b);
            broadcast(r, msg);
        } catch (Refusal refusal) {
            if (refusal.blockData != null) ack.put("block_data", gson.fromJson(refusal.blockData, Map.class));
            else ack.put("error", refusal.getMessage());
        }
        return ack;
    }

    public synchronized void socketRead(int memberId, long roomId) {
        Room r = room(roomId);
        Member m = members.get(memberId);
        if (m != null && r != null && r.has(memberId)) readRoom(m, r);
    }

    /** unblur: takes effect only where the room was opened by a paid or VIP path, or the pair matched. */
    public synchronized void socketUnblur(int memberId, long roomId) {
        Room r = room(roomId);
        Member m = members.get(memberId);
        if (m == null || r == null || r.creator != memberId || r.active != 1) return;
        if (isVip(m) || matched(r.creator, r.other) != null) r.active = 2;
    }

    // ------------------------------------------------------------------ accounts

    private JsonObject checkDisplayName(JsonObject b) {
        String phone = requirePhone(b);
        if (byPhone(phone) != null) throw new Refusal(NOT_FOUND, "This phone number is already registered.");
        return ok(null);
    }

    private JsonObject requestPhoneOtp(JsonObject b) {
        String phone = requirePhone(b);
        // No SMS is sent: the code goes to standard output and to lastOtp. %06d keeps leading
        // zeros, so a draw of 4217 is sent as "004217".
        String code = String.format("%06d", random.nextInt(1_000_000));
        long until = now() + settings.get("otp_valid_seconds").getAsLong() * 1000;
        otps.put(phone, new String[]{code, String.valueOf(until)});
        System.out.println("[SMS to " + phone + "] Your ixvora code is " + code);
        return ok(null);
    }

    private JsonObject verifyPhoneOtp(JsonObject b) {
        String phone = requirePhone(b);
        String[] o = otps.get(phone);
        String otp = str(b, "otp");
        if (o == null || Long.parseLong(o[1]) < now() || !o[0].equals(otp)) throw new Refusal(INVALID, "The code is wrong or has expired.");
        otps.remove(phone);
        String token = UUID.randomUUID().toString();
        smsTokens.put(token, phone);
        return ok(new JsonPrimitive(token));
    }

    private JsonObject login(JsonObject b) {
        String type = str(b, "login_type");
        Member m;
        if ("P".equals(type)) {
            // The token comes from verifyPhoneOtp or from a test's vouchAccountKitToken; nothing
            // is asked of Facebook's Account Kit.
            String phone = smsTokens.get(str(b, "token"));
            if (phone == null) throw new Refusal(INVALID, "The phone verification has expired. Please verify again.");
            m = byPhone(phone);
            if (m == null) throw new Refusal(NOT_FOUND, "This phone number is not registered.");
        } else if ("PW".equals(type) || "E".equals(type)) {
            m = "PW".equals(type) ? byPhone(phone(str(b, "phone_number"))) : byEmail(str(b, "email"));
            if (m == null || m.password == null || !m.password.equals(str(b, "password")))
                throw new Refusal(INVALID, "Wrong login or password.");
        } else if ("F".equals(type)) {
            // The Facebook token is only compared as a string with the one verifyFacebook stored;
            // it is never checked with Facebook. If several members hold it, the last one in
            // insertion order wins.
            String fb = str(b, "facebook_token");
            m = null;
            for (Member x : members.values()) if (fb != null && fb.equals(x.facebookToken) && !x.deleted) m = x;
            if (m == null) throw new Refusal(NOT_FOUND, "This Facebook account is not registered.");
        } else {
            throw new Refusal(INVALID, "Unknown login type.");
        }
        if (str(b, "language") != null) m.language = str(b, "language");
        return ok(userJson(m, session(m)));
    }

    private JsonObject register(JsonObject b) {
        String phone = smsTokens.get(str(b, "token"));
        if (phone == null) throw new Refusal(INVALID, "The phone verification has expired. Please verify again.");
        if (byPhone(phone) != null) throw new Refusal(INVALID, "This phone number is already registered.");
        String name = str(b, "display_name") == null ? "" : str(b, "display_name").trim();
        if (name.length() < 3) throw new Refusal(INVALID, "The name needs at least 3 characters.");
        String birthdate = str(b, "birthdate");
        int age = ageOf(birthdate);
        if (age < 18 || age > 70) throw new Refusal(INVALID, "The age must be between 18 and 70.");
        Integer gender = intOf(b, "gender_id");
        if (gender == null || (gender != 1 && gender != 2)) throw new Refusal(INVALID, "Please choose a gender.");
        String password = str(b, "password");
        if (password != null && password.length() < 6) throw new Refusal(INVALID, "The password needs at least 6 characters.");
        Integer country = intOf(b, "country_id"), province = intOf(b, "province_id");
        if (country != null) requireItem("countries", country);
        if (province != null) requireProvince(country, province);

        Member m = new Member();
        m.id = nextMemberId++;
        m.phone = phone;
        m.password = password;
        m.displayName = name;
        m.birthdate = birthdate;
        m.genderId = gender;
        m.isLgbt = intOr(b, "is_lgbt", 0) == 1 ? 1 : 0;
        m.countryId = country;
        m.provinceId = province;
        if (str(b, "language") != null) m.language = str(b, "language");
        if (doubleOf(b, "latitude") != null && doubleOf(b, "longitude") != null) {
            m.lat = doubleOf(b, "latitude");
            m.lng = doubleOf(b, "longitude");
            m.useLocation = 1;
        }
        m.created = now();
        m.coins = settings.get("welcome_coin").getAsInt();
        m.isGiveFreeVip = 1;
        m.agreementVersion = latestAgreement();
        m.preferences.addProperty("gender", gender == 1 ? 2 : 1);
        m.preferences.addProperty("age_min", Math.max(18, age - 5));
        m.preferences.addProperty("age_max", Math.min(70, age + 10));
        members.put(m.id, m);
        refill(m);
        // Catalogue members act as other users. Those marked follows_new_members like the newcomer
        // at once when their gender preference fits. Those marked visits_new_members show up as
        // visitors. The new member gets the matching newFollower and newVisitor counts right away.
        for (Member c : members.values()) {
            if (!c.catalogue) continue;
            Integer wants = intOf(c.preferences, "gender");
            boolean fits = wants == null || wants == 3 || wants == m.genderId;
            if (c.followsNewMembers && fits) { follow(c, m, now()); }
            if (c.visitsNewMembers) { visit(c, m); }
        }
        return ok(userJson(m, session(m)));
    }

    private JsonObject resetPhonePassword(JsonObject b) {
        String phone = smsTokens.get(str(b, "token"));
        if (phone == null || !phone.equals(phone(str(b, "phone_number")))) throw new Refusal(INVALID, "The phone verification has expired. Please verify again.");
        Member m = byPhone(phone);
        if (m == null) throw new Refusal(NOT_FOUND, "This phone number is not registered.");
        String password = str(b, "password");
        if (password == null || password.length() < 6) throw new Refusal(INVALID, "The password needs at least 6 characters.");
        m.password = password;
        return ok(userJson(m, session(m)));
    }

    private JsonObject resetPassword(JsonObject b) {
        String email = str(b, "email");
        Member m = byEmail(email);
        if (m == null) throw new Refusal(NOT_FOUND, "No account uses this e-mail address.");
        // The new password is eight base-36 characters, printed to standard output and kept for
        // lastMail; no e-mail is sent.
        m.password = Long.toString(Math.abs(random.nextLong()), 36).substring(0, 8);
        String mail = "Your new ixvora password is " + m.password;
        mails.put(email, mail);
        System.out.println("[Mail to " + email + "] " + mail);
        return ok(null);
    }

    private JsonObject deleteAccount(JsonObject b) {
        Member m = me();
        // Deleting only flags the member. The data stays in memory, every session token of the
        // member is dropped, and their rooms are archived, while byPhone, byEmail, member and
        // login skip flagged members.
        m.deleted = true;
        m.deleteReason = str(b, "reason");
        tokens.values().removeIf(id -> id == m.id);
        for (Room r : rooms) if (r.has(m.id)) r.archived = true;
        return ok(null);
    }

    private JsonObject updateDeviceToken(JsonObject b) {
        Member m = me();
        String t = str(b, "device_token");
        if (t == null || t.isEmpty()) throw new Refusal(INVALID, "No device token.");
        // The device token is only stored, for deviceTokenOf. The store sends no push
        // notifications, so the noti_* settings change nothing but what the profile JSON shows.
        m.deviceToken = t;
        m.deviceType = str(b, "device_type");
        return ok(null);
    }

    // ------------------------------------------------------------------ params, horoscope

    private JsonObject getRegisterParams(JsonObject b) {
        Member m = optionalMe();
        JsonObject data = params.deepCopy();
        Integer country = intOf(b, "country_id");
        if (country == null && m != null) country = m.countryId;
        if (country != null) {
            JsonArray provinces = new JsonArray();
            for (JsonElement e : params.getAsJsonArray("provinces"))
                if (e.getAsJsonObject().get("country_id").getAsInt() == country) provinces.add(e);
            data.add("provinces", provinces);
        }
        for (JsonElement e : data.getAsJsonArray("coin_types")) {
            JsonObject t = e.getAsJsonObject();
            t.addProperty("claimed", m != null && m.claimedCoinTypes.contains(t.get("id").getAsInt()) ? 1 : 0);
        }
        return ok(absolute(data));
    }

    private JsonObject getBirthDateHoro(JsonObject b) {
        String d = str(b, "birthdate");
        if (ageOf(d) < 0) throw new Refusal(INVALID, "The birth date must look like yyyyMMdd.");
        JsonObject data = new JsonObject();
        data.addProperty("zodiac", zodiac(d));
        data.addProperty("chinese_zodiac", chinese(d));
        data.addProperty("day_of_week", dayOfWeek(d));
        return ok(data);
    }

    // ------------------------------------------------------------------ own profile

    private void applyProfile(Member m, JsonObject b) {
        Map<String, String> lists = new LinkedHashMap<>();
        lists.put("education_id", "educations");
        lists.put("job_id", "jobs");
        lists.put("salary_id", "salaries");
        lists.put("shape_id", "shapes");
        lists.put("skin_id", "skins");
        for (Map.Entry<String, String> e : lists.entrySet()) {
            Integer v = intOf(b, e.getKey());
            if (v != null) requireItem(e.getValue(), v);
        }
        Integer country = intOf(b, "country_id");
        if (country != null) requireItem("countries", country);
        Integer province = intOf(b, "province_id");
        if (province != null) requireProvince(country != null ? country : m.countryId, province);
        Integer height = intOf(b, "height");
        if (height != null && (height < 100 || height > 230)) throw new Refusal(INVALID, "The height must be between 100 and 230 cm.");
        String name = str(b, "display_name");
        if (name != null && !name.trim().equals(m.displayName)) {
            if (m.canUpdateName == 0) throw new Refusal(INVALID, "The name can be changed only once.");
            if (name.trim().length() < 3) throw new Refusal(INVALID, "The name needs at least 3 characters.");
        }
        Integer gender = intOf(b, "gender_id");
        if (gender != null && gender != m.genderId) {
            if (m.canUpdateGender == 0) throw new Refusal(INVALID, "The gender can be changed only once.");
            if (gender != 1 && gender != 2) throw new Refusal(INVALID, "Unknown gender.");
        }
        String birthdate = str(b, "birthdate");
        if (birthdate != null && !birthdate.equals(m.birthdate)) {
            if (m.canUpdateBirthdate == 0) throw new Refusal(INVALID, "The birth date can be changed only once.");
            int age = ageOf(birthdate);
            if (age < 18 || age > 70) throw new Refusal(INVALID, "The age must be between 18 and 70.");
        }
        List<JsonObject> newSchools = null;
        if (b.has("schools") && b.get("schools").isJsonArray()) {
            newSchools = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray("schools")) {
                JsonObject s = e.getAsJsonObject();
                Integer id = intOf(s, "id");
                JsonObject known = id != null ? schoolById(id) : schoolByTitle(str(s, "title"));
                if (known == null && id != null) throw new Refusal(INVALID, "Unknown school.");
                if (known == null) {
                    if (str(s, "title") == null || str(s, "title").trim().isEmpty()) throw new Refusal(INVALID, "A school needs a name.");
                    known = addSchool(str(s, "title").trim());
                }
                newSchools.add(known);
            }
        }
        // every check passed: apply
        List<Integer> l;
        if ((l = intsOf(b, "hobby_ids")) != null) { checkItems("hobbies", l); m.hobbyIds = l; }
        if ((l = intsOf(b, "movie_ids")) != null) { checkItems("movies", l); m.movieIds = l; }
        if ((l = intsOf(b, "music_ids")) != null) { checkItems("musics", l); m.musicIds = l; }
        if (intOf(b, "education_id") != null) m.educationId = intOf(b, "education_id");
        if (intOf(b, "job_id") != null) m.jobId = intOf(b, "job_id");
        if (intOf(b, "salary_id") != null) m.salaryId = intOf(b, "salary_id");
        if (intOf(b, "shape_id") != null) m.shapeId = intOf(b, "shape_id");
        if (intOf(b, "skin_id") != null) m.skinId = intOf(b, "skin_id");
        if (country != null) {
            if (!country.equals(m.countryId)) m.provinceId = null;
            m.countryId = country;
        }
        if (province != null) m.provinceId = province;
        if (height != null) m.height = height;
        if (name != null && !name.trim().equals(m.displayName)) { m.displayName = name.trim(); m.canUpdateName = 0; }
        if (gender != null && gender != m.genderId) { m.genderId = gender; m.canUpdateGender = 0; }
        if (birthdate != null && !birthdate.equals(m.birthdate)) { m.birthdate = birthdate; m.canUpdateBirthdate = 0; }
        if (intOf(b, "is_lgbt") != null) m.isLgbt = intOf(b, "is_lgbt") == 1 ? 1 : 0;
        if (newSchools != null) m.schools = newSchools;
        String introduce = str(b, "introduce");
        if (introduce != null) {
            m.introduce = introduce.trim();
            if (!m.introduce.isEmpty()) reward(m, 3);
        }
        if (percentComplete(m) == 100) { reward(m, 2); reward(m, 70); }
    }

    private JsonObject updateSetting(JsonObject b) {
        Member m = me();
        Integer gender = intOf(b, "gender"), ageMin = intOf(b, "age_min"), ageMax = intOf(b, "age_max");
        if (gender != null && (gender < 1 || gender > 3)) throw new Refusal(INVALID, "Unknown gender.");
        int min = ageMin != null ? ageMin : intOr(m.preferences, "age_min", 18);
        int max = ageMax != null ? ageMax : intOr(m.preferences, "age_max", 70);
        // 17, the app's lower end ("all ages"), is no lower bound: no member is under 18.
        if (min < 17 || max > 70 || min > max) throw new Refusal(INVALID, "The age range must be within 18 to 70.");
        if ((intOr(b, "hide_profile", 0) == 1 || intOr(b, "hide_vip", 0) == 1) && !isVip(m)) throw new Refusal(VIP_ONLY, "This setting is for Ixvora Plus members.");
        if (gender != null) m.preferences.addProperty("gender", gender);
        m.preferences.addProperty("age_min", min);
        m.preferences.addProperty("age_max", max);
        if (intOf(b, "lgbt") != null) m.prefLgbt = intOf(b, "lgbt");
        if (intOf(b, "noti_follow") != null) m.notiFollow = intOf(b, "noti_follow");
        if (intOf(b, "noti_message") != null) m.notiMessage = intOf(b, "noti_message");
        if (intOf(b, "noti_visitor") != null) m.notiVisitor = intOf(b, "noti_visitor");
        if (intOf(b, "use_location") != null) m.useLocation = intOf(b, "use_location");
        if (doubleOf(b, "latitude") != null && doubleOf(b, "longitude") != null) { m.lat = doubleOf(b, "latitude"); m.lng = doubleOf(b, "longitude"); }
        if (intOf(b, "hide_profile") != null) m.hideProfile = intOf(b, "hide_profile");
        if (intOf(b, "hide_vip") != null) m.hideVip = intOf(b, "hide_vip");
        return ok(userJson(m, currentToken));
    }

    private JsonObject uploadMemberPhoto(JsonObject b) {
        Member m = me();
        Integer position = intOf(b, "position");
        if (position == null || position < 0 || position > 5) throw new Refusal(INVALID, "The photo position must be 0 to 5.");
        PhotoRec p = storePhoto(str(b, "photo"), "photo");
        p.position = position;
        m.photos.removeIf(x -> x.position == position);
        m.photos.add(p);
        m.photos.sort(Comparator.comparingInt(x -> x.position));
        if (percentComplete(m) == 100) { reward(m, 2); reward(m, 70); }
        return ok(photoJson(p));
    }

    private JsonObject deleteMemberPhoto(JsonObject b) {
        Member m = me();
        Integer id = intOf(b, "id");
        PhotoRec p = null;
        for (PhotoRec x : m.photos) if (id != null && x.id == id) p = x;
        if (p == null) throw new Refusal(NOT_FOUND, "No such photo.");
        if (p.position == 0) throw new Refusal(INVALID, "The main photo can only be replaced.");
        m.photos.remove(p);
        return ok(null);
    }

    private JsonObject searchSchool(JsonObject b) {
        me();
        String q = str(b, "search_string");
        if (q == null || q.trim().length() < 3) throw new Refusal(INVALID, "Type at least 3 characters.");
        JsonArray data = new JsonArray();
        for (JsonObject s : schools)
            if (s.get("title").getAsString().toLowerCase().contains(q.trim().toLowerCase()) && data.size() < 20) data.add(s);
        return ok(data);
    }

    private JsonObject updateReviewStatus(JsonObject b) {
        Member m = me();
        Integer status = intOf(b, "status");
        if (status == null || status < 21 || status > 23) throw new Refusal(INVALID, "Unknown review status.");
        if (status == 21 && (str(b, "message") == null || str(b, "message").trim().isEmpty())) throw new Refusal(INVALID, "Please tell us what to improve.");
        m.reviewStatus = status;
        m.reviewMessage = str(b, "message");
        if (status == 23) reward(m, 19);
        return ok(null);
    }

    // ------------------------------------------------------------------ members

    private JsonObject searchMember(JsonObject b) {
        Member me = optionalMe();
        String mode = str(b, "search_mode") == null ? "horo" : str(b, "search_mode");
        String trait = str(b, "horo_trait");
        int page = Math.max(1, intOr(b, "page", 1));
        int size = settings.get("page_size").getAsInt();
        if (me != null && page == 1) me.searchStart = now();
        if (mode.equals("location") && (me == null || me.useLocation != 1 || coords(me) == null))
            throw new Refusal(INVALID, "Turn on location sharing to see members near you.");
        if (me != null && mode.equals("spec")) {
            for (String k : new String[]{"height_min", "height_max"}) if (b.has(k)) me.preferences.add(k, b.get(k));
            String[][] keys = {{"education_ids", "educations"}, {"job_ids", "jobs"}, {"salary_ids", "salaries"}, {"shape_ids", "shapes"},
                    {"skin_ids", "skins"}, {"global_region_ids", "global_regions"}, {"region_ids", "regions"}};
            for (String[] k : keys) if (b.has(k[0])) me.preferences.add(k[1], b.get(k[0]));
        }
        Integer gender = intOf(b, "gender"), lgbt = intOf(b, "lgbt");
        int ageMin = intOr(b, "age_min", 18), ageMax = intOr(b, "age_max", 70);
        Integer hMin = intOf(b, "height_min"), hMax = intOf(b, "height_max");
        List<Member> found = new ArrayList<>();
        for (Member m : members.values()) {
            if (m.deleted || m.hideProfile == 1 || m.photos.isEmpty() || m.displayName == null) continue;
            // Members liked while the pages are dealt stay in the list, so the next page starts where the last ended.
            if (me != null && (m.id == me.id || blockedEither(me.id, m.id)
                    || follows(me.id, m.id) && following.get(me.id).get(m.id) <= me.searchStart)) continue;
            if (gender != null && gender != 3 && m.genderId != gender) continue;
            if (lgbt != null && lgbt == 0 && m.isLgbt == 1) continue;
            int age = ageOf(m.birthdate);
            if (age < ageMin || age > ageMax) continue;
            if ((hMin != null || hMax != null) && (m.height == null || (hMin != null && m.height < hMin) || (hMax != null && m.height > hMax))) continue;
            if (!in(intsOf(b, "education_ids"), m.educationId) || !in(intsOf(b, "job_ids"), m.jobId) || !in(intsOf(b, "salary_ids"), m.salaryId)
                    || !in(intsOf(b, "shape_ids"), m.shapeId) || !in(intsOf(b, "skin_ids"), m.skinId)) continue;
            if (!in(intsOf(b, "global_region_ids"), globalRegionOf(m)) || !in(intsOf(b, "region_ids"), regionOf(m))) continue;
            if (mode.equals("location") && (m.useLocation != 1 || coords(m) == null)) continue;
            found.add(m);
        }
        Comparator<Member> order;
        switch (mode) {
            case "spec": order = Comparator.comparingDouble((Member m) -> -specScore(me, m)); break;
            case "location": order = Comparator.comparingDouble((Member m) -> distance(me, m)); break;
            case "last_register": order = Comparator.comparingLong((Member m) -> -m.created); break;
            case "top100": order = Comparator.comparingInt((Member m) -> -followerCount(m.id)); break;
            default: order = Comparator.comparingDouble((Member m) -> -horoScore(me, m, trait)); break;
        }
        found.sort(order.thenComparingInt(m -> m.id));
        if (mode.equals("top100") && found.size() > settings.get("top_limit").getAsInt())
            found = found.subList(0, settings.get("top_limit").getAsInt());
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) data.add(memberJson(me, found.get(i)));
        return ok(data);
    }

    private JsonObject getMemberDetail(JsonObject b) {
        Member me = optionalMe();
        Member m = member(intOf(b, "id"));
        if (me != null && blockedEither(me.id, m.id)) throw new Refusal(NOT_FOUND, "This member is not available.");
        return ok(memberJson(me, m));
    }

    private JsonObject visitMember(JsonObject b) {
        Member me = me();
        Member m = member(intOf(b, "id"));
        if (m.id == me.id) throw new Refusal(INVALID, "That is your own profile.");
        if (!blockedEither(me.id, m.id)) visit(me, m);
        return ok(null);
    }

    private JsonObject addViewedMember(JsonObject b) {
        Member me = me();
        Member m = member(intOf(b, "member_id"));
        if (str(b, "source") == null) throw new Refusal(INVALID, "No source.");
        viewed.computeIfAbsent(m.id, k -> new HashMap<>()).putIfAbsent(me.id, now());
        return ok(null);
    }

    private JsonObject getMemberStat(JsonObject b) {
        Member me = me();
        requireVip(me);
        Member m = member(intOf(b, "member_id"));
        JsonArray data = new JsonArray();
        int followers = followerCount(m.id);
        Set<Integer> viewers = new HashSet<>(visitors.getOrDefault(m.id, new HashMap<>()).keySet());
        viewers.addAll(viewed.getOrDefault(m.id, new HashMap<>()).keySet());
        int visits = viewers.size();
        int matchCount = 0;
        for (Match x : matches) if (x.a == m.id || x.b == m.id) matchCount++;
        int started = 0, replied = 0;
        for (Room r : rooms) {
            if (r.other != m.id) continue;
            started++;
            for (Msg msg : r.msgs) if (msg.sender == m.id) { replied++; break; }
        }
        if (followers >= settings.get("stat_min_followers").getAsInt()) data.add(stat("follower", "Popularity", "Liked by " + followers + (followers == 1 ? " member" : " members")));
        if (visits > 0) data.add(stat("visitor", "Profile views", "Seen by " + visits + (visits == 1 ? " member" : " members")));
        if (matchCount > 0) data.add(stat("match", "Matches", matchCount + (matchCount == 1 ? " match" : " matches")));
        if (started > 0) data.add(stat("reply", "Replies", "Replies to " + Math.round(replied * 100.0 / started) + "% of new chats"));
        long since = now() - Math.max(m.lastSeen, m.lastLogin);
        if (m.lastSeen > 0 || m.lastLogin > 0) data.add(stat("active", "Activity", since < DAY ? "Active today" : "Active " + since / DAY + " days ago"));
        JsonObject env = envelope(OK, "OK", null);
        env.add("data", data);
        return env;
    }

    private JsonObject followMember(JsonObject b) {
        Member me = me();
        Member m = member(intOf(b, "member_id"));
        if (m.id == me.id) throw new Refusal(INVALID, "You can't like yourself.");
        if (blockedEither(me.id, m.id)) throw new Refusal(BLOCKED, "This member is not available.");
        if (!follows(me.id, m.id)) {
            if (me.remainingFollow <= 0) throw new Refusal(NOT_ENOUGH, "You have used today's likes.");
            me.remainingFollow--;
            follow(me, m, now());
        }
        JsonObject data = new JsonObject();
        data.addProperty("matched", matched(me.id, m.id) != null ? 1 : 0);
        return ok(data);
    }

    private JsonObject connectList(JsonObject b, String type) {
        Member me = me();
        long before = dateOf(b, "max_date");
        Map<Integer, Long> entries = new HashMap<>();
        if (type.equals("following")) entries.putAll(following.getOrDefault(me.id, new HashMap<>()));
        else if (type.equals("visitor")) { entries.putAll(visitors.getOrDefault(me.id, new HashMap<>())); me.newVisitor = 0; }
        else {
            for (Map.Entry<Integer, Map<Integer, Long>> e : following.entrySet())
                if (e.getValue().containsKey(me.id)) entries.put(e.getKey(), e.getValue().get(me.id));
            me.newFollower = 0;
        }
        List<Map.Entry<Integer, Long>> list = new ArrayList<>(entries.entrySet());
        list.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, Long> e : list) {
            Member m = members.get(e.getKey());
            if (m == null || m.deleted || blockedEither(me.id, m.id) || e.getValue() >= before) continue;
            if (data.size() >= settings.get("list_page_size").getAsInt()) break;
            JsonObject j = memberJson(me, m);
            boolean unlocked = type.equals("following") || isVip(me)
                    || (type.equals("visitor") ? me.unlockedVisitors : me.unlockedFollowers).contains(m.id);
            j.addProperty("unlocked", unlocked ? 1 : 0);
            j.addProperty("action_time", TIME.format(Instant.ofEpochMilli(e.getValue())));
            data.add(j);
        }
        return ok(data);
    }

    private JsonObject getBlockedMembers() {
        Member me = me();
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, Long> e : blocks.getOrDefault(me.id, new HashMap<>()).entrySet()) {
            Member m = members.get(e.getKey());
            if (m == null || m.deleted) continue;
            JsonObject j = memberJson(me, m);
            j.addProperty("action_time", TIME.format(Instant.ofEpochMilli(e.getValue())));
            data.add(j);
        }
        return ok(data);
    }

    private JsonObject reportMember(JsonObject b) {
        Member me = me();
        Member m = member(intOf(b, "member_id"));
        String type = str(b, "report_type"), info = str(b, "additional_info");
        if ((type == null || type.trim().isEmpty()) && (info == null || info.trim().isEmpty()))
            throw new Refusal(INVALID, "Please choose a reason or describe the problem.");
        JsonObject r = new JsonObject();
        r.addProperty("from", me.id);
        r.addProperty("to", m.id);
        r.addProperty("report_type", type);
        r.addProperty("additional_info", info);
        r.addProperty("time", TIME.format(Instant.ofEpochMilli(now())));
        reports.add(r);
        reporters.computeIfAbsent(m.id, k -> new HashSet<>()).add(me.id);
        if (reporters.get(m.id).size() >= settings.get("report_limit").getAsInt() && m.verifiedPhoto != 1) m.limited = true;
        return ok(null);
    }

    private JsonObject blockMember(JsonObject b) {
        Member me = me();
        Member m = member(intOf(b, "member_id"));
        if (m.id == me.id) throw new Refusal(INVALID, "You can't block yourself.");
        if (m.disableBlock == 1) throw new Refusal(INVALID, "This member can't be blocked.");
        blocks.computeIfAbsent(me.id, k -> new HashMap<>()).put(m.id, now());
        return ok(null);
    }

    private JsonObject unblockMember(JsonObject b) {
        Member me = me();
        Integer id = intOf(b, "id");
        if (id == null || blocks.getOrDefault(me.id, new HashMap<>()).remove(id) == null) throw new Refusal(NOT_FOUND, "This member is not blocked.");
        return ok(null);
    }

    // ------------------------------------------------------------------ chat

    private JsonObject getChatRooms(JsonObject b) {
        Member me = me();
        boolean active = intOr(b, "active", 1) == 1;
        long before = dateOf(b, "max_date");
        List<JsonObject> items = new ArrayList<>();
        Set<Integer> withRoom = new HashSet<>();
        for (Room r : rooms) {
            if (r.archived || !r.has(me.id)) continue;
            Member peer = members.get(r.peer(me.id));
            withRoom.add(peer.id);
            if (peer.deleted || blockedEither(me.id, peer.id)) continue;
            boolean isActive = r.active != 0 || r.creator == me.id;
            if (isActive != active || r.lastMessageDate >= before) continue;
            JsonObject c = new JsonObject();
            c.addProperty("id", r.id);
            Match mt = matched(me.id, peer.id);
            c.add("match_id", mt == null ? JsonNull.INSTANCE : new JsonPrimitive(mt.id));
            c.add("member", memberJson(me, peer));
            c.addProperty("created_date", TIME.format(Instant.ofEpochMilli(r.created)));
            c.addProperty("is_created_by_user", r.creator == me.id ? 1 : 0);
            c.addProperty("last_message", r.lastMessage);
            c.addProperty("last_message_date", TIME.format(Instant.ofEpochMilli(r.lastMessageDate)));
            c.addProperty("active", r.active);
            c.addProperty("blocked", 0);
            c.addProperty("unlocked", r.creator == me.id && r.active == 1 ? 0 : 1);
            c.addProperty("no_reply", me.limited ? 1 : 0);
            c.addProperty("unread", r.unread.getOrDefault(me.id, 0));
            Long peerRead = r.lastRead.get(peer.id);
            c.addProperty("last_read_date", peerRead == null ? null : TIME.format(Instant.ofEpochMilli(peerRead)));
            c.addProperty("sort", r.lastMessageDate);
            items.add(c);
        }
        if (!active) {
            for (Match mt : matches) {
                if (mt.a != me.id && mt.b != me.id) continue;
                Member peer = members.get(mt.a == me.id ? mt.b : mt.a);
                if (withRoom.contains(peer.id) || peer.deleted || blockedEither(me.id, peer.id) || mt.time >= before) continue;
                JsonObject c = new JsonObject();
                c.addProperty("id", 0);
                c.addProperty("match_id", mt.id);
                c.add("member", memberJson(me, peer));
                String date = TIME.format(Instant.ofEpochMilli(mt.time));
                c.addProperty("created_date", date);
                c.addProperty("is_created_by_user", 0);
                c.addProperty("last_message_date", date);
                c.addProperty("active", 0);
                c.addProperty("blocked", 0);
                c.addProperty("unlocked", 1);
                c.addProperty("no_reply", me.limited ? 1 : 0);
                c.addProperty("unread", 0);
                c.addProperty("sort", mt.time);
                items.add(c);
            }
        }
        items.sort((x, y) -> Long.compare(y.get("sort").getAsLong(), x.get("sort").getAsLong()));
        JsonArray data = new JsonArray();
        for (JsonObject c : items) {
            if (data.size() >= settings.get("list_page_size").getAsInt()) break;
            c.remove("sort");
            data.add(c);
        }
        return ok(data);
    }

    private JsonObject getMessages(JsonObject b) {
        Member me = me();
        Member peer = member(intOf(b, "member_id"));
        Room r = roomBetween(me.id, peer.id);
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        if (r == null) {
            data.add("chat_room", JsonNull.INSTANCE);
        } else {
            data.add("chat_room", roomJson(r, me));
            Long minId = longOf(b, "min_id");
            List<Msg> older = new ArrayList<>();
            for (Msg m : r.msgs) if (minId == null || m.id < minId) older.add(m);
            int size = settings.get("message_page_size").getAsInt();
            for (Msg m : older.subList(Math.max(0, older.size() - size), older.size())) list.add(msgJson(m));
        }
        data.add("messages", list);
        return ok(data);
    }

    private JsonObject sendMessage(JsonObject b) {
        Member me = me();
        Member peer = member(intOf(b, "member_id"));
        Room r = roomBetween(me.id, peer.id);
        Msg msg = createMessage(me, peer, r, b);
        r = roomBetween(me.id, peer.id);
        boolean photo = "P".equals(msg.type) || ("V".equals(msg.type) && msg.urlLarge != null);
        if (!photo || broadcaster == null || !broadcaster.joined(r.id, me.id)) broadcast(r, msg);
        JsonObject data = new JsonObject();
        data.add("message", msgJson(msg));
        data.addProperty("room_active", r.active);
        data.addProperty("blocked", 0);
        return ok(data);
    }

    /** The rules of a new message, shared by REST and the socket: room creation, quota, activation, content. */
    private Msg createMessage(Member me, Member peer, Room r, JsonObject b) {
        if (peer.deleted || peer.id == me.id) throw new Refusal(NOT_FOUND, "This member is not available.");
        if (blockedEither(me.id, peer.id)) throw new Refusal(BLOCKED, "You can't chat with this member.");
        if (me.limited) throw new Refusal(LIMITED, text("limited_description"), blockData());
        String type = str(b, "type");
        Msg msg = new Msg();
        msg.type = type;
        msg.sender = me.id;
        if ("T".equals(type)) {
            msg.text = str(b, "message") == null ? "" : str(b, "message").trim();
            if (msg.text.isEmpty()) throw new Refusal(INVALID, "The message is empty.");
        } else if ("S".equals(type)) {
            msg.stickerId = intOf(b, "sticker_id");
            JsonObject set = stickerSetOf(msg.stickerId);
            if (set == null || !"sticker".equals(set.get("type").getAsString())) throw new Refusal(INVALID, "Unknown sticker.");
            if (set.get("locked").getAsInt() == 1 && !isVip(me) && !unlocked(me, 12)) throw new Refusal(NOT_ENOUGH, "This sticker set is locked.");
        } else if ("P".equals(type) || "V".equals(type)) {
            if ("V".equals(type)) {
                msg.verificationStatus = str(b, "verification_status");
                List<String> states = java.util.Arrays.asList("REQ_BLOCK", "REQ_CANCEL", "RES_PENDING", "RES_APPROVE", "RES_REJECT", "RES_NOT_READY");
                if (!states.contains(msg.verificationStatus)) throw new Refusal(INVALID, "Unknown verification status.");
                msg.stickerId = intOf(b, "sticker_id");
                if ("RES_PENDING".equals(msg.verificationStatus) && str(b, "photo") == null) throw new Refusal(INVALID, "The verification needs a photo.");
            } else if (str(b, "photo") == null) {
                throw new Refusal(INVALID, "No photo.");
            }
            if (r == null) throw new Refusal(INVALID, "Say hello before sending photos or verifications.");
            if ("REQ_BLOCK".equals(msg.verificationStatus) && !isVip(me) && !r.verificationRequested)
                throw new Refusal(NOT_ENOUGH, "Asking for verification costs coins.");
            if ("REQ_BLOCK".equals(msg.verificationStatus)) r.verificationRequested = false;
            if (str(b, "photo") != null) {
                PhotoRec p = storePhoto(str(b, "photo"), "chat");
                msg.urlLarge = p.large;
                msg.urlSmall = p.small;
            }
            msg.text = str(b, "message");
        } else {
            throw new Refusal(INVALID, "Unknown message type.");
        }
        if (r == null) {
            boolean isMatch = matched(me.id, peer.id) != null;
            if (!isMatch && !showVip(peer)) {
                if (me.remainingCreateChat + me.boughtCreateChat <= 0) throw new Refusal(NOT_ENOUGH, "You have used today's new chats.");
                if (me.remainingCreateChat > 0) me.remainingCreateChat--;
                else me.boughtCreateChat--;
            }
            r = new Room();
            r.id = nextRoomId++;
            r.creator = me.id;
            r.other = peer.id;
            r.created = now();
            r.active = isMatch ? 2 : 0;
            rooms.add(r);
        } else if (me.id != r.creator && r.active == 0) {
            r.active = matched(r.creator, r.other) != null || isVip(members.get(r.creator)) ? 2 : 1;
        } else if (me.id == r.creator && r.active == 1 && !isVip(me)) {
            throw new Refusal(INVALID, "Unblur the chat to reply.");
        }
        msg.id = nextMessageId++;
        msg.created = now();
        r.msgs.add(msg);
        r.lastMessage = msg.text != null && !msg.text.isEmpty() ? msg.text : "S".equals(type) ? "Sticker" : "P".equals(type) ? "Photo" : "Verification";
        r.lastMessageDate = msg.created;
        r.unread.merge(peer.id, 1, Integer::sum);
        r.lastRead.put(me.id, msg.created);
        return msg;
    }

    private void readRoom(Member m, Room r) {
        r.unread.put(m.id, 0);
        r.lastRead.put(m.id, now());
        if (broadcaster != null) broadcaster.read(r.id, m.id);
    }

    private JsonObject unblurChat(JsonObject b, boolean luckyDraw) {
        Member me = me();
        Room r = myRoom(me, longOf(b, "room_id"));
        if (r.creator != me.id || r.active != 1) throw new Refusal(INVALID, "This chat is not blurred.");
        JsonObject data = new JsonObject();
        if (luckyDraw) {
            if (me.remainingLuckyDraw <= 0) throw new Refusal(NOT_ENOUGH, "No lucky draw left today.");
            me.remainingLuckyDraw--;
            // The draw uses the server's random source and is won with probability
            // lucky_draw_win_rate from the catalogue settings. A lost draw still uses up one of
            // the day's draws.
            boolean win = random.nextDouble() < settings.get("lucky_draw_win_rate").getAsDouble();
            if (win) r.active = 2;
            data.addProperty("unblur", win ? 1 : 0);
        } else {
            if (me.remainingUnblur <= 0) throw new Refusal(NOT_ENOUGH, "No free unblur left today.");
            me.remainingUnblur--;
            r.active = 2;
            data.addProperty("unblur", 1);
        }
        data.add("video_url", JsonNull.INSTANCE);
        return ok(data);
    }

    private JsonArray stickerSets(Member me) {
        JsonArray sets = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("sticker_sets")) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("id").getAsInt();
            JsonObject s = new JsonObject();
            s.addProperty("id", id);
            s.addProperty("title", c.get("title").getAsString());
            s.addProperty("type", c.get("type").getAsString());
            boolean open = c.get("locked").getAsInt() == 0 || (me != null && (isVip(me) || unlocked(me, 12)));
            s.addProperty("locked", open ? 0 : 1);
            s.addProperty("preview_url", baseUrl + "/files/gen/sticker-" + (id * 100 + 1) + ".png");
            JsonArray list = new JsonArray();
            for (int i = 1; i <= c.get("stickers").getAsInt(); i++) {
                JsonObject st = new JsonObject();
                st.addProperty("id", id * 100 + i);
                st.addProperty("url", baseUrl + "/files/gen/sticker-" + (id * 100 + i) + ".png");
                list.add(st);
            }
            s.add("stickers", list);
            sets.add(s);
        }
        return sets;
    }

    // ------------------------------------------------------------------ coins, VIP, purchases

    private JsonObject useCoin(JsonObject b) {
        Member me = me();
        Integer typeId = intOf(b, "coin_type_id");
        JsonObject type = typeById("coin_types", typeId);
        if (type == null || !"use".equals(type.get("channel").getAsString())) throw new Refusal(INVALID, "Unknown coin type.");
        Integer target = intOf(b, "member_id");
        Long targetLong = longOf(b, "target_id");
        Room room = null;
        if (typeId == 11 && (target == null || !visitors.getOrDefault(me.id, new HashMap<>()).containsKey(target))) throw new Refusal(INVALID, "Not one of your visitors.");
        if (typeId == 36 && (target == null || !follows(target, me.id))) throw new Refusal(INVALID, "Not one of your followers.");
        if (typeId == 53 || typeId == 54) {
            room = myRoom(me, targetLong);
            if (typeId == 54 && (room.creator != me.id || room.active != 1)) throw new Refusal(INVALID, "This chat is not blurred.");
        }
        // No video is checked: the flag alone pays for the item, up to rewarded_video_limit videos
        // a day, reset by refill.
        if (intOr(b, "is_video_reward", 0) == 1) {
            if (intOr(type, "reward_enabled", 0) != 1) throw new Refusal(INVALID, "This can't be paid with a video.");
            if (me.rewardedVideos >= params.get("rewarded_video_limit").getAsInt()) throw new Refusal(NOT_ENOUGH, "No more videos today.");
            me.rewardedVideos++;
        } else {
            int price = type.get("coin_amount").getAsInt();
            if (me.coins < price) throw new Refusal(NOT_ENOUGH, "Not enough coins.");
            me.coins -= price;
        }
        switch (typeId) {
            case 11: me.unlockedVisitors.add(target); break;
            case 36: me.unlockedFollowers.add(target); break;
            case 32: me.boughtCreateChat++; break;
            case 53: room.verificationRequested = true; break;
            case 54: room.active = 2; break;
            default:
                me.unlocks.put(typeId, now() + Math.max(1, intOr(type, "parameter", 1)) * DAY);
        }
        JsonObject data = new JsonObject();
        data.add("mol_order_id", JsonNull.INSTANCE);
        data.addProperty("coin_amount", me.coins);
        data.addProperty("remaining_coin", me.coins);
        data.addProperty("remaining_vip_time", vipSeconds(me));
        return ok(data);
    }

    private JsonObject useVip(JsonObject b) {
        Member me = me();
        requireVip(me);
        Integer feature = intOf(b, "vip_feature");
        if (feature == null || feature != 54) throw new Refusal(INVALID, "Unknown VIP feature.");
        Room r = myRoom(me, longOf(b, "room_id"));
        if (r.creator == me.id && r.active == 1) r.active = 2;
        return ok(null);
    }

    private JsonObject claimFreeVip(JsonObject b) {
        Member me = me();
        Integer id = intOf(b, "vip_type_id");
        JsonObject type = typeById("vip_types", id);
        if (type == null || !"free".equals(type.get("channel").getAsString())) throw new Refusal(INVALID, "This package can't be claimed.");
        if (id == 101) {
            if (me.isGiveFreeVip != 1) throw new Refusal(INVALID, "This gift was already used.");
            me.isGiveFreeVip = 0;
        } else if (!me.claimedVipTypes.add(id)) {
            throw new Refusal(INVALID, "This package was already claimed.");
        }
        addVip(me, type.get("duration").getAsInt());
        return ok(balance(me));
    }

    private JsonObject claimOnce(int coinTypeId) {
        Member me = me();
        if (me.claimedCoinTypes.contains(coinTypeId)) throw new Refusal(INVALID, "Already claimed.");
        reward(me, coinTypeId);
        return ok(null);
    }

    /**
     * Nothing is asked of Google Play. A token counts as paid only after a test's markPurchasePaid
     * for the same product_id. creditedPurchases credits each token once, so a repeated validation
     * returns the balance unchanged instead of crediting again.
     */
    private JsonObject validatePlayPurchase(JsonObject b) {
        Member me = me();
        String kind = str(b, "purchasing_type"), token = str(b, "purchase_token");
        JsonObject type = typeById("coin".equals(kind) ? "coin_types" : "vip".equals(kind) ? "vip_types" : "", intOf(b, "transaction_type_id"));
        if (type == null || !"playstore".equals(type.get("channel").getAsString())) throw new Refusal(INVALID, "Unknown product.");
        String paidProduct = token == null ? null : paidPurchases.get(token);
        if (paidProduct == null) throw new Refusal(UNPAID, "The store reports this purchase as not paid.");
        if (!paidProduct.equals(type.get("product_id").getAsString())) throw new Refusal(INVALID, "The purchase is for another product.");
        if (creditedPurchases.add(token)) {
            if ("coin".equals(kind)) me.coins += type.get("coin_amount").getAsInt();
            else addVip(me, type.get("duration").getAsInt());
        }
        return ok(balance(me));
    }

    private JsonObject createMolOrder(JsonObject b) {
        Member me = me();
        MolOrder o = new MolOrder();
        // The order id is "MOL", a running number and a random base-36 suffix; no MOL service is
        // told of the order.
        o.id = "MOL" + (nextOrder++) + Integer.toString(random.nextInt(1 << 20), 36).toUpperCase();
        o.mode = "coin".equalsIgnoreCase(str(b, "mode")) ? "coin" : "vip";
        o.memberId = me.id;
        molOrders.put(o.id, o);
        JsonObject data = balance(me);
        data.addProperty("mol_order_id", o.id);
        return ok(data);
    }

    private JsonObject checkMolOrder(JsonObject b) {
        MolOrder o = molOrders.get(str(b, "mol_order_id"));
        if (o == null) throw new Refusal(NOT_FOUND, "Unknown order.");
        Member me = members.get(o.memberId);
        // An order counts as paid only after a test calls markMolOrderPaid. The credit is given
        // once, and any later check of the same order is refused as already credited.
        if (o.paidTypeId == null) throw new Refusal(UNPAID, "The payment has not been made.");
        if (o.credited) throw new Refusal(INVALID, "This order was already credited.");
        JsonObject type = typeById(o.mode.equals("coin") ? "coin_types" : "vip_types", o.paidTypeId);
        if (type == null) throw new Refusal(INVALID, "Unknown package.");
        o.credited = true;
        if (o.mode.equals("coin")) me.coins += type.get("coin_amount").getAsInt();
        else addVip(me, type.get("duration").getAsInt());
        JsonObject data = balance(me);
        data.addProperty("mol_order_id", o.id);
        return ok(data);
    }

    private JsonObject redeemVoucher(JsonObject b) {
        Member me = me();
        String code = str(b, "voucher_code") == null ? "" : str(b, "voucher_code").trim().toUpperCase();
        Voucher v = vouchers.get(code);
        if (v == null) throw new Refusal(NOT_FOUND, "This voucher code is not valid.");
        if (v.usedBy.contains(me.id)) throw new Refusal(INVALID, "You have already used this voucher.");
        if (v.usedBy.size() >= v.maxUses) throw new Refusal(INVALID, "This voucher has been used up.");
        v.usedBy.add(me.id);
        JsonObject data = new JsonObject();
        if (v.coins != null) me.coins += v.coins;
        if (v.vipDays != null) addVip(me, v.vipDays);
        data.addProperty("remaining_coin", me.coins);
        data.addProperty("coin_amount", v.coins);
        data.addProperty("vip_duration", v.vipDays == null ? null : String.valueOf(v.vipDays));
        data.addProperty("remaining_vip_time", vipSeconds(me));
        return ok(data);
    }

    // ------------------------------------------------------------------ verification

    private JsonObject verifyPhoneNumber(JsonObject b) {
        Member me = me();
        // The SMS token comes from verifyPhoneOtp or vouchAccountKitToken, as for login "P"; no
        // operator or outside service is asked.
        String phone = smsTokens.get(str(b, "sms_token"));
        if (phone == null) throw new Refusal(INVALID, "The phone verification has expired. Please verify again.");
        Member other = byPhone(phone);
        if (other != null && other.id != me.id) throw new Refusal(INVALID, "This phone number is already used by another account.");
        me.phone = phone;
        me.verifiedPhone = 1;
        return ok(null);
    }

    private JsonObject verifyFacebook(JsonObject b) {
        Member me = me();
        String fb = str(b, "facebook_token");
        if (fb == null || fb.isEmpty()) throw new Refusal(INVALID, "No Facebook sign-in.");
        for (Member x : members.values())
            if (fb.equals(x.facebookToken) && x.id != me.id && !x.deleted) throw new Refusal(INVALID, "This Facebook account already verified another member.");
        // As with login "F", the token is stored and later compared only as a string; Facebook is
        // never asked whether it is valid.
        me.facebookToken = fb;
        me.verifiedFacebook = 1;
        return ok(null);
    }

    private JsonObject getPhotoVerify() {
        Member me = me();
        List<JsonObject> poses = new ArrayList<>();
        for (JsonElement e : stickerSets(me)) if ("pose".equals(e.getAsJsonObject().get("type").getAsString()))
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("stickers")) poses.add(p.getAsJsonObject());
        JsonObject pose = poses.get(random.nextInt(poses.size()));
        me.offeredPoseId = pose.get("id").getAsInt();
        JsonObject data = new JsonObject();
        data.addProperty("id", me.offeredPoseId);
        data.addProperty("url", pose.get("url").getAsString());
        PhotoRec main = mainPhoto(me);
        data.addProperty("main_photo", main == null ? null : absoluteUrl(main.large));
        data.addProperty("guideline_url", baseUrl + text("guideline_image"));
        return ok(data);
    }

    private JsonObject submitPhotoVerify(JsonObject b) {
        Member me = me();
        Integer pose = intOf(b, "photo_verify_id");
        if (pose == null || !pose.equals(me.offeredPoseId)) throw new Refusal(INVALID, "Please take the pose you were shown.");
        if (mainPhoto(me) == null) throw new Refusal(INVALID, "Upload a main photo first.");
        me.photoVerifyFile = storePhoto(str(b, "photo"), "verify").large;
        // The submission stays pending (2) until a test calls reviewVerification. Nothing compares
        // the photo with the offered pose or the main photo.
        me.verifiedPhoto = 2;
        return ok(null);
    }

    private JsonObject submitIdCardVerify(JsonObject b) {
        Member me = me();
        me.idCardFile = storePhoto(str(b, "photo"), "idcard").large;
        // As with photo verification, the ID card stays pending (2) until a test calls
        // reviewVerification with kind "idcard" (any kind other than "photo").
        me.verifiedIdCard = 2;
        return ok(null);
    }

    // ------------------------------------------------------------------ JSON views

    private JsonObject userJson(Member m, String token) {
        refill(m);
        JsonObject u = new JsonObject();
        u.addProperty("member_id", m.id);
        u.addProperty("access_token", token);
        u.addProperty("display_name", m.displayName);
        u.addProperty("introduce", m.introduce);
        u.addProperty("email", m.email);
        u.addProperty("birthdate", m.birthdate);
        u.addProperty("age", ageOf(m.birthdate));
        u.addProperty("height", m.height == null ? 0 : m.height); // the app reads 0 as "no height"
        u.addProperty("gender_id", m.genderId);
        u.addProperty("is_lgbt", m.isLgbt);
        u.addProperty("country_id", m.countryId);
        u.addProperty("province_id", m.provinceId);
        u.addProperty("education_id", m.educationId == null ? 0 : m.educationId);
        u.addProperty("salary_id", m.salaryId == null ? 0 : m.salaryId);
        u.addProperty("job_id", m.jobId == null ? 0 : m.jobId);
        u.addProperty("shape_id", m.shapeId == null ? 0 : m.shapeId);
        u.addProperty("skin_id", m.skinId == null ? 0 : m.skinId);
        u.addProperty("zodiac", zodiac(m.birthdate));
        u.addProperty("chinese_zodiac", chinese(m.birthdate));
        u.addProperty("day_of_week", dayOfWeek(m.birthdate));
        u.addProperty("can_update_display_name", m.canUpdateName);
        u.addProperty("can_update_gender_id", m.canUpdateGender);
        u.addProperty("can_update_birthdate", m.canUpdateBirthdate);
        boolean mol = false;
        for (JsonElement e : settings.getAsJsonArray("show_mol_country_ids")) mol |= m.countryId != null && e.getAsInt() == m.countryId;
        u.addProperty("show_mol", mol ? 1 : 0);
        u.addProperty("show_redeem", settings.get("show_redeem").getAsInt());
        u.addProperty("total_following", following.getOrDefault(m.id, new HashMap<>()).size());
        u.addProperty("total_follower", followerCount(m.id));
        u.addProperty("total_visitor", visitors.getOrDefault(m.id, new HashMap<>()).size());
        u.addProperty("new_follower", m.newFollower);
        u.addProperty("new_visitor", m.newVisitor);
        int unread = 0;
        for (Room r : rooms) if (!r.archived && r.has(m.id)) unread += r.unread.getOrDefault(m.id, 0);
        u.addProperty("new_message", unread);
        u.addProperty("new_match", m.newMatch);
        JsonArray photos = new JsonArray();
        for (PhotoRec p : m.photos) photos.add(photoJson(p));
        u.add("photos", photos);
        u.addProperty("noti_follow", m.notiFollow);
        u.addProperty("noti_message", m.notiMessage);
        u.addProperty("noti_visitor", m.notiVisitor);
        u.addProperty("use_location", m.useLocation);
        u.add("hobby_ids", gson.toJsonTree(m.hobbyIds));
        u.add("movie_ids", gson.toJsonTree(m.movieIds));
        u.add("music_ids", gson.toJsonTree(m.musicIds));
        u.add("preferences", prefsJson(m));
        u.addProperty("remaining_coin", m.coins);
        u.addProperty("remaining_vip_time", vipSeconds(m));
        u.addProperty("language", m.language);
        u.addProperty("horo_language", m.language);
        JsonArray sch = new JsonArray();
        for (JsonObject s : m.schools) sch.add(s);
        u.add("schools", sch);
        u.addProperty("verified_photo", m.verifiedPhoto);
        u.addProperty("verified_phone", m.verifiedPhone);
        u.addProperty("verified_facebook", m.verifiedFacebook);
        u.addProperty("verified_idcard", m.verifiedIdCard);
        u.addProperty("remaining_create_chat", m.remainingCreateChat);
        u.addProperty("remaining_unblur_chat", m.remainingUnblur);
        u.addProperty("remaining_lucky_draw_chat", m.remainingLuckyDraw);
        u.addProperty("remaining_follow", m.remainingFollow);
        u.addProperty("remaining_quota_expire_date", TIME.format(Instant.ofEpochMilli(m.quotaExpire)));
        JsonArray agreements = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("agreements"))
            if (e.getAsJsonObject().get("version").getAsInt() > m.agreementVersion) agreements.add(e);
        u.add("new_agreements", agreements);
        u.addProperty("hide_profile", m.hideProfile);
        u.addProperty("hide_vip", m.hideVip);
        u.addProperty("is_give_free_vip", m.isGiveFreeVip);
        u.addProperty("last_login", m.lastLogin == 0 ? null : TIME.format(Instant.ofEpochMilli(m.lastLogin)));
        u.addProperty("expire_date", isVip(m) ? TIME.format(Instant.ofEpochMilli(m.vipUntil)) : null);
        boolean rewarded = m.claimedCoinTypes.contains(70);
        u.addProperty("percent_complete_profile", rewarded ? null : percentComplete(m));
        return u;
    }

    private JsonObject memberJson(Member viewer, Member m) {
        JsonObject j = new JsonObject();
        j.addProperty("id", m.id);
        j.addProperty("display_name", m.displayName);
        JsonArray photos = new JsonArray();
        for (PhotoRec p : m.photos) photos.add(photoJson(p));
        j.add("photos", photos);
        // Online means seen by an authenticated REST call, login or join in the last five minutes,
        // or joined to one of the member's rooms on the chat socket right now. Catalogue members
        // never call or join, so they always show offline.
        boolean online = now() - m.lastSeen < ONLINE_WINDOW || (broadcaster != null && joinedAnywhere(m.id));
        j.addProperty("online_status", online ? 1 : 0);
        j.addProperty("gender_id", m.genderId);
        j.addProperty("is_lgbt", m.isLgbt);
        j.addProperty("age", ageOf(m.birthdate));
        j.addProperty("height", m.height == null ? 0 : m.height);
        j.addProperty("skin", title("skins", m.skinId));
        j.addProperty("shape", title("shapes", m.shapeId));
        j.addProperty("province", title("provinces", m.provinceId));
        j.addProperty("country", title("countries", m.countryId));
        double d = distance(viewer, m);
        j.addProperty("distance", d == Double.MAX_VALUE ? 0 : Math.round(d * 10) / 10.0);
        JsonArray schoolTitles = new JsonArray();
        for (JsonObject s : m.schools) schoolTitles.add(s.get("title"));
        j.add("schools", schoolTitles);
        j.addProperty("education", title("educations", m.educationId));
        j.addProperty("job", title("jobs", m.jobId));
        j.addProperty("salary", title("salaries", m.salaryId));
        j.add("horo", horoJson(viewer, m));
        j.add("spec", specJson(viewer, m));
        j.add("chance", chanceJson(viewer, m));
        j.addProperty("horo_language", viewer == null ? "en" : viewer.language);
        j.add("preferences", prefsJson(m));
        j.addProperty("introduce", m.introduce);
        j.addProperty("hobbies", titles("hobbies", m.hobbyIds));
        j.addProperty("movies", titles("movies", m.movieIds));
        j.addProperty("musics", titles("musics", m.musicIds));
        j.addProperty("verified_photo", m.verifiedPhoto);
        j.addProperty("verified_phone", m.verifiedPhone);
        j.addProperty("verified_facebook", m.verifiedFacebook);
        j.addProperty("verified_idcard", m.verifiedIdCard);
        j.addProperty("following", viewer != null && follows(viewer.id, m.id) ? 1 : 0);
        Match mt = viewer == null ? null : matched(viewer.id, m.id);
        j.addProperty("matched", mt != null ? 1 : 0);
        j.addProperty("matched_date", mt == null ? null : TIME.format(Instant.ofEpochMilli(mt.time)));
        j.addProperty("disable_block", m.disableBlock);
        j.addProperty("show_vip", showVip(m) ? 1 : 0);
        return j;
    }

    private JsonObject prefsJson(Member m) {
        JsonObject p = m.preferences.deepCopy();
        for (String k : new String[]{"shapes", "skins", "educations", "salaries", "jobs", "global_regions", "countries", "regions"})
            if (!p.has(k)) p.add(k, JsonNull.INSTANCE);
        p.addProperty("height_min", intOr(p, "height_min", 100)); // no height range set: the whole range, as in specJson
        p.addProperty("height_max", intOr(p, "height_max", 230));
        if (m.prefLgbt != -1) p.addProperty("lgbt", m.prefLgbt);
        return p;
    }

    private JsonObject photoJson(PhotoRec p) {
        JsonObject j = new JsonObject();
        j.addProperty("id", p.id);
        j.addProperty("position", p.position);
        j.addProperty("url_large", absoluteUrl(p.large));
        j.addProperty("url_small", absoluteUrl(p.small));
        j.addProperty("url_crop", absoluteUrl(p.crop));
        j.addProperty("ratio", p.ratio);
        return j;
    }

    private JsonObject roomJson(Room r, Member me) {
        JsonObject j = new JsonObject();
        int peer = r.peer(me.id);
        j.addProperty("id", r.id);
        j.addProperty("active", r.active);
        Long read = r.lastRead.get(peer);
        j.addProperty("last_read_date", read == null ? null : TIME.format(Instant.ofEpochMilli(read)));
        j.addProperty("blocked", blockedEither(me.id, peer) ? 1 : 0);
        j.addProperty("is_created_by_user", r.creator == me.id ? 1 : 0);
        j.addProperty("verification_enabled", 1);
        j.addProperty("photo_enabled", r.active == 2 || matched(r.creator, r.other) != null ? 1 : 0);
        return j;
    }

    private JsonObject msgJson(Msg m) {
        JsonObject j = new JsonObject();
        j.addProperty("id", m.id);
        j.addProperty("type", m.type);
        j.addProperty("sender", m.sender);
        j.addProperty("message", m.text);
        j.addProperty("sticker_id", m.stickerId);
        j.addProperty("url_large", m.urlLarge);
        j.addProperty("url_small", m.urlSmall);
        j.addProperty("verification_status", m.verificationStatus);
        j.addProperty("created_date", TIME.format(Instant.ofEpochMilli(m.created)));
        return j;
    }

    private void broadcast(Room r, Msg msg) {
        if (broadcaster == null) return;
        Map<String, Object> payload = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : msgJson(msg).entrySet())
            if (!e.getValue().isJsonNull()) payload.put(e.getKey(), e.getValue().getAsJsonPrimitive().isNumber()
                    ? (Object) e.getValue().getAsLong() : e.getValue().getAsString());
        payload.put("room_active", r.active);
        payload.put("blocked", blockedEither(r.creator, r.other) ? 1 : 0);
        broadcaster.message(r.id, payload);
    }

    private JsonObject blockData() {
        JsonObject d = new JsonObject();
        d.addProperty("type", 2);
        d.addProperty("playable", false);
        d.addProperty("title", text("limited_title"));
        d.addProperty("description", text("limited_description"));
        d.addProperty("verification_method", "photo");
        return d;
    }

    // ------------------------------------------------------------------ horoscope, spec, chance

    private double horoScore(Member viewer, Member m, String trait) {
        if (viewer == null) return 0;
        double[] p = horoParts(viewer, m);
        if ("work".equals(trait)) return (2 * p[1] + p[0] + p[2]) / 4;
        if ("money".equals(trait)) return (2 * p[2] + p[0] + p[1]) / 4;
        if ("habit".equals(trait)) return (2 * p[0] + p[1] + p[2]) / 4;
        return (p[0] + p[1] + p[2]) / 3;
    }

    /** day, year (western sign), chinese parts, each 0..1. */
    private double[] horoParts(Member a, Member b) {
        int d = Math.abs(dayOfWeek(a.birthdate) - dayOfWeek(b.birthdate));
        double day = 0.9 - 0.1 * Math.min(d, 7 - d);
        int za = zodiac(a.birthdate), zb = zodiac(b.birthdate);
        int ea = za % 4, eb = zb % 4;
        double year = ea == eb ? 0.9 : (ea % 2 == eb % 2) ? 0.8 : Math.abs(za - zb) == 6 ? 0.7 : 0.5;
        int ca = chinese(a.birthdate), cb = chinese(b.birthdate);
        double chin = ca == cb ? 0.7 : ca % 4 == cb % 4 ? 0.9 : Math.abs(ca - cb) == 6 ? 0.3 : 0.6;
        return new double[]{day, year, chin};
    }

    private JsonObject horoJson(Member viewer, Member m) {
        JsonObject h = new JsonObject();
        JsonObject t = catalogue.getAsJsonObject("horo");
        double[] p = viewer == null ? new double[]{0, 0, 0} : horoParts(viewer, m);
        double overall = (p[0] + p[1] + p[2]) / 3;
        h.addProperty("overall", round2(overall));
        h.addProperty("day", round2(p[0]));
        h.addProperty("year", round2(p[1]));
        h.addProperty("chinese", round2(p[2]));
        h.addProperty("day_description", band(t, "day", p[0]));
        h.addProperty("year_description", band(t, "year", p[1]));
        h.addProperty("chinese_description", band(t, "chinese", p[2]));
        h.addProperty("couple_description", band(t, "couple", overall));
        h.addProperty("day_of_week", dayOfWeek(m.birthdate));
        h.addProperty("zodiac", zodiac(m.birthdate));
        h.addProperty("chinese_zodiac", chinese(m.birthdate));
        h.add("languages", t.get("languages"));
        return h;
    }

    private String band(JsonObject t, String key, double score) {
        int i = score >= t.get("high").getAsDouble() ? 2 : score >= t.get("mid").getAsDouble() ? 1 : 0;
        return t.getAsJsonArray(key).get(i).getAsString();
    }

    private double specScore(Member viewer, Member m) {
        return viewer == null ? 0 : specJson(viewer, m).get("overall").getAsDouble();
    }

    /** How well m fits what viewer prefers: one item per preference the viewer has set. */
    private JsonObject specJson(Member viewer, Member m) {
        JsonObject s = new JsonObject();
        JsonArray items = new JsonArray();
        double sum = 0;
        if (viewer != null) {
            JsonObject p = viewer.preferences;
            Integer g = intOf(p, "gender");
            sum += item(items, "Gender", g == null || g == 3 ? "Any" : title("genders", g), title("genders", m.genderId), g == null || g == 3 || g == m.genderId);
            int min = intOr(p, "age_min", 18), max = intOr(p, "age_max", 70), age = ageOf(m.birthdate);
            sum += item(items, "Age", min + "-" + max, String.valueOf(age), age >= min && age <= max);
            if (intOf(p, "height_min") != null || intOf(p, "height_max") != null) {
                int hmin = intOr(p, "height_min", 100), hmax = intOr(p, "height_max", 230);
                sum += item(items, "Height", hmin + "-" + hmax, m.height == null ? "" : String.valueOf(m.height),
                        m.height != null && m.height >= hmin && m.height <= hmax);
            }
            String[][] lists = {{"educations", "Education"}, {"jobs", "Job"}, {"salaries", "Income"}, {"shapes", "Shape"}, {"skins", "Skin"}, {"countries", "Country"}};
            Integer[] values = {m.educationId, m.jobId, m.salaryId, m.shapeId, m.skinId, m.countryId};
            for (int i = 0; i < lists.length; i++) {
                List<Integer> wanted = intsOf(p, lists[i][0]);
                if (wanted == null || wanted.isEmpty()) continue;
                sum += item(items, lists[i][1], titles(lists[i][0], wanted), title(lists[i][0], values[i]), wanted.contains(values[i]));
            }
        }
        s.addProperty("overall", items.size() == 0 ? 0 : round2(sum / items.size()));
        s.add("items", items);
        return s;
    }

    private JsonObject chanceJson(Member viewer, Member m) {
        JsonObject c = new JsonObject();
        JsonArray items = new JsonArray();
        double sum = 0;
        if (viewer != null) {
            sum += item(items, "Hobbies", titles("hobbies", viewer.hobbyIds), titles("hobbies", m.hobbyIds), overlap(viewer.hobbyIds, m.hobbyIds));
            sum += item(items, "Movies", titles("movies", viewer.movieIds), titles("movies", m.movieIds), overlap(viewer.movieIds, m.movieIds));
            sum += item(items, "Music", titles("musics", viewer.musicIds), titles("musics", m.musicIds), overlap(viewer.musicIds, m.musicIds));
            double place = m.provinceId != null && m.provinceId.equals(viewer.provinceId) ? 1 : m.countryId != null && m.countryId.equals(viewer.countryId) ? 0.6 : 0.2;
            sum += item(items, "Location", title("provinces", viewer.provinceId), title("provinces", m.provinceId), place);
            double theirs = specJson(m, viewer).get("overall").getAsDouble();
            sum += item(items, "Their preferences", "", "", theirs);
        }
        c.addProperty("overall", items.size() == 0 ? 0 : round2(sum / items.size()));
        c.add("items", items);
        return c;
    }

    private double item(JsonArray items, String title, String owner, String member, boolean fits) {
        return item(items, title, owner, member, fits ? 1.0 : 0.0);
    }

    private double item(JsonArray items, String title, String owner, String member, double score) {
        JsonObject i = new JsonObject();
        i.addProperty("title", title);
        i.addProperty("owner", owner);
        i.addProperty("member", member);
        i.addProperty("score", round2(score));
        items.add(i);
        return score;
    }

    private static double overlap(List<Integer> a, List<Integer> b) {
        Set<Integer> union = new HashSet<>(a);
        union.addAll(b);
        if (union.isEmpty()) return 0;
        Set<Integer> both = new HashSet<>(a);
        both.retainAll(b);
        return both.size() / (double) union.size();
    }

    static int zodiac(String birthdate) {
        if (ageOf(birthdate) < 0) return 0;
        int md = Integer.parseInt(birthdate.substring(4));
        int[] starts = {120, 219, 321, 420, 521, 621, 723, 823, 923, 1023, 1122, 1222};
        int[] signs = {10, 11, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        int sign = 9;
        for (int i = 0; i < starts.length; i++) if (md >= starts[i]) sign = signs[i];
        return sign;
    }

    static int chinese(String birthdate) {
        return ageOf(birthdate) < 0 ? 0 : Math.floorMod(Integer.parseInt(birthdate.substring(0, 4)) - 4, 12);
    }

    static int dayOfWeek(String birthdate) {
        return ageOf(birthdate) < 0 ? 0 : LocalDate.parse(birthdate, BIRTH).getDayOfWeek().getValue() % 7;
    }

    /** Age in whole years today, -1 when the date is not yyyyMMdd. */
    static int ageOf(String birthdate) {
        try {
            LocalDate d = LocalDate.parse(birthdate, BIRTH);
            return java.time.Period.between(d, LocalDate.now(ZoneOffset.UTC)).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    // ------------------------------------------------------------------ helpers: state

    private Member me() {
        // Sessions live only in the tokens map. Restarting the server or a test's
        // expireAccessTokens ends them all, and the next authenticated call gets LOGIN.
        Integer id = currentToken == null ? null : tokens.get(currentToken);
        Member m = id == null ? null : members.get(id);
        if (m == null || m.deleted) throw new Refusal(LOGIN, "Please log in again.");
        m.lastSeen = now();
        refill(m);
        return m;
    }

    private Member optionalMe() {
        return currentToken != null && tokens.containsKey(currentToken) ? me() : null;
    }

    private String session(Member m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, m.id);
        m.lastLogin = now();
        m.lastSeen = now();
        currentToken = token;
        return token;
    }

    private Member member(Integer id) {
        Member m = id == null ? null : members.get(id);
        if (m == null || m.deleted) throw new Refusal(NOT_FOUND, "This member is not available.");
        return m;
    }

    private Member byPhone(String phone) {
        for (Member m : members.values()) if (phone != null && phone.equals(m.phone) && !m.deleted) return m;
        return null;
    }

    private Member byEmail(String email) {
        for (Member m : members.values()) if (email != null && email.equalsIgnoreCase(m.email) && !m.deleted) return m;
        return null;
    }

    private String requirePhone(JsonObject b) {
        String p = phone(str(b, "phone_number"));
        if (p == null) throw new Refusal(INVALID, "Please enter a phone number.");
        return p;
    }

    /** The account key of a phone number: "+" and its digits. */
    static String phone(String raw) {
        if (raw == null) return null;
        String digits = raw.replaceAll("[^0-9]", "");
        return digits.length() < 6 ? null : "+" + digits;
    }

    private void refill(Member m) {
        if (now() < m.quotaExpire) return;
        boolean vip = isVip(m);
        m.remainingCreateChat = params.get(vip ? "max_create_chat_vip" : "max_create_chat").getAsInt();
        m.remainingFollow = params.get("max_follow").getAsInt();
        m.remainingUnblur = params.get("max_unblur_chat_free").getAsInt();
        m.remainingLuckyDraw = params.get("max_unblur_chat_lucky_draw").getAsInt();
        m.rewardedVideos = 0;
        m.quotaExpire = LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    private static boolean isVip(Member m) { return m != null && m.vipUntil > now(); }
    private static boolean showVip(Member m) { return isVip(m) && m.hideVip != 1; }
    private static int vipSeconds(Member m) { return isVip(m) ? (int) ((m.vipUntil - now()) / 1000) : 0; }

    private void addVip(Member m, int days) {
        m.vipUntil = Math.max(m.vipUntil, now()) + days * DAY;
        m.quotaExpire = 0;
        refill(m);
    }

    private void requireVip(Member m) {
        if (!isVip(m)) throw new Refusal(VIP_ONLY, "This is for Ixvora Plus members.");
    }

    private boolean unlocked(Member m, int coinTypeId) {
        Long until = m.unlocks.get(coinTypeId);
        return until != null && until > now();
    }

    private JsonObject balance(Member m) {
        JsonObject d = new JsonObject();
        d.addProperty("remaining_coin", m.coins);
        d.addProperty("remaining_vip_time", vipSeconds(m));
        return d;
    }

    /** Credits a free coin type once, with a coin alert. */
    private void reward(Member m, int coinTypeId) {
        JsonObject type = typeById("coin_types", coinTypeId);
        if (type == null || !m.claimedCoinTypes.add(coinTypeId)) return;
        int amount = type.get("coin_amount").getAsInt();
        m.coins += amount;
        JsonObject a = new JsonObject();
        a.addProperty("id", nextAlertId++);
        a.addProperty("title", text("coin_alert_title"));
        a.addProperty("detail", String.format(text("coin_alert_detail"), amount, type.get("description").getAsString()));
        a.addProperty("coin_amount", amount);
        a.addProperty("read", false);
        m.coinAlerts.add(a);
    }

    private void addAlert(Member m, String title, String detail) {
        JsonObject a = new JsonObject();
        a.addProperty("id", nextAlertId++);
        a.addProperty("title", title);
        a.addProperty("detail", detail);
        a.addProperty("read", false);
        m.alerts.add(a);
    }

    private JsonObject unread(List<JsonObject> alerts) {
        JsonArray data = new JsonArray();
        for (JsonObject a : alerts) if (!a.get("read").getAsBoolean()) data.add(a);
        return ok(data);
    }

    private JsonObject markRead(List<JsonObject> alerts, Integer id) {
        for (JsonObject a : alerts) if (id != null && a.get("id").getAsInt() == id) { a.addProperty("read", true); return ok(null); }
        throw new Refusal(NOT_FOUND, "No such alert.");
    }

    private int percentComplete(Member m) {
        boolean[] filled = {mainPhoto(m) != null, !m.introduce.isEmpty(), m.height != null, m.educationId != null, m.jobId != null,
                m.shapeId != null, m.skinId != null, !m.hobbyIds.isEmpty(), !m.movieIds.isEmpty(), !m.musicIds.isEmpty(), !m.schools.isEmpty()};
        int n = 0;
        for (boolean f : filled) if (f) n++;
        return Math.round(n * 100f / filled.length);
    }

    private PhotoRec mainPhoto(Member m) {
        for (PhotoRec p : m.photos) if (p.position == 0) return p;
        return null;
    }

    private void follow(Member from, Member to, long time) {
        following.computeIfAbsent(from.id, k -> new HashMap<>()).put(to.id, time);
        to.newFollower++;
        if (follows(to.id, from.id) && matched(from.id, to.id) == null) {
            Match mt = new Match();
            mt.id = nextMatchId++;
            mt.a = from.id;
            mt.b = to.id;
            mt.time = time;
            matches.add(mt);
            from.newMatch++;
            to.newMatch++;
        }
    }

    private void visit(Member from, Member to) {
        visitors.computeIfAbsent(to.id, k -> new HashMap<>()).put(from.id, now());
        to.newVisitor++;
    }

    private boolean follows(int a, int b) { return following.getOrDefault(a, new HashMap<>()).containsKey(b); }

    private int followerCount(int id) {
        int n = 0;
        for (Map<Integer, Long> f : following.values()) if (f.containsKey(id)) n++;
        return n;
    }

    private Match matched(int a, int b) {
        for (Match m : matches) if ((m.a == a && m.b == b) || (m.a == b && m.b == a)) return m;
        return null;
    }

    private boolean blockedEither(int a, int b) {
        return blocks.getOrDefault(a, new HashMap<>()).containsKey(b) || blocks.getOrDefault(b, new HashMap<>()).containsKey(a);
    }

    private Room room(long id) {
        for (Room r : rooms) if (r.id == id) return r;
        return null;
    }

    private Room myRoom(Member me, Long id) {
        Room r = id == null ? null : room(id);
        if (r == null || r.archived || !r.has(me.id)) throw new Refusal(NOT_FOUND, "This chat no longer exists.");
        return r;
    }

    private Room roomBetween(int a, int b) {
        for (Room r : rooms) if (!r.archived && r.has(a) && r.has(b)) return r;
        return null;
    }

    private boolean joinedAnywhere(int memberId) {
        for (Room r : rooms) if (!r.archived && r.has(memberId) && broadcaster.joined(r.id, memberId)) return true;
        return false;
    }

    /** The member's shared position, else the centre of their province; null when neither is known. */
    private double[] coords(Member m) {
        if (m.lat != null && m.lng != null) return new double[]{m.lat, m.lng};
        JsonObject p = itemById("provinces", m.provinceId);
        return p == null || !p.has("lat") ? null : new double[]{p.get("lat").getAsDouble(), p.get("lng").getAsDouble()};
    }

    private double distance(Member a, Member b) {
        if (a == null || a.useLocation != 1 || b.useLocation != 1 || coords(a) == null || coords(b) == null) return Double.MAX_VALUE;
        double[] pa = coords(a), pb = coords(b);
        double dLat = Math.toRadians(pb[0] - pa[0]), dLng = Math.toRadians(pb[1] - pa[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(pa[0])) * Math.cos(Math.toRadians(pb[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private Integer globalRegionOf(Member m) {
        JsonObject c = itemById("countries", m.countryId);
        return c == null ? null : intOf(c, "global_region_id");
    }

    private Integer regionOf(Member m) {
        JsonObject p = itemById("provinces", m.provinceId);
        return p == null ? null : intOf(p, "region_id");
    }

    private static boolean in(List<Integer> wanted, Integer value) {
        return wanted == null || wanted.isEmpty() || (value != null && wanted.contains(value));
    }

    private JsonObject addSchool(String title) {
        JsonObject s = new JsonObject();
        s.addProperty("id", nextSchoolId++);
        s.addProperty("title", title);
        schools.add(s);
        return s;
    }

    private JsonObject schoolById(int id) {
        for (JsonObject s : schools) if (s.get("id").getAsInt() == id) return s;
        return null;
    }

    private JsonObject schoolByTitle(String title) {
        for (JsonObject s : schools) if (title != null && s.get("title").getAsString().equalsIgnoreCase(title.trim())) return s;
        return null;
    }

    private JsonObject stickerSetOf(Integer stickerId) {
        if (stickerId == null) return null;
        for (JsonElement e : catalogue.getAsJsonArray("sticker_sets")) {
            JsonObject s = e.getAsJsonObject();
            int id = s.get("id").getAsInt();
            if (stickerId > id * 100 && stickerId <= id * 100 + s.get("stickers").getAsInt()) return s;
        }
        return null;
    }

    private int latestAgreement() {
        int v = 0;
        for (JsonElement e : catalogue.getAsJsonArray("agreements")) v = Math.max(v, e.getAsJsonObject().get("version").getAsInt());
        return v;
    }

    /**
     * Catalogue members get no phone, e-mail, password or token, so they can never log in. Their
     * photos are only names under /files/gen/, which file draws on first request and keeps.
     */
    private void loadMember(JsonObject c) {
        Member m = new Member();
        m.id = c.get("id").getAsInt();
        m.catalogue = true;
        m.displayName = str(c, "display_name");
        m.genderId = c.get("gender_id").getAsInt();
        m.isLgbt = intOr(c, "is_lgbt", 0);
        m.birthdate = str(c, "birthdate");
        m.countryId = intOf(c, "country_id");
        m.provinceId = intOf(c, "province_id");
        m.height = intOf(c, "height");
        m.educationId = intOf(c, "education_id");
        m.jobId = intOf(c, "job_id");
        m.salaryId = intOf(c, "salary_id");
        m.shapeId = intOf(c, "shape_id");
        m.skinId = intOf(c, "skin_id");
        m.hobbyIds = intsOf(c, "hobby_ids");
        m.movieIds = intsOf(c, "movie_ids");
        m.musicIds = intsOf(c, "music_ids");
        m.introduce = str(c, "introduce");
        if (c.has("schools")) for (JsonElement e : c.getAsJsonArray("schools")) m.schools.add(schoolByTitle(e.getAsString()));
        m.lat = doubleOf(c, "lat");
        m.lng = doubleOf(c, "lng");
        m.useLocation = intOr(c, "use_location", 0);
        m.verifiedPhoto = intOr(c, "verified_photo", 0);
        m.verifiedPhone = intOr(c, "verified_phone", 0);
        m.verifiedIdCard = intOr(c, "verified_idcard", 0);
        m.disableBlock = intOr(c, "disable_block", 0);
        m.followsNewMembers = c.has("follows_new_members") && c.get("follows_new_members").getAsBoolean();
        m.visitsNewMembers = c.has("visits_new_members") && c.get("visits_new_members").getAsBoolean();
        m.preferences = c.getAsJsonObject("preferences").deepCopy();
        // Creation times are spread back from now by id: id 40 gives 60 days ago and id 90 gives
        // 10 days ago. As a result, last_register lists higher catalogue ids first, and members
        // registered here come before them.
        m.created = now() - (100 - m.id) * DAY;
        if (c.has("vip_days")) m.vipUntil = now() + c.get("vip_days").getAsInt() * DAY;
        for (int i = 0; i < c.get("photos").getAsInt(); i++) {
            PhotoRec p = new PhotoRec();
            p.id = nextPhotoId++;
            p.position = i;
            String name = "/files/gen/member-" + m.id + "-" + i;
            p.large = name + "-large.png";
            p.small = name + "-small.png";
            p.crop = name + "-crop.png";
            p.ratio = 0.8f;
            m.photos.add(p);
        }
        refill(m);
        members.put(m.id, m);
    }

    // ------------------------------------------------------------------ helpers: catalogue, files

    /** Catalogue photos keep their path; the server's address is added when they are sent. */
    private String absoluteUrl(String url) { return url != null && url.startsWith("/") ? baseUrl + url : url; }

    private String text(String key) { return texts.get(key).getAsString(); }

    private JsonObject itemById(String list, Integer id) {
        if (id == null || !params.has(list)) return null;
        for (JsonElement e : params.getAsJsonArray(list)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private JsonObject typeById(String list, Integer id) { return itemById(list, id); }

    private void requireItem(String list, int id) {
        if (itemById(list, id) == null) throw new Refusal(INVALID, "Unknown value in " + list + ".");
    }

    private void checkItems(String list, List<Integer> ids) { for (Integer id : ids) requireItem(list, id); }

    private void requireProvince(Integer country, int province) {
        JsonObject p = itemById("provinces", province);
        if (p == null || (country != null && p.get("country_id").getAsInt() != country)) throw new Refusal(INVALID, "Unknown province.");
    }

    private String title(String list, Integer id) {
        JsonObject i = itemById(list, id);
        return i == null ? "" : i.get("title").getAsString();
    }

    private String titles(String list, List<Integer> ids) {
        List<String> t = new ArrayList<>();
        if (ids != null) for (Integer id : ids) if (!title(list, id).isEmpty()) t.add(title(list, id));
        return String.join(", ", t);
    }

    private JsonObject stat(String type, String title, String description) {
        JsonObject s = new JsonObject();
        s.addProperty("type", type);
        s.addProperty("title", title);
        s.addProperty("description", description);
        return s;
    }

    /** Prefixes the server's own address to every "/files/..." string. */
    private JsonElement absoluteElement(JsonElement e) {
        if (e.isJsonObject()) return absolute(e.getAsJsonObject());
        if (e.isJsonArray()) { JsonArray a = new JsonArray(); for (JsonElement x : e.getAsJsonArray()) a.add(absoluteElement(x)); return a; }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) return new JsonPrimitive(baseUrl + e.getAsString());
        return e;
    }

    private JsonObject absolute(JsonObject o) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) r.add(e.getKey(), absoluteElement(e.getValue()));
        return r;
    }

    /**
     * Uploads are kept only in memory and are served by file under /files/. large holds the bytes
     * as sent. small is 320 pixels wide and keeps the ratio, so a 640×480 photo gives 320×240.
     * crop is the centred square scaled to 320×320.
     */
    private PhotoRec storePhoto(String base64, String kind) {
        if (base64 == null || base64.isEmpty()) throw new Refusal(INVALID, "No photo.");
        byte[] bytes;
        BufferedImage img;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
            img = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IllegalArgumentException | IOException e) {
            img = null;
            bytes = null;
        }
        if (img == null) throw new Refusal(INVALID, "The photo could not be read.");
        PhotoRec p = new PhotoRec();
        p.id = nextPhotoId++;
        String name = kind + "-" + p.id;
        files.put(name + "-large", bytes);
        files.put(name + "-small", png(scale(img, 320, img.getHeight() * 320 / Math.max(1, img.getWidth()))));
        int side = Math.min(img.getWidth(), img.getHeight());
        files.put(name + "-crop", png(scale(img.getSubimage((img.getWidth() - side) / 2, (img.getHeight() - side) / 2, side, side), 320, 320)));
        p.large = baseUrl + "/files/" + name + "-large";
        p.small = baseUrl + "/files/" + name + "-small";
        p.crop = baseUrl + "/files/" + name + "-crop";
        p.ratio = img.getWidth() / (float) img.getHeight();
        return p;
    }

    private static BufferedImage scale(BufferedImage src, int w, int h) {
        BufferedImage out = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(src, 0, 0, out.getWidth(), out.getHeight(), null);
        g.dispose();
        return out;
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A picture for a catalogue name (member photo, sticker, ad, banner ad, pose): colours and shapes derived from the name. */
    private static byte[] generatedImage(String name) {
        boolean portrait = name.startsWith("member-"), banner = name.startsWith("banner-");
        int w = name.endsWith("-small") || name.endsWith("-crop") || banner ? 320 : portrait ? 480 : 300;
        int h = name.endsWith("-crop") ? 320 : portrait ? w * 5 / 4 : banner ? 100 : 300;
        // The seed hashes the name without its -large, -small or -crop suffix, so the three sizes
        // of one generated photo share their colours. Only the size differs: member-1001-0-small
        // is 320×400 and its -large is 480×600.
        int seed = name.replaceAll("-(large|small|crop)$", "").hashCode();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((seed & 0xff) / 255f, 0.45f, 0.95f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor(((seed >> 8) & 0xff) / 255f, 0.6f, 0.7f));
        g.fillOval(w / 4, h / 5, w / 2, w / 2);
        g.fillRoundRect(w / 6, h / 5 + w / 2 + 10, w * 2 / 3, h / 3, 40, 40);
        g.dispose();
        return png(img);
    }

    // ------------------------------------------------------------------ helpers: JSON

    private static long now() { return System.currentTimeMillis(); }

    private JsonObject ok(JsonElement data) { return envelope(OK, "OK", data); }

    private static JsonObject envelope(int code, String desc, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("res_code", code);
        o.addProperty("res_desc", desc);
        if (data != null) o.add("data", data);
        return o;
    }

    private static String token(JsonObject b, String header) {
        String t = str(b, "access_token");
        return t != null && !t.isEmpty() ? t : header;
    }

    static String str(JsonObject b, String k) {
        JsonElement e = b == null ? null : b.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Integer intOf(JsonObject b, String k) {
        try {
            JsonElement e = b == null ? null : b.get(k);
            if (e != null && e.isJsonArray() && e.getAsJsonArray().size() == 1) e = e.getAsJsonArray().get(0);
            return e == null || !e.isJsonPrimitive() || e.getAsString().isEmpty() ? null : (int) e.getAsDouble();
        } catch (NumberFormatException ex) {
            throw new Refusal(INVALID, "The value of " + k + " must be a number.");
        }
    }

    static int intOr(JsonObject b, String k, int fallback) {
        Integer v = intOf(b, k);
        return v == null ? fallback : v;
    }

    static Long longOf(JsonObject b, String k) {
        JsonElement e = b == null ? null : b.get(k);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsLong();
    }

    static Double doubleOf(JsonObject b, String k) {
        JsonElement e = b == null ? null : b.get(k);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsDouble();
    }

    /** An int list; a single number counts as a one-element list (single-choice questions). */
    static List<Integer> intsOf(JsonObject b, String k) {
        JsonElement e = b == null ? null : b.get(k);
        if (e == null || e.isJsonNull()) return null;
        List<Integer> l = new ArrayList<>();
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsInt());
        else l.add(e.getAsInt());
        return l;
    }

    /** A paging bound "yyyy-MM-dd HH:mm:ss[.SSS]" (UTC); no bound when absent. */
    private static long dateOf(JsonObject b, String k) {
        String s = str(b, k);
        if (s == null || s.length() < 19) return Long.MAX_VALUE;
        return LocalDateTime.parse(s.substring(0, 19), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    private static double round2(double v) { return Math.round(v * 100) / 100.0; }
}
