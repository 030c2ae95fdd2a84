package uk.co.lorvinix.android;

/**
 * Two-letter language codes, in the same order as the list below.
 */
public abstract class SupportedLanguages {
    /**
     * The app should support the following languages:
     * English, Danish, German, Spanish, French, Italian, Dutch, Polish, Slovak and Slovenian.
     */
    public static final String[] LANGUAGES = new String[]{
        "en",
        "da",
        "de",
        "es",
        "fr",
        "it",
        "nl",
        "pl",
        "sk",
        "sl"
    };
}
