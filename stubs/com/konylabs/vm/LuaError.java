// Stand-in for the script host's error raised into a script.
package com.konylabs.vm;

public class LuaError extends RuntimeException {

    public LuaError(int code, String name, String message) {
        super(name + " " + code + ": " + message);
    }
}
