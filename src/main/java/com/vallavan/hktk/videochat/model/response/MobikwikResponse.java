/*
 * Builds a self-submitting HTML payment page from order fields returned by the server. toHtml
 * places nine values into the template's %s slots in a fixed order. The resulting page posts them
 * as hidden inputs to transitionUrl as soon as its body loads.
 */
package com.vallavan.hktk.videochat.model.response;

import java.util.Locale;

public class MobikwikResponse {
    /**
     * Stays INR when the reply has no currency key, because Gson builds the object through the
     * no-arg constructor and keeps field initializers.
     */
    public String currency = "INR";
    public String amount;
    public String buyerEmail;
    public String merchantIdentifier;
    public String orderId;
    public String txnType;
    public String returnUrl;
    public String transitionUrl;
    public String checksum;


    /**
     * Template with nine %s slots, in this order: form action, amount, buyerEmail, currency,
     * merchantIdentifier, orderId, returnUrl, txnType, checksum. A literal percent sign added here
     * would make String.format throw, so any such sign must be written as %%.
     */
    private String html = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\"\n" +
            "\"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
            "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
            "<head>\n" +
            "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n" +
            "<title>Zaakpay</title>\n" +
            "<script type=\"text/javascript\">\n" +
            "function submitForm(){\n" +
            "            var form = document.forms[0];\n" +
            "            form.submit();\n" +
            "        }\n" +
            "</script>\n" +
            "</head>\n" +
            "<body onload=\"javascript:submitForm()\">\n" +
            "<center>\n" +
            "<table width=\"500px;\">\n" +
            "    <tr>\n" +
            "        <td align=\"center\" valign=\"middle\">Do Not Refresh or Press Back <br/> \n" +
            "        Redirecting to Zaakpay</td>\n" +
            "    </tr>\n" +
            "    <tr>\n" +
            "        <td align=\"center\" valign=\"middle\">\n" +
            "            <form action=\"%s\" method =\"post \">\n" +
            "                <input type=\"hidden\" name=\"amount\" value=\"%s\">\n" +
            "                <input type=\"hidden\" name=\"buyerEmail\" value=\"%s\"> \n" +
            "                <input type=\"hidden\" name=\"currency\" value=\"%s\">\n" +
            "                <input type=\"hidden\" name=\"merchantIdentifier\" value=\"%s\">\n" +
            "                <input type=\"hidden\" name=\"orderId\" value=\"%s\">\n" +
            "                <input type=\"hidden\" name=\"returnUrl\" value=\"%s\">\n" +
            "                <input type=\"hidden\" name=\"txnType\" value=\"%s\">\n" +
            "                <input type=\"hidden\" name=\"checksum\" value=\"%s\">\n" +
            "            </form>\n" +
            "        </td>\n" +
            "\n" +
            "    </tr>\n" +
            "\n" +
            "</table>\n" +
            "\n" +
            "</center>   \n" +
            "</body>\n" +
            "</html>\n";

    /**
     * The arguments must match the slot order of html, or values land in the wrong inputs; a null
     * field prints as the text null. Locale.ENGLISH does not change %s output.
     */
    public String toHtml() {
        return String.format(Locale.ENGLISH, html, transitionUrl, amount, buyerEmail, currency, merchantIdentifier, orderId, returnUrl, txnType, checksum);
    }
}
