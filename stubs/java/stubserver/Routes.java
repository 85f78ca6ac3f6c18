// Stand-in for the app's REST backend: the endpoint table of BackendServer, one handler per ApiService2 path.
package stubserver;

import static stubserver.BackendServer.ALREADY_CREDITED;
import static stubserver.BackendServer.FAILED;
import static stubserver.BackendServer.NO_GOLD;
import static stubserver.BackendServer.OUT_OF_RANGE;
import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.m;
import static stubserver.BackendServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Registers every endpoint; each handler reads and changes the Store and returns the envelope's data. */
final class Routes {
    private static final int PAGE = 20;
    private final Store st;

    private Routes(Store st) {
        this.st = st;
    }

    static void register(BackendServer s, Store st) {
        Routes x = new Routes(st);
        // accounts, profiles, settings
        s.route("POST /user/login", x::login);
        s.route("GET /user/logout", r -> {
            st.closeSessions(r.me);
            return null;
        });
        s.route("GET /user/info/delete", x::deleteAccount);
        s.route("GET /user/me/info", x::personalInfo);
        s.route("POST /user/info/update", x::updateInfo);
        s.route("GET /user/info", r -> x.userInfo(r, r.other("aid")));
        s.route("GET /user/banner/profile", x::privateBanner);
        s.route("GET /user/banner/info", r -> x.banner(r, x.findBanner(r.s("img_id"))));
        s.route("POST /user/image/pay", x::payImage);
        s.route("GET /user/anonymous", r -> {
            r.me.anonymous = r.i("action", 0);
            return null;
        });
        s.route("POST /user/show_daily", r -> {
            r.me.showDaily = r.i("option", 0);
            return m("show_daily", r.me.showDaily);
        });
        s.route("GET /multiple/settings/random-call", r -> {
            r.me.randomCall = r.i("random_call", 0);
            return null;
        });
        s.route("GET /multiple/push-token/update", r -> {
            r.me.pushToken = r.s("push_token");
            return null;
        });
        s.route("POST /user/feedback", r -> {
            r.me.feedback.add(m("contack", r.s("contack"), "content", r.s("content"), "ctime", Store.now() / 1000));
            return null;
        });
        s.route("GET /user/auto-reply", r -> r.me.autoReply != null ? r.me.autoReply : new JsonObject());
        s.route("POST /user/auto-reply/update", r -> {
            r.me.autoReply = r.body != null ? r.body : new JsonObject();
            return null;
        });
        s.route("GET /user/invite/history", x::inviteHistory);
        s.route("GET /user/bind/host", x::bindHost);
        s.route("GET /multiple/translate/lang-options", r -> m("list", st.arr("languages"), "next_page", false));
        s.route("GET /multiple/translate/update", x::updateLanguage);
        s.route("POST /translate/text", x::translate);
        s.route("POST /translate/audio", x::translate);
        // people and lists
        s.route("GET /user/follow/update", x::updateFollow);
        s.route("GET /user/followers", r -> x.people(r, x.users(u -> u.following.contains(r.me.uid), r.me)));
        s.route("GET /user/following", r -> x.people(r, x.listOf(r.me.following, r.me)));
        s.route("GET /user/block/update", x::updateBlock);
        s.route("GET /user/blacklists", x::blacklist);
        s.route("GET /multiple/tipoff", r -> {
            st.reports.add(m("from", r.me.uid, "aid", r.other("aid").uid, "ctime", Store.now() / 1000));
            return null;
        });
        s.route("GET /user/search", x::search);
        s.route("GET /chat/popular/options", r -> {
            JsonArray options = st.arr("listOptions");
            int current = options.size() > 0 ? Store.intOf(options.get(0).getAsJsonObject(), "id", 0) : 0;
            return m("currentId", current, "list", options);
        });
        s.route("GET /chat/popular", x::popular);
        s.route("GET /chat/recommend", x::recommend);
        s.route("GET /chat/users", x::chatUsers);
        // messages
        s.route("POST /msg/send", r -> x.send(r, r.other("aid"), false));
        s.route("POST /msg/custom/send", r -> x.send(r, r.me.customerCare ? r.other("aid") : x.customerCare(), true));
        s.route("GET /msg/conversations", x::conversations);
        s.route("GET /msg/histories", x::histories);
        s.route("GET /msg/unread", x::unread);
        s.route("GET /msg/unread/clear", x::clearUnread);
        s.route("GET /msg/history/delete", x::deleteHistory);
        s.route("POST /msg/conversation/delete", x::deleteConversation);
        s.route("GET /msg/conversation/top", r -> {
            r.me.tops.put(r.other("aid").uid, r.i("type", 0));
            return null;
        });
        s.route("GET /msg/quickReply/get", r -> m("list", r.me.quickReplies, "next_page", false));
        s.route("GET /msg/quickReply/add", r -> {
            r.me.quickReplies.add(m("reply_body", r.s("reply_body"), "reply_id", st.newId("q"), "reply_type", r.i("reply_type", 0)));
            return null;
        });
        s.route("GET /msg/quickReply/del", r -> {
            if (!r.me.quickReplies.removeIf(q -> q.get("reply_id").equals(r.s("reply_id")))) {
                throw fail(FAILED, "no such reply");
            }
            return null;
        });
        s.route("GET /msg/officials", r -> page(x.list(st.arr("officials")), r.page(), PAGE));
        s.route("GET /msg/system/notification", x::notifications);
        s.route("GET /multiple/reward/get", x::claimNotice);
        s.route("GET /multiple/customers", r -> {
            Store.User cc = x.customerCare();
            return m("head", r.url(cc.head), "uid", cc.uid, "rid", String.valueOf(cc.rid), "name", cc.name, "whatsapp", cc.whatsapp);
        });
        // gifts and gold
        s.route("GET /gift/list", r -> m("gold", r.me.gold, "list", x.gifts(r, null)));
        s.route("GET /gift/backpack", r -> m("gold", r.me.gold, "list", x.gifts(r, r.me.backpack)));
        s.route("POST /gift/send", x::sendGift);
        s.route("GET /gift/profile", x::giftProfile);
        s.route("GET /payment/history", r -> x.statements(r, "gold"));
        s.route("GET /payment/dollar/history", r -> x.statements(r, "dollar"));
        s.route("GET /user/income/chats", r -> x.income(r, "chats"));
        s.route("GET /user/income/coins", r -> x.income(r, "coins"));
        s.route("GET /user/income/dollar", r -> x.income(r, "dollar"));
        // calls and matches
        s.route("GET /chat/request", x::requestChat);
        s.route("GET /chat/history", x::callHistory);
        s.route("GET /chat/invalid-request", r -> {
            st.calls.stream().filter(c -> c.from.equals(r.me.uid) && c.status == 0).forEach(c -> c.status = CallBilling.REFUSED);
            return null;
        });
        s.route("GET /chat/score/options", r -> st.obj("evaluate"));
        s.route("POST /chat/score", x::score);
        s.route("GET /user/evaluate/review", x::review);
        s.route("POST /match/join_match", r -> {
            if (x.freeMatches(r.me) < 1) {
                throw fail(FAILED, "No free matches left today");
            }
            r.me.inMatch = true;
            r.me.matchSex = r.i("match_sex", r.me.matchSex);
            return null;
        });
        s.route("POST /match/leave_match", r -> {
            r.me.inMatch = false;
            return null;
        });
        s.route("POST /match/sex_options", r -> {
            r.me.matchSex = r.i("option", 0);
            return null;
        });
        s.route("GET /match/request", x::requestMatch);
        s.route("GET /match/prime/free_count", r -> m("free_count",
                x.freeMatches(r.s("uid").isEmpty() ? r.me : r.other("uid"))));
        s.route("GET /match/history", x::matchHistory);
        // ranks, rewards, wheel
        s.route("GET /user/rank", x::rank);
        s.route("GET /user/rank/history", x::rankHistory);
        s.route("GET /user/dailyTask/get", r -> m("list", x.tasks(r.me, st.arr("dailyTasks"), false), "next_page", false));
        s.route("GET /user/dailyTask/pay", r -> x.claimTask(r, "gold"));
        s.route("GET /user/dailyDollar/get", r -> m("list", x.tasks(r.me, x.dollarTasks("daily"), false),
                "weekly", x.tasks(r.me, x.dollarTasks("weekly"), true), "next_page", false));
        s.route("GET /user/dailyDollar/pay", r -> x.claimTask(r, "dollar"));
        s.route("GET /user/task/unget", r -> m("coins_task_unget", x.unclaimed(r.me, st.arr("dailyTasks"), false),
                "dollar_task_unget", x.unclaimed(r.me, x.dollarTasks("daily"), false) + x.unclaimed(r.me, x.dollarTasks("weekly"), true)));
        s.route("POST /user/android/receive_gold", x::receiveGold);
        s.route("GET /user/android/receive_gold_status", r -> m("receive_type",
                (r.s("uid").isEmpty() ? r.me : r.other("uid")).deviceRewarded ? 1 : 0));
        s.route("GET /user/new_vip/info", x::vipInfo);
        s.route("POST /user/new_vip/recharge_rewards", x::vipReward);
        s.route("GET /user/top_hint/check", x::topHint);
        s.route("GET /multiple/wheel/options", x::wheelOptions);
        s.route("GET /multiple/wheel/start", x::spin);
        s.route("GET /multiple/spin/vip", x::vipSpin);
        // store and payments (nothing is paid but what a test buys on the Play stand-in, see PlayStore)
        s.route("GET /payment/goods", r -> m("pay_list", x.withUrls(r, st.obj("goods").getAsJsonArray("pay_list"), "pic"),
                "gold", r.me.gold, "is_first", r.me.rechargedTotal == 0 ? 1 : 0,
                "list", x.goods(r), "can_get_2000", 0));
        s.route("GET /payment/premium/products", r -> m("product", st.arr("premium")));
        s.route("GET /payment/premium/buy", x::buyPremium);
        s.route("POST /payment/google/buy_prime", x::verifyPrime);
        s.route("POST /payment/verify/google-pay-timo", x::verifyPlay);
        s.route("POST /payment/payssion/create", r -> m("redirect_url", x.order(r, "payssion").get("url").getAsString()));
        s.route("POST /payment/payssion/detail", r -> {
            JsonObject o = st.orders.get(r.s("order_id"));
            if (o == null || !r.me.uid.equals(o.get("uid").getAsString())) {
                throw fail(FAILED, "no such order");
            }
            // Every order the caller owns is reported as not paid. Nothing in these routes ever
            // sets an order's "paid" to true, so a Payssion checkout never completes here; only
            // Play purchases on PlayStore credit anything.
            throw fail(FAILED, "order not paid");
        });
        s.route("POST /payment/mobikwik", x::mobikwik);
        s.route("GET /payment/customers", r -> st.obj("contact"));
        // content
        s.route("GET /user/content_policy", r -> {
            JsonObject all = st.obj("policies");
            String lang = r.s("lang");
            return all.has(lang) ? all.get(lang) : all.get("en");
        });
        s.route("GET /multiple/configs", x::config);
        s.route("GET /multiple/check-version", r -> st.obj("version"));
        s.route("GET /multiple/banners", r -> m("list", x.withUrls(r, st.arr("banners"), "img_url")));
        s.route("POST /user/status/publish", x::publish);
        s.route("GET /user/status/list", x::statusList);
        s.route("GET /video/status/latest", x::latestStatus);
        s.route("GET /video/upload", x::uploadVideo);
        s.route("GET /video/profile", x::userVideos);
        s.route("GET /video/delete", r -> {
            Store.Video v = x.video(r);
            if (!v.owner.equals(r.me.uid)) {
                throw fail(FAILED, "not your video");
            }
            st.videos.remove(v.vid);
            return null;
        });
        s.route("GET /video/like", r -> {
            Store.Video v = x.video(r);
            if (r.i("mode", 1) == 1) {
                v.likes.add(r.me.uid);
            } else {
                v.likes.remove(r.me.uid);
            }
            return null;
        });
        s.route("GET /video/info", r -> x.videoInfo(r, x.video(r)));
        s.route("POST /video/buy", x::buyVideo);
        s.route("GET /video/story", x::stories);
    }

    // ---- accounts and profiles ----

    private Object login(BackendServer.Req r) {
        JsonObject b = r.body != null ? r.body : new JsonObject();
        int type = Store.intOf(b, "login_type", 0);
        String id = "";
        for (String k : new String[]{"token", "email", "upi"}) {
            if (id.isEmpty()) {
                id = Store.str(b, k, "");
            }
        }
        if (id.isEmpty()) {
            throw fail(FAILED, "login needs a token, email or device id");
        }
        Store.User u = this.st.account(type + ":" + id, b);
        String session = this.st.openSession(u);
        return m("uid", u.uid, "name", u.name, "head", r.url(u.head), "gender", u.gender, "gold", u.gold,
                "accept_talk", u.acceptTalk, "accept_voice", u.acceptVoice, "session", session, "vipLevel", u.vipLevel,
                "type", type, "need_info", u.birthday.isEmpty() || u.gender == 0 ? 1 : 0, "is_first", u.isFirst);
    }

    private Object deleteAccount(BackendServer.Req r) {
        Store.User me = r.me;
        this.st.closeSessions(me);
        this.st.users.remove(me.uid);
        this.st.accounts.values().removeIf(me.uid::equals);
        for (Store.User u : this.st.users.values()) {
            u.following.remove(me.uid);
            u.blocked.remove(me.uid);
        }
        return null;
    }

    private Object personalInfo(BackendServer.Req r) {
        Store.User u = r.me;
        Map<String, Object> out = m("rid", u.rid, "head", r.url(u.head), "name", u.name, "country", u.country, "aid", u.uid,
                "age", Store.age(u.birthday), "desc", u.desc, "city", u.city,
                "banner", u.banners.stream().map(b -> r.url(b.image)).collect(Collectors.toList()),
                "gender", u.gender, "birthday", u.birthday, "match_sex", u.matchSex, "follower", followers(u),
                "followed", u.following.size(), "gold", u.gold, "dollar", u.dollar, "headbox", r.url(u.headbox),
                "accept_voice", u.acceptVoice, "accept_talk", u.acceptTalk, "translate_id", u.translateId,
                "isAnonymous", u.anonymous, "translate_name", languageName(u.translateId), "in_review", 0,
                "status", u.status, "isPremium", u.premium(), "can_publish_image", true,
                "is_customer_care", u.customerCare ? 1 : 0, "show_daily", u.showDaily, "timoPrimeLevel", u.timoPrimeLevel,
                "vip_level", u.vipLevel, "is_over_24", Store.now() - u.created > 86_400_000L, "random_call", u.randomCall,
                "is_pay_user", u.rechargedTotal > 0 ? 1 : 0, "today_charge", 0, "recharged_total", u.rechargedTotal,
                "show_bind", u.invitedBy == null ? 1 : 0, "invite_code", u.inviteCode);
        if (u.premiumEnd > 0) {
            out.put("premiun_info", m("start", u.premiumStart / 1000, "end", u.premiumEnd / 1000));
        }
        return out;
    }

    private Object updateInfo(BackendServer.Req r) {
        Store.User u = r.me;
        JsonObject b = r.body != null ? r.body : new JsonObject();
        u.head = Store.str(b, "head", u.head);
        String name = Store.str(b, "name", "");
        u.name = name.isEmpty() ? u.name : name;
        u.desc = Store.str(b, "desc", u.desc);
        u.birthday = Store.str(b, "birthday", u.birthday);
        u.city = Store.str(b, "city", u.city);
        u.country = Store.str(b, "country", u.country);
        u.translateId = Store.str(b, "translate_id", u.translateId);
        int gender = Store.intOf(b, "gender", 0);
        u.gender = gender > 0 ? gender : u.gender;
        if (b.has("banner") && b.get("banner").isJsonArray()) {
            // index holds the locked positions in banner: the profile screens send the banners without the head.
            Set<Integer> locked = new LinkedHashSet<>();
            if (b.has("index") && b.get("index").isJsonArray()) {
                b.getAsJsonArray("index").forEach(e -> locked.add(e.getAsInt()));
            }
            List<Store.Banner> old = u.banners;
            u.banners = new ArrayList<>();
            JsonArray images = b.getAsJsonArray("banner");
            for (int j = 0; j < images.size(); j++) {
                String image = images.get(j).getAsString();
                Store.Banner banner = old.stream().filter(o -> image.equals(o.image) || image.equals(r.url(o.image)))
                        .findFirst().orElseGet(Store.Banner::new);
                banner.id = banner.id != null ? banner.id : this.st.newId("img");
                banner.image = banner.image != null ? banner.image : image;
                banner.priv = locked.contains(j);
                banner.price = banner.priv ? this.st.cfg("privatePhotoPrice", 20) : 0;
                u.banners.add(banner);
            }
        }
        return null;
    }

    private Object userInfo(BackendServer.Req r, Store.User u) {
        Store.Video first = this.st.videos.values().stream().filter(v -> v.owner.equals(u.uid)).findFirst().orElse(null);
        return m("aid", u.uid, "rid", u.rid, "follower", followers(u), "followed", u.following.size(), "is_new", u.isNew,
                "head", r.url(u.head), "name", u.name, "country", u.country, "age", String.valueOf(Store.age(u.birthday)),
                "gender", u.gender, "isFollowed", r.me.following.contains(u.uid) ? 1 : 0, "accept_talk", u.acceptTalk,
                "accept_voice", u.acceptVoice, "random_call", u.randomCall, "desc", u.desc, "status", u.status,
                "isPremium", u.premium(), "host_level", u.hostLevel, "vip_level", u.vipLevel, "headbox", r.url(u.headbox),
                "timoPrimeLevel", u.timoPrimeLevel, "video_info", m("video_url", first == null ? "" : videoUrl(r, first)),
                "banner", u.banners.stream().map(b -> banner(r, new Object[]{u, b})).collect(Collectors.toList()),
                "translate_id", u.translateId, "translate_name", languageName(u.translateId),
                "in_block", r.me.blocked.contains(u.uid) ? 1 : 0);
    }

    /** A profile picture as the viewer sees it; pair = {owner, banner}. */
    private Object banner(BackendServer.Req r, Object[] pair) {
        Store.User owner = (Store.User) pair[0];
        Store.Banner b = (Store.Banner) pair[1];
        boolean paid = !b.priv || owner.uid.equals(r.me.uid) || r.me.paid.contains(b.id);
        return m("image", r.url(b.image), "url", r.url(b.image), "img_id", b.id, "is_private", b.priv ? 1 : 0, "has_paid", paid ? 1 : 0, "price", b.price);
    }

    private Object[] findBanner(String id) {
        for (Store.User u : this.st.users.values()) {
            for (Store.Banner b : u.banners) {
                if (b.id.equals(id)) {
                    return new Object[]{u, b};
                }
            }
        }
        throw fail(FAILED, "no such picture");
    }

    private Object privateBanner(BackendServer.Req r) {
        Store.User u = r.other("aid");
        List<Object> free = new ArrayList<>();
        List<Object> priv = new ArrayList<>();
        for (Store.Banner b : u.banners) {
            (b.priv ? priv : free).add(banner(r, new Object[]{u, b}));
        }
        return m("free_banner", free, "head", r.url(u.head), "private_banner", priv);
    }

    private Object payImage(BackendServer.Req r) {
        Object[] pair = findBanner(r.s("img_id"));
        Store.User owner = (Store.User) pair[0];
        Store.Banner b = (Store.Banner) pair[1];
        if (b.priv && !owner.uid.equals(r.me.uid) && !r.me.paid.contains(b.id)) {
            spend(r.me, b.price);
            this.st.pay(r.me, owner, b.price, "Private photo");
            r.me.paid.add(b.id);
        }
        return null;
    }

    private Object inviteHistory(BackendServer.Req r) {
        List<Store.User> invited = users(u -> r.me.uid.equals(u.invitedBy), null);
        List<Object> rows = invited.stream().map(u -> m("name", u.name, "aid", u.uid, "head", r.url(u.head), "rid", u.rid,
                "gain", u.inviteGain, "recharge", u.rechargedTotal)).collect(Collectors.toList());
        Map<String, Object> out = page(rows, r.page(), PAGE);
        out.put("total_gain", invited.stream().mapToInt(u -> u.inviteGain).sum());
        out.put("total_invite", invited.size());
        return out;
    }

    private Object bindHost(BackendServer.Req r) {
        String code = r.s("invite_code");
        Store.User inviter = this.st.users.values().stream().filter(u -> u.inviteCode.equalsIgnoreCase(code)).findFirst()
                .orElseThrow(() -> fail(FAILED, "invalid invite code"));
        if (inviter == r.me || r.me.invitedBy != null) {
            throw fail(FAILED, inviter == r.me ? "cannot bind your own code" : "already bound");
        }
        r.me.invitedBy = inviter.uid;
        int reward = this.st.cfg("inviteReward", 0);
        r.me.inviteGain = reward;
        if (reward > 0) {
            this.st.book(inviter, "gold", Store.INVITE, reward, r.me.uid, "Invite reward", 0, 0);
        }
        return null;
    }

    private Object updateLanguage(BackendServer.Req r) {
        String id = r.s("lang_id");
        if (languageName(id).isEmpty()) {
            throw fail(FAILED, "unknown language");
        }
        r.me.translateId = id;
        return null;
    }

    /** No translation service here: the text comes back tagged with the target language, "[hi] text". */
    private Object translate(BackendServer.Req r) {
        String text = r.s("msgBody");
        // The reply echoes msg_id and the original text. The translated text is just the target
        // language code in brackets before the unchanged text, for example target_language "hi"
        // and "hello" give "[hi] hello".
        return m("msgId", r.s("msg_id"), "translateText", "[" + r.s("target_language") + "] " + text, "msgBody", text);
    }

    private String languageName(String id) {
        for (JsonElement e : this.st.arr("languages")) {
            if (Store.str(e.getAsJsonObject(), "lang_id", "").equals(id)) {
                return Store.str(e.getAsJsonObject(), "lang_name", "");
            }
        }
        return "";
    }

    // ---- people ----

    private int followers(Store.User u) {
        return (int) this.st.users.values().stream().filter(o -> o.following.contains(u.uid)).count();
    }

    /** Users matching the filter, without the viewer and anyone blocked either way. */
    private List<Store.User> users(Predicate<Store.User> filter, Store.User me) {
        return this.st.users.values().stream()
                .filter(u -> me == null || (u != me && !this.st.blockedEither(u, me)))
                .filter(filter).collect(Collectors.toList());
    }

    private List<Store.User> listOf(Iterable<String> uids, Store.User me) {
        List<Store.User> out = new ArrayList<>();
        for (String uid : uids) {
            Store.User u = this.st.user(uid);
            if (u != null && !this.st.blockedEither(u, me)) {
                out.add(u);
            }
        }
        return out;
    }

    private Object people(BackendServer.Req r, List<Store.User> list) {
        return page(list.stream().map(u -> chatBean(r, u)).collect(Collectors.toList()), r.page(), PAGE);
    }

    /** A user card (UserListResponse.SingleChatBean). */
    private Map<String, Object> chatBean(BackendServer.Req r, Store.User u) {
        Store.Video first = this.st.videos.values().stream().filter(v -> v.owner.equals(u.uid)).findFirst().orElse(null);
        boolean both = r.me.following.contains(u.uid) && u.following.contains(r.me.uid);
        return m("head", r.url(u.head), "name", u.name, "country", u.country, "age", String.valueOf(Store.age(u.birthday)),
                "gender", u.gender, "accept_talk", u.acceptTalk, "accept_voice", u.acceptVoice, "aid", u.uid,
                "desc", u.desc, "status", u.status, "headbox", r.url(u.headbox), "is_new", u.isNew,
                "isPremium", u.premium(), "host_level", u.hostLevel, "vip_level", u.vipLevel,
                "video_url", first == null ? "" : videoUrl(r, first), "online_status", u.status,
                "both_follow", both ? 1 : 0, "mtime", u.created / 1000);
    }

    private Object updateFollow(BackendServer.Req r) {
        Store.User u = r.other("aid");
        if (u == r.me || this.st.blockedEither(u, r.me)) {
            throw fail(FAILED, "cannot follow this user");
        }
        if (r.i("action", 1) == 1) {
            r.me.following.add(u.uid);
        } else {
            r.me.following.remove(u.uid);
        }
        return null;
    }

    private Object updateBlock(BackendServer.Req r) {
        Store.User u = r.other("aid");
        if (u == r.me) {
            throw fail(FAILED, "cannot block yourself");
        }
        if (r.i("action", 1) == 1) {
            r.me.blocked.add(u.uid);
        } else {
            r.me.blocked.remove(u.uid);
        }
        return null;
    }

    private Object blacklist(BackendServer.Req r) {
        List<Object> rows = new ArrayList<>();
        for (String uid : r.me.blocked) {
            Store.User u = this.st.user(uid);
            if (u != null) {
                rows.add(m("gender", u.gender, "head", r.url(u.head), "name", u.name, "rid", String.valueOf(u.rid), "uid", u.uid));
            }
        }
        return page(rows, r.page(), PAGE);
    }

    private Object search(BackendServer.Req r) {
        String key = r.s("key").trim().toLowerCase();
        if (key.isEmpty()) {
            return page(Collections.emptyList(), 1, PAGE);
        }
        return people(r, users(u -> !u.customerCare && (u.name.toLowerCase().contains(key)
                || String.valueOf(u.rid).contains(key) || u.uid.equals(key)), r.me));
    }

    /** Hosts, online ones first, then by the gold they earned. */
    private List<Store.User> hosts(Store.User me) {
        Map<String, Integer> earned = new HashMap<>();
        for (Store.Entry e : this.st.ledger) {
            if (e.action == Store.GIFT_RECEIVED || e.action == Store.UNLOCK_INCOME) {
                earned.merge(e.uid, e.value, Integer::sum);
            }
        }
        List<Store.User> out = users(u -> u.host && !u.customerCare, me);
        out.sort(Comparator.comparing((Store.User u) -> u.status == 1 ? 0 : 1)
                .thenComparing(u -> -earned.getOrDefault(u.uid, 0)));
        return out;
    }

    private Object popular(BackendServer.Req r) {
        int model = r.i("model", 0);
        List<Store.User> hosts = hosts(r.me);
        if (hosts.stream().anyMatch(u -> u.lists.contains(model))) {
            hosts.removeIf(u -> !u.lists.contains(model));
        }
        return people(r, hosts);
    }

    private Object recommend(BackendServer.Req r) {
        List<Store.User> hosts = hosts(r.me);
        String last = r.s("last_aid");
        int from = 0;
        for (int i = 0; i < hosts.size(); i++) {
            if (hosts.get(i).uid.equals(last)) {
                from = i + 1;
            }
        }
        List<Store.User> slice = hosts.subList(from, Math.min(hosts.size(), from + PAGE));
        return m("next_page", from + slice.size() < hosts.size(),
                "list", slice.stream().map(u -> chatBean(r, u)).collect(Collectors.toList()));
    }

    /** The users this user can chat with: the Discover list of a signed-in user (UserListViewModel.fetUserList). */
    private Object chatUsers(BackendServer.Req r) {
        return people(r, hosts(r.me));
    }

    // ---- messages ----

    private Store.User customerCare() {
        return this.st.users.values().stream().filter(u -> u.customerCare).findFirst()
                .orElseThrow(() -> fail(FAILED, "no customer care account"));
    }

    private Store.Msg message(Store.User from, Store.User to, int type, String body, JsonElement info, long timestamp) {
        Store.Msg msg = new Store.Msg();
        msg.mid = this.st.newId("m");
        msg.from = from.uid;
        msg.to = to.uid;
        msg.type = type;
        msg.body = body;
        msg.info = info;
        msg.stime = Store.now() / 1000;
        msg.timestamp = timestamp > 0 ? timestamp : Store.now();
        this.st.messages.add(msg);
        return msg;
    }

    private Object send(BackendServer.Req r, Store.User to, boolean custom) {
        if (to == r.me || this.st.blockedEither(to, r.me)) {
            throw fail(FAILED, "you cannot message this user");
        }
        JsonElement info = r.body != null && r.body.has("msg_info") ? r.body.get("msg_info") : null;
        long ts = r.body != null && r.body.has("timestamp") ? r.body.get("timestamp").getAsLong() : 0;
        int type = r.i("msg_type", Store.MSG_TEXT);
        // A voice (2), image (3) or video (4) body is the uploaded file's bucket/key: it travels as its URL.
        Store.Msg msg = message(r.me, to, type, type >= 2 && type <= 4 ? r.url(r.s("msg_body")) : r.s("msg_body"), info, ts);
        msg.custom = custom;
        this.st.bump(r.me, "message", 1);
        String duration = info != null && info.isJsonObject() ? Store.str(info.getAsJsonObject(), "duration", "") : "";
        this.st.push.accept(to.uid, MessageProtobuf.ChatMsg.newBuilder().setMsgContentType(msg.type).setMsg(msg.body)
                .setAid(r.me.uid).setHead(r.url(r.me.head)).setName(r.me.name).setDuration(duration)
                .setTimestamp((int) msg.stime).setIsFollowed(to.following.contains(r.me.uid)).setMid(msg.mid)
                .setIsCustomerMsg(custom).setVipLevel(r.me.vipLevel).build());
        return m("mid", msg.mid);
    }

    private boolean visible(Store.Msg msg, Store.User me) {
        return (msg.from.equals(me.uid) || msg.to.equals(me.uid)) && !msg.hidden.contains(me.uid);
    }

    private boolean between(Store.Msg msg, String a, String b) {
        return (msg.from.equals(a) && msg.to.equals(b)) || (msg.from.equals(b) && msg.to.equals(a));
    }

    private int unreadFrom(Store.User me, Predicate<String> from) {
        return (int) this.st.messages.stream()
                .filter(msg -> msg.to.equals(me.uid) && !msg.read && !msg.hidden.contains(me.uid) && from.test(msg.from)).count();
    }

    private int missedCalls(Store.User me) {
        return (int) this.st.calls.stream().filter(c -> c.to.equals(me.uid) && !c.seen).count();
    }

    private Object conversations(BackendServer.Req r) {
        Map<String, Store.Msg> last = new LinkedHashMap<>();
        for (Store.Msg msg : this.st.messages) {
            if (visible(msg, r.me)) {
                last.put(msg.from.equals(r.me.uid) ? msg.to : msg.from, msg);
            }
        }
        List<Map.Entry<String, Store.Msg>> order = new ArrayList<>(last.entrySet());
        order.sort(Comparator.comparing((Map.Entry<String, Store.Msg> e) -> -r.me.tops.getOrDefault(e.getKey(), 0))
                .thenComparing(e -> -e.getValue().stime).thenComparing(e -> -this.st.messages.indexOf(e.getValue())));
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Store.Msg> e : order) {
            Store.User u = this.st.user(e.getKey());
            if (u == null) {
                continue;
            }
            Store.Msg msg = e.getValue();
            rows.add(m("unread", unreadFrom(r.me, u.uid::equals), "head", r.url(u.head), "aid", u.uid, "name", u.name,
                    "last_msg", m("msg_type", msg.type, "timestamp", msg.stime, "fromUid", msg.from, "toUid", msg.to,
                            "msg_info", msg.info, "msg_body", msg.body),
                    "gender", u.gender, "is_customer", u.customerCare, "status", u.status, "isPremium", u.premium(),
                    "is_top", r.me.tops.getOrDefault(u.uid, 0), "vip_level", u.vipLevel, "headbox", r.url(u.headbox),
                    "country", u.country));
        }
        Map<String, Object> out = page(rows, r.page(), PAGE);
        out.put("unread", unreadFrom(r.me, uid -> true));
        out.put("calls", missedCalls(r.me));
        return out;
    }

    private Object histories(BackendServer.Req r) {
        Store.User other = r.s("aid").isEmpty() ? customerCare() : r.other("aid");
        List<Object> rows = new ArrayList<>();
        for (int i = this.st.messages.size() - 1; i >= 0; i--) {
            Store.Msg msg = this.st.messages.get(i);
            if (visible(msg, r.me) && between(msg, r.me.uid, other.uid)) {
                Store.User from = this.st.user(msg.from);
                rows.add(m("msg_type", msg.type, "fromUid", msg.from, "fromHead", from == null ? "" : r.url(from.head),
                        "name", from == null ? "" : from.name, "mid", msg.mid, "msg_body", msg.body,
                        "timestamp", msg.timestamp, "stime", msg.stime, "msg_info", msg.info));
            }
        }
        // "query" is the chat kind (1, or 12 for customer care), not a page size.
        Map<String, Object> out = page(rows, r.page(), PAGE);
        out.put("status", other.status);
        // virtual_online is always 0, so only the other user's stored status says whether they are
        // online.
        out.put("virtual_online", 0);
        out.put("rid", other.rid);
        out.put("aid", other.uid);
        out.put("isCustomerCare", other.customerCare ? 1 : 0);
        return out;
    }

    private Object unread(BackendServer.Req r) {
        Set<String> care = this.st.users.values().stream().filter(u -> u.customerCare).map(u -> u.uid).collect(Collectors.toSet());
        return m("unread", unreadFrom(r.me, uid -> !care.contains(uid)), "calls", missedCalls(r.me),
                "sys_notify", this.st.notices.stream().filter(n -> n.uid.equals(r.me.uid) && !n.read).count(),
                "custom_unread", unreadFrom(r.me, care::contains));
    }

    private Object clearUnread(BackendServer.Req r) {
        String aid = r.s("aid");
        this.st.messages.stream().filter(msg -> msg.to.equals(r.me.uid) && (aid.isEmpty() || msg.from.equals(aid)))
                .forEach(msg -> msg.read = true);
        return null;
    }

    private Object deleteHistory(BackendServer.Req r) {
        Store.Msg msg = this.st.messages.stream().filter(x -> x.mid.equals(r.s("mid")) && visible(x, r.me)).findFirst()
                .orElseThrow(() -> fail(FAILED, "no such message"));
        msg.hidden.add(r.me.uid);
        return null;
    }

    private Object deleteConversation(BackendServer.Req r) {
        Set<String> aids = new LinkedHashSet<>();
        if (r.body != null && r.body.has("aids") && r.body.get("aids").isJsonArray()) {
            r.body.getAsJsonArray("aids").forEach(e -> aids.add(e.getAsString()));
        }
        for (Store.Msg msg : this.st.messages) {
            if (visible(msg, r.me) && (aids.contains(msg.from) || aids.contains(msg.to))) {
                msg.hidden.add(r.me.uid);
                if (msg.to.equals(r.me.uid)) {
                    msg.read = true;
                }
            }
        }
        return null;
    }

    private Object notifications(BackendServer.Req r) {
        List<Object> rows = new ArrayList<>();
        for (int i = this.st.notices.size() - 1; i >= 0; i--) {
            Store.Notice n = this.st.notices.get(i);
            if (n.uid.equals(r.me.uid)) {
                n.read = true;
                rows.add(m("ctime", n.ctime / 1000, "msg_info", m("reward", n.reward, "reward_status", n.claimed ? 1 : 0, "rank", n.rank),
                        "mid", n.mid, "msg_body", n.body, "msg_type", n.type, "timestamp", n.ctime / 1000));
            }
        }
        return page(rows, r.page(), PAGE);
    }

    private Object claimNotice(BackendServer.Req r) {
        Store.Notice n = this.st.notices.stream().filter(x -> x.mid.equals(r.s("mid")) && x.uid.equals(r.me.uid)).findFirst()
                .orElseThrow(() -> fail(FAILED, "no such reward"));
        if (n.reward <= 0 || n.claimed) {
            throw fail(FAILED, "reward already received");
        }
        n.claimed = true;
        this.st.book(r.me, "gold", Store.REWARD, n.reward, "", "System reward", 0, 0);
        // the app takes "gold" as the new balance (AppConfig.updateGold)
        return m("gold", r.me.gold, "mid", n.mid);
    }

    // ---- gifts and gold ----

    private JsonObject gift(int id) {
        for (JsonElement e : this.st.arr("gifts")) {
            if (Store.intOf(e.getAsJsonObject(), "rid", -1) == id) {
                return e.getAsJsonObject();
            }
        }
        throw fail(FAILED, "no such gift");
    }

    /** The gift catalogue, or (with a backpack) the gifts held and how many. */
    private List<JsonObject> gifts(BackendServer.Req r, Map<Integer, Integer> backpack) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : this.st.arr("gifts")) {
            JsonObject g = withUrls(r, e.getAsJsonObject(), "gicon", "url", "tagImage");
            int id = Store.intOf(g, "rid", -1);
            if (backpack == null || backpack.getOrDefault(id, 0) > 0) {
                if (backpack != null) {
                    g.addProperty("number", backpack.get(id));
                }
                out.add(g);
            }
        }
        return out;
    }

    /** Copies seed objects with their media fields turned into URLs. */
    private JsonArray withUrls(BackendServer.Req r, JsonArray items, String... fields) {
        JsonArray out = new JsonArray();
        if (items != null) {
            items.forEach(e -> out.add(withUrls(r, e.getAsJsonObject(), fields)));
        }
        return out;
    }

    private JsonObject withUrls(BackendServer.Req r, JsonObject item, String... fields) {
        JsonObject copy = item.deepCopy();
        for (String f : fields) {
            if (copy.has(f) && copy.get(f).isJsonPrimitive()) {
                copy.addProperty(f, r.url(copy.get(f).getAsString()));
            }
        }
        return copy;
    }

    private List<Object> list(JsonArray items) {
        List<Object> out = new ArrayList<>();
        items.forEach(out::add);
        return out;
    }

    private void spend(Store.User u, int gold) {
        if (u.gold < gold) {
            throw fail(NO_GOLD, "Not enough gold, please recharge");
        }
    }

    private Object sendGift(BackendServer.Req r) {
        JsonObject g = gift(r.i("giftid", -1));
        int id = Store.intOf(g, "rid", -1);
        int number = Math.max(1, r.i("number", 1));
        Store.User to = r.other("aid");
        if (to == r.me || this.st.blockedEither(to, r.me)) {
            throw fail(FAILED, "cannot send a gift to this user");
        }
        String name = Store.str(g, "name", "");
        int value = Store.intOf(g, "price", 0) * number;
        if (r.me.backpack.getOrDefault(id, 0) >= number) {
            r.me.backpack.merge(id, -number, Integer::sum);
        } else {
            spend(r.me, value);
            this.st.book(r.me, "gold", Store.GIFT_SENT, -value, to.uid, "Gift " + name, id, number);
        }
        this.st.credit(to, Store.GIFT_RECEIVED, value, r.me.uid, "Gift " + name, id, number);
        JsonObject info = new JsonObject();
        info.addProperty("gid", id);
        info.addProperty("gname", name);
        info.addProperty("gicon", r.url(Store.str(g, "gicon", "")));
        info.addProperty("number", number);
        message(r.me, to, Store.MSG_GIFT, name, info, 0);
        this.st.bump(r.me, "gift", number);
        this.st.push.accept(to.uid, MessageProtobuf.GiftMsg.newBuilder().setType(r.i("fromType", 0))
                .setPrice(Store.intOf(g, "price", 0)).setGid(id).setGicon(r.url(Store.str(g, "gicon", ""))).setGname(name)
                .setSendName(r.me.name).setReceiveName(to.name).setReceiveId(to.uid).setGnum(number)
                .setHead(r.url(r.me.head)).setAid(r.me.uid).setTimestamp((int) (Store.now() / 1000)).setName(name).build());
        return m("timestamp", Store.now() / 1000);
    }

    private Object giftProfile(BackendServer.Req r) {
        Store.User u = r.other("aid");
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Store.Entry e : this.st.ledger) {
            if (e.uid.equals(u.uid) && e.action == Store.GIFT_RECEIVED) {
                counts.merge(e.giftId, e.number, Integer::sum);
            }
        }
        List<Object> rows = new ArrayList<>();
        counts.forEach((id, n) -> {
            JsonObject g = gift(id);
            rows.add(m("gid", String.valueOf(id), "gname", Store.str(g, "name", ""), "gicon", r.url(Store.str(g, "gicon", "")), "number", n));
        });
        return m("list", rows);
    }

    private Object statements(BackendServer.Req r, String kind) {
        List<Object> rows = new ArrayList<>();
        for (int i = this.st.ledger.size() - 1; i >= 0; i--) {
            Store.Entry e = this.st.ledger.get(i);
            if (e.uid.equals(r.me.uid) && e.kind.equals(kind)) {
                Store.User other = this.st.user(e.aid);
                // The app shows action 1 as income (+change) and 2 as spending (-change).
                rows.add(m("action", e.change >= 0 ? 1 : 2, "aid", e.aid == null ? "" : e.aid, "change", Math.abs(e.change), "ctime", e.ctime / 1000,
                        "desc", e.desc, "rid", other == null ? 0 : other.rid, "title", e.title));
            }
        }
        return page(rows, r.page(), PAGE);
    }

    /** A host's takings for the day (and its week): calls, gift coins or dollars, per kind. */
    private Object income(BackendServer.Req r, String what) {
        String day = r.s("day");
        LocalDate date;
        try {
            date = LocalDate.parse(day);
        } catch (DateTimeParseException e) {
            throw fail(OUT_OF_RANGE, "date out of range");
        }
        if (date.isAfter(LocalDate.now(Store.ZONE))) {
            throw fail(OUT_OF_RANGE, "date out of range");
        }
        long dayStart = date.atStartOfDay(Store.ZONE).toInstant().toEpochMilli();
        String week = Store.week(dayStart);
        Map<String, int[]> dayTotals = new LinkedHashMap<>();
        Map<String, int[]> weekTotals = new LinkedHashMap<>();
        Map<Integer, Integer> bigGifts = new LinkedHashMap<>();
        if ("chats".equals(what)) {
            for (Store.CallRec c : this.st.calls) {
                if (c.to.equals(r.me.uid)) {
                    add(c.ctime * 1000, day, week, "1|Calls", 1, dayTotals, weekTotals);
                }
            }
        } else {
            for (Store.Entry e : this.st.ledger) {
                boolean income = e.action == Store.GIFT_RECEIVED || e.action == Store.UNLOCK_INCOME;
                if (!e.uid.equals(r.me.uid) || ("coins".equals(what) ? !income : !"dollar".equals(e.kind))) {
                    continue;
                }
                add(e.ctime, day, week, e.action + "|" + e.title, "coins".equals(what) ? e.value : e.change, dayTotals, weekTotals);
                if (income && e.giftId > 0 && Store.day(e.ctime).equals(day)
                        && Store.intOf(gift(e.giftId), "price", 0) >= this.st.cfg("bigGiftPrice", 100)) {
                    bigGifts.merge(e.giftId, e.number, Integer::sum);
                }
            }
        }
        List<JsonObject> big = new ArrayList<>();
        bigGifts.forEach((id, n) -> {
            JsonObject g = withUrls(r, gift(id), "gicon", "url");
            g.addProperty("number", n);
            big.add(g);
        });
        return m("time", day, "week_list_res", details(weekTotals), "day_list_res", details(dayTotals), "big_gift_list", big);
    }

    private static void add(long t, String day, String week, String key, int n, Map<String, int[]> days, Map<String, int[]> weeks) {
        if (Store.day(t).equals(day)) {
            days.computeIfAbsent(key, k -> new int[1])[0] += n;
        }
        if (Store.week(t).equals(week)) {
            weeks.computeIfAbsent(key, k -> new int[1])[0] += n;
        }
    }

    private static List<Object> details(Map<String, int[]> totals) {
        List<Object> out = new ArrayList<>();
        totals.forEach((key, total) -> {
            int type = Integer.parseInt(key.substring(0, key.indexOf('|')));
            out.add(m("act_type", type, "act_title", key.substring(key.indexOf('|') + 1), "total", total[0],
                    "target", 0, "process", total[0], "action", type));
        });
        return out;
    }

    // ---- calls and matches ----

    private Object requestChat(BackendServer.Req r) {
        Store.User to = r.other("aid");
        int callType = r.i("call_type", 0);
        if (to == r.me || this.st.blockedEither(to, r.me)) {
            throw fail(FAILED, "cannot call this user");
        }
        if ((callType == 0 ? to.acceptTalk : to.acceptVoice) == 0) {
            throw fail(FAILED, "this user does not take these calls now");
        }
        JsonObject config = this.st.obj("config");
        // a host calling (from_type 2) is paid by the callee; the price is the host's side's
        int fromType = r.i("from_type", 1);
        Store.User payer = fromType == 2 ? to : r.me;
        int cost = (fromType == 2 ? r.me : to).host ? Store.intOf(config, callType == 0 ? "video_call_cost_coins" : "voice_call_cost_coins", 0) : 0;
        spend(payer, cost);
        Store.CallRec c = new Store.CallRec();
        c.cid = this.st.newId("c");
        c.from = r.me.uid;
        c.to = to.uid;
        c.callType = callType;
        c.fromType = fromType;
        c.price = cost;
        c.ctime = Store.now() / 1000;
        this.st.calls.add(c);
        JsonObject info = new JsonObject();
        info.addProperty("call_type", callType);
        info.addProperty("cstatus", 0);
        info.addProperty("duration", 0);
        message(r.me, to, Store.MSG_CALL, "", info, 0);
        this.st.bump(r.me, "call", 1);
        this.st.push.accept(to.uid, MessageProtobuf.ChatRequest.newBuilder().setAid(r.me.uid).setName(r.me.name)
                .setCid(c.cid).setPrice(cost).setFromType(c.fromType).setHead(r.url(r.me.head)).setCallType(callType)
                .setTimestamp((int) c.ctime).build());
        return m("type", callType, "aid", to.uid, "name", to.name, "gender", to.gender, "rid", to.rid, "cid", c.cid,
                "timestamp", Store.now(), "is_new", to.isNew, "leftMinutes", cost > 0 ? payer.gold / cost : 0,
                "leftGold", payer.gold, "from_type", c.fromType, "speed", cost);
    }

    private Object callHistory(BackendServer.Req r) {
        List<Object> rows = new ArrayList<>();
        for (int i = this.st.calls.size() - 1; i >= 0; i--) {
            Store.CallRec c = this.st.calls.get(i);
            boolean mine = c.from.equals(r.me.uid);
            Store.User other = this.st.user(mine ? c.to : c.from);
            if ((mine || c.to.equals(r.me.uid)) && other != null && !c.hidden.contains(r.me.uid)) {
                c.seen |= !mine;
                rows.add(m("aid", other.uid, "ctime", c.ctime, "head", r.url(other.head), "name", other.name,
                        "online_status", other.status, "record_id", c.cid, "status", c.status, "whoCall", mine ? 1 : 0));
            }
        }
        return page(rows, r.page(), PAGE);
    }

    private Object score(BackendServer.Req r) {
        String cid = r.s("cid");
        Store.CallRec c = this.st.calls.stream().filter(x -> x.cid.equals(cid) && x.from.equals(r.me.uid)).findFirst()
                .orElseThrow(() -> fail(FAILED, "no such call"));
        if (c.rated) {
            throw fail(FAILED, "already rated");
        }
        c.rated = true;
        c.star = r.i("star", 1);
        c.evaluateType = r.i("evaluate_type", 0);
        int reward = Store.intOf(this.st.obj("evaluate"), "evaluate_reward", 0);
        if (reward > 0) {
            this.st.book(r.me, "gold", Store.REWARD, reward, c.to, "Rating reward", 0, 0);
        }
        return null;
    }

    private Object review(BackendServer.Req r) {
        long good = this.st.calls.stream().filter(c -> c.to.equals(r.me.uid) && c.rated && c.evaluateType == 1).count();
        long bad = this.st.calls.stream().filter(c -> c.to.equals(r.me.uid) && c.rated && c.evaluateType == 2).count();
        return m("bad_count", bad, "good_count", good);
    }

    private int freeMatches(Store.User u) {
        String today = Store.day(Store.now());
        long used = this.st.matches.stream().filter(x -> x.uid.equals(u.uid) && Store.day(x.ctime).equals(today)).count();
        int allowance = u.premium() ? this.st.cfg("primeMatchFreeCount", 0) : this.st.cfg("matchFreeCount", 0);
        return (int) Math.max(0, allowance - used);
    }

    /**
     * Pairs the user with another one waiting in the pool (each of the gender the other asks for, 0 any, neither
     * blocking the other), takes both out of it, books the match for both and pushes it to both (1022: isCaller 1
     * to the one asking, 0 to the partner). With nobody waiting yet the user stays in the pool, to be paired by
     * the next one who asks; the reply is then empty.
     */
    private Object requestMatch(BackendServer.Req r) {
        int gender;
        try {
            gender = Integer.parseInt(r.s("filter_type"));
        } catch (NumberFormatException e) {
            gender = r.me.matchSex;
        }
        int want = gender;
        if (!r.me.inMatch) {
            throw fail(FAILED, "join the match pool first");
        }
        List<Store.User> pool = users(u -> u.inMatch && wants(want, u) && wants(u.matchSex, r.me), r.me);
        if (pool.isEmpty()) {
            return m();
        }
        Store.User u = pool.get(0);
        r.me.inMatch = false;
        u.inMatch = false;
        String id = this.st.newId("match");
        long now = Store.now();
        for (Store.User[] pair : new Store.User[][] {{r.me, u}, {u, r.me}}) {
            Store.MatchRec rec = new Store.MatchRec();
            rec.id = id;
            rec.uid = pair[0].uid;
            rec.aid = pair[1].uid;
            rec.ctime = now;
            this.st.matches.add(rec);
            this.st.push.accept(rec.uid, MessageProtobuf.MatchResult.newBuilder().setAid(pair[1].uid)
                    .setHead(r.url(pair[1].head)).setName(pair[1].name).setRid(pair[1].rid).setTimestamp(now / 1000)
                    .setMatchId(id).setIsCaller(pair[0] == r.me ? 1 : 0).build());
        }
        return m("aid", u.uid, "head", r.url(u.head), "matchId", id, "name", u.name, "timestamp", now / 1000, "rid", u.rid);
    }

    /** Whether a user of the wanted gender (1 or 2; any other value takes anyone) may be u. */
    private static boolean wants(int gender, Store.User u) {
        return gender < 1 || gender > 2 || u.gender == gender;
    }

    private Object matchHistory(BackendServer.Req r) {
        List<Object> rows = new ArrayList<>();
        for (int i = this.st.matches.size() - 1; i >= 0; i--) {
            Store.MatchRec x = this.st.matches.get(i);
            Store.User u = this.st.user(x.aid);
            if (x.uid.equals(r.me.uid) && u != null) {
                rows.add(m("age", Store.age(u.birthday), "aid", u.uid, "country", u.country, "ctime", x.ctime / 1000,
                        "head", r.url(u.head), "name", u.name, "online_status", u.status, "rid", u.rid, "sex", u.gender));
            }
        }
        return page(rows, r.page(), PAGE);
    }

    // ---- ranks ----

    private Map<String, Object> rankBean(BackendServer.Req r, Store.User u, int index, int score) {
        boolean anonymous = u.anonymous == 1;
        return m("index", index, "aid", u.uid, "gender", u.gender, "head", anonymous ? "" : r.url(u.head),
                "headbox", r.url(u.headbox), "username", anonymous ? "" : u.name, "gold", score, "status", u.status,
                "isAnonymous", u.anonymous, "vip_level", u.vipLevel, "isPremium", u.premium());
    }

    private Object rank(BackendServer.Req r) {
        int board = r.i("board", 2);
        String when = r.s("when");
        long t = Store.now();
        Predicate<Long> period = "h".equals(when) ? x -> Store.hour(x).equals(Store.hour(t))
                : "d".equals(when) ? x -> Store.day(x).equals(Store.day(t))
                : "w".equals(when) ? x -> Store.week(x).equals(Store.week(t)) : x -> true;
        Map<String, Integer> scores = this.st.scores(board, period);
        List<String> order = this.st.ranked(scores);
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < order.size() && i < 100; i++) {
            rows.add(rankBean(r, this.st.user(order.get(i)), i + 1, scores.get(order.get(i))));
        }
        int mine = order.indexOf(r.me.uid);
        JsonObject reward = this.st.obj("rankReward").deepCopy();
        reward.addProperty("update_time", Store.day(t));
        Map<String, Object> out = m("list", rows, "next_page", false, "board", rows.subList(0, Math.min(3, rows.size())),
                "type", board, "reward", reward, "self", rankBean(r, r.me, mine + 1, scores.getOrDefault(r.me.uid, 0)));
        return out;
    }

    /**
     * The top of each of the last 7 days and the last 4 weeks. A day's "week" is its weekday (0 Sunday … 6
     * Saturday) and its "type" the side of the row (0 left, 1 right), alternating.
     */
    private Object rankHistory(BackendServer.Req r) {
        int type = r.i("rank_type", 2);
        long t = Store.now();
        List<Object> days = new ArrayList<>();
        List<Object> weeks = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            String day = Store.day(t - i * 86_400_000L);
            top1(r, type, x -> Store.day(x).equals(day), String.valueOf(LocalDate.parse(day).getDayOfWeek().getValue() % 7), days.size() % 2, days);
        }
        for (int i = 1; i <= 4; i++) {
            String week = Store.week(t - i * 7 * 86_400_000L);
            top1(r, type, x -> Store.week(x).equals(week), week, type, weeks);
        }
        return m("every_day_top1", days, "week_list_top1", weeks);
    }

    private void top1(BackendServer.Req r, int type, Predicate<Long> when, String label, int side, List<Object> out) {
        List<String> order = this.st.ranked(this.st.scores(type, when));
        if (!order.isEmpty()) {
            Store.User u = this.st.user(order.get(0));
            out.add(m("aid", u.uid, "head", r.url(u.head), "isAnonymous", u.anonymous, "status", u.status, "type", side,
                    "username", u.name, "week", label, "gender", u.gender));
        }
    }

    // ---- tasks, rewards, wheel ----

    private JsonArray dollarTasks(String period) {
        JsonObject all = this.st.obj("dollarTasks");
        return all.has(period) ? all.getAsJsonArray(period) : new JsonArray();
    }

    private String period(boolean weekly) {
        long t = Store.now();
        return weekly ? Store.week(t) : Store.day(t);
    }

    private List<Object> tasks(Store.User u, JsonArray tasks, boolean weekly) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : tasks) {
            JsonObject task = e.getAsJsonObject();
            int target = Store.intOf(task, "target", 1);
            int type = Store.intOf(task, "type", 0);
            out.add(m("icon", Store.str(task, "icon", ""), "name", Store.str(task, "name", ""),
                    "process", Math.min(target, this.st.count(u, Store.str(task, "event", ""), weekly)),
                    "has_pay", u.claimed.contains(period(weekly) + "|" + type) ? 1 : 0, "target", target,
                    "reward", Store.intOf(task, "reward", 0), "type", type, "url", Store.str(task, "url", "")));
        }
        return out;
    }

    private int unclaimed(Store.User u, JsonArray tasks, boolean weekly) {
        int n = 0;
        for (Object o : tasks(u, tasks, weekly)) {
            Map<?, ?> t = (Map<?, ?>) o;
            n += (int) t.get("process") >= (int) t.get("target") && (int) t.get("has_pay") == 0 ? 1 : 0;
        }
        return n;
    }

    private Object claimTask(BackendServer.Req r, String kind) {
        int type = r.i("type", -1);
        List<Object[]> candidates = new ArrayList<>();
        if ("gold".equals(kind)) {
            this.st.arr("dailyTasks").forEach(e -> candidates.add(new Object[]{e, false}));
        } else {
            dollarTasks("daily").forEach(e -> candidates.add(new Object[]{e, false}));
            dollarTasks("weekly").forEach(e -> candidates.add(new Object[]{e, true}));
        }
        for (Object[] c : candidates) {
            JsonObject task = ((JsonElement) c[0]).getAsJsonObject();
            boolean weekly = (Boolean) c[1];
            if (Store.intOf(task, "type", 0) != type) {
                continue;
            }
            String key = period(weekly) + "|" + type;
            if (r.me.claimed.contains(key)) {
                throw fail(FAILED, "reward already received");
            }
            if (this.st.count(r.me, Store.str(task, "event", ""), weekly) < Store.intOf(task, "target", 1)) {
                throw fail(FAILED, "task not finished yet");
            }
            r.me.claimed.add(key);
            this.st.book(r.me, kind, Store.REWARD, Store.intOf(task, "reward", 0), "", Store.str(task, "name", "Task reward"), 0, 0);
            return null;
        }
        throw fail(FAILED, "no such task");
    }

    private Object receiveGold(BackendServer.Req r) {
        String uid = r.s("uid");
        if (!uid.isEmpty() && !uid.equals(r.me.uid)) {
            throw fail(FAILED, "wrong account");
        }
        if (r.me.deviceRewarded) {
            throw fail(FAILED, "reward already received");
        }
        r.me.deviceRewarded = true;
        this.st.book(r.me, "gold", Store.REWARD, this.st.cfg("firstDeviceReward", 0), "", "New device reward", 0, 0);
        return null;
    }

    private Object vipInfo(BackendServer.Req r) {
        JsonArray levels = this.st.arr("vipLevels");
        List<Object> rows = new ArrayList<>();
        int next = 0;
        boolean claimable = false;
        for (JsonElement e : levels) {
            JsonObject l = e.getAsJsonObject();
            int level = Store.intOf(l, "level", 0);
            // as the app reads a row: 2 not reached, 0 reached and not claimed, 1 claimed
            int status = level > r.me.vipLevel ? 2 : r.me.vipClaimed.contains(level) ? 1 : 0;
            claimable |= status == 0;
            if (next == 0 && level > r.me.vipLevel) {
                next = Store.intOf(l, "total", 0);
            }
            rows.add(m("level", level, "percent", Store.intOf(l, "percent", 0), "reward_gold", Store.intOf(l, "reward_gold", 0), "status", status));
        }
        return m("recharge_reward", rows, "first_device_reward", this.st.cfg("firstDeviceReward", 0),
                "gap", Math.max(0, next - r.me.rechargedTotal), "receive_status", claimable ? 1 : 0,
                "now_vip_level", r.me.vipLevel, "next_level_total_gold", next);
    }

    private Object vipReward(BackendServer.Req r) {
        int level = r.i("vip_level", 0);
        for (JsonElement e : this.st.arr("vipLevels")) {
            JsonObject l = e.getAsJsonObject();
            if (Store.intOf(l, "level", 0) == level && level <= r.me.vipLevel && r.me.vipClaimed.add(level)) {
                int gold = Store.intOf(l, "reward_gold", 0);
                this.st.book(r.me, "gold", Store.REWARD, gold, "", "VIP reward", 0, 0);
                return m("good", gold, "receive_status", 1);
            }
        }
        throw fail(FAILED, "no reward for this level");
    }

    private Object topHint(BackendServer.Req r) {
        JsonObject hints = this.st.obj("topHints");
        String lang = r.s("lang");
        JsonElement hint = hints.has(lang) ? hints.get(lang) : hints.get("en");
        if (r.me.vipLevel > 0 || hint == null) {
            return m("hint_text", "", "hint_type", 0);
        }
        return hint;
    }

    private JsonObject wheel(int type) {
        JsonObject all = this.st.obj("wheels");
        if (!all.has(String.valueOf(type))) {
            throw fail(FAILED, "no such wheel");
        }
        return all.getAsJsonObject(String.valueOf(type));
    }

    /** A wheel's daily free spin ("free_daily") is left today; after it each spin costs "deduct_coin". */
    private boolean freeSpin(Store.User u, JsonObject wheel) {
        return Store.intOf(wheel, "free_daily", 0) > 0 && !u.freeSpinDay.equals(Store.day(Store.now()));
    }

    private Object wheelOptions(BackendServer.Req r) {
        r.me.spinType = r.i("spin_type", 1);
        JsonObject wheel = wheel(r.me.spinType);
        List<Object> prizes = new ArrayList<>();
        JsonArray conf = wheel.getAsJsonArray("prizes");
        for (int i = 0; i < conf.size(); i++) {
            JsonObject p = conf.get(i).getAsJsonObject();
            prizes.add(m("bg_color", Store.str(p, "bg_color", ""), "id", Store.intOf(p, "id", i), "img_url", r.url(Store.str(p, "img_url", "")),
                    "position", i, "prize", Store.str(p, "prize", "")));
        }
        return m("can_start", freeSpin(r.me, wheel) ? 1 : 0, "last_spin_gold", r.me.lastSpinGold, "prize_conf", prizes,
                "deduct_coin", Store.intOf(wheel, "deduct_coin", 0));
    }

    private Object spin(BackendServer.Req r) {
        JsonObject wheel = wheel(r.me.spinType);
        if (Store.intOf(wheel, "premium", 0) > 0 && !r.me.premium()) {
            throw fail(FAILED, "This wheel is for premium members");
        }
        if (freeSpin(r.me, wheel)) {
            r.me.freeSpinDay = Store.day(Store.now());
        } else {
            int cost = Store.intOf(wheel, "deduct_coin", 0);
            spend(r.me, cost);
            this.st.book(r.me, "gold", Store.WHEEL, -cost, "", "Lucky wheel", 0, 0);
        }
        JsonObject prize = weighted(wheel.getAsJsonArray("prizes"));
        int gold = Store.intOf(prize, "gold", 0);
        if (gold > 0) {
            this.st.book(r.me, "gold", Store.REWARD, gold, "", "Lucky wheel prize", 0, 0);
        }
        r.me.lastSpinGold = gold;
        this.st.bump(r.me, "wheel", 1);
        return m("gnum", freeSpin(r.me, wheel) ? 1 : 0, "gold", r.me.gold, "prize_id", Store.intOf(prize, "id", 0), "prize_reward", gold);
    }

    private JsonObject weighted(JsonArray prizes) {
        int total = 0;
        for (JsonElement e : prizes) {
            total += Store.intOf(e.getAsJsonObject(), "weight", 1);
        }
        int pick = this.st.random.nextInt(Math.max(1, total));
        for (JsonElement e : prizes) {
            pick -= Store.intOf(e.getAsJsonObject(), "weight", 1);
            if (pick < 0) {
                return e.getAsJsonObject();
            }
        }
        return prizes.get(0).getAsJsonObject();
    }

    private Object vipSpin(BackendServer.Req r) {
        if (r.me.vipLevel == 0 && !r.me.premium()) {
            throw fail(FAILED, "for VIP members only");
        }
        String today = Store.day(Store.now());
        if (today.equals(r.me.vipSpinDay)) {
            throw fail(FAILED, "already spun today");
        }
        r.me.vipSpinDay = today;
        JsonObject vip = this.st.obj("vipWheel");
        JsonArray coins = vip.getAsJsonArray("coins");
        JsonArray gifts = vip.getAsJsonArray("gifts");
        int won = coins == null || coins.size() == 0 ? 0 : coins.get(this.st.random.nextInt(coins.size())).getAsInt();
        if (won > 0) {
            this.st.book(r.me, "gold", Store.REWARD, won, "", "VIP wheel", 0, 0);
        }
        List<Object> giftList = new ArrayList<>();
        int id = 0;
        if (gifts != null && gifts.size() > 0) {
            id = gifts.get(this.st.random.nextInt(gifts.size())).getAsInt();
            r.me.backpack.merge(id, 1, Integer::sum);
            JsonObject g = withUrls(r, gift(id), "gicon", "url", "tagImage");
            g.addProperty("number", 1);
            giftList.add(g);
        }
        return m("coins", won, "gold", r.me.gold, "id", id, "gift_list", giftList);
    }

    // ---- store and payments ----

    /** The packs with the figures the store rows read: gold, bonus gold and the bonus in percent. */
    private JsonArray goods(BackendServer.Req r) {
        JsonArray list = withUrls(r, this.st.obj("goods").getAsJsonArray("list"), "image");
        for (JsonElement e : list) {
            JsonObject g = e.getAsJsonObject();
            int gold = Store.intOf(g, "gold", 0);
            int bonus = Store.intOf(g, "reward_gold", 0);
            g.addProperty("origin_gold", gold);
            g.addProperty("add_gold", bonus);
            g.addProperty("bonus", gold > 0 ? bonus * 100 / gold : 0);
        }
        return list;
    }

    /**
     * The Play purchase that the request names, as Google Play has it (stubserver.PlayStore): refused when Play
     * never issued its token for that product and app, or when it was credited already (code 1400, so the
     * app consumes it).
     */
    private JsonObject playPurchase(BackendServer.Req r) {
        String token = r.s("purchaseToken");
        // Purchases are looked up only in PlayStore's in-process table, not on Google Play's
        // servers. A token that a test did not buy there is refused with FAILED.
        JsonObject p = PlayStore.purchase(token);
        if (p == null || !p.get("productId").getAsString().equals(r.s("productId"))
                || !p.get("packageName").getAsString().equals(r.s("packageName"))) {
            throw fail(FAILED, "purchase not found on Google Play");
        }
        if (this.st.credited.contains(token)) {
            throw fail(ALREADY_CREDITED, "purchase already credited");
        }
        return p;
    }

    /** Marks the purchase credited; the reply: the new balance, what Play charged, whether the VIP level rose. */
    private Map<String, Object> verified(Store.User u, JsonObject purchase, boolean first, int vipBefore) {
        this.st.credited.add(purchase.get("purchaseToken").getAsString());
        JsonObject product = PlayStore.product(purchase.get("productId").getAsString());
        // The price is computed from price_micros as a double. For example, 990000 micros gives
        // "0.99" and 5000000 gives "5.0", so the text always carries at least one decimal place.
        String price = String.valueOf(product.get("price_micros").getAsLong() / 1e6);
        return m("gold", u.gold, "price", price, "fbPrice", price, "currency", product.get("currency").getAsString(),
                "first_charge", first ? 1 : 0, "is_upgrade", u.vipLevel > vipBefore ? 1 : 0, "new_vip_level", u.vipLevel, "invalid", 0);
    }

    /** A Play purchase of a gold pack (credits its gold and bonus) or, with premium_id, of a premium package. */
    private Object verifyPlay(BackendServer.Req r) {
        JsonObject p = playPurchase(r);
        String sku = p.get("productId").getAsString();
        boolean first = r.me.rechargedTotal == 0;
        int vipBefore = r.me.vipLevel;
        if (!r.s("premium_id").isEmpty()) {
            grantPremium(r.me, premiumPackage(r.s("premium_id"), sku));
            return verified(r.me, p, first, vipBefore);
        }
        for (JsonElement e : this.st.obj("goods").getAsJsonArray("list")) {
            JsonObject g = e.getAsJsonObject();
            if (Store.str(g, "pid", "").equals(sku)) {
                int gold = Store.intOf(g, "gold", 0) + Store.intOf(g, "reward_gold", 0);
                this.st.book(r.me, "gold", Store.RECHARGE, gold, "", "Recharge " + Store.str(g, "desc", sku), 0, 0);
                r.me.rechargedTotal += gold;
                for (JsonElement l : this.st.arr("vipLevels")) {
                    if (r.me.rechargedTotal >= Store.intOf(l.getAsJsonObject(), "total", Integer.MAX_VALUE)) {
                        r.me.vipLevel = Math.max(r.me.vipLevel, Store.intOf(l.getAsJsonObject(), "level", 0));
                    }
                }
                return verified(r.me, p, first, vipBefore);
            }
        }
        throw fail(FAILED, "no goods for " + sku);
    }

    /** A Play subscription to Prime: the level that the seed's "primeSubscriptions" gives it. */
    private Object verifyPrime(BackendServer.Req r) {
        JsonObject p = playPurchase(r);
        String sku = p.get("productId").getAsString();
        JsonObject levels = this.st.obj("primeSubscriptions");
        if (!levels.has(sku)) {
            throw fail(FAILED, "no subscription " + sku);
        }
        r.me.timoPrimeLevel = Math.max(r.me.timoPrimeLevel, levels.get(sku).getAsInt());
        return verified(r.me, p, r.me.rechargedTotal == 0, r.me.vipLevel);
    }

    private JsonObject premiumPackage(String pid, String productId) {
        for (JsonElement e : this.st.arr("premium")) {
            JsonObject p = e.getAsJsonObject();
            if (Store.str(p, "pid", "").equals(pid) && (productId == null || Store.str(p, "productId", "").equals(productId))) {
                return p;
            }
        }
        throw fail(FAILED, "no such package");
    }

    /** Adds the package's days to the user's premium time and books its bonus gold. */
    private void grantPremium(Store.User u, JsonObject p) {
        long now = Store.now();
        if (!u.premium()) {
            u.premiumStart = now;
        }
        u.premiumEnd = Math.max(now, u.premiumEnd) + Store.intOf(p, "days", 0) * 86_400_000L;
        int reward = Store.intOf(p, "reward", 0);
        if (reward > 0) {
            this.st.book(u, "gold", Store.REWARD, reward, "", "Premium bonus", 0, 0);
        }
    }

    private Object buyPremium(BackendServer.Req r) {
        JsonObject p = premiumPackage(r.s("pid"), null);
        int price = Store.intOf(p, "gold", 0);
        spend(r.me, price);
        this.st.book(r.me, "gold", Store.PREMIUM, -price, "", "Premium", 0, 0);
        grantPremium(r.me, p);
        return null;
    }

    /** Records an unpaid order for a goods item and returns it. */
    private JsonObject order(BackendServer.Req r, String channel) {
        String pid = r.s("pid");
        JsonObject item = null;
        for (JsonElement e : this.st.obj("goods").getAsJsonArray("list")) {
            if (Store.str(e.getAsJsonObject(), "pid", "").equals(pid)) {
                item = e.getAsJsonObject();
            }
        }
        if (item == null) {
            throw fail(FAILED, "no such goods");
        }
        String id = this.st.newId("order");
        JsonObject o = new JsonObject();
        o.addProperty("order_id", id);
        o.addProperty("uid", r.me.uid);
        o.addProperty("pid", pid);
        o.addProperty("channel", channel);
        o.addProperty("amount", Store.str(item, "default_price", "0"));
        // The redirect address is built only from the channel and the order id and leads to no
        // real payment page. The order stays unpaid whatever happens there.
        o.addProperty("url", "https://pay.example/" + channel + "?order_id=" + id);
        o.addProperty("paid", false);
        this.st.orders.put(id, o);
        return o;
    }

    private Object mobikwik(BackendServer.Req r) {
        JsonObject o = order(r, "mobikwik");
        String merchant = Store.str(this.st.obj("contact"), "merchant", "merchant");
        String amount = o.get("amount").getAsString();
        String orderId = o.get("order_id").getAsString();
        // txnType goes into the checksum as the decimal text of the request's txnType parameter,
        // which defaults to 0. The client gets back the same string it must sign with.
        String txnType = String.valueOf(r.i("txnType", 0));
        return m("currency", "INR", "amount", amount, "buyerEmail", Store.str(this.st.obj("contact"), "email", ""),
                "merchantIdentifier", merchant, "orderId", orderId, "txnType", txnType,
                "transitionUrl", o.get("url").getAsString(), "checksum", sha256(merchant + "|" + orderId + "|" + amount + "|" + txnType));
    }

    private static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            // The checksum is a plain SHA-256 hex digest of the joined fields, with no merchant
            // secret mixed in. Any client can therefore recompute it from the reply alone.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- content ----

    private Object config(BackendServer.Req r) {
        JsonObject c = this.st.obj("config").deepCopy();
        c.addProperty("timestamp", Store.now() / 1000);
        // The unread count is computed only when a user is signed in. r.me is null for this route
        // without a session, and the count is then 0.
        c.addProperty("unread", r.me == null ? 0 : unreadFrom(r.me, uid -> true));
        JsonArray hosts = new JsonArray();
        hosts.add("127.0.0.1:" + Integer.getInteger("videochat.im.port", 9501));
        c.add("im_hosts", hosts);
        return c;
    }

    private Object publish(BackendServer.Req r) {
        Store.Post p = new Store.Post();
        p.uid = r.me.uid;
        p.text = r.s("text");
        p.type = r.i("type", 0);
        p.url = r.s("url");
        p.timestamp = Store.now();
        this.st.posts.add(p);
        this.st.bump(r.me, "status", 1);
        return null;
    }

    private Map<String, Object> today(BackendServer.Req r, Store.Post p) {
        Store.User u = this.st.user(p.uid);
        return m("accept_talk", u.acceptTalk, "accept_voice", u.acceptVoice, "age", Store.age(u.birthday), "country", u.country,
                "cover", r.url(p.url), "follower", followers(u), "head", r.url(u.head), "name", u.name, "rid", u.rid,
                "status", u.status, "text", p.text, "timestamp", p.timestamp / 1000, "type", p.type, "uid", u.uid,
                "url", r.url(p.url), "is_new", u.isNew);
    }

    private List<Store.Post> posts(BackendServer.Req r, Predicate<Store.Post> filter) {
        List<Store.Post> out = new ArrayList<>();
        for (int i = this.st.posts.size() - 1; i >= 0; i--) {
            Store.Post p = this.st.posts.get(i);
            Store.User u = this.st.user(p.uid);
            if (u != null && !this.st.blockedEither(u, r.me) && filter.test(p)) {
                out.add(p);
            }
        }
        return out;
    }

    /** The Today feed: everyone's statuses, newest first; the app sends its own uid (the viewer), not a filter. */
    private Object statusList(BackendServer.Req r) {
        List<Object> rows = posts(r, p -> true).stream().map(p -> today(r, p)).collect(Collectors.toList());
        return page(rows, r.page(), PAGE);
    }

    private Object latestStatus(BackendServer.Req r) {
        List<Store.Post> list = posts(r, p -> !p.uid.equals(r.me.uid));
        return list.isEmpty() ? null : today(r, list.get(0));
    }

    // ---- videos ----

    private Store.Video video(BackendServer.Req r) {
        Store.Video v = this.st.videos.get(r.s("vid"));
        if (v == null) {
            throw fail(FAILED, "no such video");
        }
        return v;
    }

    private boolean paid(Store.User me, Store.Video v) {
        return v.price == 0 || v.owner.equals(me.uid) || me.paid.contains(v.vid);
    }

    /** A locked video keeps its cover but not its address. */
    private String videoUrl(BackendServer.Req r, Store.Video v) {
        return paid(r.me, v) ? r.url(v.url) : "";
    }

    private Object uploadVideo(BackendServer.Req r) {
        if (r.s("url").isEmpty()) {
            throw fail(FAILED, "missing url");
        }
        Store.Video v = new Store.Video();
        v.vid = this.st.newId("v");
        v.id = Integer.parseInt(v.vid.substring(1));
        v.owner = r.me.uid;
        v.url = r.s("url");
        v.mtime = Store.now();
        this.st.videos.put(v.vid, v);
        this.st.bump(r.me, "video", 1);
        return null;
    }

    private Object userVideos(BackendServer.Req r) {
        Store.User u = r.other("aid");
        List<Object> rows = new ArrayList<>();
        List<Store.Video> all = new ArrayList<>(this.st.videos.values());
        Collections.reverse(all);
        for (Store.Video v : all) {
            if (v.owner.equals(u.uid)) {
                rows.add(m("vid", v.vid, "id", v.id, "url", videoUrl(r, v), "image", r.url(v.image), "type", 1,
                        "status", v.status, "price", v.price, "paid", paid(r.me, v)));
            }
        }
        return page(rows, r.page(), PAGE);
    }

    private Object videoInfo(BackendServer.Req r, Store.Video v) {
        Store.User owner = this.st.user(v.owner);
        return m("aid", v.owner, "url", videoUrl(r, v), "image", r.url(v.image), "paid", paid(r.me, v), "price", v.price,
                "head", owner == null ? "" : r.url(owner.head), "name", owner == null ? "" : owner.name,
                "is_like", v.likes.contains(r.me.uid), "isFollowed", r.me.following.contains(v.owner), "status", v.status);
    }

    private Object buyVideo(BackendServer.Req r) {
        Store.Video v = video(r);
        Store.User owner = this.st.user(v.owner);
        if (!paid(r.me, v) && owner != null) {
            spend(r.me, v.price);
            this.st.pay(r.me, owner, v.price, "Private video");
            r.me.paid.add(v.vid);
        }
        return null;
    }

    private Object stories(BackendServer.Req r) {
        String aid = r.s("aid");
        long before = r.i("timestamp", 0);
        List<Object> rows = new ArrayList<>();
        List<Store.Video> all = new ArrayList<>(this.st.videos.values());
        Collections.reverse(all);
        for (Store.Video v : all) {
            Store.User owner = this.st.user(v.owner);
            if (owner != null && (aid.isEmpty() ? owner.host : v.owner.equals(aid)) && !this.st.blockedEither(owner, r.me)
                    && (before <= 0 || v.mtime / 1000 <= before)) {
                rows.add(m("mtime", v.mtime / 1000, "url", videoUrl(r, v), "image", r.url(v.image), "vid", v.vid));
            }
        }
        Map<String, Object> p = page(rows, r.page(), PAGE);
        return m("next_page", p.get("next_page"), "list", p.get("list"), "timestamp", Store.now() / 1000);
    }
}
