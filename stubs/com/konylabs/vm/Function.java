// Stand-in for a script function handed to native code.
package com.konylabs.vm;

public interface Function {

    Object[] execute(Object[] args);
}
