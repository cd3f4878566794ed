/*
 * Picks one of a fixed set of short sayings at random.
 */
package utils;

import java.util.Random;

/**
 * A quote to show while the first page loads.
 */
public class RandomSplashQuotes {

    private static final String[] QUOTES = {
            "Well begun is half done.",
            "A journey of a thousand miles begins with a single step.",
            "Little by little, one travels far.",
            "Knowledge is power.",
            "Where there is a will, there is a way.",
            "Practice makes perfect.",
            "Patience is a virtue.",
            "Actions speak louder than words."
    };

    private final Random random = new Random();

    public String randomQuote() {
        // nextInt(length) gives 0 to length - 1, here 0 to 7, so every entry can be picked and the
        // index stays in range.
        return QUOTES[random.nextInt(QUOTES.length)];
    }
}
