/*
 * Keeps per-user values such as session, uid, gold, language and call settings in one object that
 * callers reach through INSTANCE, because the constructor is private. Class loading builds the
 * KProperty metadata array first, then INSTANCE, then one ReadWriteProperty per metadata entry,
 * each bound to INSTANCE. Every getter and setter passes this and one metadata entry to its
 * delegate's getValue or setValue. Setters box primitives on the way in, and getters cast and
 * unbox on the way out. The superclass is told about the cache flag and the "user_info" table name
 * only through the two overrides.
 */
package com.vallavan.hktk.videochat.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.properties.ReadWriteProperty;
import unnamed.PreferenceHolder;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

/**
 * Holds the current user's settings for the whole process, each backed by a delegate from
 * PreferenceHolder. Every property has three parts that must agree: an entry in
 * $$delegatedProperties, a static delegate built with that entry's index, and accessors that pass
 * the same index. To add a property, append to the array and use the next index in all three
 * places. Inserting in the middle shifts every later index.
 */
public final class UserInfo extends PreferenceHolder {
    // Property metadata handed to each preference delegate, indexed in declaration order
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(UserInfo.class, "lastChatTimestamp", "getLastChatTimestamp()J", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "isRegister", "isRegister()Z", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "isShowAutoRelayDialog", "isShowAutoRelayDialog()Z", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "birthday", "getBirthday()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "inviteUrl", "getInviteUrl()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "isAcceptCall", "isAcceptCall()Z", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "source", "getSource()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "isUploadLog", "isUploadLog()Z", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "isOver24", "isOver24()Z", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "todayCharge", "getTodayCharge()I", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "appLanguageSelect", "getAppLanguageSelect()I", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "isPayUser", "isPayUser()I", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "vipLevel", "getVipLevel()I", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "isFirstRecharge", "isFirstRecharge()Z", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "name", "getName()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "reviewData", "getReviewData()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "gender", "getGender()I", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "uid", "getUid()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "rid", "getRid()I", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "headUrl", "getHeadUrl()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "gold", "getGold()I", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "isPremium", "isPremium()Z", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "session", "getSession()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "pushToken", "getPushToken()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "rechargedTotal", "getRechargedTotal()I", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "random_call", "getRandom_call()I", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "language", "getLanguage()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "languageCode", "getLanguageCode()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "inviteCode", "getInviteCode()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "isShowAgreement", "isShowAgreement()Z", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "isShowBind", "isShowBind()I", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "isCustomerCare", "isCustomerCare()I", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "isAnonymous", "isAnonymous()I", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "unget", "getUnget()I", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "canPublishImage", "getCanPublishImage()Z", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "headBox", "getHeadBox()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "age", "getAge()I", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "timoPrimeLevel", "getTimoPrimeLevel()I", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "show_daily", "getShow_daily()I", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "in_review", "getIn_review()I", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "match_sex", "getMatch_sex()I", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "is_first", "is_first()I", 0)), Reflection.property1(new PropertyReference1Impl(UserInfo.class, "isFirst", "isFirst()Z", 0))};
    /**
     * Created before any delegate field because every delegate below is both built on and bound to
     * INSTANCE. Java runs static initializers in textual order, so moving this line below the
     * delegates would hand null to each factory call. The constructor runs at this point, before
     * the static block has assigned cacheEnabled and tableName.
     */
    public static final UserInfo INSTANCE = new UserInfo();
    /**
     * This delegate and the next five are created by field initializers, which run before the
     * static block; the remaining delegates are assigned there in index order. lastChatTimestamp
     * is the only long property, so it alone uses longDelegate and unboxes through
     * Number.longValue.
     */
    public static final ReadWriteProperty lastChatTimestamp = PreferenceHolder.longDelegate$default(INSTANCE, 0L, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[0]);
    public static final ReadWriteProperty isRegister = PreferenceHolder.booleanDelegate$default(INSTANCE, false, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[1]);
    public static final ReadWriteProperty isShowAutoRelayDialog = PreferenceHolder.booleanDelegate$default(INSTANCE, false, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[2]);
    /**
     * birthday is built with the fixed string 2002-01-01, while every other string delegate except
     * name is built with an empty string.
     */
    public static final ReadWriteProperty birthday = PreferenceHolder.stringDelegate$default(INSTANCE, "2002-01-01", null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[3]);
    public static final ReadWriteProperty inviteUrl = PreferenceHolder.stringDelegate$default(INSTANCE, "", null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[4]);
    /**
     * isAcceptCall is the only boolean delegate built with true; every other boolean delegate in
     * this class is built with false.
     */
    public static final ReadWriteProperty isAcceptCall = PreferenceHolder.booleanDelegate$default(INSTANCE, true, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[5]);
    /**
     * Declared without initializers and in alphabetical order, which is unrelated to the metadata
     * order. Each is assigned exactly once in the static block, as Java requires of a blank static
     * final. Several field names differ from their metadata names, and the delegate only ever
     * receives the metadata. anonymous, customerCare and showBind pair with isAnonymous,
     * isCustomerCare and isShowBind. randomCall, showDaily, inReview, matchSex and firstFlag pair
     * with random_call, show_daily, in_review, match_sex and is_first.
     */
    public static final ReadWriteProperty age;
    public static final ReadWriteProperty anonymous;
    public static final ReadWriteProperty appLanguageSelect;
    /**
     * Returned by isCacheEnabled; the static block sets it to true.
     */
    public static final boolean cacheEnabled;
    public static final ReadWriteProperty canPublishImage;
    public static final ReadWriteProperty customerCare;
    public static final ReadWriteProperty firstFlag;
    public static final ReadWriteProperty gender;
    public static final ReadWriteProperty gold;
    public static final ReadWriteProperty headBox;
    public static final ReadWriteProperty headUrl;
    public static final ReadWriteProperty inReview;
    public static final ReadWriteProperty inviteCode;
    public static final ReadWriteProperty isFirst;
    public static final ReadWriteProperty isFirstRecharge;
    public static final ReadWriteProperty isOver24;
    public static final ReadWriteProperty isPayUser;
    public static final ReadWriteProperty isPremium;
    public static final ReadWriteProperty isShowAgreement;
    public static final ReadWriteProperty isUploadLog;
    public static final ReadWriteProperty language;
    public static final ReadWriteProperty languageCode;
    public static final ReadWriteProperty matchSex;
    public static final ReadWriteProperty name;
    public static final ReadWriteProperty pushToken;
    public static final ReadWriteProperty randomCall;
    public static final ReadWriteProperty rechargedTotal;
    public static final ReadWriteProperty reviewData;
    public static final ReadWriteProperty rid;
    public static final ReadWriteProperty session;
    public static final ReadWriteProperty showBind;
    public static final ReadWriteProperty showDaily;
    public static final ReadWriteProperty source;
    /**
     * Returned by getTableName; it holds "user_info" once the static block has run.
     */
    public static final String tableName;
    public static final ReadWriteProperty timoPrimeLevel;
    public static final ReadWriteProperty todayCharge;
    public static final ReadWriteProperty uid;
    public static final ReadWriteProperty unget;
    public static final ReadWriteProperty vipLevel;

    static {
        // These two are assigned before any delegate in this block is created. They are still
        // assigned after INSTANCE was constructed and after the six field-initialized delegates
        // were built, so code running at those earlier points sees false and null.
        cacheEnabled = true;
        tableName = "user_info";
        // Continues at index 6, where the field initializers stopped. Each line's index names the
        // metadata entry of the same property: source is entry 6, and getSource and setSource also
        // use index 6.
        source = PreferenceHolder.stringDelegate$default(INSTANCE, "", null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[6]);
        isUploadLog = PreferenceHolder.booleanDelegate$default(INSTANCE, false, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[7]);
        isOver24 = PreferenceHolder.booleanDelegate$default(INSTANCE, false, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[8]);
        // todayCharge, appLanguageSelect, isPayUser and vipLevel all use the int factory. For
        // isPayUser this matches its metadata signature isPayUser()I, an int rather than a
        // boolean.
        todayCharge = PreferenceHolder.intDelegate$default(INSTANCE, 0, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[9]);
        appLanguageSelect = PreferenceHolder.intDelegate$default(INSTANCE, 0, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[10]);
        isPayUser = PreferenceHolder.intDelegate$default(INSTANCE, 0, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[11]);
        vipLevel = PreferenceHolder.intDelegate$default(INSTANCE, 0, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[12]);
        isFirstRecharge = PreferenceHolder.booleanDelegate$default(INSTANCE, false, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[13]);
        // name is built with "Visitor" instead of the empty string the other string delegates get.
        name = PreferenceHolder.stringDelegate$default(INSTANCE, "Visitor", null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[14]);
        reviewData = PreferenceHolder.stringDelegate$default(INSTANCE, "", null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[15]);
        // gender is the only int delegate built with 1; every other int delegate in this block is
        // built with 0.
        gender = PreferenceHolder.intDelegate$default(INSTANCE, 1, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[16]);
        uid = PreferenceHolder.stringDelegate$default(INSTANCE, "", null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[17]);
        rid = PreferenceHolder.intDelegate$default(INSTANCE, 0, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[18]);
        headUrl = PreferenceHolder.stringDelegate$default(INSTANCE, "", null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[19]);
        gold = PreferenceHolder.intDelegate$default(INSTANCE, 0, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[20]);
        isPremium = PreferenceHolder.booleanDelegate$default(INSTANCE, false, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[21]);
        session = PreferenceHolder.stringDelegate$default(INSTANCE, "", null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[22]);
        pushToken = PreferenceHolder.stringDelegate$default(INSTANCE, "", null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[23]);
        rechargedTotal = PreferenceHolder.intDelegate$default(INSTANCE, 0, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[24]);
        // randomCall is bound to the entry named random_call, so the delegate is given that name
        // and not the Java field name.
        randomCall = PreferenceHolder.intDelegate$default(INSTANCE, 0, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[25]);
        language = PreferenceHolder.stringDelegate$default(INSTANCE, "", null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[26]);
        languageCode = PreferenceHolder.stringDelegate$default(INSTANCE, "", null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[27]);
        inviteCode = PreferenceHolder.stringDelegate$default(INSTANCE, "", null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[28]);
        isShowAgreement = PreferenceHolder.booleanDelegate$default(INSTANCE, false, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[29]);
        // showBind, customerCare and anonymous are int delegates whose metadata names keep an is
        // prefix and whose signatures return I.
        showBind = PreferenceHolder.intDelegate$default(INSTANCE, 0, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[30]);
        customerCare = PreferenceHolder.intDelegate$default(INSTANCE, 0, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[31]);
        anonymous = PreferenceHolder.intDelegate$default(INSTANCE, 0, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[32]);
        unget = PreferenceHolder.intDelegate$default(INSTANCE, 0, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[33]);
        canPublishImage = PreferenceHolder.booleanDelegate$default(INSTANCE, false, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[34]);
        headBox = PreferenceHolder.stringDelegate$default(INSTANCE, "", null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[35]);
        age = PreferenceHolder.intDelegate$default(INSTANCE, 0, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[36]);
        timoPrimeLevel = PreferenceHolder.intDelegate$default(INSTANCE, 0, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[37]);
        showDaily = PreferenceHolder.intDelegate$default(INSTANCE, 0, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[38]);
        inReview = PreferenceHolder.intDelegate$default(INSTANCE, 0, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[39]);
        // matchSex is bound to entry 40, named match_sex; getMatchSex and setMatchSex both pass
        // that same entry.
        matchSex = PreferenceHolder.intDelegate$default(INSTANCE, 0, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[40]);
        // firstFlag (entry is_first, an int) and isFirst (entry isFirst, a boolean) are separate
        // delegates at indices 41 and 42. Writing one through this class does not change the
        // other.
        firstFlag = PreferenceHolder.intDelegate$default(INSTANCE, 0, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[41]);
        // This is the last entry, so a new property would take index 43 in its metadata entry, its
        // delegate and its accessors alike.
        isFirst = PreferenceHolder.booleanDelegate$default(INSTANCE, false, null, false, 6, null).provideDelegate(INSTANCE, $$delegatedProperties[42]);
    }

    /**
     * Private, so INSTANCE is the only object this class creates. Every delegate is bound to that
     * one object.
     */
    private UserInfo() {
        super(null, null, 3, null);
    }

    /**
     * Returns the static flag rather than a literal, so the answer is true only once the static
     * block has run.
     */
    @Override // unnamed.PreferenceHolder
    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * Like isCacheEnabled, this reads a static that is null until the static block assigns
     * "user_info".
     */
    @Override // unnamed.PreferenceHolder
    public String getTableName() {
        return tableName;
    }

    /**
     * Casts the delegate's Object to Number and unboxes it with longValue. If the delegate
     * returned a non-numeric object, the cast would throw ClassCastException.
     */
    public final long getLastChatTimestamp() {
        return ((Number) lastChatTimestamp.getValue(this, $$delegatedProperties[0])).longValue();
    }

    /**
     * Boxes with Long.valueOf because setValue takes an Object; the getter reads the same entry,
     * index 0.
     */
    public final void setLastChatTimestamp(long j) {
        lastChatTimestamp.setValue(this, $$delegatedProperties[0], Long.valueOf(j));
    }

    /**
     * Casts to Boolean and unboxes it. A null from the delegate would make booleanValue throw
     * NullPointerException rather than return false.
     */
    public final boolean isRegister() {
        return ((Boolean) isRegister.getValue(this, $$delegatedProperties[1])).booleanValue();
    }

    /**
     * Boolean.valueOf returns the shared Boolean.TRUE or Boolean.FALSE, so this call boxes without
     * allocating.
     */
    public final void setRegister(boolean z) {
        isRegister.setValue(this, $$delegatedProperties[1], Boolean.valueOf(z));
    }

    public final boolean isShowAutoRelayDialog() {
        return ((Boolean) isShowAutoRelayDialog.getValue(this, $$delegatedProperties[2])).booleanValue();
    }

    public final void setShowAutoRelayDialog(boolean z) {
        isShowAutoRelayDialog.setValue(this, $$delegatedProperties[2], Boolean.valueOf(z));
    }

    /**
     * Casts the delegate's value to String with no null check, so whatever the delegate returns,
     * including null, passes straight to the caller.
     */
    public final String getBirthday() {
        return (String) birthday.getValue(this, $$delegatedProperties[3]);
    }

    public final String getInviteUrl() {
        return (String) inviteUrl.getValue(this, $$delegatedProperties[4]);
    }

    public final void setInviteUrl(String str) {
        // Rejects null before setValue runs, so a null argument writes nothing. Kotlin's
        // Intrinsics puts the parameter name <set-?> into the exception message.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        inviteUrl.setValue(this, $$delegatedProperties[4], str);
    }

    public final boolean isAcceptCall() {
        return ((Boolean) isAcceptCall.getValue(this, $$delegatedProperties[5])).booleanValue();
    }

    public final void setAcceptCall(boolean z) {
        isAcceptCall.setValue(this, $$delegatedProperties[5], Boolean.valueOf(z));
    }

    public final String getSource() {
        return (String) source.getValue(this, $$delegatedProperties[6]);
    }

    /**
     * Uses the same null guard as the other String setters. Index 6 here must stay equal to the
     * one getSource reads, or the two would touch different properties.
     */
    public final void setSource(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        source.setValue(this, $$delegatedProperties[6], str);
    }

    /**
     * Writes entry 7, named isUploadLog, as a boxed Boolean.
     */
    public final void setUploadLog(boolean z) {
        isUploadLog.setValue(this, $$delegatedProperties[7], Boolean.valueOf(z));
    }

    public final boolean isOver24() {
        return ((Boolean) isOver24.getValue(this, $$delegatedProperties[8])).booleanValue();
    }

    /**
     * Writes index 8, the same entry isOver24 reads.
     */
    public final void setOver24(boolean z) {
        isOver24.setValue(this, $$delegatedProperties[8], Boolean.valueOf(z));
    }

    /**
     * Unboxes through Number.intValue, which narrows any other Number type instead of failing.
     */
    public final int getTodayCharge() {
        return ((Number) todayCharge.getValue(this, $$delegatedProperties[9])).intValue();
    }

    /**
     * Passes the int through unchanged, so zero and negative values are stored just like positive
     * ones.
     */
    public final void setTodayCharge(int i) {
        todayCharge.setValue(this, $$delegatedProperties[9], Integer.valueOf(i));
    }

    public final int getAppLanguageSelect() {
        return ((Number) appLanguageSelect.getValue(this, $$delegatedProperties[10])).intValue();
    }

    /**
     * Stores whatever int it is given; no range is checked here.
     */
    public final void setAppLanguageSelect(int i) {
        appLanguageSelect.setValue(this, $$delegatedProperties[10], Integer.valueOf(i));
    }

    public final void setPayUser(int i) {
        isPayUser.setValue(this, $$delegatedProperties[11], Integer.valueOf(i));
    }

    public final int getVipLevel() {
        return ((Number) vipLevel.getValue(this, $$delegatedProperties[12])).intValue();
    }

    /**
     * Writes index 12; getVipLevel reads the same entry back through Number.intValue.
     */
    public final void setVipLevel(int i) {
        vipLevel.setValue(this, $$delegatedProperties[12], Integer.valueOf(i));
    }

    /**
     * Writes entry 13, isFirstRecharge, as a boxed Boolean.
     */
    public final void setFirstRecharge(boolean z) {
        isFirstRecharge.setValue(this, $$delegatedProperties[13], Boolean.valueOf(z));
    }

    public final String getName() {
        return (String) name.getValue(this, $$delegatedProperties[14]);
    }

    /**
     * Guarded against null like every String setter here; only the value, not its content or
     * length, is checked.
     */
    public final void setName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        name.setValue(this, $$delegatedProperties[14], str);
    }

    public final String getReviewData() {
        return (String) reviewData.getValue(this, $$delegatedProperties[15]);
    }

    public final void setReviewData(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        reviewData.setValue(this, $$delegatedProperties[15], str);
    }

    /**
     * Reads index 16, the delegate that was built with 1.
     */
    public final int getGender() {
        return ((Number) gender.getValue(this, $$delegatedProperties[16])).intValue();
    }

    public final void setGender(int i) {
        gender.setValue(this, $$delegatedProperties[16], Integer.valueOf(i));
    }

    public final String getUid() {
        return (String) uid.getValue(this, $$delegatedProperties[17]);
    }

    /**
     * A null uid is rejected before reaching the delegate, but an empty string is accepted and
     * written.
     */
    public final void setUid(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        uid.setValue(this, $$delegatedProperties[17], str);
    }

    public final int getRid() {
        return ((Number) rid.getValue(this, $$delegatedProperties[18])).intValue();
    }

    /**
     * rid is an int property, unlike uid, which is a String.
     */
    public final void setRid(int i) {
        rid.setValue(this, $$delegatedProperties[18], Integer.valueOf(i));
    }

    public final String getHeadUrl() {
        return (String) headUrl.getValue(this, $$delegatedProperties[19]);
    }

    public final void setHeadUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        headUrl.setValue(this, $$delegatedProperties[19], str);
    }

    /**
     * Narrows through Number.intValue, so if the delegate ever returned a Long of 4294967297, this
     * would return 1, since only the low 32 bits survive.
     */
    public final int getGold() {
        return ((Number) gold.getValue(this, $$delegatedProperties[20])).intValue();
    }

    public final void setGold(int i) {
        gold.setValue(this, $$delegatedProperties[20], Integer.valueOf(i));
    }

    public final boolean isPremium() {
        return ((Boolean) isPremium.getValue(this, $$delegatedProperties[21])).booleanValue();
    }

    /**
     * Writes index 21; isPremium reads the same entry.
     */
    public final void setPremium(boolean z) {
        isPremium.setValue(this, $$delegatedProperties[21], Boolean.valueOf(z));
    }

    public final String getSession() {
        return (String) session.getValue(this, $$delegatedProperties[22]);
    }

    /**
     * Rejects null, then writes entry 22; empty strings pass the check.
     */
    public final void setSession(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        session.setValue(this, $$delegatedProperties[22], str);
    }

    public final String getPushToken() {
        return (String) pushToken.getValue(this, $$delegatedProperties[23]);
    }

    /**
     * Same null guard; the token string is stored as given.
     */
    public final void setPushToken(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        pushToken.setValue(this, $$delegatedProperties[23], str);
    }

    /**
     * Writes index 24; it appears above its getter, but member order in the class has no effect on
     * either call.
     */
    public final void setRechargedTotal(int i) {
        rechargedTotal.setValue(this, $$delegatedProperties[24], Integer.valueOf(i));
    }

    /**
     * Uses the same Number narrowing as the other int getters.
     */
    public final int getRechargedTotal() {
        return ((Number) rechargedTotal.getValue(this, $$delegatedProperties[24])).intValue();
    }

    /**
     * Writes entry 25, named random_call, not randomCall.
     */
    public final void setRandomCall(int i) {
        randomCall.setValue(this, $$delegatedProperties[25], Integer.valueOf(i));
    }

    /**
     * language and languageCode are separate entries, 26 and 27, so setting one does not update
     * the other.
     */
    public final String getLanguage() {
        return (String) language.getValue(this, $$delegatedProperties[26]);
    }

    public final void setLanguage(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        language.setValue(this, $$delegatedProperties[26], str);
    }

    public final String getLanguageCode() {
        return (String) languageCode.getValue(this, $$delegatedProperties[27]);
    }

    public final void setLanguageCode(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        languageCode.setValue(this, $$delegatedProperties[27], str);
    }

    public final String getInviteCode() {
        return (String) inviteCode.getValue(this, $$delegatedProperties[28]);
    }

    /**
     * Writes entry 28 after the usual null check.
     */
    public final void setInviteCode(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        inviteCode.setValue(this, $$delegatedProperties[28], str);
    }

    public final boolean isShowAgreement() {
        return ((Boolean) isShowAgreement.getValue(this, $$delegatedProperties[29])).booleanValue();
    }

    public final void setShowAgreement(boolean z) {
        isShowAgreement.setValue(this, $$delegatedProperties[29], Boolean.valueOf(z));
    }

    public final int getShowBind() {
        return ((Number) showBind.getValue(this, $$delegatedProperties[30])).intValue();
    }

    /**
     * Writes entry 30, named isShowBind, as an Integer even though the name reads like a flag.
     */
    public final void setShowBind(int i) {
        showBind.setValue(this, $$delegatedProperties[30], Integer.valueOf(i));
    }

    public final int getCustomerCare() {
        return ((Number) customerCare.getValue(this, $$delegatedProperties[31])).intValue();
    }

    /**
     * Writes entry 31, named isCustomerCare, with an int value.
     */
    public final void setCustomerCare(int i) {
        customerCare.setValue(this, $$delegatedProperties[31], Integer.valueOf(i));
    }

    /**
     * Writes entry 32, named isAnonymous, with an int value.
     */
    public final void setAnonymous(int i) {
        anonymous.setValue(this, $$delegatedProperties[32], Integer.valueOf(i));
    }

    public final int getUnget() {
        return ((Number) unget.getValue(this, $$delegatedProperties[33])).intValue();
    }

    public final void setUnget(int i) {
        unget.setValue(this, $$delegatedProperties[33], Integer.valueOf(i));
    }

    /**
     * Named with get rather than is, matching the getCanPublishImage()Z signature in entry 34.
     */
    public final boolean getCanPublishImage() {
        return ((Boolean) canPublishImage.getValue(this, $$delegatedProperties[34])).booleanValue();
    }

    public final void setCanPublishImage(boolean z) {
        canPublishImage.setValue(this, $$delegatedProperties[34], Boolean.valueOf(z));
    }

    public final String getHeadBox() {
        return (String) headBox.getValue(this, $$delegatedProperties[35]);
    }

    /**
     * Guards against null, then writes entry 35.
     */
    public final void setHeadBox(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        headBox.setValue(this, $$delegatedProperties[35], str);
    }

    public final int getAge() {
        return ((Number) age.getValue(this, $$delegatedProperties[36])).intValue();
    }

    /**
     * No range check; any int, including 0 and negative values, is stored.
     */
    public final void setAge(int i) {
        age.setValue(this, $$delegatedProperties[36], Integer.valueOf(i));
    }

    public final int getTimoPrimeLevel() {
        return ((Number) timoPrimeLevel.getValue(this, $$delegatedProperties[37])).intValue();
    }

    /**
     * Writes index 37; getTimoPrimeLevel reads the same entry.
     */
    public final void setTimoPrimeLevel(int i) {
        timoPrimeLevel.setValue(this, $$delegatedProperties[37], Integer.valueOf(i));
    }

    /**
     * Writes entry 38, named show_daily.
     */
    public final void setShowDaily(int i) {
        showDaily.setValue(this, $$delegatedProperties[38], Integer.valueOf(i));
    }

    /**
     * Writes entry 39, named in_review.
     */
    public final void setInReview(int i) {
        inReview.setValue(this, $$delegatedProperties[39], Integer.valueOf(i));
    }

    /**
     * Uses index 40, the same index getMatchSex reads. If only one of the two indices were
     * changed, the getter would read a different property from the one written.
     */
    public final void setMatchSex(int i) {
        matchSex.setValue(this, $$delegatedProperties[40], Integer.valueOf(i));
    }

    /**
     * Reads the int pref "match_sex" at index 40.
     */
    public final int getMatchSex() {
        return ((Number) matchSex.getValue(this, $$delegatedProperties[40])).intValue();
    }

    /**
     * Reads index 41, the int entry named is_first. isFirst further down reads the separate
     * boolean entry 42.
     */
    public final int getFirstFlag() {
        return ((Number) firstFlag.getValue(this, $$delegatedProperties[41])).intValue();
    }

    public final void setFirstFlag(int i) {
        firstFlag.setValue(this, $$delegatedProperties[41], Integer.valueOf(i));
    }

    /**
     * Writes the boolean at index 42, which isFirst reads back; firstFlag is untouched.
     */
    public final void setFirst(boolean z) {
        isFirst.setValue(this, $$delegatedProperties[42], Boolean.valueOf(z));
    }

    /**
     * Reads the boolean pref "isFirst" at index 42: true once the match rules were accepted.
     */
    public final boolean isFirst() {
        return ((Boolean) isFirst.getValue(this, $$delegatedProperties[42])).booleanValue();
    }
}
