// Stand-in for the script host's table.
package com.konylabs.vm;

import java.util.Hashtable;

public class LuaTable {

    public Hashtable map = new Hashtable();
}
