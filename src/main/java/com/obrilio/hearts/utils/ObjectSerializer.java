/*
 * Converts Serializable objects to text and back: serialize writes Java serialization bytes and
 * encodeBytes turns each byte into two letters, while deserialize runs decodeBytes and then an
 * ObjectInputStream. Both entry points return null on any exception.
 */
package com.obrilio.hearts.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectSerializer {

    /**
     * The ObjectSerializer provides functions for serializing and
     * deserializing objects. Bytes are stored as text, each half-byte
     * written as a letter from 'a' to 'p'.
     */

    public static byte[] decodeBytes(String objectString) {
        byte[] serializedBytes = new byte[objectString.length() / 2];
        for (int counter = 0; counter < objectString.length(); counter += 2) {
            // The first letter's offset from 'a' is the high nibble. For "pp", 15 << 4 = 240
            // narrows to byte -16, then adding 15 gives -1, which is 0xFF. An odd-length string
            // makes the second charAt read past the end and throw.
            serializedBytes[counter / 2] = (byte) ((objectString.charAt(counter) - 'a') << 4);
            serializedBytes[counter / 2] += (objectString.charAt(counter + 1) - 'a');
        }
        return serializedBytes;
    }

    public static Object deserialize(String objectString) {
        if (objectString == null || objectString.length() == 0)
            return null;
        try {
            Object myObject = null;

            ByteArrayInputStream myIP = new ByteArrayInputStream(decodeBytes(objectString));
            ObjectInputStream myIn = new ObjectInputStream(myIP);
            myObject = myIn.readObject();
            return myObject;
        }
        catch (Exception e) {
        }
        return null;
    }

    public static String encodeBytes(byte[] serializedBytes) {
        StringBuffer sb = new StringBuffer();
        for (int counter = 0; counter < serializedBytes.length; counter++) {
            // Masking with 0x0F drops the sign bits that >> copies in for negative bytes, so 0xFF
            // (-1) gives 15, 'p', and encodes as "pp"; 0x3C gives "dm".
            sb.append((char) (((serializedBytes[counter] >> 4) & 0x0F) + 'a'));
            sb.append((char) (((serializedBytes[counter]) & 0x0F) + 'a'));
        }
        return sb.toString();
    }

    public static String serialize(Serializable object) {
        if (object == null)
            return "";
        try {
            ByteArrayOutputStream myOP = new ByteArrayOutputStream();
            ObjectOutputStream myOut = new ObjectOutputStream(myOP);
            myOut.writeObject(object);
            // Closing flushes the stream's buffered data into myOP; calling toByteArray before
            // that could miss the tail.
            myOut.close();
            return encodeBytes(myOP.toByteArray());
        }
        catch (Exception e) {
        }
        return null;
    }
}
