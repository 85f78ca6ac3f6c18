/*
 * Callback interface notified with the new ConnectionStatus whenever the connection status
 * changes.
 */
package com.vallavan.hktk.videochat.imlib.listener;

import com.vallavan.hktk.videochat.imlib.msg.ConnectionStatus;

public interface IMSConnectStatusListener {

    void onChanged(ConnectionStatus connectionStatus);
}
