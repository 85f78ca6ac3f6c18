/*
 * Empty marker interface for message factories; it declares no methods.
 */
package com.vallavan.hktk.videochat.imlib.msg;

public interface IMessageFactory {
}
