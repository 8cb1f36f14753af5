// Stand-in for the script host's base class of a native library.
package com.konylabs.libintf;

public abstract class JSLibrary {

    public abstract String getNameSpace();

    public abstract Object[] execute(String methodName, Object[] params);

    public abstract Object createInstance(Object[] args, long instanceID);
}
