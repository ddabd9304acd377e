/*
 * Checks ObjectSerializer's byte-to-letter text form and its object round trip, where unreadable
 * input gives null.
 */
package com.obrilio.hearts.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class ObjectSerializerTest {

    @Test
    public void bytesBecomeLettersAToPAndBack() {
        // Each byte becomes two letters, so four bytes give eight letters; negative and zero bytes
        // are included.
        byte[] bytes = {0x3A, -1, 0, 0x7F};
        assertEquals("dkppaahp", ObjectSerializer.encodeBytes(bytes));
        assertArrayEquals(bytes, ObjectSerializer.decodeBytes("dkppaahp"));
    }

    @Test
    public void objectsRoundTripAndNullOrBadTextGivesNull() {
        ArrayList<String> list = new ArrayList<>(Arrays.asList("a", "b"));
        assertEquals(list, ObjectSerializer.deserialize(ObjectSerializer.serialize(list)));

        assertEquals("", ObjectSerializer.serialize(null));
        assertNull(ObjectSerializer.deserialize(""));
        // Text that is made of valid letters but holds no serialized object still gives null
        // rather than an exception.
        assertNull(ObjectSerializer.deserialize("abcd"));
    }
}
