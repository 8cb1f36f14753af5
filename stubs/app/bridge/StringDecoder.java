// Stand-in for the hidden-string runtime: decodes nothing and returns the text it is given.
package app.bridge;

public class StringDecoder {

    public static String decodeWithTwoKeys(String text, char first, char second) {
        return text;
    }

    public static String decodeWithThreeKeys(String text, char first, char second, char third) {
        return text;
    }
}
