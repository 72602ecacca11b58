/*
 * Wraps an OkHttp Cookie for Java serialization. Both fields are transient, so only the custom
 * readObject and writeObject hooks move any data. getCookie prefers the builder that readObject
 * fills over the cookie given to the constructor.
 */
package com.pelratec.modal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import okhttp3.Cookie;

@Deprecated
public class SerializableCookie implements Serializable {

    private static final long serialVersionUID = 6031954150187847153L;

    private final transient Cookie cookie;

    private transient Cookie.Builder clientCookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * After deserialization the cookie field is null, because transient fields aren't restored and
     * no constructor runs. In that case the builder from readObject supplies a newly built Cookie.
     */
    public Cookie getCookie() {
        Cookie saveCookie = this.cookie;
        if (clientCookie != null) {
            saveCookie = clientCookie.build();
        }
        return saveCookie;
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        String name = (String) ois.readObject();
        String value = (String) ois.readObject();
        String comment = (String) ois.readObject();
        String domain = (String) ois.readObject();
        Date date = (Date) ois.readObject();
        String cookiePath = (String) ois.readObject();
        int cookieVersion = ois.readInt();
        boolean secure = ois.readBoolean();
        clientCookie = new Cookie.Builder();
        clientCookie.name(name);
        clientCookie.value(value);
        // A null date becomes the current time, so that cookie counts as expired almost as soon as
        // it is read back.
        clientCookie.expiresAt(date == null ? System.currentTimeMillis() : date.getTime());
        clientCookie.domain(domain);
        clientCookie.path(cookiePath);
        if (secure) {
            clientCookie.secure();
        }
        clientCookie.httpOnly();
        clientCookie.hostOnlyDomain(domain);
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        // No cookie fields are written.
    }



}
