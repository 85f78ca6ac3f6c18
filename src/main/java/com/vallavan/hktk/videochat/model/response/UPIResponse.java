/*
 * Holds seven public string fields and no behaviour; each is null until assigned.
 */
package com.vallavan.hktk.videochat.model.response;

// UPI payment parameters.
public class UPIResponse {
    public String pn;
    public String pa;
    public String am;
    public String tr;
    public String tn;
    public String cu;
    public String mc;
}
