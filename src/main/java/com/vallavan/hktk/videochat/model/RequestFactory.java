/*
 * Builds a SendGiftRequest from gift and receiver details, and decodes push messages whose JSON
 * wraps a typed payload in BasePushResponse.
 */
package com.vallavan.hktk.videochat.model;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import unnamed.JsonUtils;

public class RequestFactory {

    /**
     * Supplies a generic type built at runtime, so decodeMessage can ask the JSON parser for
     * BasePushResponse<T> even though T is erased.
     */
    public static class ParameterizedTypeImpl implements ParameterizedType {

        private final Class raw;

        private final Type[] args;

        public ParameterizedTypeImpl(Class raw, Type[] args) {
            this.raw = raw;
            // A null argument array becomes an empty one, so getActualTypeArguments never returns
            // null.
            this.args = args != null ? args : new Type[0];
        }

        @Override
        public Type[] getActualTypeArguments() {
            return args;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public Type getRawType() {
            return raw;
        }

    }


    public static SendGiftRequest createSendGiftRequest(GiftSystemBean giftBean, int sendCount, String receiverUid,int fromType){
        SendGiftRequest padRequest = new SendGiftRequest();
        padRequest.giftid = giftBean.rid;
        padRequest.number = sendCount;
        padRequest.aid = receiverUid;
        padRequest.fromType = fromType;
        return padRequest;
    }

    public static <T> T decodeMessage(String message, Class<T> clazz) {
        // For clazz ReceiveGiftPushModel.class this describes
        // BasePushResponse<ReceiveGiftPushModel>; a null parse result makes the method return
        // null.
        Type type = new ParameterizedTypeImpl(BasePushResponse.class, new Class[]{clazz});
        BasePushResponse<T> basePushResponse = JsonUtils.fromJson(message, type);
        return basePushResponse != null ? basePushResponse.data : null;
    }

}
