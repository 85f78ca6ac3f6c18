/*
 * Mutable record of a country's name, code and phone string, with getters, setters and a toString
 * that prints all three quoted.
 */
package com.vallavan.hktk.videochat.model;

public class CountryBean {

    /**
     * No constructor sets these, so all three stay null until a setter runs.
     */
    private String countryName;
    private String countryCode;
    private String countryPhone;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryPhone() {
        return countryPhone;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryPhone(String countryPhone) {
        this.countryPhone = countryPhone;
    }

    /**
     * A null field prints as the text null inside the quotes, e.g. countryName='null'.
     */
    @Override
    public String toString() {
        return "CountryBean{" +
                "countryName='" + countryName + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", countryPhone='" + countryPhone + '\'' +
                '}';
    }
}
