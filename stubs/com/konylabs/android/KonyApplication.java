// Stand-in for the script host's application, whose logger prints one line.
package com.konylabs.android;

public class KonyApplication {

    public static KonyApplication getKonyLoggerInstance() {
        return new KonyApplication();
    }

    public void ѝ045D045D045D045Dѝ045D045D(int level, String tag, String message) {
        System.out.println(level + " " + tag + ": " + message);
    }
}
