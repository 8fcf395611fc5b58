/*
 * Holds three lists of URL strings together with a saving time and a validity period. isTimeValid
 * compares their sum with the current clock to decide whether the stored data is still fresh.
 */
package com.ixlatec.usavpn.Model;

import java.util.ArrayList;

public class UrlData {
    private ArrayList<String> backendUrls = new ArrayList<>();
    /**
     * Unlike the other two lists, this field starts null, so getVerifyUrls returns null until
     * setVerifyUrls has been called.
     */
    private ArrayList<String> verifyUrls;
    private ArrayList<String> checkNetUrls = new ArrayList<>();
    private long savingTime;
    private long validityPeriod;

    public ArrayList<String> getBackendUrls() {
        return backendUrls;
    }
    public void setBackendUrls(ArrayList<String> backendUrls) {
        this.backendUrls = backendUrls;
    }

    public ArrayList<String> getCheckNetUrls() {
        return checkNetUrls;
    }
    public void setCheckNetUrls(ArrayList<String> checkNetUrls) {
        this.checkNetUrls = checkNetUrls;
    }

    public long getSavingTime() {
        return savingTime;
    }
    public void setSavingTime(long savingTime) {
        this.savingTime = savingTime;
    }

    public long getValidityPeriod() {
        return validityPeriod;
    }
    public void setValidityPeriod(long validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    /**
     * Valid while savingTime plus validityPeriod is later than now, in milliseconds. For example,
     * data saved at 1000 with a period of 500 is valid until the clock reaches 1500. With both
     * values zero, it is always invalid.
     */
    public boolean isTimeValid() {return (savingTime + validityPeriod) > System.currentTimeMillis();}

    public void setVerifyUrls(ArrayList<String> verifyUrls) {this.verifyUrls = verifyUrls;}
    public ArrayList<String> getVerifyUrls() {return verifyUrls;}
}
