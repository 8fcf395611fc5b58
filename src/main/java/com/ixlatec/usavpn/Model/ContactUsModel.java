/*
 * Public-field record pairing an id with en and fa strings and a boolean other flag.
 */
package com.ixlatec.usavpn.Model;

public class ContactUsModel {
    public long id;
    public String en;
    public String fa;
    public boolean other;


    public ContactUsModel(long id, String en, String fa, boolean other) {
        this.id = id;
        this.en = en;
        this.fa = fa;
        this.other = other;
    }
}
