// Stand-in for the app's REST backend: the in-memory state (accounts, sessions, people, chats, gold) that BackendServer serves.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.MessageLite;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** All state of the stand-in backend; every access runs under the server's lock. */
final class Store {
    /** Days are counted in the app's fixed +05:30 zone (see the income screens). */
    static final ZoneOffset ZONE = ZoneOffset.ofHoursMinutes(5, 30);
    /** Ledger actions. */
    static final int GIFT_SENT = 1, GIFT_RECEIVED = 2, REWARD = 3, UNLOCK_PAID = 4, UNLOCK_INCOME = 5,
            PREMIUM = 6, INVITE = 7, WHEEL = 8, RECHARGE = 9;
    /** IM content types used for stored messages; a reward notice is the type the app gives a claim button (23). */
    static final int MSG_TEXT = 1, MSG_GIFT = 21, MSG_CALL = 22, NOTICE_REWARD = 23;

    final Gson gson = new Gson();
    final JsonObject seed;
    final Random random = new Random();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> accounts = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final List<Msg> messages = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<CallRec> calls = new ArrayList<>();
    final List<MatchRec> matches = new ArrayList<>();
    final List<Entry> ledger = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final Map<String, Video> videos = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new HashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final Set<String> streams = new HashSet<>();
    /** Play purchase tokens already credited (see PlayStore). */
    final Set<String> credited = new HashSet<>();
    /** Pushes an IM message to a connected user (see BackendServer.link); nothing until linked. */
    BiConsumer<String, MessageLite> push = (uid, message) -> { };
    private int nextId = 1;
    private int nextUid;

    Store(JsonObject seed) {
        this.seed = seed;
        this.nextUid = intOf(seed, "firstUid", 200001);
        for (JsonElement e : arr("users")) {
            User u = this.gson.fromJson(e, User.class);
            u.created = now();
            for (Banner b : u.banners) {
                b.id = b.id != null ? b.id : "img" + (this.nextId++);
            }
            if (u.inviteCode == null || u.inviteCode.isEmpty()) {
                u.inviteCode = "I" + u.uid;
            }
            this.users.put(u.uid, u);
        }
        for (JsonElement e : arr("videos")) {
            Video v = this.gson.fromJson(e, Video.class);
            v.id = this.videos.size() + 1;
            v.vid = "v" + v.id;
            // A published seed video has passed review (2) unless the seed says otherwise.
            v.status = intOf(e.getAsJsonObject(), "status", 2);
            v.mtime = now();
            this.videos.put(v.vid, v);
        }
        // Login keys ("login_type:token|email|upi") of seed accounts, so a test can sign in as them.
        obj("accounts").entrySet().forEach(e -> this.accounts.put(e.getKey(), e.getValue().getAsString()));
        // Ids made later (prefix + number) start above the seed's own small numbers.
        this.nextId = Math.max(this.nextId, 1000);
        for (JsonElement e : arr("posts")) {
            Post p = this.gson.fromJson(e, Post.class);
            p.timestamp = now();
            this.posts.add(p);
        }
        // Gifts that seed users sent before the start ("daysAgo" back), so boards, wallets and reports have takings.
        for (JsonElement e : arr("takings")) {
            JsonObject t = e.getAsJsonObject();
            User from = user(str(t, "from", ""));
            User to = user(str(t, "to", ""));
            JsonObject gift = null;
            for (JsonElement g : arr("gifts")) {
                gift = intOf(g.getAsJsonObject(), "rid", -1) == intOf(t, "gift", 0) ? g.getAsJsonObject() : gift;
            }
            int number = intOf(t, "number", 1);
            int value = intOf(gift, "price", 0) * number;
            String title = "Gift " + str(gift, "name", "");
            int before = this.ledger.size();
            book(from, "gold", GIFT_SENT, -value, to.uid, title, intOf(gift, "rid", 0), number);
            credit(to, GIFT_RECEIVED, value, from.uid, title, intOf(gift, "rid", 0), number);
            long at = now() - intOf(t, "daysAgo", 0) * 86_400_000L;
            this.ledger.subList(before, this.ledger.size()).forEach(x -> x.ctime = at);
        }
    }

    // ---- seed and time helpers ----

    JsonArray arr(String name) {
        return this.seed.has(name) ? this.seed.getAsJsonArray(name) : new JsonArray();
    }

    JsonObject obj(String name) {
        return this.seed.has(name) ? this.seed.getAsJsonObject(name) : new JsonObject();
    }

    int cfg(String name, int def) {
        return intOf(this.seed, name, def);
    }

    static int intOf(JsonObject o, String name, int def) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : def;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate().toString();
    }

    static String week(long ms) {
        ZonedDateTime t = Instant.ofEpochMilli(ms).atZone(ZONE);
        return t.get(IsoFields.WEEK_BASED_YEAR) + "-W" + t.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
    }

    static String hour(long ms) {
        ZonedDateTime t = Instant.ofEpochMilli(ms).atZone(ZONE);
        return t.toLocalDate() + "T" + t.getHour();
    }

    static int age(String birthday) {
        try {
            return Math.max(0, LocalDate.parse(birthday).until(LocalDate.now(ZONE)).getYears());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    String newId(String prefix) {
        return prefix + (this.nextId++);
    }

    // ---- accounts and sessions ----

    /** Finds or creates the account for a login key; a new account starts with the seed's gold and a welcome notice. */
    User account(String key, JsonObject info) {
        String uid = this.accounts.get(key);
        User u = uid != null ? this.users.get(uid) : null;
        if (u != null) {
            u.isFirst = 0;
            return u;
        }
        u = new User();
        u.uid = String.valueOf(this.nextUid++);
        u.rid = Integer.parseInt(u.uid);
        u.name = str(info, "name", "User" + u.uid);
        u.head = str(info, "head", "");
        u.birthday = str(info, "birthday", "");
        u.inviteCode = "I" + u.uid;
        u.created = now();
        u.isNew = true;
        u.isFirst = 1;
        this.users.put(u.uid, u);
        this.accounts.put(key, u.uid);
        book(u, "gold", REWARD, cfg("newUserGold", 0), "", "New user gold", 0, 0);
        JsonObject welcome = obj("welcomeNotice");
        // a rank reward (23) names the user's place on the wealth board (4), where the new gold puts them
        int place = ranked(scores(4, x -> true)).indexOf(u.uid) + 1;
        if (welcome.has("msg_body") && place > 0) {
            notice(u.uid, str(welcome, "msg_body", ""), intOf(welcome, "reward", 0)).rank = place;
        }
        return u;
    }

    /** Issues a new session for the user; the previous one stops working. */
    String openSession(User u) {
        this.sessions.values().removeIf(u.uid::equals);
        String session = UUID.randomUUID().toString().replace("-", "");
        this.sessions.put(session, u.uid);
        u.status = 1;
        bump(u, "login", 1);
        return session;
    }

    void closeSessions(User u) {
        this.sessions.values().removeIf(u.uid::equals);
        u.status = 0;
        u.inMatch = false;
    }

    static String str(JsonObject o, String name, String def) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : def;
    }

    User user(String uid) {
        return uid == null ? null : this.users.get(uid);
    }

    boolean blockedEither(User a, User b) {
        return a.blocked.contains(b.uid) || b.blocked.contains(a.uid);
    }

    // ---- gold and ledger ----

    /** Moves gold (or, with dollar, a host's income) and books it. */
    Entry book(User u, String kind, int action, int change, String aid, String title, int giftId, int number) {
        if ("dollar".equals(kind)) {
            u.dollar += change;
        } else {
            u.gold += change;
        }
        Entry e = new Entry();
        e.uid = u.uid;
        e.kind = kind;
        e.action = action;
        e.change = change;
        e.aid = aid;
        e.title = title;
        e.desc = title + (number > 0 ? " x" + number : "");
        e.giftId = giftId;
        e.number = number;
        e.value = Math.abs(change);
        e.ctime = now();
        this.ledger.add(e);
        if (!"dollar".equals(kind) && change != 0) {
            this.push.accept(u.uid, MessageProtobuf.UpdateGold.newBuilder()
                    .setChangeGold(change).setGold(u.gold).setReason(action).build());
        }
        return e;
    }

    /** Pays gold from the user to an owner (unlocks): the owner earns income like a gift. */
    void pay(User payer, User owner, int price, String title) {
        book(payer, "gold", UNLOCK_PAID, -price, owner.uid, title, 0, 0);
        credit(owner, UNLOCK_INCOME, price, payer.uid, title, 0, 0);
    }

    /** A host's income goes to dollar at the seed's share; anyone else gets gold. */
    void credit(User owner, int action, int gold, String from, String title, int giftId, int number) {
        Entry e = owner.host
                ? book(owner, "dollar", action, gold * cfg("hostSharePercent", 50) / 100, from, title, giftId, number)
                : book(owner, "gold", action, gold, from, title, giftId, number);
        e.value = gold;
        bump(owner, "income", gold);
    }

    // ---- counters for daily/weekly tasks ----

    void bump(User u, String event, int n) {
        long t = now();
        u.counters.merge(event + "@" + day(t), n, Integer::sum);
        u.counters.merge(event + "@" + week(t), n, Integer::sum);
    }

    int count(User u, String event, boolean weekly) {
        long t = now();
        return u.counters.getOrDefault(event + "@" + (weekly ? week(t) : day(t)), 0);
    }

    // ---- boards ----

    /** Scores per user for a board (1 spenders, 2 hosts' takings, 4 wealth) within a period filter. */
    Map<String, Integer> scores(int board, Predicate<Long> when) {
        Map<String, Integer> out = new HashMap<>();
        if (board == 4) {
            this.users.values().stream().filter(u -> !u.host && !u.customerCare).forEach(u -> out.put(u.uid, u.gold));
        } else {
            for (Entry e : this.ledger) {
                boolean hostSide = e.action == GIFT_RECEIVED || e.action == UNLOCK_INCOME;
                boolean spent = e.change < 0 && "gold".equals(e.kind);
                if (when.test(e.ctime) && (board == 2 ? hostSide : spent)) {
                    out.merge(e.uid, e.value, Integer::sum);
                }
            }
        }
        out.values().removeIf(v -> v <= 0);
        out.keySet().removeIf(uid -> this.user(uid) == null);
        return out;
    }

    List<String> ranked(Map<String, Integer> scores) {
        return scores.keySet().stream().sorted(Comparator.comparing((String uid) -> -scores.get(uid)).thenComparing(uid -> uid))
                .collect(Collectors.toList());
    }

    // ---- notices ----

    Notice notice(String uid, String body, int reward) {
        Notice n = new Notice();
        n.mid = newId("n");
        n.uid = uid;
        n.type = NOTICE_REWARD;
        n.body = body;
        n.reward = reward;
        n.ctime = now();
        this.notices.add(n);
        this.push.accept(uid, MessageProtobuf.SysNotification.newBuilder().setType(n.type).setDesc(body).build());
        return n;
    }

    // ---- records ----

    /** One account. Seed users are read straight into these fields. */
    static final class User {
        String uid;
        int rid;
        String name = "";
        String head = "";
        String birthday = "";
        String country = "";
        String city = "";
        String desc = "";
        String headbox = "";
        String whatsapp = "";
        String translateId = "en";
        String pushToken = "";
        String inviteCode = "";
        String invitedBy;
        int inviteGain;
        int gender;
        int gold;
        int dollar;
        int vipLevel;
        int hostLevel;
        int timoPrimeLevel;
        int status;
        int acceptTalk = 1;
        int acceptVoice = 1;
        int randomCall = 1;
        int anonymous;
        int showDaily = 1;
        int matchSex;
        int rechargedTotal;
        int isFirst;
        boolean host;
        boolean customerCare;
        boolean isNew;
        boolean inMatch;
        boolean deviceRewarded;
        long created;
        long premiumStart;
        long premiumEnd;
        int spinType = 1;
        int lastSpinGold;
        String freeSpinDay = "";
        String vipSpinDay = "";
        List<Banner> banners = new ArrayList<>();
        Set<Integer> lists = new HashSet<>();
        Set<String> following = new LinkedHashSet<>();
        Set<String> blocked = new LinkedHashSet<>();
        Set<String> paid = new HashSet<>();
        Set<String> claimed = new HashSet<>();
        Set<Integer> vipClaimed = new HashSet<>();
        Map<Integer, Integer> backpack = new LinkedHashMap<>();
        Map<String, Integer> counters = new HashMap<>();
        Map<String, Integer> tops = new HashMap<>();
        Map<String, String> matchDays = new HashMap<>();
        List<Map<String, Object>> quickReplies = new ArrayList<>();
        JsonElement autoReply;
        List<Map<String, Object>> feedback = new ArrayList<>();

        boolean premium() {
            return this.premiumEnd > now();
        }
    }

    /** A profile picture; private ones are paid for once per viewer. */
    static final class Banner {
        String id;
        String image;
        boolean priv;
        int price;
    }

    static final class Video {
        String vid;
        int id;
        String owner;
        String url;
        String image = "";
        int price;
        int status = 1;
        long mtime;
        Set<String> likes = new HashSet<>();
    }

    static final class Post {
        String uid;
        String text = "";
        int type;
        String url = "";
        long timestamp;
    }

    static final class Msg {
        String mid;
        String from;
        String to;
        int type;
        String body = "";
        JsonElement info;
        long timestamp;
        long stime;
        boolean read;
        boolean custom;
        Set<String> hidden = new HashSet<>();
    }

    static final class Notice {
        String mid;
        String uid;
        int type;
        String body;
        int reward;
        int rank;
        boolean claimed;
        boolean read;
        long ctime;
    }

    static final class CallRec {
        String cid;
        String from;
        String to;
        int callType;
        int fromType;
        int status;
        long ctime;
        boolean seen;
        boolean rated;
        int evaluateType;
        int star;
        Set<String> hidden = new HashSet<>();
        /** Gold a minute, paid by the caller (the callee when a host called). */
        int price;
    }

    static final class MatchRec {
        String id;
        String uid;
        String aid;
        long ctime;
    }

    static final class Entry {
        String uid;
        String kind;
        int action;
        int change;
        String aid;
        String title;
        String desc;
        int giftId;
        int number;
        /** Gold value behind the entry (an income's value before the host share). */
        int value;
        long ctime;
    }
}
