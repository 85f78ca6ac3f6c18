/*
 * Builds an HTML checkout page that posts payment fields to TRANSITION_URL. toHtml fills ten %s
 * slots in the model template: the form action and nine field values. The inline script submits
 * form f1 as soon as the browser runs it. CURRENCY, EMAIL and MOBILE_NO are parsed but never
 * placed into the page.
 */
package com.vallavan.hktk.videochat.model.response;

import java.util.Locale;

public class PaytmResponse {
    public String MID; //merchant id
    public String WEBSITE;
    public String INDUSTRY_TYPE_ID;
    public String CHANNEL_ID;
    public String CALLBACK_URL;
    public String TXN_AMOUNT;
    public String TRANSITION_URL;
    public String CUST_ID;
    public String ORDER_ID;
    /**
     * Defaults to INR when the reply lacks the key; toHtml never reads it.
     */
    public String CURRENCY = "INR";
    public String EMAIL;
    public String MOBILE_NO; // phone
    public String CHECKSUMHASH;


    /**
     * Slots in order: action, MID, WEBSITE, ORDER_ID, CUST_ID, INDUSTRY_TYPE_ID, CHANNEL_ID,
     * TXN_AMOUNT, CALLBACK_URL, CHECKSUMHASH. The script sits after the inputs inside the form, so
     * every input exists when submit runs.
     */
    private String model = "<html>\n" +
            "    <head>\n" +
            "        <title>Merchant Check Out Page</title>\n" +
            "    </head>\n" +
            "    <body>\n" +
            "        <center><h1>Please do not refresh this page...</h1></center>\n" +
            "        <form method=\"post\" action=\"%s\" name=\"f1\">\n" +
            "            <table border=\"1\">\n" +
            "                <tbody>\n" +
            "                    <input type=\"hidden\" name=\"MID\" value=\"%s\">\n" +
            "                    <input type=\"hidden\" name=\"WEBSITE\" value=\"%s\">\n" +
            "                    <input type=\"hidden\" name=\"ORDER_ID\" value=\"%s\">\n" +
            "                    <input type=\"hidden\" name=\"CUST_ID\" value=\"%s\">\n" +
            "                    <input type=\"hidden\" name=\"INDUSTRY_TYPE_ID\" value=\"%s\">\n" +
            "                    <input type=\"hidden\" name=\"CHANNEL_ID\" value=\"%s\">\n" +
            "                    <input type=\"hidden\" name=\"TXN_AMOUNT\" value=\"%s\">\n" +
            "                    <input type=\"hidden\" name=\"CALLBACK_URL\" value=\"%s\">\n" +
            "                    <input type=\"hidden\" name=\"CHECKSUMHASH\" value=\"%s\">\n" +
            "                </tbody>\n" +
            "            </table>\n" +
            "        <script type=\"text/javascript\">\n" +
            "            document.f1.submit();\n" +
            "        </script>\n" +
            "        </form>\n" +
            "    </body>\n" +
            "</html>";

    /**
     * Argument order must follow the slots in model; adding a field means adding a slot and an
     * argument at the same position, or later values shift into the wrong inputs. Null fields
     * print as null.
     */
    public String toHtml() {
        return String.format(Locale.ENGLISH, model, TRANSITION_URL, MID, WEBSITE, ORDER_ID, CUST_ID, INDUSTRY_TYPE_ID, CHANNEL_ID, TXN_AMOUNT, CALLBACK_URL, CHECKSUMHASH);
    }
}
