/*
 * TestWordsApp calls this after each test so that Parse can be initialized again.
 */
package com.parse;

/**
 * Parse keeps its state in statics; each test's application starts it again.
 */
public class ParseTestSupport {
    public static void reset() {
        Parse.destroy();
    }
}
