/*
 * Plain holder with no logic; its public fields map directly onto the bodies of the two auto-reply
 * requests.
 */
package com.vallavan.hktk.videochat.model;

/**
 * A host's automatic reply, read from /user/auto-reply and posted back unchanged in shape to
 * /user/auto-reply/update. privateImage holds the reply picture; its imgUrl is a local path
 * until the upload replaces it with the stored location.
 */
public class AutoReplyResponse {
    public PrivateImage privateImage;
    /** Which reply is on: 1 the picture reply with its text, 0 none. */
    public int replyType;
}
