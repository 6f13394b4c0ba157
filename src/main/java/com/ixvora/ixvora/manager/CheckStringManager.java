package com.ixvora.ixvora.manager;

import java.util.regex.Pattern;

/**
 * Display-name checks of the sign-up and profile forms.
 */
public class CheckStringManager {

    private static CheckStringManager instance;

    /**
     * Letters of any language with their combining marks (Thai vowels and tone marks are marks,
     * not letters), digits, spaces and the dot, hyphen and apostrophe found in names. Digits pass
     * here so that isNameValid_2 can report them with its own message.
     */
    private static final Pattern ALLOWED_NAME = Pattern.compile("^[\\p{L}\\p{M}\\p{N} .'\\-]+$");
    private static final Pattern HAS_DIGIT = Pattern.compile(".*\\p{N}.*");

    public static CheckStringManager getInstance() {
        if (instance == null)
            instance = new CheckStringManager();
        return instance;
    }

    private CheckStringManager() {

    }

    /**
     * False for a name made of spaces only.
     */
    public boolean isNameValidSpace(String name) {
        return name != null && !name.trim().isEmpty();
    }

    /**
     * True when every character is allowed in a name.
     */
    public boolean isNameValid_1(String name) {
        return name != null && ALLOWED_NAME.matcher(name).matches();
    }

    /**
     * True when the name contains a digit, which is not allowed.
     */
    public boolean isNameValid_2(String name) {
        return name != null && HAS_DIGIT.matcher(name).matches();
    }
}
