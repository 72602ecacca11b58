/*
 * Search keyword record holding an id, the key text and a number; toString prints all three
 * fields.
 */
package com.pelratec.discover.search.bean;

public class KeyWord {
    public  int id;
    public  String searchkey;
    public  int num;
    @Override
    public String toString() {
        return "KeyWord{" +
            "id=" + id +
            ", searchkey='" + searchkey + '\'' +
            ", num=" + num +
            '}';
    }
}
