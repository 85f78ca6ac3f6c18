/*
 * Empty serializable type for a reply that carries no fields.
 */
package com.vallavan.hktk.videochat.http.model;

import java.io.Serializable;

public class NoneResponse implements Serializable {
}
