package com.vallavan.hktk.videochat.model;

import java.io.Serializable;

/**
 * Reply of the version check (/multiple/check-version). No caller in the app reads a field of it.
 */
public class UpdateInfo implements Serializable {
}
