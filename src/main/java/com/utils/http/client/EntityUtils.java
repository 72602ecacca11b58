/*
 * Reads an HTTP entity's body into bytes or a string through the HttpClient library helper. After
 * the read, if the entity is an HttpEntityWrapper, it uses reflection to reach the wrapper's
 * wrappedEntity field and calls consumeContent on the inner entity. Both reading methods share
 * that release step. The charset lookup delegates directly and skips it.
 */
package com.utils.http.client;

import com.utils.log.Log;

import java.io.IOException;
import java.lang.reflect.Field;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.entity.HttpEntityWrapper;

public class EntityUtils {

    /**
     * The body is read first, and the release step runs only after the read returns, so a read
     * that throws skips it.
     */
    public static byte[] toByteArray(HttpEntity entity) throws IOException {
        byte[] bs = org.apache.http.util.EntityUtils.toByteArray(entity);
        endEntityViaReflection(entity);
        return bs;

    }

    public static String toString(HttpEntity entity) throws IOException, ParseException {
        String s = org.apache.http.util.EntityUtils.toString(entity);
        endEntityViaReflection(entity);
        return s;
    }

    /**
     * Does nothing for null or non-wrapper entities. Any failure, such as the field being absent
     * or inaccessible, is logged and swallowed, so the caller still gets the result already read.
     */
    private static void endEntityViaReflection(HttpEntity entity) {

        if (entity == null) {
            return;
        }
        if (entity instanceof HttpEntityWrapper) {
            try {
                // get the protected field 'wrappedEntity' of the wrapper
                // entity instance
                Field f = null;
                // Searching HttpEntityWrapper.class rather than entity.getClass() finds the field
                // even when the entity is a subclass, because getDeclaredFields excludes inherited
                // fields.
                Field[] fs = HttpEntityWrapper.class.getDeclaredFields();
                for (Field field : fs) {
                    if (field.getName().equals("wrappedEntity")) {
                        f = field;
                        break;
                    }
                }
                if (f != null) {
                    // Needed because the field is protected and this class lives in another
                    // package.
                    f.setAccessible(true);
                    HttpEntity wrapped = (HttpEntity) f.get(entity);
                    if (wrapped != null) {
                        // release the content of the wrapped entity
                        wrapped.consumeContent();
                    }
                }
            } catch (Throwable xx) {
                Log.printException("entiyutils", xx);
            }
        }
    }

    public static String getContentCharSet(HttpEntity entity) {
        return org.apache.http.util.EntityUtils.getContentCharSet(entity);
    }
}
