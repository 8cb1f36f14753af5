// Stand-in for the script host's raw bytes value.
package com.konylabs.api.io;

public class RawBytes {

    private final byte[] bytes;

    public RawBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
