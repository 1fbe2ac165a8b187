/*
 * Turns an object into bytes made of a fixed marker followed by the Base64 of its Gson JSON, and
 * reads bytes back into an object. deserialize tries three sources in order: the marked Gson form,
 * then Tools.serFromBytes on the whole input, then a fresh instance from the no-argument
 * constructor. It returns null only when all three fail.
 */
package com.bridelor.constrcalc.misc;

import com.google.gson.Gson;
import biz.source_code.base64Coder.Base64Coder;
import com.bridelor.core.common.Log;
import com.bridelor.core.common.Tools;

import java.util.Arrays;

public class SerializationUtils {

    // Marks data stored as Base64-encoded Gson JSON
    private static final byte[] SER_PREFIX_V1_GSON = new byte[]{0x6c, 0x73, 0x73, 0x31, 0x0a};

    /**
     * Null inputs count as empty, so the result is never null; for example, a 5-byte marker and 8
     * bytes of text give 13 bytes.
     */
    private static byte[] mergeArrays(byte[] one, byte[] two) {
        if (one == null) one = new byte[0];
        if (two == null) two = new byte[0];
        byte[] combined = new byte[one.length + two.length];
        System.arraycopy(one, 0, combined, 0, one.length);
        System.arraycopy(two, 0, combined, one.length, two.length);
        return combined;
    }

    private static byte[] stringToBytes(String src) {
        return src == null ? new byte[0] : src.getBytes();
    }

    public static byte[] serialize(Object o) {
        Gson gson = new Gson();
        String json = gson.toJson(o);
        String jsonEncodedBase64 = Base64Coder.encodeString(json);
        Log.v(json);
        Log.v(jsonEncodedBase64);
        byte[] res = mergeArrays(SER_PREFIX_V1_GSON, stringToBytes(jsonEncodedBase64));
        return res;
    }

    /**
     * src must not be null, because the copies below run outside any try block.
     */
    public static <T> T deserialize(Class<T> cls, byte[] src) {
        int prefixLen = SER_PREFIX_V1_GSON.length;
        // If src is shorter than the marker, copyOf pads the copy with zero bytes and data below
        // becomes empty.
        byte[] prefix = Arrays.copyOf(src, prefixLen);
        // Math.min keeps the start index within src when src is shorter than the marker.
        byte[] data = Arrays.copyOfRange(src, Math.min(prefixLen, src.length), src.length);
        if (Arrays.equals(SER_PREFIX_V1_GSON, prefix)) {
            try {
                Gson gson = new Gson();
                String jsonEncodedBase64 = new String(data);
                Log.v(jsonEncodedBase64);
                String json = Base64Coder.decodeString(jsonEncodedBase64);
                Log.v(json);
                T o = gson.fromJson(json, cls);
                // A null result falls through to the next decoder instead of being returned.
                if (o != null) return o;
            } catch (Throwable e) {
                // skip
            }
        }
        // Reached when the marker is absent or Gson decoding failed; the whole input, marker
        // included, goes to the other decoder.
        try {
            T o = Tools.serFromBytes(cls, src);
            if (o != null) return o;
        } catch (Throwable e) {
            // skip
        }
        // Last resort: a default object from the no-argument constructor, or null if that cannot
        // be created.
        T o = null;
        try {
            o = cls.newInstance();
        } catch (Throwable e) {
            // skip
        }
        return o;
    }

}
