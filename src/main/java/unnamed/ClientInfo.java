/*
 * Holds an optional client type and optional Android client info in final fields, exposed through
 * the ClientInfoBase getters. Equality and hashing are built from both values. The nested Builder
 * gathers the values through chained setters, and build turns them into a new ClientInfo.
 */
package unnamed;

import androidx.annotation.Nullable;

// 具有客户详细信息
public final class ClientInfo extends ClientInfoBase {

    @Nullable
    public final AndroidClientInfo androidClientInfo;

    @Nullable
    public final ClientType clientType;

    public ClientInfo(@Nullable ClientType clientType, @Nullable AndroidClientInfo androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Nullable
    @Override
    public ClientType getClientType() {
        return clientType;
    }

    @Nullable
    @Override
    public AndroidClientInfo getAndroidClientInfo() {
        return androidClientInfo;
    }

    @Override
    public String toString() {
        return "ClientInfo{"
                + "clientType=" + clientType
                + ", androidClientInfo=" + androidClientInfo
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ClientInfoBase is accepted and compared through its getters, not its fields, so a
        // different subclass with matching values also counts as equal; a null value matches only
        // null.
        if (o instanceof ClientInfoBase) {
            ClientInfoBase that = (ClientInfoBase) o;
            return ((this.clientType == null) ? (that.getClientType() == null)
                    : this.clientType.equals(that.getClientType()))
                    && ((this.androidClientInfo == null) ? (that.getAndroidClientInfo() == null)
                    : this.androidClientInfo.equals(that.getAndroidClientInfo()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash,
        // with null counting as 0. With both fields null the result is 1000003 squared, wrapped to
        // int.
        int h = 1;
        h = h * 1000003;
        h = h ^ ((clientType == null) ? 0 : clientType.hashCode());
        h = h * 1000003;
        h = h ^ ((androidClientInfo == null) ? 0 : androidClientInfo.hashCode());
        return h;
    }


    /**
     * Setters return the builder for chaining. A value never set stays null, and each build call
     * creates a fresh ClientInfo from the current values.
     */
    public static final class Builder extends ClientInfoBase.BaseBuilder {

        public ClientType clientType;

        @Nullable
        public AndroidClientInfo androidClientInfo;

        @Override
        public BaseBuilder setClientType(@Nullable ClientType clientType) {
            this.clientType = clientType;
            return this;
        }

        @Override
        public BaseBuilder setAndroidClientInfo(@Nullable AndroidClientInfo androidClientInfo) {
            this.androidClientInfo = androidClientInfo;
            return this;
        }

        @Override
        public ClientInfoBase build() {
            return new ClientInfo(clientType, androidClientInfo);
        }


    }
}
